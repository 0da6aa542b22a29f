// Stands in for the mPaaS transport's string helper (shortened name i1_2): O = empty or blank.
package com.alipay.mobile.common.transport.utils;

public class i1_2 {
    public static boolean O(String s) {
        return s == null || s.trim().isEmpty();
    }
}
