package unnamed;

/** The colours and title format of the calendar. */
public class CalendarConfig {

    public String titleColor = "#000000";
    public String weekColor = "#000000";
    public String todayBackgroundColor = "#10aeff";
    public String dayColor = "#000000";
    public boolean showWeek = true;
    public boolean showLunar;
    public String titleFormat = "yyyy-MM";

    public static class Builder {
        private final CalendarConfig config = new CalendarConfig();

        public Builder setTitleColor(String color) { config.titleColor = color; return this; }
        public Builder setWeekColor(String color) { config.weekColor = color; return this; }
        public Builder setTodayBackgroundColor(String color) { config.todayBackgroundColor = color; return this; }
        public Builder setDayColor(String color) { config.dayColor = color; return this; }
        public Builder setShowWeek(boolean show) { config.showWeek = show; return this; }
        public Builder setShowLunar(boolean show) { config.showLunar = show; return this; }
        public Builder setTitleFormat(String format) { config.titleFormat = format; return this; }

        public CalendarConfig build() {
            return config;
        }
    }
}
