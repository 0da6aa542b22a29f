package unnamed;

import java.util.Date;

/** A mark on one day of the calendar: its text and colours. */
public class CalendarEvent {

    private Date date;
    private String text;
    private String textColor;
    private String backgroundColor;

    public Date getDate() { return date; }
    public void setDate(Date date) { this.date = date; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getTextColor() { return textColor; }
    public void setTextColor(String textColor) { this.textColor = textColor; }
    public String getBackgroundColor() { return backgroundColor; }
    public void setBackgroundColor(String backgroundColor) { this.backgroundColor = backgroundColor; }
}
