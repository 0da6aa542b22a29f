/*
 * Gson-shaped model holding a device class, an action string, platform, level, game id and code, a
 * client id and a nested game object. Fields are named after their snake_case JSON keys with no
 * @SerializedName, so renaming a field changes the key it reads and writes.
 */
package com.valvavia.iyoucloud.bean;

public class ConnectBean {

    public int pc_type;
    public String action;
    public int platform_id;
    /**
     * Null when the JSON has no game object, so getGame().isFree() needs a null check first.
     */
    public GameEntity game;
    public int level;
    public int game_id;
    public int game_code;
    public String client_id;

    public String getAction() {
        return action;
    }

    public String getClient_id() {
        return client_id;
    }

    public GameEntity getGame() {
        return game;
    }

    public int getGame_code() {
        return game_code;
    }

    public int getGame_id() {
        return game_id;
    }

    public int getLevel() {
        return level;
    }

    public int getPc_type() {
        return pc_type;
    }

    public int getPlatform_id() {
        return platform_id;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public void setGame(GameEntity game) {
        this.game = game;
    }

    public void setGame_code(int game_code) {
        this.game_code = game_code;
    }

    public void setGame_id(int game_id) {
        this.game_id = game_id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPc_type(int pc_type) {
        this.pc_type = pc_type;
    }

    public void setPlatform_id(int platform_id) {
        this.platform_id = platform_id;
    }

    public static class GameEntity {

        /**
         * Stays false when the key is absent, so a missing flag reads the same as an explicit
         * false.
         */
        public boolean free;

        public boolean isFree() {
            return free;
        }

        public void setFree(boolean free) {
            this.free = free;
        }
    }
}
