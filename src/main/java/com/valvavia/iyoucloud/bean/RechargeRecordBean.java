/*
 * Gson model of a page of balance transactions, holding total, perPage and a data list. Each entry
 * carries creation text, a type code, a transaction number, an amount and two display texts.
 * @SerializedName maps each snake_case key onto its camelCase field.
 */
package com.valvavia.iyoucloud.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RechargeRecordBean {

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

        @SerializedName("created_at")
        public String createdAt;
        @SerializedName("trans_type")
        public int transType;
        /**
         * Read as an int, so a number above 2147483647, or a non-numeric string, makes Gson throw
         * and the whole page fails to parse.
         */
        @SerializedName("trans_no")
        public int transNo;
        /**
         * Both text fields are plain strings taken as sent; nothing here derives them from
         * transType.
         */
        @SerializedName("affect_type_text")
        public String affectTypeText;
        /**
         * The key is affect unchanged, so it needs no annotation. As a double it keeps fractional
         * amounts such as 0.5.
         */
        public double affect;
        @SerializedName("affect_tag_text")
        public String affectTagText;

        public double getAffect() {
            return affect;
        }

        public String getAffectTagText() {
            return affectTagText;
        }

        public String getAffectTypeText() {
            return affectTypeText;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public int getTransNo() {
            return transNo;
        }

        public int getTransType() {
            return transType;
        }

        public void setAffect(double affect) {
            this.affect = affect;
        }

        public void setAffectTagText(String affectTagText) {
            this.affectTagText = affectTagText;
        }

        public void setAffectTypeText(String affectTypeText) {
            this.affectTypeText = affectTypeText;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setTransNo(int transNo) {
            this.transNo = transNo;
        }

        public void setTransType(int transType) {
            this.transType = transType;
        }
    }
}
