package unnamed;

import java.util.Date;

/** Told of a tap or long press on a day of the calendar. */
public interface OnCalendarItemClickListener {
    void onClick(Date date);

    void onLongClick(Date date);
}
