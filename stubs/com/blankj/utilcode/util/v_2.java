// Stand-in for utilcode's DeviceUtils under its shortened name v_2.
package com.blankj.utilcode.util;

public class v_2 extends DeviceUtils {
}
