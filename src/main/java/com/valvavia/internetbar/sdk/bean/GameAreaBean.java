package com.valvavia.internetbar.sdk.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One server area of a game, as the SDK backend lists them.
 */
public class GameAreaBean {
    public int id;
    public String name;
    @SerializedName("game_id")
    public int gameId;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getGameId() {
        return gameId;
    }
}
