// Stand-in for GSYVideoPlayer's VideoOptionModel: a player option (category, name, value).
package com.shuyu.gsyvideoplayer.model;

public class VideoOptionModel {
    private final int category;
    private final String name;
    private Object value;

    public VideoOptionModel(int category, String name, int value) {
        this.category = category;
        this.name = name;
        this.value = value;
    }

    public int getCategory() { return category; }
    public String getName() { return name; }
    public Object getValue() { return value; }
    public void setValue(int value) { this.value = value; }
}
