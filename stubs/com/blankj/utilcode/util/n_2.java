// Stand-in for utilcode's CleanUtils under its shortened name n_2.
package com.blankj.utilcode.util;

public class n_2 extends CleanUtils {
}
