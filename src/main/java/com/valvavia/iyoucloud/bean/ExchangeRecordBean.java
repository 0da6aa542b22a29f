/*
 * Gson model of a page of redemption orders, holding total, per_page and a data list of orders.
 * Each order has an id, a point cost, an order number, creation text, a status and the redeemed
 * item's id, title and image. Field names equal the snake_case JSON keys.
 */
package com.valvavia.iyoucloud.bean;

import java.util.List;

public class ExchangeRecordBean {

    public int total;
    public int per_page;
    public List<OrdersEntity> data;

    /**
     * The list field is named data, which is the key Gson binds, but it is read through getOrders
     * while its setter keeps the setData name.
     */
    public List<OrdersEntity> getOrders() {
        return data;
    }

    public int getPer_page() {
        return per_page;
    }

    public int getTotal() {
        return total;
    }

    public void setData(List<OrdersEntity> data) {
        this.data = data;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class OrdersEntity {

        public int id;
        /**
         * An int, so Gson accepts a whole number or a numeric string and fails the whole parse on
         * a fractional value such as 1.5.
         */
        public int point;
        public String order_no;
        public String created_at;
        public int status;
        /**
         * Null when an order has no item object, so reading the item's title or image needs a
         * check first.
         */
        public ItemEntity item;

        public String getCreated_at() {
            return created_at;
        }

        public int getId() {
            return id;
        }

        public ItemEntity getItem() {
            return item;
        }

        public String getOrder_no() {
            return order_no;
        }

        public int getPoint() {
            return point;
        }

        public int getStatus() {
            return status;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setItem(ItemEntity item) {
            this.item = item;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public static class ItemEntity {

            public int redeem_id;
            public String title;
            /**
             * The image text is kept exactly as the server sent it; nothing here resolves or loads
             * it.
             */
            public String image;

            public String getImage() {
                return image;
            }

            public int getRedeem_id() {
                return redeem_id;
            }

            public String getTitle() {
                return title;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setRedeem_id(int redeem_id) {
                this.redeem_id = redeem_id;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
