// Stand-in for XPopup under its shortened name kb.b_2 (b_3 = XPopup.Builder).
package kb;

import android.content.Context;
import com.lxj.xpopup.XPopup;

public class b_2 extends XPopup {
    public static class b_3 extends XPopup.Builder {
        public b_3(Context context) {
            super(context);
        }
    }
}
