// Stand-in for utilcode's ScreenUtils under its shortened name e1_2.
package com.blankj.utilcode.util;

public class e1_2 extends ScreenUtils {
}
