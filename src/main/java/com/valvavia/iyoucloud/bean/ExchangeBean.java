/*
 * Gson model of one redemption order read from an order object. It holds amounts and payment
 * status, timestamps, one nested goods entry, and one attached record with delivery and recharge
 * details plus a list of card number and password pairs. Every field name equals its snake_case
 * JSON key, so renaming a field changes which key it binds. Fields typed Object accept any JSON
 * shape, so readers must check their runtime type before use.
 */
package com.valvavia.iyoucloud.bean;

import java.util.List;

public class ExchangeBean {


    /**
     * Null when the response has no order key, so a chain such as getOrder().getOrders_goods()
     * must check each step.
     */
    public OrderEntity order;

    public OrderEntity getOrder() {
        return order;
    }

    public void setOrder(OrderEntity order) {
        this.order = order;
    }

    /**
     * cash, cash_pay and integral_pay are Strings, so decimal text such as 10.50 is kept exactly
     * as sent and must be parsed before any arithmetic. integral is an int, so Gson accepts 30 or
     * "30" but fails the whole parse on 30.5.
     */
    public static class OrderEntity {

        public int id;
        /**
         * Kept as text, so leading zeros or letters in the number survive unchanged.
         */
        public String trade_no;
        public String cash;
        public String cash_pay;
        public int integral;
        public String integral_pay;
        public int status;
        /**
         * Declared Object, so Gson stores null for JSON null, a String for text, a Double for a
         * number (5 arrives as 5.0) and a map for a nested object. Casting it straight to String
         * fails when a number arrives.
         */
        public Object paid_at;
        /**
         * Unlike paid_at, shipped_at and created_at are Strings: a numeric value is read as its
         * text, and a nested object makes the parse fail.
         */
        public String shipped_at;
        public String created_at;
        public String integral_unit;
        /**
         * A single object, not a list, so a JSON array under this key fails the parse.
         */
        public OrdersGoodsEntity orders_goods;
        public OrdersAttachedEntity orders_attached;

        public String getCash() {
            return cash;
        }

        public String getCash_pay() {
            return cash_pay;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getId() {
            return id;
        }

        public int getIntegral() {
            return integral;
        }

        public String getIntegral_pay() {
            return integral_pay;
        }

        public String getIntegral_unit() {
            return integral_unit;
        }

        public OrdersAttachedEntity getOrders_attached() {
            return orders_attached;
        }

        public OrdersGoodsEntity getOrders_goods() {
            return orders_goods;
        }

        public Object getPaid_at() {
            return paid_at;
        }

        public String getShipped_at() {
            return shipped_at;
        }

        public int getStatus() {
            return status;
        }

        public String getTrade_no() {
            return trade_no;
        }

        public void setCash(String cash) {
            this.cash = cash;
        }

        public void setCash_pay(String cash_pay) {
            this.cash_pay = cash_pay;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public void setIntegral_pay(String integral_pay) {
            this.integral_pay = integral_pay;
        }

        public void setIntegral_unit(String integral_unit) {
            this.integral_unit = integral_unit;
        }

        public void setOrders_attached(OrdersAttachedEntity orders_attached) {
            this.orders_attached = orders_attached;
        }

        public void setOrders_goods(OrdersGoodsEntity orders_goods) {
            this.orders_goods = orders_goods;
        }

        public void setPaid_at(Object paid_at) {
            this.paid_at = paid_at;
        }

        public void setShipped_at(String shipped_at) {
            this.shipped_at = shipped_at;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTrade_no(String trade_no) {
            this.trade_no = trade_no;
        }

        /**
         * One goods entry of the order. Here cash and integral are both Strings, while
         * OrderEntity.integral is an int, so code moving a value between the two levels must
         * convert it.
         */
        public static class OrdersGoodsEntity {

            public int chain_goods_id;
            public String goods_ico;
            public String goods_name;
            public String cash;
            public String integral;
            public String goods_model;
            public String goods_parvalue;
            /**
             * Stays 0 when the key is absent, so 0 cannot be told apart from a missing count.
             */
            public int goods_num;
            public int status;

            public String getCash() {
                return cash;
            }

            public int getChain_goods_id() {
                return chain_goods_id;
            }

            public String getGoods_ico() {
                return goods_ico;
            }

            public String getGoods_model() {
                return goods_model;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public int getGoods_num() {
                return goods_num;
            }

            public String getGoods_parvalue() {
                return goods_parvalue;
            }

            public String getIntegral() {
                return integral;
            }

            public int getStatus() {
                return status;
            }

            public void setCash(String cash) {
                this.cash = cash;
            }

            public void setChain_goods_id(int chain_goods_id) {
                this.chain_goods_id = chain_goods_id;
            }

            public void setGoods_ico(String goods_ico) {
                this.goods_ico = goods_ico;
            }

            public void setGoods_model(String goods_model) {
                this.goods_model = goods_model;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public void setGoods_num(int goods_num) {
                this.goods_num = goods_num;
            }

            public void setGoods_parvalue(String goods_parvalue) {
                this.goods_parvalue = goods_parvalue;
            }

            public void setIntegral(String integral) {
                this.integral = integral;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }

        /**
         * Attached record of the order, linked back by order_id. It combines consignee and address
         * fields, charge fields, two URLs and the card list.
         */
        public static class OrdersAttachedEntity {

            public int id;
            public int order_id;
            /**
             * address_detail, the consignee name, mobile and address, the province, city, county
             * and town ids, and delivery_no are all Object. Under Gson each may be null, a String,
             * a Double or a map, so an id sent as 12 reads back as Double 12.0, not an Integer.
             */
            public Object address_detail;
            public Object consignee_name;
            public String consignee_email;
            public Object consignee_mobile;
            public Object consignee_addr;
            public Object province_id;
            public Object city_id;
            public Object county_id;
            public Object town_id;
            /**
             * The five charge_* fields are plain Strings taken as sent, with null for any absent
             * key.
             */
            public String charge_type;
            public String charge_account;
            public String charge_region;
            public String charge_server;
            public String charge_game;
            public Object delivery_no;
            /**
             * Both URLs are stored as text only; nothing here opens, checks or rewrites them.
             */
            public String submit_url;
            public String notice_url;
            /**
             * Null when the key is absent and empty for an empty array; each array element becomes
             * one CardDensityEntity.
             */
            public List<CardDensityEntity> card_density;

            public Object getAddress_detail() {
                return address_detail;
            }

            public List<CardDensityEntity> getCard_density() {
                return card_density;
            }

            public String getCharge_account() {
                return charge_account;
            }

            public String getCharge_game() {
                return charge_game;
            }

            public String getCharge_region() {
                return charge_region;
            }

            public String getCharge_server() {
                return charge_server;
            }

            public String getCharge_type() {
                return charge_type;
            }

            public Object getCity_id() {
                return city_id;
            }

            public Object getConsignee_addr() {
                return consignee_addr;
            }

            public String getConsignee_email() {
                return consignee_email;
            }

            public Object getConsignee_mobile() {
                return consignee_mobile;
            }

            public Object getConsignee_name() {
                return consignee_name;
            }

            public Object getCounty_id() {
                return county_id;
            }

            public Object getDelivery_no() {
                return delivery_no;
            }

            public int getId() {
                return id;
            }

            public String getNotice_url() {
                return notice_url;
            }

            public int getOrder_id() {
                return order_id;
            }

            public Object getProvince_id() {
                return province_id;
            }

            public String getSubmit_url() {
                return submit_url;
            }

            public Object getTown_id() {
                return town_id;
            }

            public void setAddress_detail(Object address_detail) {
                this.address_detail = address_detail;
            }

            public void setCard_density(List<CardDensityEntity> card_density) {
                this.card_density = card_density;
            }

            public void setCharge_account(String charge_account) {
                this.charge_account = charge_account;
            }

            public void setCharge_game(String charge_game) {
                this.charge_game = charge_game;
            }

            public void setCharge_region(String charge_region) {
                this.charge_region = charge_region;
            }

            public void setCharge_server(String charge_server) {
                this.charge_server = charge_server;
            }

            public void setCharge_type(String charge_type) {
                this.charge_type = charge_type;
            }

            public void setCity_id(Object city_id) {
                this.city_id = city_id;
            }

            public void setConsignee_addr(Object consignee_addr) {
                this.consignee_addr = consignee_addr;
            }

            public void setConsignee_email(String consignee_email) {
                this.consignee_email = consignee_email;
            }

            public void setConsignee_mobile(Object consignee_mobile) {
                this.consignee_mobile = consignee_mobile;
            }

            public void setConsignee_name(Object consignee_name) {
                this.consignee_name = consignee_name;
            }

            public void setCounty_id(Object county_id) {
                this.county_id = county_id;
            }

            public void setDelivery_no(Object delivery_no) {
                this.delivery_no = delivery_no;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setNotice_url(String notice_url) {
                this.notice_url = notice_url;
            }

            public void setOrder_id(int order_id) {
                this.order_id = order_id;
            }

            public void setProvince_id(Object province_id) {
                this.province_id = province_id;
            }

            public void setSubmit_url(String submit_url) {
                this.submit_url = submit_url;
            }

            public void setTown_id(Object town_id) {
                this.town_id = town_id;
            }

            /**
             * Maps one card entry. Its JSON keys are the camelCase cardNum and cardPwd, unlike the
             * snake_case keys elsewhere in this model. Declaring the fields after the getters has
             * no effect on how Gson binds them.
             */
            public static class CardDensityEntity {
                public String getCardNum() {
                    return cardNum;
                }

                public String getCardPwd() {
                    return cardPwd;
                }


                public String cardNum;
                public String cardPwd;

                public void setCardNum(String cardNum) {
                    this.cardNum = cardNum;
                }

                public void setCardPwd(String cardPwd) {
                    this.cardPwd = cardPwd;
                }
            }
        }
    }
}
