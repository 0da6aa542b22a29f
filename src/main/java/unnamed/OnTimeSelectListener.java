package unnamed;

import android.view.View;

import java.util.Date;

/** Told which date the user picked. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
