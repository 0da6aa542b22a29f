// Stand-in for XPopupExt's TimePickerListener under its shortened name rb.e (a = onTimeConfirm,
// b = onTimeChanged).
package rb;

import android.view.View;
import com.lxj.xpopupext.listener.TimePickerListener;
import java.util.Date;

public interface e extends TimePickerListener {
    void a(Date date, View view);

    void b(Date date);

    @Override
    default void onTimeConfirm(Date date, View view) {
        a(date, view);
    }

    @Override
    default void onTimeChanged(Date date) {
        b(date);
    }
}
