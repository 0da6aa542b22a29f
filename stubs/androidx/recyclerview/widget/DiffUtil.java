// Stand-in for androidx.recyclerview.widget.DiffUtil: finds the longest run of items kept between two lists
// (areItemsTheSame) and reports removals, insertions and content changes; moves show as remove + insert.
package androidx.recyclerview.widget;

import java.util.ArrayList;

public class DiffUtil {
    private DiffUtil() { }

    public static DiffResult calculateDiff(Callback cb) { return calculateDiff(cb, true); }

    public static DiffResult calculateDiff(Callback cb, boolean detectMoves) {
        int n = cb.getOldListSize(), m = cb.getNewListSize();
        int pre = 0;
        while (pre < n && pre < m && cb.areItemsTheSame(pre, pre)) pre++;
        int suf = 0;
        while (suf < n - pre && suf < m - pre && cb.areItemsTheSame(n - 1 - suf, m - 1 - suf)) suf++;
        int a = n - pre - suf, b = m - pre - suf;
        int[][] lcs = new int[a + 1][b + 1];
        for (int i = a - 1; i >= 0; i--)
            for (int j = b - 1; j >= 0; j--)
                lcs[i][j] = cb.areItemsTheSame(pre + i, pre + j) ? lcs[i + 1][j + 1] + 1 : Math.max(lcs[i + 1][j], lcs[i][j + 1]);
        // pairs of (old, new) positions of the kept items, in order
        ArrayList<int[]> kept = new ArrayList<>();
        for (int k = 0; k < pre; k++) kept.add(new int[]{k, k});
        int i = 0, j = 0;
        while (i < a && j < b) {
            if (cb.areItemsTheSame(pre + i, pre + j) && lcs[i][j] == lcs[i + 1][j + 1] + 1) { kept.add(new int[]{pre + i, pre + j}); i++; j++; }
            else if (lcs[i + 1][j] >= lcs[i][j + 1]) i++;
            else j++;
        }
        for (int k = 0; k < suf; k++) kept.add(new int[]{n - suf + k, m - suf + k});
        return new DiffResult(cb, kept, n, m);
    }

    public abstract static class Callback {
        public abstract int getOldListSize();
        public abstract int getNewListSize();
        public abstract boolean areItemsTheSame(int oldItemPosition, int newItemPosition);
        public abstract boolean areContentsTheSame(int oldItemPosition, int newItemPosition);
        public Object getChangePayload(int oldItemPosition, int newItemPosition) { return null; }
    }

    public abstract static class ItemCallback<T> {
        public abstract boolean areItemsTheSame(T oldItem, T newItem);
        public abstract boolean areContentsTheSame(T oldItem, T newItem);
        public Object getChangePayload(T oldItem, T newItem) { return null; }
    }

    public static class DiffResult {
        public static final int NO_POSITION = -1;
        private final Callback mCallback;
        private final ArrayList<int[]> mKept;
        private final int mOldSize, mNewSize;

        DiffResult(Callback cb, ArrayList<int[]> kept, int oldSize, int newSize) {
            mCallback = cb;
            mKept = kept;
            mOldSize = oldSize;
            mNewSize = newSize;
        }

        public int convertOldPositionToNew(int oldListPosition) {
            for (int[] k : mKept) if (k[0] == oldListPosition) return k[1];
            return NO_POSITION;
        }

        public int convertNewPositionToOld(int newListPosition) {
            for (int[] k : mKept) if (k[1] == newListPosition) return k[0];
            return NO_POSITION;
        }

        public void dispatchUpdatesTo(RecyclerView.Adapter adapter) { dispatchUpdatesTo(new AdapterListUpdateCallback(adapter)); }

        /** Walks from the end so that the positions given are valid in the list as updated so far. */
        public void dispatchUpdatesTo(ListUpdateCallback updateCallback) {
            int oldEnd = mOldSize, newEnd = mNewSize;
            for (int k = mKept.size(); k >= 0; k--) {
                int oldPos = k == 0 ? -1 : mKept.get(k - 1)[0];
                int newPos = k == 0 ? -1 : mKept.get(k - 1)[1];
                int removed = oldEnd - oldPos - 1, inserted = newEnd - newPos - 1;
                if (removed > 0) updateCallback.onRemoved(oldPos + 1, removed);
                if (inserted > 0) updateCallback.onInserted(oldPos + 1, inserted);
                if (k > 0 && !mCallback.areContentsTheSame(oldPos, newPos)) {
                    updateCallback.onChanged(oldPos, 1, mCallback.getChangePayload(oldPos, newPos));
                }
                oldEnd = oldPos;
                newEnd = newPos;
            }
        }
    }
}
