package com.valvavia.iyoucloud.bean;

/**
 * A help-centre category: its id, name and mark (the fixed entries are told apart by mark).
 */
public class CateBean {
    private int id;
    private String name;
    private String mark;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }
}
