// Stand-in for XPopupExt's TimePickerPopup (full and shortened member names): a bottom popup with a
// NumberPicker per field of the mode (year .. second) within the date range, and cancel/confirm buttons
// that report to the listener. Colours: textColorCenter = selected text, textColorOut = other text, dividerColor = divider.
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopupext.listener.TimePickerListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerPopup extends BottomPopupView {
    public enum Mode {
        Y(1), YM(2), YMD(3), YMDH(4), YMDHM(5), YMDHMS(6);

        final int fields;

        Mode(int fields) {
            this.fields = fields;
        }
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    public int textColorCenter = Color.BLACK, textColorOut = Color.GRAY, dividerColor = Color.LTGRAY;
    private Mode mode = Mode.YMD;
    private Calendar start, end;
    private Calendar date = Calendar.getInstance();
    private TimePickerListener listener;
    private final List<NumberPicker> pickers = new ArrayList<>();

    public TimePickerPopup(Context context) {
        super(context);
    }

    public TimePickerPopup setMode(Mode mode) { this.mode = mode; return this; }
    public TimePickerPopup setDateRange(Calendar start, Calendar end) { this.start = start; this.end = end; return this; }
    public TimePickerPopup setTimePickerListener(TimePickerListener listener) { this.listener = listener; return this; }

    public TimePickerPopup setDefaultDate(Calendar date) {
        if (date != null) this.date = (Calendar) date.clone();
        return this;
    }

    @Override
    protected void addInnerContent() {
        Context c = getContext();
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout buttons = new LinearLayout(c);
        Button cancel = new Button(c), confirm = new Button(c);
        cancel.setText(android.R.string.cancel);
        confirm.setText(android.R.string.ok);
        cancel.setOnClickListener(v -> {
            if (listener != null) listener.onCancel();
            dismiss();
        });
        confirm.setOnClickListener(v -> {
            if (listener != null) listener.onTimeConfirm(date.getTime(), v);
            dismiss();
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, -2, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(buttons);
        LinearLayout row = new LinearLayout(c);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < mode.fields; i++) {
            NumberPicker p = new NumberPicker(c);
            p.setTextColor(textColorCenter);
            p.setOnValueChangedListener((picker, oldVal, newVal) -> onPicked());
            pickers.add(p);
            row.addView(p, new LinearLayout.LayoutParams(0, -2, 1));
        }
        root.addView(row);
        contentContainer.addView(root);
        y();
    }

    private void onPicked() {
        for (int i = 0; i < pickers.size(); i++) {
            int v = pickers.get(i).getValue();
            date.set(FIELDS[i], FIELDS[i] == Calendar.MONTH ? v - 1 : v);
        }
        clamp();
        y();
        if (listener != null) listener.onTimeChanged(date.getTime());
    }

    private void clamp() {
        if (start != null && date.before(start)) date = (Calendar) start.clone();
        if (end != null && date.after(end)) date = (Calendar) end.clone();
    }

    /** Shows the current date on the pickers. */
    public void y() {
        clamp();
        for (int i = 0; i < pickers.size(); i++) {
            NumberPicker p = pickers.get(i);
            int f = FIELDS[i];
            int min = f == Calendar.YEAR ? (start != null ? start.get(Calendar.YEAR) : 1900) : f == Calendar.MONTH || f == Calendar.DAY_OF_MONTH ? 1 : 0;
            int max = f == Calendar.YEAR ? (end != null ? end.get(Calendar.YEAR) : 2100) : f == Calendar.MONTH ? 12
                    : f == Calendar.DAY_OF_MONTH ? date.getActualMaximum(Calendar.DAY_OF_MONTH) : f == Calendar.HOUR_OF_DAY ? 23 : 59;
            p.setMinValue(min);
            p.setMaxValue(Math.max(min, max));
            p.setValue(f == Calendar.MONTH ? date.get(f) + 1 : date.get(f));
        }
    }
}
