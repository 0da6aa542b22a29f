package com.valvavia.iyoucloud.bean;

import java.util.List;

/**
 * A page of the points shop's goods.
 */
public class GoodsBean {
    private int total;
    private List<DataEntity> goods;

    public int getTotal() {
        return total;
    }

    public List<DataEntity> getGoods() {
        return goods;
    }

    public static class DataEntity {
        private int id;
        private String title;
        private String image;
        private int point;
        private int type;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public int getPoint() {
            return point;
        }

        public int getType() {
            return type;
        }
    }
}
