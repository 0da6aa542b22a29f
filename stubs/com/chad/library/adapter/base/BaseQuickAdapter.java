// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter: a RecyclerView adapter over a data list that
// inflates one layout per item and hands each row to convert(holder, item); adds header, footer, empty and
// load-more rows, item and child click listeners, diffing and item entry animations.
package com.chad.library.adapter.base;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.diff.BrvahAsyncDiffer;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.BaseUpFetchModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.module.UpFetchModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    public static final int HEADER_VIEW = 0x10000111;
    public static final int LOAD_MORE_VIEW = 0x10000222;
    public static final int FOOTER_VIEW = 0x10000333;
    public static final int EMPTY_VIEW = 0x10000555;

    public enum AnimationType { AlphaIn, ScaleIn, SlideInBottom, SlideInLeft, SlideInRight }

    private final int layoutResId;
    private List<T> data;
    private boolean useEmpty = true;
    private boolean headerWithEmptyEnable, footerWithEmptyEnable;
    private boolean animationEnable, animationFirstOnly = true;
    private AnimationType animationType;
    private int mLastPosition = -1;
    private LinearLayout mHeaderLayout, mFooterLayout;
    private FrameLayout mEmptyLayout;
    private RecyclerView mRecyclerView;
    private com.chad.library.adapter.base.listener.OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private OnItemChildLongClickListener mOnItemChildLongClickListener;
    private final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();
    private final LinkedHashSet<Integer> childLongClickViewIds = new LinkedHashSet<>();
    private BaseLoadMoreModule mLoadMoreModule;
    private BaseUpFetchModule mUpFetchModule;
    private BrvahAsyncDiffer<T> mDiffHelper;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
        if (this instanceof LoadMoreModule) mLoadMoreModule = new BaseLoadMoreModule(this);
        if (this instanceof UpFetchModule) mUpFetchModule = new BaseUpFetchModule(this);
    }
    public BaseQuickAdapter(int layoutResId) { this(layoutResId, null); }

    protected abstract void convert(VH holder, T item);
    protected void convert(VH holder, T item, List<Object> payloads) { }

    // ---- data ----

    public List<T> getData() { return data; }
    public void setData(List<T> data) { this.data = data == null ? new ArrayList<>() : data; }
    public T getItem(int position) { return data.get(position); }
    public T getItemOrNull(int position) { return position >= 0 && position < data.size() ? data.get(position) : null; }
    public int getItemPosition(T item) { return item != null && !data.isEmpty() ? data.indexOf(item) : -1; }
    protected int getDefItemCount() { return data.size(); }
    protected int getDefItemViewType(int position) { return 0; }

    public void setNewInstance(List<T> list) {
        if (list == data) return;
        data = list == null ? new ArrayList<>() : list;
        resetAfterNewData();
    }
    @Deprecated public void setNewData(List<T> list) { setNewInstance(list); }
    @Deprecated public void replaceData(Collection<? extends T> newData) { setList(newData); }

    public void setList(Collection<? extends T> list) {
        if (list != data) {
            data.clear();
            if (list != null) data.addAll(list);
        } else if (list != null && !list.isEmpty()) {
            ArrayList<T> copy = new ArrayList<>(list);
            data.clear();
            data.addAll(copy);
        } else {
            data.clear();
        }
        resetAfterNewData();
    }

    private void resetAfterNewData() {
        if (mLoadMoreModule != null) mLoadMoreModule.reset();
        mLastPosition = -1;
        notifyDataSetChanged();
        if (mLoadMoreModule != null) mLoadMoreModule.checkDisableLoadMoreIfNotFullPage();
    }

    public void setData(int index, T item) {
        if (index >= data.size()) return;
        data.set(index, item);
        notifyItemChanged(index + getHeaderLayoutCount());
    }
    public void addData(int position, T item) {
        data.add(position, item);
        notifyItemInserted(position + getHeaderLayoutCount());
        compatibilityDataSizeChanged(1);
    }
    public void addData(T item) {
        data.add(item);
        notifyItemInserted(data.size() + getHeaderLayoutCount());
        compatibilityDataSizeChanged(1);
    }
    public void addData(int position, Collection<? extends T> newData) {
        data.addAll(position, newData);
        notifyItemRangeInserted(position + getHeaderLayoutCount(), newData.size());
        compatibilityDataSizeChanged(newData.size());
    }
    public void addData(Collection<? extends T> newData) {
        data.addAll(newData);
        notifyItemRangeInserted(data.size() - newData.size() + getHeaderLayoutCount(), newData.size());
        compatibilityDataSizeChanged(newData.size());
    }
    public void removeAt(int position) {
        if (position >= data.size()) return;
        data.remove(position);
        int internal = position + getHeaderLayoutCount();
        notifyItemRemoved(internal);
        compatibilityDataSizeChanged(0);
        notifyItemRangeChanged(internal, data.size() - internal);
    }
    public void remove(T item) {
        int index = data.indexOf(item);
        if (index == -1) return;
        removeAt(index);
    }

    /** When the list grows from or shrinks to nothing, the empty row comes or goes: redraw everything. */
    protected void compatibilityDataSizeChanged(int size) {
        if (data.size() == size) notifyDataSetChanged();
    }

    public void setDiffCallback(DiffUtil.ItemCallback<T> diffCallback) { mDiffHelper = new BrvahAsyncDiffer<>(this, diffCallback); }
    public BrvahAsyncDiffer<T> getDiffer() {
        if (mDiffHelper == null) throw new IllegalStateException("Please use setDiffCallback() or setDiffConfig() first!");
        return mDiffHelper;
    }
    public void setDiffNewData(List<T> list) {
        if (hasEmptyView()) {
            setNewInstance(list);
            return;
        }
        if (mDiffHelper == null) setNewInstance(list); else mDiffHelper.submitList(list, null);
    }
    public void setDiffNewData(DiffUtil.DiffResult diffResult, List<T> list) {
        if (hasEmptyView()) {
            setNewInstance(list);
            return;
        }
        data = list == null ? new ArrayList<>() : list;
        diffResult.dispatchUpdatesTo(new androidx.recyclerview.widget.ListUpdateCallback() {
            @Override public void onInserted(int position, int count) { notifyItemRangeInserted(position + getHeaderLayoutCount(), count); }
            @Override public void onRemoved(int position, int count) { notifyItemRangeRemoved(position + getHeaderLayoutCount(), count); }
            @Override public void onMoved(int fromPosition, int toPosition) { notifyItemMoved(fromPosition + getHeaderLayoutCount(), toPosition + getHeaderLayoutCount()); }
            @Override public void onChanged(int position, int count, Object payload) { notifyItemRangeChanged(position + getHeaderLayoutCount(), count, payload); }
        });
    }

    // ---- rows ----

    @Override
    public int getItemCount() {
        if (hasEmptyView()) {
            int count = 1;
            if (headerWithEmptyEnable && hasHeaderLayout()) count++;
            if (footerWithEmptyEnable && hasFooterLayout()) count++;
            return count;
        }
        int loadMore = mLoadMoreModule != null && mLoadMoreModule.hasLoadMoreView() ? 1 : 0;
        return getHeaderLayoutCount() + getDefItemCount() + getFooterLayoutCount() + loadMore;
    }

    @Override
    public int getItemViewType(int position) {
        if (hasEmptyView()) {
            boolean header = headerWithEmptyEnable && hasHeaderLayout();
            switch (position) {
                case 0: return header ? HEADER_VIEW : EMPTY_VIEW;
                case 1: return header ? EMPTY_VIEW : FOOTER_VIEW;
                case 2: return FOOTER_VIEW;
                default: return EMPTY_VIEW;
            }
        }
        boolean hasHeader = hasHeaderLayout();
        if (hasHeader && position == 0) return HEADER_VIEW;
        int adjPosition = hasHeader ? position - 1 : position;
        int dataSize = data.size();
        if (adjPosition < dataSize) return getDefItemViewType(adjPosition);
        adjPosition -= dataSize;
        int footers = hasFooterLayout() ? 1 : 0;
        return adjPosition < footers ? FOOTER_VIEW : LOAD_MORE_VIEW;
    }

    protected boolean isFixedViewType(int type) {
        return type == EMPTY_VIEW || type == HEADER_VIEW || type == FOOTER_VIEW || type == LOAD_MORE_VIEW;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        VH holder;
        switch (viewType) {
            case LOAD_MORE_VIEW:
                holder = createBaseViewHolder(mLoadMoreModule.getLoadMoreView().getRootView(parent));
                mLoadMoreModule.setupViewHolder(holder);
                return holder;
            case HEADER_VIEW:
                detach(mHeaderLayout);
                return createBaseViewHolder(mHeaderLayout);
            case EMPTY_VIEW:
                detach(mEmptyLayout);
                return createBaseViewHolder(mEmptyLayout);
            case FOOTER_VIEW:
                detach(mFooterLayout);
                return createBaseViewHolder(mFooterLayout);
            default:
                holder = onCreateDefViewHolder(parent, viewType);
                bindViewClickListener(holder, viewType);
                onItemViewHolderCreated(holder, viewType);
                return holder;
        }
    }

    private static void detach(View v) {
        if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
    }

    protected VH onCreateDefViewHolder(ViewGroup parent, int viewType) { return createBaseViewHolder(parent, layoutResId); }
    protected void onItemViewHolderCreated(VH viewHolder, int viewType) { }

    protected VH createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    /** Builds the holder class named by this adapter's type arguments (an inner class gets this adapter as outer). */
    @SuppressWarnings("unchecked")
    protected VH createBaseViewHolder(View view) {
        Class<?> vhClass = null;
        for (Class<?> c = getClass(); c != null && vhClass == null && c != Object.class; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (!(t instanceof ParameterizedType)) continue;
            for (Type arg : ((ParameterizedType) t).getActualTypeArguments()) {
                Class<?> k = arg instanceof Class ? (Class<?>) arg
                        : arg instanceof ParameterizedType && ((ParameterizedType) arg).getRawType() instanceof Class
                        ? (Class<?>) ((ParameterizedType) arg).getRawType() : null;
                if (k != null && BaseViewHolder.class.isAssignableFrom(k)) { vhClass = k; break; }
            }
        }
        if (vhClass != null && vhClass != BaseViewHolder.class) {
            try {
                if (vhClass.isMemberClass() && !Modifier.isStatic(vhClass.getModifiers())) {
                    Constructor<?> ctor = vhClass.getDeclaredConstructor(vhClass.getEnclosingClass(), View.class);
                    ctor.setAccessible(true);
                    return (VH) ctor.newInstance(this, view);
                }
                Constructor<?> ctor = vhClass.getDeclaredConstructor(View.class);
                ctor.setAccessible(true);
                return (VH) ctor.newInstance(view);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + vhClass.getName(), e);
            }
        }
        return (VH) new BaseViewHolder(view);
    }

    protected void bindViewClickListener(final VH viewHolder, int viewType) {
        if (mOnItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(v -> {
                int position = viewHolder.getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                setOnItemClick(v, position - getHeaderLayoutCount());
            });
        }
        if (mOnItemLongClickListener != null) {
            viewHolder.itemView.setOnLongClickListener(v -> {
                int position = viewHolder.getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return false;
                return setOnItemLongClick(v, position - getHeaderLayoutCount());
            });
        }
        if (mOnItemChildClickListener != null) {
            for (int id : childClickViewIds) {
                View child = viewHolder.itemView.findViewById(id);
                if (child == null) continue;
                if (!child.isClickable()) child.setClickable(true);
                child.setOnClickListener(v -> {
                    int position = viewHolder.getBindingAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    setOnItemChildClick(v, position - getHeaderLayoutCount());
                });
            }
        }
        if (mOnItemChildLongClickListener != null) {
            for (int id : childLongClickViewIds) {
                View child = viewHolder.itemView.findViewById(id);
                if (child == null) continue;
                if (!child.isLongClickable()) child.setLongClickable(true);
                child.setOnLongClickListener(v -> {
                    int position = viewHolder.getBindingAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return false;
                    return setOnItemChildLongClick(v, position - getHeaderLayoutCount());
                });
            }
        }
    }

    protected void setOnItemClick(View v, int position) {
        if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(this, v, position);
    }
    protected boolean setOnItemLongClick(View v, int position) {
        return mOnItemLongClickListener != null && mOnItemLongClickListener.onItemLongClick(this, v, position);
    }
    protected void setOnItemChildClick(View v, int position) {
        if (mOnItemChildClickListener != null) mOnItemChildClickListener.onItemChildClick(this, v, position);
    }
    protected boolean setOnItemChildLongClick(View v, int position) {
        return mOnItemChildLongClickListener != null && mOnItemChildLongClickListener.onItemChildLongClick(this, v, position);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (mUpFetchModule != null) mUpFetchModule.autoUpFetch(position);
        if (mLoadMoreModule != null) mLoadMoreModule.autoLoadMore(position);
        switch (holder.getItemViewType()) {
            case LOAD_MORE_VIEW:
                mLoadMoreModule.getLoadMoreView().convert(holder, position, mLoadMoreModule.getLoadMoreStatus());
                break;
            case HEADER_VIEW:
            case EMPTY_VIEW:
            case FOOTER_VIEW:
                break;
            default:
                convert(holder, getItem(position - getHeaderLayoutCount()));
        }
    }

    @Override
    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        if (mUpFetchModule != null) mUpFetchModule.autoUpFetch(position);
        if (mLoadMoreModule != null) mLoadMoreModule.autoLoadMore(position);
        switch (holder.getItemViewType()) {
            case LOAD_MORE_VIEW:
                mLoadMoreModule.getLoadMoreView().convert(holder, position, mLoadMoreModule.getLoadMoreStatus());
                break;
            case HEADER_VIEW:
            case EMPTY_VIEW:
            case FOOTER_VIEW:
                break;
            default:
                convert(holder, getItem(position - getHeaderLayoutCount()), payloads);
        }
    }

    @Override
    public long getItemId(int position) { return position; }

    @Override
    public void onViewAttachedToWindow(VH holder) {
        int type = holder.getItemViewType();
        if (isFixedViewType(type)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        } else {
            addAnimation(holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup def = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    return isFixedViewType(type) ? grid.getSpanCount() : def.getSpanSize(position);
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) { mRecyclerView = null; }

    public RecyclerView getRecyclerView() {
        if (mRecyclerView == null) throw new IllegalStateException("Please get it after onAttachedToRecyclerView()");
        return mRecyclerView;
    }
    public RecyclerView getRecyclerViewOrNull() { return mRecyclerView; }
    public Context getContext() { return getRecyclerView().getContext(); }

    public View getViewByPosition(int position, int viewId) {
        if (mRecyclerView == null) return null;
        RecyclerView.ViewHolder h = mRecyclerView.findViewHolderForLayoutPosition(position);
        return h instanceof BaseViewHolder ? ((BaseViewHolder) h).getViewOrNull(viewId) : null;
    }

    // ---- animation ----

    public boolean getAnimationEnable() { return animationEnable; }
    public void setAnimationEnable(boolean enable) { animationEnable = enable; }
    public boolean isAnimationFirstOnly() { return animationFirstOnly; }
    public void setAnimationFirstOnly(boolean firstOnly) { animationFirstOnly = firstOnly; }
    public void setAnimationWithDefault(AnimationType type) {
        animationEnable = true;
        animationType = type;
    }

    private void addAnimation(RecyclerView.ViewHolder holder) {
        if (!animationEnable || animationType == null) return;
        if (animationFirstOnly && holder.getLayoutPosition() <= mLastPosition) return;
        View v = holder.itemView;
        Animator a;
        switch (animationType) {
            case ScaleIn: a = ObjectAnimator.ofFloat(v, "scaleX", .5f, 1f); break;
            case SlideInBottom: a = ObjectAnimator.ofFloat(v, "translationY", v.getMeasuredHeight(), 0f); break;
            case SlideInLeft: a = ObjectAnimator.ofFloat(v, "translationX", -v.getRootView().getWidth(), 0f); break;
            case SlideInRight: a = ObjectAnimator.ofFloat(v, "translationX", v.getRootView().getWidth(), 0f); break;
            default: a = ObjectAnimator.ofFloat(v, "alpha", 0f, 1f);
        }
        a.setDuration(300);
        a.start();
        mLastPosition = holder.getLayoutPosition();
    }

    // ---- header / footer / empty ----

    public int addHeaderView(View view) { return addHeaderView(view, -1, LinearLayout.VERTICAL); }
    public int addHeaderView(View view, int index) { return addHeaderView(view, index, LinearLayout.VERTICAL); }
    public int addHeaderView(View view, int index, int orientation) {
        if (mHeaderLayout == null) mHeaderLayout = newContainer(view, orientation);
        int childCount = mHeaderLayout.getChildCount();
        if (index < 0 || index > childCount) index = childCount;
        detach(view);
        mHeaderLayout.addView(view, index);
        if (mHeaderLayout.getChildCount() == 1) {
            int position = getHeaderViewPosition();
            if (position != -1) notifyItemInserted(position);
        }
        return index;
    }
    public int setHeaderView(View view) { return setHeaderView(view, 0, LinearLayout.VERTICAL); }
    public int setHeaderView(View view, int index) { return setHeaderView(view, index, LinearLayout.VERTICAL); }
    public int setHeaderView(View view, int index, int orientation) {
        if (mHeaderLayout == null || mHeaderLayout.getChildCount() <= index) return addHeaderView(view, index, orientation);
        mHeaderLayout.removeViewAt(index);
        detach(view);
        mHeaderLayout.addView(view, index);
        return index;
    }
    public boolean hasHeaderLayout() { return mHeaderLayout != null && mHeaderLayout.getChildCount() > 0; }
    public void removeHeaderView(View header) {
        if (!hasHeaderLayout()) return;
        mHeaderLayout.removeView(header);
        if (mHeaderLayout.getChildCount() == 0) {
            int position = getHeaderViewPosition();
            if (position != -1) notifyItemRemoved(position);
        }
    }
    public void removeAllHeaderView() {
        if (!hasHeaderLayout()) return;
        mHeaderLayout.removeAllViews();
        int position = getHeaderViewPosition();
        if (position != -1) notifyItemRemoved(position);
    }
    public int getHeaderViewPosition() { return hasEmptyView() && !headerWithEmptyEnable ? -1 : 0; }
    public int getHeaderLayoutCount() { return hasHeaderLayout() ? 1 : 0; }
    public LinearLayout getHeaderLayout() { return mHeaderLayout; }

    public int addFooterView(View view) { return addFooterView(view, -1, LinearLayout.VERTICAL); }
    public int addFooterView(View view, int index) { return addFooterView(view, index, LinearLayout.VERTICAL); }
    public int addFooterView(View view, int index, int orientation) {
        if (mFooterLayout == null) mFooterLayout = newContainer(view, orientation);
        int childCount = mFooterLayout.getChildCount();
        if (index < 0 || index > childCount) index = childCount;
        detach(view);
        mFooterLayout.addView(view, index);
        if (mFooterLayout.getChildCount() == 1) {
            int position = getFooterViewPosition();
            if (position != -1) notifyItemInserted(position);
        }
        return index;
    }
    /** Whether the footer takes one grid cell after the items instead of a whole row. */
    public boolean footerViewAsFlow;
    public void setFooterViewAsFlow(boolean flow) { footerViewAsFlow = flow; }
    public int setFooterView(View view) { return setFooterView(view, 0, LinearLayout.VERTICAL); }
    public int setFooterView(View view, int index) { return setFooterView(view, index, LinearLayout.VERTICAL); }
    public int setFooterView(View view, int index, int orientation) {
        if (mFooterLayout == null || mFooterLayout.getChildCount() <= index) return addFooterView(view, index, orientation);
        mFooterLayout.removeViewAt(index);
        detach(view);
        mFooterLayout.addView(view, index);
        return index;
    }
    public boolean hasFooterLayout() { return mFooterLayout != null && mFooterLayout.getChildCount() > 0; }
    public void removeFooterView(View footer) {
        if (!hasFooterLayout()) return;
        mFooterLayout.removeView(footer);
        if (mFooterLayout.getChildCount() == 0) {
            int position = getFooterViewPosition();
            if (position != -1) notifyItemRemoved(position);
        }
    }
    public void removeAllFooterView() {
        if (!hasFooterLayout()) return;
        mFooterLayout.removeAllViews();
        int position = getFooterViewPosition();
        if (position != -1) notifyItemRemoved(position);
    }
    public int getFooterViewPosition() {
        if (hasEmptyView()) {
            int position = 1;
            if (headerWithEmptyEnable && hasHeaderLayout()) position++;
            return footerWithEmptyEnable ? position : -1;
        }
        return getHeaderLayoutCount() + data.size();
    }
    public int getFooterLayoutCount() { return hasFooterLayout() ? 1 : 0; }
    public LinearLayout getFooterLayout() { return mFooterLayout; }

    private static LinearLayout newContainer(View view, int orientation) {
        LinearLayout l = new LinearLayout(view.getContext());
        l.setOrientation(orientation);
        l.setLayoutParams(orientation == LinearLayout.VERTICAL
                ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return l;
    }

    public void setEmptyView(int layoutResId) {
        if (mRecyclerView == null) return;
        setEmptyView(LayoutInflater.from(mRecyclerView.getContext()).inflate(layoutResId, mRecyclerView, false));
    }
    public void setEmptyView(View emptyView) {
        int oldItemCount = getItemCount();
        boolean insert = false;
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
            mEmptyLayout.setLayoutParams(lp == null
                    ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    : new RecyclerView.LayoutParams(lp.width, lp.height));
            insert = true;
        } else {
            ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
            if (lp != null) {
                ViewGroup.LayoutParams p = mEmptyLayout.getLayoutParams();
                p.width = lp.width;
                p.height = lp.height;
                mEmptyLayout.setLayoutParams(p);
            }
        }
        mEmptyLayout.removeAllViews();
        detach(emptyView);
        mEmptyLayout.addView(emptyView);
        useEmpty = true;
        if (insert && hasEmptyView()) {
            int position = headerWithEmptyEnable && hasHeaderLayout() ? 1 : 0;
            if (getItemCount() > oldItemCount) notifyItemInserted(position); else notifyDataSetChanged();
        }
    }
    public void removeEmptyView() {
        if (mEmptyLayout != null) {
            mEmptyLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }
    public boolean hasEmptyView() {
        return mEmptyLayout != null && mEmptyLayout.getChildCount() > 0 && useEmpty && data.isEmpty();
    }
    public FrameLayout getEmptyLayout() { return mEmptyLayout; }
    public boolean isUseEmpty() { return useEmpty; }
    public void setUseEmpty(boolean useEmpty) {
        boolean old = hasEmptyView();
        this.useEmpty = useEmpty;
        if (old != hasEmptyView()) notifyDataSetChanged();
    }
    public boolean getHeaderWithEmptyEnable() { return headerWithEmptyEnable; }
    public void setHeaderWithEmptyEnable(boolean enable) { headerWithEmptyEnable = enable; }
    public boolean getFooterWithEmptyEnable() { return footerWithEmptyEnable; }
    public void setFooterWithEmptyEnable(boolean enable) { footerWithEmptyEnable = enable; }

    // ---- listeners ----

    public void setOnItemClickListener(com.chad.library.adapter.base.listener.OnItemClickListener listener) { mOnItemClickListener = listener; }
    public com.chad.library.adapter.base.listener.OnItemClickListener getOnItemClickListener() { return mOnItemClickListener; }
    public void setOnItemLongClickListener(OnItemLongClickListener listener) { mOnItemLongClickListener = listener; }
    public OnItemLongClickListener getOnItemLongClickListener() { return mOnItemLongClickListener; }
    public void setOnItemChildClickListener(OnItemChildClickListener listener) { mOnItemChildClickListener = listener; }
    public OnItemChildClickListener getOnItemChildClickListener() { return mOnItemChildClickListener; }
    public void setOnItemChildLongClickListener(OnItemChildLongClickListener listener) { mOnItemChildLongClickListener = listener; }
    public OnItemChildLongClickListener getOnItemChildLongClickListener() { return mOnItemChildLongClickListener; }
    public void addChildClickViewIds(int... viewIds) { for (int id : viewIds) childClickViewIds.add(id); }
    public LinkedHashSet<Integer> getChildClickViewIds() { return childClickViewIds; }
    public void addChildLongClickViewIds(int... viewIds) { for (int id : viewIds) childLongClickViewIds.add(id); }
    public LinkedHashSet<Integer> getChildLongClickViewIds() { return childLongClickViewIds; }

    // ---- modules ----

    public BaseLoadMoreModule getLoadMoreModule() {
        if (mLoadMoreModule == null) throw new IllegalStateException("Please first implements LoadMoreModule");
        return mLoadMoreModule;
    }
    public BaseUpFetchModule getUpFetchModule() {
        if (mUpFetchModule == null) throw new IllegalStateException("Please first implements UpFetchModule");
        return mUpFetchModule;
    }

    // BaseRecyclerViewAdapterHelper 2.x members that the older callers use.
    protected Context mContext;

    public interface OnItemClickListener extends com.chad.library.adapter.base.listener.OnItemClickListener { }

    public interface RequestLoadMoreListener { void onLoadMoreRequested(); }

    /** 2.x: turns on loading more at the list's end, reported to the listener. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        if (mLoadMoreModule == null) mLoadMoreModule = new BaseLoadMoreModule(this);
        mLoadMoreModule.setOnLoadMoreListener(listener::onLoadMoreRequested);
    }
    public void setEmptyView(int layoutResId, ViewGroup parent) {
        setEmptyView(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }
    public void loadMoreComplete() { if (mLoadMoreModule != null) mLoadMoreModule.loadMoreComplete(); }
    public void loadMoreEnd(boolean gone) { if (mLoadMoreModule != null) mLoadMoreModule.loadMoreEnd(gone); }
    public void loadMoreFail() { if (mLoadMoreModule != null) mLoadMoreModule.loadMoreFail(); }
    public boolean isLoading() { return mLoadMoreModule != null && mLoadMoreModule.isLoading(); }
}
