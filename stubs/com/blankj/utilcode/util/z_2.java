// Stand-in for utilcode's FileUtils under its shortened name z_2.
package com.blankj.utilcode.util;

public class z_2 extends FileUtils {
}
