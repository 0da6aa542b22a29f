package com.valvavia.iyoucloud.bean;

/**
 * A game category of the game centre (the fixed ones are made by the app: free, hot, search).
 */
public class GameCategory {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
