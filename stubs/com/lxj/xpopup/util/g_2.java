// Stand-in for XPopup's XPopupUtils under its shortened name g_2 (A = the app's height).
package com.lxj.xpopup.util;

public class g_2 extends XPopupUtils {
}
