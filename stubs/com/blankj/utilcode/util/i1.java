// Stand-in for utilcode's SizeUtils under its shortened name i1.
package com.blankj.utilcode.util;

public class i1 extends SizeUtils {
}
