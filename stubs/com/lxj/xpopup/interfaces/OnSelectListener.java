// Stand-in for XPopup's OnSelectListener: told which list item was chosen.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
