/*
 * Gson model for one saved virtual-key layout: an id, a name, two flags and a list of DataBean
 * entries, each a set of integer attributes for one item. VksList carries a list of these as the
 * data of the virtual-key query in HttpUtils. @SerializedName matters wherever a reply key is not
 * a legal or matching Java name.
 */
package com.valvavia.internetbar.sdk.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VksBean {

    @SerializedName("built_in")
    public boolean isBuiltIn;

    public List<DataBean> data;

    public int id;

    /**
     * The JSON key is default, a Java keyword that cannot be a field name, so the annotation binds
     * it to isDefault. HttpUtils sends this same key as "false" when it adds or updates a layout.
     */
    @SerializedName("default")
    public boolean isDefault;

    public String name;

    public List<DataBean> getData() {
        return data;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Gson writes the isBuiltIn field directly, so this getter only reads the field and takes no
     * part in parsing.
     */
    public boolean isBuiltIn() {
        return isBuiltIn;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setBuiltIn(boolean isBuiltIn) {
        this.isBuiltIn = isBuiltIn;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static class DataBean {

        public int alpha;
        public int code;
        public int height;
        /**
         * left_margin and top_margin are mapped to camel-case fields; width, height and the other
         * keys already match their field names.
         */
        @SerializedName("left_margin")
        public int leftMargin;
        public int status;
        @SerializedName("top_margin")
        public int topMargin;
        public int type;
        public int width;

        public int getAlpha() {
            return alpha;
        }

        public int getCode() {
            return code;
        }

        public int getHeight() {
            return height;
        }

        public int getLeftMargin() {
            return leftMargin;
        }

        public int getStatus() {
            return status;
        }

        public int getTopMargin() {
            return topMargin;
        }

        public int getType() {
            return type;
        }

        public int getWidth() {
            return width;
        }

        public void setAlpha(int alpha) {
            this.alpha = alpha;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setLeftMargin(int leftMargin) {
            this.leftMargin = leftMargin;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTopMargin(int topMargin) {
            this.topMargin = topMargin;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }
}
