// Stand-in for utilcode's SizeUtils under its shortened name i1_2.
package com.blankj.utilcode.util;

public class i1_2 extends SizeUtils {
}
