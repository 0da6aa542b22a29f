// Stand-in for the Geetest captcha SDK's config: the parameters and dialog style a client is set up with.
package com.geetest.captcha;

import java.util.Map;

public class GTCaptcha4Config {
    private final Map<String, Object> params;
    private final String dialogStyle;

    private GTCaptcha4Config(Builder b) {
        params = b.params;
        dialogStyle = b.dialogStyle;
    }

    public Map<String, Object> getParams() { return params; }

    public static class Builder {
        private Map<String, Object> params;
        private String dialogStyle;

        public Builder setParams(Map<String, Object> params) {
            this.params = params;
            return this;
        }

        public Builder setDialogStyle(String style) {
            this.dialogStyle = style;
            return this;
        }

        public GTCaptcha4Config build() {
            return new GTCaptcha4Config(this);
        }
    }
}
