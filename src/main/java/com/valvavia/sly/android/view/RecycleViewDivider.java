/*
 * Draws divider lines between RecyclerView children, either with a drawable (from the theme or a
 * resource) or as a solid rectangle filled by a Paint. The factory methods build a paint-based
 * divider whose colour comes from a Surface and whose thickness and start inset come from
 * dimension resources. During layout getItemOffsets reserves dividerSize pixels below each
 * qualifying child, and onDraw then picks drawHorizontal or drawVertical from orientation. The
 * offset pass and both drawing passes filter children through isDividerAt, which checks viewType,
 * and the drawing passes also apply skipFirst and skipLast.
 */
package com.valvavia.sly.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavia.sly.android.R;

/**
 * 适用于RecycleView的分割线,自带divider颜色
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    /**
     * 类型Page or Card，对应不同的分割线颜色
     */
    public enum Surface {
        /**
         * Each constant carries the colour resource that create resolves through
         * ContextCompat.getColor.
         */
        PAGE(R.color.list_divider_page),
        CARD(R.color.list_divider_card);
        @ColorRes private final int colorRes;

        Surface(@ColorRes int colorRes) {
            this.colorRes = colorRes;
        }

        @ColorRes
        public int getColorRes() {
            return colorRes;
        }

        /**
         * Builds a new array on every call, so a caller that changes it does not affect other
         * callers.
         */
        public static Surface[] allSurfaces() {
            return new Surface[] {PAGE, CARD};
        }
    }

    /**
     * With this value onDraw takes drawHorizontal, which lays a line under each child; create
     * always uses it.
     */
    public static final int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;
    //分割线高度
    public int dividerSize = 2;

    //起始距离，默认为0
    public int insetStart;

    /**
     * Drawing uses drawable when it is non-null and otherwise falls back to paint, and draws
     * nothing when both are null.
     */
    public Paint paint;
    public Drawable drawable;
    public static final int[] DIVIDER_ATTRS = {
            android.R.attr.listDivider
    };


    public int orientation;

    //第一个不需要绘制
    public boolean skipFirst = false;
    //最后一个不需要绘制
    public boolean skipLast = false;

    /**
     * 分割线长度，-1为撑满
     */
    public int dividerLength = -1;

    /**
     * 分割线的内边距
     */
    public Rect padding = new Rect();


    /**
     * 可画分割线的类型，Integer为null，则所有类型都可画分割线
     */
    public Integer viewType;

    /**********************************paint颜色**********************************/

    public static RecycleViewDivider createForPage(Context context) {
        return create(context, Surface.PAGE);
    }

    public static RecycleViewDivider createForCard(Context context) {
        return create(context, Surface.CARD);
    }

    public static RecycleViewDivider create(Context context, Surface surface) {
        RecycleViewDivider recycleViewDivider = new RecycleViewDivider(
                context,
                HORIZONTAL_LIST,
                context.getResources().getDimensionPixelSize(R.dimen.list_divider_height),
                ContextCompat.getColor(context, surface.getColorRes()));

        // Set after construction because no constructor takes an inset; drawHorizontal applies it
        // at the left edge, or at the right edge in right-to-left layouts.
        recycleViewDivider.insetStart =
                context.getResources().getDimensionPixelSize(R.dimen.list_divider_inset_start);
        return recycleViewDivider;
    }


    public RecycleViewDivider(Context context, int orientation) {
        /**
         * 支持横向和纵向两种模式
         */
        if(orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST){
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;
        // Reads the theme's listDivider, which may be null when the theme defines none; the
        // TypedArray must be recycled once the drawable has been read.
        final TypedArray a = context.obtainStyledAttributes(DIVIDER_ATTRS);
        drawable = a.getDrawable(0);
        a.recycle();
    }

    public RecycleViewDivider(Context context, int orientation, int drawableRes) {
        this(context, orientation);
        drawable = ContextCompat.getDrawable(context, drawableRes);
        // The line thickness follows the drawable's intrinsic height, which is -1 for a drawable
        // that has none.
        dividerSize = drawable.getIntrinsicHeight();
    }


    public RecycleViewDivider(Context context, int orientation, int dividerSize, int dividerColor) {
        this(context, orientation);
        // Clears the theme drawable loaded by the two-argument constructor; otherwise it would
        // take precedence over the paint.
        drawable = null;
        this.dividerSize = dividerSize;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);

    }

    /**
     * 判断是否是最后一个
     */
    public final boolean isLastItem(int position, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // Returns false when there is no adapter or the position is negative; otherwise it is true
        // only for the final index.
        return adapter != null && position >= 0 && position == adapter.getItemCount() - 1;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if(orientation == VERTICAL_LIST){
            drawVertical(c, parent);
        }else{
            drawHorizontal(c, parent);
        }
    }

    public final void drawHorizontal(Canvas c, RecyclerView recyclerView) {
        boolean isRtl = ViewCompat.getLayoutDirection(recyclerView) == ViewCompat.LAYOUT_DIRECTION_RTL;

        // Example: width 1080, no padding, insetStart 48 gives left 48 and right 1080 in
        // left-to-right layouts, but left 0 and right 1032 in right-to-left layouts.
        final int left = recyclerView.getPaddingLeft() + padding.left + (isRtl ? 0 : insetStart);
        final int right =
                dividerLength > 0
                        ? left + dividerLength
                        : recyclerView.getMeasuredWidth()
                        - recyclerView.getPaddingRight()
                        - padding.right
                        - (isRtl ? insetStart : 0);

        final int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final int position = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(i));
            // The viewType filter is checked with the adapter position, while the skip rules use
            // the layout position.
            if(!isDividerAt(recyclerView.getChildAdapterPosition(recyclerView.getChildAt(i)), recyclerView)
                    || (skipFirst && position == 0) || skipLast && isLastItem(position, recyclerView))
                continue;

            final View child = recyclerView.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts padding.top below the child's bottom margin and is dividerSize
            // thick.
            final int top = child.getBottom() + params.bottomMargin + padding.top;
            final int bottom = top + dividerSize;
            if (drawable != null) {
                drawable.setBounds(left, top, right, bottom);
                drawable.draw(c);
            } else if (paint != null) {
                //绘制分割线
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    public final void drawVertical(Canvas c, RecyclerView recyclerView) {
        // Vertical lines span the list's padded height; dividerLength and insetStart are not
        // applied here.
        final int top = recyclerView.getPaddingTop() + padding.top;
        final int bottom = recyclerView.getMeasuredHeight() - recyclerView.getPaddingBottom() - padding.bottom;

        final int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final int position = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(i));
            if(!isDividerAt(recyclerView.getChildAdapterPosition(recyclerView.getChildAt(i)), recyclerView)
                    || (skipFirst && position == 0) || skipLast && isLastItem(position, recyclerView))
            continue;
            final View child = recyclerView.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each line sits padding.left to the right of the child's right margin and is
            // dividerSize wide.
            final int left = child.getRight() + params.rightMargin + padding.left;
            final int right = left + dividerSize;
            if (drawable != null) {
                drawable.setBounds(left, top, right, bottom);
                drawable.draw(c);
            } else if (paint != null) {
                //绘制分割线
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if(!isDividerAt(parent.getChildAdapterPosition(view), parent)){
            // Children that fail the viewType filter get no extra space.
            outRect.setEmpty();
        }else{
            // Returning early keeps the empty rect set by the base implementation, so the last
            // item gets no space; skipFirst plays no part in the offsets.
            if (skipLast && isLastItem(parent.getChildLayoutPosition(view), parent)) {
                return;
            }
            // Space is always reserved below the child, whatever the orientation.
            outRect.set(0, 0, 0, dividerSize);
        }

    }

    /**
     * 是否可画分割线
     */
    public boolean isDividerAt(int position, RecyclerView recyclerView){
        if(viewType == null){
            return true;
        }
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        // A divider needs the item and the one after it to share viewType, so the last item never
        // qualifies. Example: types A, A, B with viewType A give true at 0, false at 1 (next is B)
        // and false at 2.
        boolean isDivider = adapter!= null &&
                position >= 0 && position < adapter.getItemCount() - 1
                && adapter.getItemViewType(position) == viewType
                && adapter.getItemViewType(position + 1) == viewType;
        return isDivider;
    }

    /********************************参数设置********************************/
    public void setViewType(int viewType){
        // This setter takes a primitive int, so once a filter is set it cannot be cleared to null
        // through it.
        this.viewType = viewType;
    }

    public void setSkipFirst(boolean skipFirst) {
        this.skipFirst = skipFirst;
    }

    public void setSkipLast(boolean skipLast) {
        this.skipLast = skipLast;
    }
}
