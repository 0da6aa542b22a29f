// Stand-in for utilcode's PhoneUtils under its shortened name v0_2.
package com.blankj.utilcode.util;

public class v0_2 extends PhoneUtils {
}
