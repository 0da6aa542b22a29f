// Stand-in for utilcode's JsonUtils under its shortened name e0_2.
package com.blankj.utilcode.util;

public class e0_2 extends JsonUtils {
}
