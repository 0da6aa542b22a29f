package com.valvavia.iyoucloud.util;

import java.util.regex.Pattern;

/**
 * Input checks of the account forms: an 11-digit mainland mobile number, and a password of 6-16
 * letters (case-sensitive), digits or underscores.
 */
public class PhoneUtils {
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern PASSWORD = Pattern.compile("^\\w{6,16}$");

    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isValidPhone(String phone) {
        return isPhoneNumber(phone);
    }

    public static boolean isPhone(String phone) {
        return isPhoneNumber(phone);
    }

    public static boolean isValidPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }
}
