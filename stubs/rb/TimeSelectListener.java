// Stand-in for XPopupExt's TimePickerListener under the name rb.TimeSelectListener (onTimeSelect =
// onTimeConfirm, onTimeSelectChanged = onTimeChanged).
package rb;

import android.view.View;
import com.lxj.xpopupext.listener.TimePickerListener;
import java.util.Date;

public interface TimeSelectListener extends TimePickerListener {
    void onTimeSelect(Date date, View view);

    void onTimeSelectChanged(Date date);

    @Override
    default void onTimeConfirm(Date date, View view) {
        onTimeSelect(date, view);
    }

    @Override
    default void onTimeChanged(Date date) {
        onTimeSelectChanged(date);
    }
}
