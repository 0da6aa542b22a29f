// Stand-in for utilcode's ScreenUtils under its shortened name s0_2.
package com.blankj.utilcode.util;

public class s0_2 extends ScreenUtils {
}
