/*
 * Gson model for a paged list of coupons. The top level holds total, perPage and the data list,
 * and each DataBean holds one coupon's id, title, game, play duration and unit, status, device
 * class and expiry text. @SerializedName maps the snake_case JSON keys onto camelCase fields;
 * unannotated fields bind only to a key spelled exactly like the field.
 */
package com.valvavia.iyoucloud.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CardBean {

    public int total;
    @SerializedName("per_page")
    public int perPage;
    /**
     * Null when the response lacks a data key, and empty when the key holds an empty array.
     */
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public int getPerPage() {
        return perPage;
    }

    public int getTotal() {
        return total;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setPerPage(int perPage) {
        this.perPage = perPage;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class DataBean {

        /**
         * Gson fills these fields directly, not through the setters, so the setters matter only
         * for instances built by hand. A missing key leaves an int at 0 and a String at null.
         */
        public int id;
        public String title;
        @SerializedName("game_id")
        public int gameId;
        @SerializedName("play_duration")
        public int playDuration;
        /**
         * The duration and its unit are separate ints, so a duration only means something when
         * read together with its unit code.
         */
        @SerializedName("play_duration_unit")
        public int playDurationUnit;
        public int status;
        /** The device class the coupon is for: 0 standard, else high. */
        @SerializedName("pc_type")
        public int pcType;
        /**
         * Kept as the raw text from the JSON; nothing here parses it into a date.
         */
        @SerializedName("expired_at")
        public String expiredAt;

        public String getExpiredAt() {
            return expiredAt;
        }

        public int getGameId() {
            return gameId;
        }

        public int getId() {
            return id;
        }

        public int getPlayDuration() {
            return playDuration;
        }

        public int getPlayDurationUnit() {
            return playDurationUnit;
        }

        public int getPcType() {
            return pcType;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public void setExpiredAt(String expiredAt) {
            this.expiredAt = expiredAt;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPlayDuration(int playDuration) {
            this.playDuration = playDuration;
        }

        public void setPlayDurationUnit(int playDurationUnit) {
            this.playDurationUnit = playDurationUnit;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
