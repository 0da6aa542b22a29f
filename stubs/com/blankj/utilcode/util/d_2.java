// Stand-in for utilcode's AppUtils under its shortened name d_2.
package com.blankj.utilcode.util;

public class d_2 extends AppUtils {
}
