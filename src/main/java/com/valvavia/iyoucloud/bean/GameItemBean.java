package com.valvavia.iyoucloud.bean;

/**
 * A game tag shown in a flow layout.
 */
public class GameItemBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
