// Stand-in for utilcode's ActivityUtils under its shortened name a_2.
package com.blankj.utilcode.util;

public class a_2 extends ActivityUtils {
}
