// Stand-in for utilcode's EncodeUtils under its shortened name w_2.
package com.blankj.utilcode.util;

public class w_2 extends EncodeUtils {
}
