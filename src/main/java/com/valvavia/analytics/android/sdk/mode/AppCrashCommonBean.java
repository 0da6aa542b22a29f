package com.valvavia.analytics.android.sdk.mode;

import java.util.ArrayList;
import java.util.List;

/**
 * The report body: records grouped by their table (mq) name.
 */
public class AppCrashCommonBean {
    private final List<ParaItem> para = new ArrayList<>();

    public List<ParaItem> getPara() {
        return para;
    }

    public static class ParaItem {
        private String mq;
        private final List<Object> data = new ArrayList<>();

        public String getMq() {
            return mq;
        }

        public void setMq(String mq) {
            this.mq = mq;
        }

        public List<Object> getData() {
            return data;
        }
    }
}
