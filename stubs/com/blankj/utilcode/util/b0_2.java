// Stand-in for utilcode's GsonUtils under its shortened name b0_2.
package com.blankj.utilcode.util;

public class b0_2 extends GsonUtils {
}
