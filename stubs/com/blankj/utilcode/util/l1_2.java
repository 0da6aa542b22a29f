// Stand-in for utilcode's TimeUtils under its shortened name l1_2.
package com.blankj.utilcode.util;

public class l1_2 extends TimeUtils {
}
