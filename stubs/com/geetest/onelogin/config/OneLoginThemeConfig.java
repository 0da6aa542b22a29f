// Stand-in for the Geetest OneLogin (carrier one-tap login) SDK: this device has no carrier pre-fetch, so every request answers a failure and the app falls back to its own login page.
package com.geetest.onelogin.config;

/** The auth page is never shown by the stand-in, so the theme only needs to be built. */
public class OneLoginThemeConfig {
    private OneLoginThemeConfig() {
    }

    public static class Builder {
        public Builder setStatusBar(int color, UserInterfaceStyle style, boolean lightColor) { return this; }

        public Builder setAuthNavLayout(int color, int height, boolean statusBar, boolean hidden) { return this; }

        public Builder setLogoImgView(String img, int w, int h, boolean hidden, int offsetY, int offsetBottomY, int offsetX) { return this; }

        public Builder setNumberView(int color, int size, int offsetY, int offsetBottomY, int offsetX) { return this; }

        public Builder setSwitchView(String text, int color, int size, boolean hidden, int offsetY, int offsetBottomY, int offsetX) { return this; }

        public Builder setLogBtnLayout(String img, int w, int h, int offsetY, int offsetBottomY, int offsetX) { return this; }

        public Builder setLogBtnTextView(String text, int color, int size) { return this; }

        public Builder setLogBtnLoadingView(String img, int w, int h, int offsetRightX, int offsetY) { return this; }

        public Builder setSloganView(int color, int size, int offsetY, int offsetBottomY, int offsetX) { return this; }

        public Builder setPrivacyClauseView(int baseColor, int clauseColor, int size) { return this; }

        public Builder setPrivacyTextView(String text1, String text2, String text3, String text4) { return this; }

        public Builder setPrivacyClauseText(String name1, String url1, String name2, String url2, String name3, String url3) { return this; }

        public OneLoginThemeConfig build() {
            return new OneLoginThemeConfig();
        }
    }
}
