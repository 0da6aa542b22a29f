package com.valvavia.iyoucloud.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A help question's page: its title, when it was written and its HTML body.
 */
public class QuestionDetail {
    @SerializedName(value = "name", alternate = {"title"})
    private String name;
    @SerializedName("created_at")
    private String createTime;
    private String content;

    public String getName() {
        return name;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }
}
