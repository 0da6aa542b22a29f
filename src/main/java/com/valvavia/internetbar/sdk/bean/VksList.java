/*
 * Gson model for a virtual-key query's data: a total count and a list of VksBean layouts, both
 * stored exactly as received.
 */
package com.valvavia.internetbar.sdk.bean;

import java.util.List;

public class VksList {

    public int total;
    public List<VksBean> list;

    public List<VksBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<VksBean> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
