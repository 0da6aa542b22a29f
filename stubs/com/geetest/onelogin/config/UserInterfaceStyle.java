// Stand-in for the Geetest OneLogin (carrier one-tap login) SDK: this device has no carrier pre-fetch, so every request answers a failure and the app falls back to its own login page.
package com.geetest.onelogin.config;

public enum UserInterfaceStyle {
    LIGHT, DARK
}
