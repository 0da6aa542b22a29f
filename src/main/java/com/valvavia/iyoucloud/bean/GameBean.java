package com.valvavia.iyoucloud.bean;

import java.util.List;

/**
 * A page of games of a category or search.
 */
public class GameBean {
    private int total;
    private int per_page;
    private List<DataEntity> data;

    public int getTotal() {
        return total;
    }

    public int getPer_page() {
        return per_page;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private int id;
        private String name;
        private String image;
        private int platform_id;
        private boolean free;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public int getPlatform_id() {
            return platform_id;
        }

        public boolean isFree() {
            return free;
        }
    }
}
