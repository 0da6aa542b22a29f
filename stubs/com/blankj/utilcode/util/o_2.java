// Stand-in for utilcode's ClickUtils under its shortened name o_2.
package com.blankj.utilcode.util;

public class o_2 extends ClickUtils {
}
