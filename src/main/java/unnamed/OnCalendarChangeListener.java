package unnamed;

import java.util.Date;

/** Told of the month the calendar now shows (a day of it). */
public interface OnCalendarChangeListener {
    void onPageChange(Date date);
}
