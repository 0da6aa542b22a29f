// Stand-in for utilcode's BarUtils under its shortened name f_2.
package com.blankj.utilcode.util;

public class f_2 extends BarUtils {
}
