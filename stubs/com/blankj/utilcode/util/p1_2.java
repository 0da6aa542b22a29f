// Stand-in for utilcode's Utils under its shortened name p1_2 (a() = the app).
package com.blankj.utilcode.util;

public class p1_2 extends Utils {
}
