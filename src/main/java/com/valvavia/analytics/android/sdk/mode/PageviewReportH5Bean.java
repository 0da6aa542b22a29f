package com.valvavia.analytics.android.sdk.mode;

/**
 * A page view that an H5 page reports through the JS bridge.
 */
public class PageviewReportH5Bean {
    private SpecificProperty specificProperty;

    public SpecificProperty getSpecificProperty() {
        return specificProperty;
    }

    public void setSpecificProperty(SpecificProperty specificProperty) {
        this.specificProperty = specificProperty;
    }

    public static class SpecificProperty {
        private String referrer_url;
        private String referrer_title;
        private String referrer_code;
        private String page_url;
        private String page_title;
        private String page_code;
        private long enter_time;
        private long leave_time;

        public String getReferrer_url() {
            return referrer_url;
        }

        public void setReferrer_url(String referrer_url) {
            this.referrer_url = referrer_url;
        }

        public String getReferrer_title() {
            return referrer_title;
        }

        public void setReferrer_title(String referrer_title) {
            this.referrer_title = referrer_title;
        }

        public String getReferrer_code() {
            return referrer_code;
        }

        public void setReferrer_code(String referrer_code) {
            this.referrer_code = referrer_code;
        }

        public String getPage_url() {
            return page_url;
        }

        public void setPage_url(String page_url) {
            this.page_url = page_url;
        }

        public String getPage_title() {
            return page_title;
        }

        public void setPage_title(String page_title) {
            this.page_title = page_title;
        }

        public String getPage_code() {
            return page_code;
        }

        public void setPage_code(String page_code) {
            this.page_code = page_code;
        }

        public long getEnter_time() {
            return enter_time;
        }

        public void setEnter_time(long enter_time) {
            this.enter_time = enter_time;
        }

        public long getLeave_time() {
            return leave_time;
        }

        public void setLeave_time(long leave_time) {
            this.leave_time = leave_time;
        }
    }
}
