// Stand-in for utilcode's TimeUtils under its shortened name z0_2.
package com.blankj.utilcode.util;

public class z0_2 extends TimeUtils {
}
