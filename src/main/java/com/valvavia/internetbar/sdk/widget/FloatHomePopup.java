/*
 * Floating main menu with five items and an online time line, whose labels, icons and visibility
 * depend on type. onCreate wires every item to this click handler and then adapts the layout for
 * type 0, 1 or 2; any other type keeps the layout as inflated. Each click goes to the
 * FloatClickListener first. item_01 leaves the menu open and the other items close it. The
 * DismissListener hears about every dismissal. setOnlineTime writes into the online_time view, so
 * it needs the views to exist.
 */
package com.valvavia.internetbar.sdk.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.valvavia.internetbar.sdk.R;

import support.view.util.display.ScreenUtil;

/*
 * Description :首页
 */
public  class FloatHomePopup extends CenterPopupView implements View.OnClickListener {

    /**
     * 0 is the value the one-argument constructor passes.
     */
    public int type = 0;
    public FloatClickListener clickListener;
    public DismissListener dismissListener;

    public interface DismissListener {
        void onDismissed();
    }

    public interface FloatClickListener {
        void onClick(View view);
    }

    public FloatHomePopup(Context context) {
        this(context, 0);
    }

    public FloatHomePopup(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_fd_view;
    }

    /**
     * The listener runs before any dismiss, for every item.
     */
    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
        // item_01 returns early, so the menu stays open after it in every type.
        if (v.getId() == R.id.item_01) {
            return;
        }
        dismiss();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.item_01).setOnClickListener(this);
        findViewById(R.id.item_02).setOnClickListener(this);
        findViewById(R.id.item_03).setOnClickListener(this);
        findViewById(R.id.item_04).setOnClickListener(this);
        findViewById(R.id.item_05).setOnClickListener(this);
        // Type 0 shows item_05 with the virtual key label and the online time, and relabels
        // item_03.
        if (type == 0) {
            findViewById(R.id.item_05).setVisibility(VISIBLE);
            ((TextView) findViewById(R.id.item_05)).setText(getResources().getString(R.string.virtual_key));
            findViewById(R.id.online_time).setVisibility(VISIBLE);
            ((TextView) findViewById(R.id.item_03)).setText("重新连接");
        } else if (type == 1) {
            // Type 1 hides item_05, though its text is still set. It makes online_time INVISIBLE,
            // which keeps the line's space, unlike GONE. item_03 gets a new icon and label.
            findViewById(R.id.item_05).setVisibility(GONE);
            findViewById(R.id.online_time).setVisibility(INVISIBLE);
            ((TextView) findViewById(R.id.item_05)).setText(getResources().getString(R.string.exit));
            ((TextView) findViewById(R.id.item_03)).setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.selector_fd_icon_03), null, null);
            ((TextView) findViewById(R.id.item_03)).setText("快速充值");
        } else if (type == 2) {
            // Type 2 hides the same two views as type 1, relabels items 01 to 03 and gives item_01
            // a new icon.
            findViewById(R.id.item_05).setVisibility(GONE);
            findViewById(R.id.online_time).setVisibility(INVISIBLE);
            ((TextView) findViewById(R.id.item_01)).setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.selector_fd_icon_01_1), null, null);
            ((TextView) findViewById(R.id.item_01)).setText("节点测速");
            ((TextView) findViewById(R.id.item_02)).setText("返回游戏");
            ((TextView) findViewById(R.id.item_03)).setText("重新连接");
        }
    }

    /**
     * Runs on every dismissal, including ones not started by onClick.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
    }

    public void setOnClickListener(FloatClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Looks up online_time on each call, so it needs the content built by onCreate.
     */
    public void setOnlineTime(String time) {
        ((TextView) findViewById(R.id.online_time)).setText(time);
    }

    @Override
    public int getMaxWidth() {
        // Half the screen width: 1080 px gives 540.
        return (int) (0.5f * ScreenUtil.getScreenWidth(getContext()));
    }
}
