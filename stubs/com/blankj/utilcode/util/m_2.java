// Stand-in for utilcode's CacheMemoryUtils under its shortened name m_2 (e() = getInstance).
package com.blankj.utilcode.util;

public class m_2 extends CacheMemoryUtils {
    public static CacheMemoryUtils e() { return getInstance(); }
}
