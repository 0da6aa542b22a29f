// Stand-in for utilcode's CacheMemoryStaticUtils under its shortened name l.
package com.blankj.utilcode.util;

public class l extends CacheMemoryStaticUtils {
}
