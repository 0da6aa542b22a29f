// Stand-in for the MNCalendar month view (maning calendarlibrary): a title, the week row and the days
// of the shown month in a 7-column grid, each day with its event text; taps report the day.
package com.maning.calendarlibrary;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.CalendarConfig;
import unnamed.CalendarEvent;
import unnamed.OnCalendarChangeListener;
import unnamed.OnCalendarItemClickListener;

public class MNCalendar extends LinearLayout {
    private final TextView title;
    private final GridLayout grid;
    private final Calendar month = Calendar.getInstance();
    private CalendarConfig config = new CalendarConfig();
    private List<CalendarEvent> events = new ArrayList<>();
    private OnCalendarItemClickListener itemClickListener;
    private OnCalendarChangeListener changeListener;

    public MNCalendar(Context context) {
        this(context, null);
    }

    public MNCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        addView(title);
        grid = new GridLayout(context);
        grid.setColumnCount(7);
        addView(grid);
        month.set(Calendar.DAY_OF_MONTH, 1);
        render();
    }

    public void setConfig(CalendarConfig config) {
        this.config = config;
        render();
    }

    public void setEventDatas(List<CalendarEvent> events) {
        this.events = new ArrayList<>(events);
        render();
    }

    public void setOnCalendarItemClickListener(OnCalendarItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnCalendarChangeListener(OnCalendarChangeListener listener) {
        changeListener = listener;
    }

    /** Shows the month before (-1) or after (1) and reports it. */
    public void moveMonth(int delta) {
        month.add(Calendar.MONTH, delta);
        render();
        if (changeListener != null) changeListener.onPageChange(month.getTime());
    }

    private void render() {
        title.setText(new SimpleDateFormat(config.titleFormat, Locale.CHINA).format(month.getTime()));
        title.setTextColor(Color.parseColor(config.titleColor));
        grid.removeAllViews();
        if (config.showWeek) {
            for (String w : new String[]{"日", "一", "二", "三", "四", "五", "六"}) grid.addView(cell(w, config.weekColor));
        }
        Calendar day = (Calendar) month.clone();
        for (int i = 1; i < day.get(Calendar.DAY_OF_WEEK); i++) grid.addView(cell("", config.dayColor));
        int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= days; d++) {
            day.set(Calendar.DAY_OF_MONTH, d);
            final Date date = day.getTime();
            CalendarEvent event = eventOf(day);
            TextView cell = cell(d + (event == null ? "" : "\n" + event.getText()), config.dayColor);
            if (event != null) {
                if (event.getTextColor() != null) cell.setTextColor(Color.parseColor(event.getTextColor()));
                if (event.getBackgroundColor() != null) cell.setBackgroundColor(Color.parseColor(event.getBackgroundColor()));
            }
            cell.setOnClickListener(v -> { if (itemClickListener != null) itemClickListener.onClick(date); });
            cell.setOnLongClickListener(v -> {
                if (itemClickListener != null) itemClickListener.onLongClick(date);
                return itemClickListener != null;
            });
            grid.addView(cell);
        }
    }

    private CalendarEvent eventOf(Calendar day) {
        Calendar c = Calendar.getInstance();
        for (CalendarEvent event : events) {
            if (event.getDate() == null) continue;
            c.setTime(event.getDate());
            if (c.get(Calendar.YEAR) == day.get(Calendar.YEAR) && c.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)) return event;
        }
        return null;
    }

    private TextView cell(String text, String color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor(color));
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
        view.setLayoutParams(params);
        return view;
    }
}
