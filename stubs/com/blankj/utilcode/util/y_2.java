// Stand-in for utilcode's FileIOUtils under its shortened name y_2.
package com.blankj.utilcode.util;

public class y_2 extends FileIOUtils {
}
