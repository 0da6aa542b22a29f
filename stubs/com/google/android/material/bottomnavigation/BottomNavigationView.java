// Stand-in for material's BottomNavigationView: a bar with one item view (icon over title) per item of its
// menu; a click selects the item (checked, icon and title in their checked state) and tells the listeners.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.internal.view.menu.MenuBuilder;
import com.android.internal.view.menu.MenuItemImpl;
import com.android.internal.view.menu.MenuPresenter;
import com.android.internal.view.menu.MenuView;
import com.android.internal.view.menu.SubMenuBuilder;

public class BottomNavigationView extends FrameLayout {
    private final MenuBuilder menu;
    private final LinearLayout menuView;
    private int selectedItemId = View.NO_ID;
    private OnNavigationItemSelectedListener selectedListener;
    private OnNavigationItemReselectedListener reselectedListener;
    private ColorStateList itemIconTint, itemTextColor;
    /** Held here: the menu keeps its presenters only weakly. */
    private final Presenter presenter = new Presenter();

    public BottomNavigationView(Context context) { this(context, null); }
    public BottomNavigationView(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public BottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        menuView = new LinearLayout(context);
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        addView(menuView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        menu = new MenuBuilder(context);
        menu.addMenuPresenter(presenter);
        int menuRes = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "menu", 0);
        if (menuRes != 0) inflateMenu(menuRes);
    }

    public Menu getMenu() { return menu; }
    public int getMaxItemCount() { return 5; }

    public void inflateMenu(int resId) {
        new MenuInflater(getContext()).inflate(resId, menu);
        updateMenuView();
    }

    public int getSelectedItemId() { return selectedItemId; }
    public void setSelectedItemId(int itemId) {
        MenuItem item = menu.findItem(itemId);
        if (item != null) onItemClicked(item);
    }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) { selectedListener = listener; }
    public void setOnItemSelectedListener(OnNavigationItemSelectedListener listener) { selectedListener = listener; }
    public void setOnNavigationItemReselectedListener(OnNavigationItemReselectedListener listener) { reselectedListener = listener; }
    public void setOnItemReselectedListener(OnNavigationItemReselectedListener listener) { reselectedListener = listener; }

    public void setItemIconTintList(ColorStateList tint) { itemIconTint = tint; updateMenuView(); }
    public ColorStateList getItemIconTintList() { return itemIconTint; }
    public void setItemTextColor(ColorStateList textColor) { itemTextColor = textColor; updateMenuView(); }
    public ColorStateList getItemTextColor() { return itemTextColor; }

    void onItemClicked(MenuItem item) {
        if (item.getItemId() == selectedItemId && selectedItemId != View.NO_ID) {
            if (reselectedListener != null) reselectedListener.onNavigationItemReselected(item);
            return;
        }
        if (selectedListener == null || selectedListener.onNavigationItemSelected(item)) {
            selectedItemId = item.getItemId();
            item.setChecked(true);
        }
    }

    /** One item view per visible menu item, in menu order; the checked item is shown selected. */
    void updateMenuView() {
        int n = menu.size();
        if (n > 0) menu.setGroupCheckable(menu.getItem(0).getGroupId(), true, true);
        while (menuView.getChildCount() > n) menuView.removeViewAt(menuView.getChildCount() - 1);
        for (int i = 0; i < n; i++) {
            MenuItem item = menu.getItem(i);
            ItemView v = i < menuView.getChildCount() ? (ItemView) menuView.getChildAt(i) : null;
            if (v == null) {
                v = new ItemView(getContext());
                menuView.addView(v, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
            v.bind(item);
            if (item.isChecked()) selectedItemId = item.getItemId();
        }
        if (selectedItemId == View.NO_ID && n > 0) {
            selectedItemId = menu.getItem(0).getItemId();
            menu.getItem(0).setChecked(true);
        }
    }

    /** An item on the bar: its icon over its title. */
    class ItemView extends LinearLayout {
        final ImageView icon;
        final CheckedTextView label;
        MenuItem item;

        ItemView(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            int pad = Math.round(6 * context.getResources().getDisplayMetrics().density);
            setPadding(0, pad, 0, pad);
            icon = new ImageView(context);
            int size = Math.round(24 * context.getResources().getDisplayMetrics().density);
            addView(icon, new LayoutParams(size, size));
            label = new CheckedTextView(context);
            label.setGravity(Gravity.CENTER);
            label.setTextSize(12);
            addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            setOnClickListener(v -> { if (item != null) onItemClicked(item); });
        }

        void bind(MenuItem item) {
            this.item = item;
            setId(item.getItemId());
            setVisibility(item.isVisible() ? VISIBLE : GONE);
            setEnabled(item.isEnabled());
            icon.setImageDrawable(item.getIcon());
            icon.setImageTintList(itemIconTint);
            icon.setImageState(item.isChecked() ? new int[]{android.R.attr.state_checked} : new int[0], true);
            label.setText(item.getTitle());
            label.setChecked(item.isChecked());
            if (itemTextColor != null) label.setTextColor(itemTextColor);
            setSelected(item.isChecked());
        }
    }

    private class Presenter implements MenuPresenter {
        @Override public void initForMenu(Context context, MenuBuilder menu) { }
        @Override public MenuView getMenuView(ViewGroup root) { return null; }
        @Override public void updateMenuView(boolean cleared) { BottomNavigationView.this.updateMenuView(); }
        @Override public void setCallback(Callback cb) { }
        @Override public boolean onSubMenuSelected(SubMenuBuilder subMenu) { return false; }
        @Override public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) { }
        @Override public boolean flagActionItems() { return false; }
        @Override public boolean expandItemActionView(MenuBuilder menu, MenuItemImpl item) { return false; }
        @Override public boolean collapseItemActionView(MenuBuilder menu, MenuItemImpl item) { return false; }
        @Override public int getId() { return 0; }
        @Override public Parcelable onSaveInstanceState() { return null; }
        @Override public void onRestoreInstanceState(Parcelable state) { }
    }

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    public interface OnNavigationItemReselectedListener {
        void onNavigationItemReselected(MenuItem item);
    }
}
