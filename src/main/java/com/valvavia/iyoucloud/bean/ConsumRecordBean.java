/*
 * Gson model of one page of consumption records. It holds total, perPage and a data list, and each
 * entry has an id, a type name, a play_coin amount, and start and end time text. @SerializedName
 * maps the snake_case keys onto camelCase fields.
 */
package com.valvavia.iyoucloud.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConsumRecordBean {

    public int total;
    @SerializedName("per_page")
    public int perPage;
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

        public int id;
        @SerializedName("type_name")
        public String typeName;
        /**
         * A double, so a fractional amount from the JSON such as 2.5 keeps its fraction.
         */
        @SerializedName("play_coin")
        public double playCoin;
        /**
         * Start and end stay as raw text; nothing here parses them or computes a span between
         * them.
         */
        @SerializedName("start_at")
        public String startAt;
        @SerializedName("end_at")
        public String endAt;

        public String getEndAt() {
            return endAt;
        }

        public int getId() {
            return id;
        }

        public double getPlayCoin() {
            return playCoin;
        }

        public String getStartAt() {
            return startAt;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setEndAt(String endAt) {
            this.endAt = endAt;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Takes an int, so any value set through here is whole; 3 is stored as 3.0. Gson writes
         * the field directly and is not limited this way.
         */
        public void setPlayCoin(int playCoin) {
            this.playCoin = playCoin;
        }

        public void setStartAt(String startAt) {
            this.startAt = startAt;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
