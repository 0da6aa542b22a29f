// Stand-in for utilcode's ScreenUtils under its shortened name s0.
package com.blankj.utilcode.util;

public class s0 extends ScreenUtils {
}
