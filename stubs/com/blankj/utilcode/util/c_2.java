// Stand-in for utilcode's AppUtils under its shortened name c_2.
package com.blankj.utilcode.util;

public class c_2 extends AppUtils {
}
