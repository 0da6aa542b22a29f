// Stand-in for BaseRecyclerViewAdapterHelper's ListChangeListener: told when the differ has put in a new list.
package com.chad.library.adapter.base.diff;

import java.util.List;

public interface ListChangeListener<T> {
    void onCurrentListChanged(List<T> previousList, List<T> currentList);
}
