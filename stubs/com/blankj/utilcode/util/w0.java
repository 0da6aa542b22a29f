// Stand-in for utilcode's w0_2 under its shortened name w0.
package com.blankj.utilcode.util;

public class w0 extends w0_2 {
}
