// Stand-in for utilcode's ToastUtils under its shortened name m1_2.
package com.blankj.utilcode.util;

public class m1_2 extends ToastUtils {
}
