// Stand-in for utilcode's ConvertUtils under its shortened name t_2.
package com.blankj.utilcode.util;

public class t_2 extends ConvertUtils {
}
