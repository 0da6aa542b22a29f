// Stand-in for material's TabLayout: a horizontal strip of tabs (text, icon or a custom view) in a
// HorizontalScrollView; a click selects a tab (after a click listener the app gave its view), listeners hear selection changes, and a bar under the selected
// tab marks it.
package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class TabLayout extends HorizontalScrollView {
    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;
    public static final int MODE_AUTO = 2;
    public static final int GRAVITY_FILL = 0;
    public static final int GRAVITY_CENTER = 1;
    public static final int GRAVITY_START = 2;

    final ArrayList<Tab> tabs = new ArrayList<>();
    final ArrayList<BaseOnTabSelectedListener> listeners = new ArrayList<>();
    final SlidingTabIndicator strip;
    Tab selectedTab;
    int mode = MODE_FIXED;
    int tabGravity = GRAVITY_FILL;
    ColorStateList tabTextColors;
    boolean tabIndicatorFullWidth = true;
    final Paint indicatorPaint = new Paint();
    int indicatorHeight;
    Drawable indicatorDrawable;

    public TabLayout(Context context) { this(context, null); }
    public TabLayout(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new SlidingTabIndicator(context);
        super.addView(strip, 0, new HorizontalScrollView.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = Math.round(2 * context.getResources().getDisplayMetrics().density);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        indicatorPaint.setColor(a.getColor(0, 0xFF000000));
        a.recycle();
    }

    /** As the library: the row takes its default height (48dp, 72dp with icon and text) where room allows; fixed tabs span it exactly. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean iconAndText = false;
        for (Tab t : tabs) iconAndText |= t.icon != null && t.text != null && t.text.length() > 0;
        int ideal = Math.round((iconAndText ? 72 : 48) * getResources().getDisplayMetrics().density);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.AT_MOST && MeasureSpec.getSize(heightMeasureSpec) >= ideal) strip.setMinimumHeight(ideal);
        else if (heightMode == MeasureSpec.UNSPECIFIED) heightMeasureSpec = MeasureSpec.makeMeasureSpec(ideal + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mode == MODE_FIXED ? strip.getMeasuredWidth() != getMeasuredWidth() : strip.getMeasuredWidth() < getMeasuredWidth()) {
            strip.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), strip.getLayoutParams().height));
        }
    }

    /** Tab views written in the layout become tabs. */
    @Override
    public void addView(View child) { addViewInternal(child); }
    @Override
    public void addView(View child, int index) { addViewInternal(child); }
    @Override
    public void addView(View child, ViewGroup.LayoutParams params) { addViewInternal(child); }
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) { addViewInternal(child); }

    private void addViewInternal(View child) {
        Tab tab = newTab();
        if (child instanceof TextView && child.getClass() == TextView.class) tab.setText(((TextView) child).getText());
        else tab.setCustomView(child);
        addTab(tab, tabs.isEmpty());
    }

    public Tab newTab() {
        Tab tab = new Tab();
        tab.parent = this;
        tab.view = new TabView(getContext(), tab);
        return tab;
    }

    public void addTab(Tab tab) { addTab(tab, tabs.isEmpty()); }
    public void addTab(Tab tab, int position) { addTab(tab, position, tabs.isEmpty()); }
    public void addTab(Tab tab, boolean setSelected) { addTab(tab, tabs.size(), setSelected); }
    public void addTab(Tab tab, int position, boolean setSelected) {
        if (tab.parent != this) throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
        tabs.add(position, tab);
        for (int i = 0; i < tabs.size(); i++) tabs.get(i).position = i;
        strip.addView(tab.view, position, tabLayoutParams());
        if (setSelected) tab.select();
    }

    LinearLayout.LayoutParams tabLayoutParams() {
        boolean fill = mode == MODE_FIXED && tabGravity == GRAVITY_FILL;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(fill ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.weight = fill ? 1 : 0;
        return lp;
    }

    public void removeTab(Tab tab) { removeTabAt(tab.getPosition()); }
    public void removeTabAt(int position) {
        Tab removed = tabs.remove(position);
        strip.removeViewAt(position);
        for (int i = 0; i < tabs.size(); i++) tabs.get(i).position = i;
        removed.position = Tab.INVALID_POSITION;
        if (removed == selectedTab) selectTab(tabs.isEmpty() ? null : tabs.get(Math.max(0, position - 1)));
    }
    public void removeAllTabs() {
        strip.removeAllViews();
        for (Tab t : tabs) t.position = Tab.INVALID_POSITION;
        tabs.clear();
        selectedTab = null;
    }

    public Tab getTabAt(int index) { return index < 0 || index >= tabs.size() ? null : tabs.get(index); }
    public int getTabCount() { return tabs.size(); }
    public int getSelectedTabPosition() { return selectedTab != null ? selectedTab.getPosition() : -1; }

    public void selectTab(Tab tab) { selectTab(tab, true); }
    public void selectTab(Tab tab, boolean updateIndicator) {
        Tab current = selectedTab;
        if (current == tab) {
            if (current != null) for (BaseOnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabReselected(tab);
            return;
        }
        selectedTab = tab;
        for (Tab t : tabs) t.view.setSelected(t == tab);
        if (current != null) for (BaseOnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabUnselected(current);
        if (tab != null) {
            for (BaseOnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabSelected(tab);
            if (updateIndicator) scrollToTab(tab);
        }
        strip.invalidate();
    }

    void scrollToTab(Tab tab) {
        View v = tab.view;
        if (v.getWidth() == 0) return;
        smoothScrollTo(Math.max(0, v.getLeft() + v.getWidth() / 2 - getWidth() / 2), 0);
    }

    public void setScrollPosition(int position, float positionOffset, boolean updateSelectedText) {
        Tab tab = getTabAt(position);
        if (tab == null) return;
        if (updateSelectedText) for (Tab t : tabs) t.view.setSelected(t == tab);
        scrollToTab(tab);
    }

    public void addOnTabSelectedListener(BaseOnTabSelectedListener listener) { if (!listeners.contains(listener)) listeners.add(listener); }
    public void addOnTabSelectedListener(OnTabSelectedListener listener) { addOnTabSelectedListener((BaseOnTabSelectedListener) listener); }
    public void removeOnTabSelectedListener(BaseOnTabSelectedListener listener) { listeners.remove(listener); }
    public void removeOnTabSelectedListener(OnTabSelectedListener listener) { removeOnTabSelectedListener((BaseOnTabSelectedListener) listener); }
    public void clearOnTabSelectedListeners() { listeners.clear(); }
    @Deprecated public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.clear();
        if (listener != null) listeners.add(listener);
    }

    public void setTabMode(int mode) {
        this.mode = mode;
        for (Tab t : tabs) t.view.setLayoutParams(tabLayoutParams());
    }
    public int getTabMode() { return mode; }
    public void setTabGravity(int gravity) {
        tabGravity = gravity;
        strip.setGravity(gravity == GRAVITY_CENTER ? Gravity.CENTER_HORIZONTAL : Gravity.START);
        for (Tab t : tabs) t.view.setLayoutParams(tabLayoutParams());
    }
    public int getTabGravity() { return tabGravity; }
    public void setTabTextColors(ColorStateList textColor) {
        tabTextColors = textColor;
        for (Tab t : tabs) t.view.update();
    }
    public void setTabTextColors(int normalColor, int selectedColor) {
        setTabTextColors(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{selectedColor, normalColor}));
    }
    public ColorStateList getTabTextColors() { return tabTextColors; }
    public void setSelectedTabIndicatorColor(int color) { indicatorPaint.setColor(color); strip.invalidate(); }
    public void setSelectedTabIndicatorHeight(int height) { indicatorHeight = height; strip.invalidate(); }
    public void setSelectedTabIndicator(Drawable drawable) { indicatorDrawable = drawable; strip.invalidate(); }
    public void setSelectedTabIndicator(int drawableRes) {
        setSelectedTabIndicator(drawableRes == 0 ? null : getContext().getDrawable(drawableRes));
    }
    public void setTabIndicatorFullWidth(boolean fullWidth) { tabIndicatorFullWidth = fullWidth; strip.invalidate(); }
    public boolean isTabIndicatorFullWidth() { return tabIndicatorFullWidth; }

    /** The row that holds the tab views and draws the selected tab's indicator. */
    class SlidingTabIndicator extends LinearLayout {
        SlidingTabIndicator(Context context) {
            super(context);
            setWillNotDraw(false);
            setOrientation(HORIZONTAL);
        }

        @Override
        public void draw(Canvas canvas) {
            super.draw(canvas);
            if (selectedTab == null || selectedTab.view.getParent() != this) return;
            View v = selectedTab.view;
            int left = v.getLeft(), right = v.getRight();
            if (!tabIndicatorFullWidth) {
                View content = selectedTab.customView != null ? selectedTab.customView : selectedTab.view.textView;
                int w = content.getWidth();
                left = left + (v.getWidth() - w) / 2;
                right = left + w;
            }
            int bottom = getHeight();
            if (indicatorDrawable != null) {
                int h = indicatorDrawable.getIntrinsicHeight() > 0 ? indicatorDrawable.getIntrinsicHeight() : indicatorHeight;
                indicatorDrawable.setBounds(left, bottom - h, right, bottom);
                indicatorDrawable.draw(canvas);
            } else if (indicatorHeight > 0) {
                canvas.drawRect(left, bottom - indicatorHeight, right, bottom, indicatorPaint);
            }
        }
    }

    public static class Tab {
        public static final int INVALID_POSITION = -1;

        public TabLayout parent;
        public TabView view;
        Object tag;
        Drawable icon;
        CharSequence text;
        CharSequence contentDesc;
        View customView;
        int position = INVALID_POSITION;
        int id = View.NO_ID;

        public Object getTag() { return tag; }
        public Tab setTag(Object tag) { this.tag = tag; return this; }
        public int getId() { return id; }
        public Tab setId(int id) { this.id = id; if (view != null) view.setId(id); return this; }
        public View getCustomView() { return customView; }
        public Tab setCustomView(View view) {
            customView = view;
            if (this.view != null) this.view.update();
            return this;
        }
        public Tab setCustomView(int layoutResId) {
            return setCustomView(LayoutInflater.from(view.getContext()).inflate(layoutResId, view, false));
        }
        public Drawable getIcon() { return icon; }
        public Tab setIcon(Drawable icon) { this.icon = icon; if (view != null) view.update(); return this; }
        public Tab setIcon(int resId) { return setIcon(parent.getContext().getDrawable(resId)); }
        @androidx.annotation.Nullable public CharSequence getText() { return text; }
        public Tab setText(CharSequence text) { this.text = text; if (view != null) view.update(); return this; }
        public Tab setText(int resId) { return setText(parent.getResources().getText(resId)); }
        public Tab setContentDescription(CharSequence contentDesc) { this.contentDesc = contentDesc; if (view != null) view.setContentDescription(contentDesc); return this; }
        public Tab setContentDescription(int resId) { return setContentDescription(parent.getResources().getText(resId)); }
        public CharSequence getContentDescription() { return contentDesc; }
        public int getPosition() { return position; }
        public void select() {
            if (parent == null) throw new IllegalArgumentException("Tab not attached to a TabLayout");
            parent.selectTab(this);
        }
        public boolean isSelected() {
            if (parent == null) throw new IllegalArgumentException("Tab not attached to a TabLayout");
            return parent.getSelectedTabPosition() == position && position != INVALID_POSITION;
        }
    }

    /** A tab on screen: its custom view, or an icon above its text. */
    public final class TabView extends LinearLayout {
        final Tab tab;
        final ImageView iconView;
        final TextView textView;

        TabView(Context context, Tab tab) {
            super(context);
            this.tab = tab;
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
            setPadding(pad, 0, pad, 0);
            setClickable(true);
            iconView = new ImageView(context);
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setMaxLines(2);
            addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            update();
        }

        public Tab getTab() { return tab; }

        /** As the real tab view: a click selects the tab after any click listener the app set. */
        @Override
        public boolean performClick() {
            super.performClick();
            tab.select();
            return true;
        }

        void update() {
            View custom = tab.customView;
            for (int i = getChildCount() - 1; i >= 0; i--) {
                View c = getChildAt(i);
                if (c != iconView && c != textView && c != custom) removeViewAt(i);
            }
            if (custom != null) {
                if (custom.getParent() != this) {
                    if (custom.getParent() instanceof ViewGroup) ((ViewGroup) custom.getParent()).removeView(custom);
                    addView(custom, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                }
                iconView.setVisibility(GONE);
                textView.setVisibility(GONE);
                // As the library: a custom view's android:id/text1 shows the tab's text.
                TextView customText = custom.findViewById(android.R.id.text1);
                if (customText != null) {
                    customText.setText(tab.text);
                    customText.setVisibility(android.text.TextUtils.isEmpty(tab.text) ? GONE : VISIBLE);
                }
                return;
            }
            iconView.setImageDrawable(tab.icon);
            iconView.setVisibility(tab.icon == null ? GONE : VISIBLE);
            textView.setText(tab.text);
            textView.setVisibility(tab.text == null ? GONE : VISIBLE);
            if (tab.parent != null && tab.parent.tabTextColors != null) textView.setTextColor(tab.parent.tabTextColors);
        }
    }

    public interface BaseOnTabSelectedListener<T extends Tab> {
        void onTabSelected(T tab);
        void onTabUnselected(T tab);
        void onTabReselected(T tab);
    }

    public interface OnTabSelectedListener extends BaseOnTabSelectedListener<Tab> {
    }
}
