// Stand-in for utilcode's CacheMemoryStaticUtils under its shortened name SpUtils: its caller reads back what the
// post page put in the memory cache (the shared key layout picked).
package com.blankj.utilcode.util;

public class SpUtils extends CacheMemoryStaticUtils {
}
