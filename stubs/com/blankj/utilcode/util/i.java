// Stand-in for utilcode's j_2 under its shortened name i.
package com.blankj.utilcode.util;

public class i extends j_2 {
}
