/*
 * Gson model of a page of prize winners, holding total, per_page and a data list. Each entry has a
 * display name, creation time text and an award title, and field names equal the JSON keys.
 * WinnerRecordsAdapter reads each entry to build one striped row.
 */
package com.valvavia.iyoucloud.bean;

import java.util.List;

public class WinnerBean {

    public int total;
    public int per_page;
    public List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public int getPer_page() {
        return per_page;
    }

    public int getTotal() {
        return total;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class DataEntity {

        public String display_name;
        /**
         * WinnerRecordsAdapter parses this with the pattern yyyy-MM-dd HH:mm, so a value not
         * starting in that shape leaves that row's time and date unset.
         */
        public String created_at;
        public String award_title;

        public String getAward_title() {
            return award_title;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getDisplay_name() {
            return display_name;
        }

        public void setAward_title(String award_title) {
            this.award_title = award_title;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setDisplay_name(String display_name) {
            this.display_name = display_name;
        }
    }
}
