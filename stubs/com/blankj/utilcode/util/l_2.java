// Stand-in for utilcode's CacheMemoryStaticUtils under its shortened name l_2.
package com.blankj.utilcode.util;

public class l_2 extends CacheMemoryStaticUtils {
}
