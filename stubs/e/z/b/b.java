// Stand-in for XPopup under the shortened name e.z.b.b (b_2 = XPopup.Builder).
package e.z.b;

import android.content.Context;
import com.lxj.xpopup.XPopup;

public class b extends XPopup {
    public static class b_2 extends XPopup.Builder {
        public b_2(Context context) {
            super(context);
        }
    }
}
