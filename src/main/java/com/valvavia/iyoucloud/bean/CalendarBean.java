package com.valvavia.iyoucloud.bean;

/**
 * A signed day of the calendar and the points it gave.
 */
public class CalendarBean {
    private String sign_day;
    private int point;

    public String getSign_day() {
        return sign_day;
    }

    public int getPoint() {
        return point;
    }
}
