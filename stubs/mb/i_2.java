// Stand-in for XPopup's SimpleCallback under its shortened name mb.i_2 (i = onDismiss).
package mb;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class i_2 extends SimpleCallback {
    public void i(BasePopupView popupView) {
    }

    @Override
    public void onDismiss(BasePopupView popupView) {
        i(popupView);
    }
}
