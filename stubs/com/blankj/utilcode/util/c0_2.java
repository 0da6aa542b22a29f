// Stand-in for utilcode's GsonUtils under its shortened name c0_2.
package com.blankj.utilcode.util;

public class c0_2 extends GsonUtils {
}
