/*
 * Draws a floating on-screen mouse key (left, right, middle, wheel up or wheel down, picked by a
 * type code) and turns touches on its inner frame into press and release callbacks. The
 * constructor stores the mode and a screen size that is the same in either orientation. inflate
 * then builds the views, styles the icon and caption, sizes everything from the gear and shows the
 * badge for the mode. The touch listener, handleTouchUp, handleTouchCancel, the repeat runnable
 * and onDetachedFromWindow share touchDown, the frame's selected state and keyMode to decide when
 * an onActionDown or onActionUp is owed. Mode 2 latches a press across two taps, and mode 3 fires
 * repeated clicks until the next tap.
 */
package com.valvavia.sly.android.sdk.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvavia.sly.android.sdk.R;
import com.valvavia.sly.android.sdk.bean.KeyPressBean;
import com.valvavia.sly.android.sdk.manager.ImageLoaderHelp;
import com.valvavia.sly.android.sdk.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;

public class MouseViewNew extends BaseFloatView {

    /**
     * The style code passed to the constructor; initMouseStyle maps 200, 202, 201, 203 and 204 to
     * their icons, and getType returns it unchanged.
     */
    private int type;
    /**
     * Built once in inflate from the constructor's label and icon arguments, with a first argument
     * of 0; initMouseStyle reads its flags and labels to choose between a loaded image, a built-in
     * drawable and the caption text.
     */
    private KeyPressBean mKeyPressBean;

    private FrameLayout mMouseLl;
    private ImageView mMouseImg;
    private TextView mMouseTv;
    private TextView mSelectKeyNum;
    private ImageView mLockImg;
    private ImageView mDoubleHitImg;
    private ImageView mMoveImg;

    private OnTouchKeyListener mOnTouchKeyListener;
    private OnMyTouchListener mOnMyTouchListener;

    // 1: normal, 2: lock, 3: repeated click, 4: movable
    private int keyMode = 1;
    /**
     * Size step used by setSizeGear; inflate applies this default of 1 before any caller can
     * change it.
     */
    private int sizeGear = 1;
    /**
     * Always the longer screen side, with parentHeight the shorter, so sizes come out the same in
     * either orientation.
     */
    private final int parentWidth;
    private final int parentHeight;

    /**
     * 连点频率
     */
    private int frequencyValue = 4;

    /**
     * True from an accepted ACTION_DOWN until its release; handleTouchCancel and
     * onDetachedFromWindow send onActionUp(false) only while it is set, so they release only a
     * press still in progress.
     */
    private boolean touchDown = false;
    /**
     * Drives mode 3 repeated clicking: handleTouchUp posts it first, and it keeps rescheduling
     * itself until removeCallbacks in handleTouchUp, handleTouchCancel or onDetachedFromWindow
     * stops it. Its callbacks carry doubleHit true, unlike the finger-driven ones.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mOnTouchKeyListener != null) {
                mOnTouchKeyListener.onActionDown(true);
                // The delayed up is a separate lambda, so removeCallbacks(runnable) does not
                // remove one already posted, and that last up still arrives.
                postDelayed(() -> mOnTouchKeyListener.onActionUp(true), 10);
            }
            // Each run sends a down, posts its up 10 ms later, and reschedules itself
            // getDelayMillis() ahead. With frequencyValue 4 that is a 200 ms delay, so
            // runs repeat every 200 ms and each up lands 10 ms after its down.
            postDelayed(this, getDelayMillis());
        }
    };

    /**
     * Uses the full screen size from ScreenUtils as the parent bounds for sizing.
     */
    public MouseViewNew(Context context, int type,
                        String keyMouse, String keyMouseIcon, boolean keyDes, boolean keyDesIcon,
                        int keyModel) {
        this(context, type, keyMouse, keyMouseIcon, keyDes, keyDesIcon, keyModel,
                ScreenUtils.getScreenWidth(),
                ScreenUtils.getScreenHeight());
    }

    public MouseViewNew(Context context, int type,
                        String keyMouse, String keyMouseIcon, boolean keyDes, boolean keyDesIcon,
                        int keyModel,
                        int parentWidth, int parentHeight) {
        super(context);

        // keyMode must be set before inflate, because inflate's setSizeGear resizes only the badge
        // that belongs to the current mode.
        this.keyMode = keyModel;
        // Example: arguments 1080 and 2400 give parentWidth 2400 and parentHeight 1080.
        this.parentWidth = Math.max(parentWidth, parentHeight);
        this.parentHeight = Math.min(parentWidth, parentHeight);

        inflate(context, type, keyMouse, keyMouseIcon, keyDes, keyDesIcon);
    }

    /**
     * Builds the child views and wires touch handling. findViewById must run before
     * initMouseStyle, setSizeGear and setKeyModel use those views, and setKeyModel then shows the
     * badge for the mode the constructor stored.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void inflate(Context context, int type,
                         String keyMouse, String keyMouseIcon, boolean keyDes, boolean keyDesIcon) {
        this.type = type;
        mKeyPressBean = new KeyPressBean(0, keyMouse, keyMouseIcon, keyDes, keyDesIcon);

        LayoutInflater.from(context).inflate(R.layout.mouse_item_view_new, this);

        mMouseLl = findViewById(R.id.mouse_ll);
        mMouseImg = findViewById(R.id.mouse_img);
        mMouseTv = findViewById(R.id.mouse_tv);

        mSelectKeyNum = findViewById(R.id.select_key_num);
        mLockImg = findViewById(R.id.lock_img);
        mDoubleHitImg = findViewById(R.id.double_hit_img);
        mMoveImg = findViewById(R.id.move_img);

        // Only touches on the frame drive the key; returning true at the end consumes every event,
        // so the frame keeps receiving the rest of the gesture.
        mMouseLl.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getActionMasked();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // In lock and repeat modes a selected frame means the key is already
                        // latched or repeating, so this down is ignored and the following up
                        // releases or stops it in handleTouchUp.
                        if (keyMode == 2 || keyMode == 3) {
                            if (!mMouseLl.isSelected()) {
                                touchDown = true;
                                mMouseLl.setPressed(true);
                                if (mOnTouchKeyListener != null) {
                                    mOnTouchKeyListener.onActionDown(false);
                                }
                            }
                        } else {
                            touchDown = true;
                            mMouseLl.setPressed(true);
                            if (mOnTouchKeyListener != null) {
                                mOnTouchKeyListener.onActionDown(false);
                            }
                        }

                        break;
                    case MotionEvent.ACTION_UP:
                        handleTouchUp();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        handleTouchCancel();
                        break;
                    // A finger lifting while another stays down counts as a release only when the
                    // event reports at most one pointer.
                    case MotionEvent.ACTION_POINTER_UP:
                        if (event.getPointerCount() <= 1) {
                            handleTouchUp();
                        }
                        break;
                }
                // Mode 4 forwards every event to the move listener after the press logic above, so
                // a movable key both presses and drags.
                if (keyMode == 4 && mOnMyTouchListener != null) {
                    mOnMyTouchListener.onTouch(v, event);
                }
                return true;
            }
        });

        initMouseStyle(type);

        setSizeGear(sizeGear);

        setKeyModel(keyMode);
    }

    /**
     * Picks the icon, the caption and the mouse-button tag from the type code: 200 gives tag 1,
     * 202 tag 2, 201 tag 4, 203 tag 5 and 204 tag 6, later read by getMouseButton. If the icon
     * flag is set and the second label is non-empty, that label goes to the image loader with the
     * built-in drawable and the caption always shows, using the first label or a default name.
     * Otherwise, if the explain flag is set and the first label is non-empty, the built-in
     * drawable is shown with that caption; failing both, the built-in drawable is shown with the
     * caption hidden.
     */
    private void initMouseStyle(int type) {
        switch (type) {
            case 200:
                if (mKeyPressBean.isKeyIcon() && !TextUtils.isEmpty(mKeyPressBean.getLabelTwo())) {
                    ImageLoaderHelp.INSTANCE.getImageLoader().displayImage(getContext(), mKeyPressBean.getLabelTwo(), R.drawable.cvk_mouse_left, mMouseImg);

                    mMouseImg.setTag((byte) 1);
                    mMouseTv.setVisibility(View.VISIBLE);
                    if (mKeyPressBean.isKeyExplain() && !TextUtils.isEmpty(mKeyPressBean.getLabelOne())) {
                        mMouseTv.setText(mKeyPressBean.getLabelOne());
                    } else {
                        mMouseTv.setText("左键");
                    }

                } else if (mKeyPressBean.isKeyExplain() && !TextUtils.isEmpty(mKeyPressBean.getLabelOne())) {
                    mMouseImg.setImageResource(R.drawable.cvk_mouse_left);
                    mMouseImg.setTag((byte) 1);

                    mMouseTv.setVisibility(View.VISIBLE);
                    mMouseTv.setText(mKeyPressBean.getLabelOne());
                } else {
                    mMouseImg.setImageResource(R.drawable.cvk_mouse_left);
                    mMouseImg.setTag((byte) 1);

                    mMouseTv.setVisibility(View.GONE);
                }
                break;
            case 202:
                if (mKeyPressBean.isKeyIcon() && !TextUtils.isEmpty(mKeyPressBean.getLabelTwo())) {
                    ImageLoaderHelp.INSTANCE.getImageLoader().displayImage(getContext(), mKeyPressBean.getLabelTwo(), R.drawable.cvk_mouse_right, mMouseImg);
                    mMouseImg.setTag((byte) 2);

                    mMouseTv.setVisibility(View.VISIBLE);
                    if (mKeyPressBean.isKeyExplain() && !TextUtils.isEmpty(mKeyPressBean.getLabelOne())) {
                        mMouseTv.setText(mKeyPressBean.getLabelOne());
                    } else {
                        mMouseTv.setText("右键");
                    }

                } else if (mKeyPressBean.isKeyExplain() && !TextUtils.isEmpty(mKeyPressBean.getLabelOne())) {
                    mMouseImg.setImageResource(R.drawable.cvk_mouse_right);
                    mMouseImg.setTag((byte) 2);

                    mMouseTv.setVisibility(View.VISIBLE);
                    mMouseTv.setText(mKeyPressBean.getLabelOne());
                } else {
                    mMouseImg.setImageResource(R.drawable.cvk_mouse_right);
                    mMouseImg.setTag((byte) 2);

                    mMouseTv.setVisibility(View.GONE);
                }
                break;
            case 201:
                if (mKeyPressBean.isKeyIcon() && !TextUtils.isEmpty(mKeyPressBean.getLabelTwo())) {
                    ImageLoaderHelp.INSTANCE.getImageLoader().displayImage(getContext(), mKeyPressBean.getLabelTwo(), R.drawable.cvk_mouse_middle, mMouseImg);
                    mMouseImg.setTag((byte) 4);

                    mMouseTv.setVisibility(View.VISIBLE);
                    if (mKeyPressBean.isKeyExplain() && !TextUtils.isEmpty(mKeyPressBean.getLabelOne())) {
                        mMouseTv.setText(mKeyPressBean.getLabelOne());
                    } else {
                        mMouseTv.setText("中键");
                    }

                } else if (mKeyPressBean.isKeyExplain() && !TextUtils.isEmpty(mKeyPressBean.getLabelOne())) {
                    mMouseImg.setImageResource(R.drawable.cvk_mouse_middle);
                    mMouseImg.setTag((byte) 4);

                    mMouseTv.setVisibility(View.VISIBLE);
                    mMouseTv.setText(mKeyPressBean.getLabelOne());

                } else {
                    mMouseImg.setImageResource(R.drawable.cvk_mouse_middle);
                    mMouseImg.setTag((byte) 4);

                    mMouseTv.setVisibility(View.GONE);
                }
                break;
            case 203:
                if (mKeyPressBean.isKeyIcon() && !TextUtils.isEmpty(mKeyPressBean.getLabelTwo())) {
                    ImageLoaderHelp.INSTANCE.getImageLoader().displayImage(getContext(), mKeyPressBean.getLabelTwo(), R.drawable.cvk_mouse_up, mMouseImg);
                    mMouseImg.setTag((byte) 5);

                    mMouseTv.setVisibility(View.VISIBLE);
                    if (mKeyPressBean.isKeyExplain() && !TextUtils.isEmpty(mKeyPressBean.getLabelOne())) {
                        mMouseTv.setText(mKeyPressBean.getLabelOne());
                    } else {
                        mMouseTv.setText("滚轮上");
                    }

                } else if (mKeyPressBean.isKeyExplain() && !TextUtils.isEmpty(mKeyPressBean.getLabelOne())) {
                    mMouseImg.setImageResource(R.drawable.cvk_mouse_up);
                    mMouseImg.setTag((byte) 5);

                    mMouseTv.setVisibility(View.VISIBLE);
                    mMouseTv.setText(mKeyPressBean.getLabelOne());
                } else {
                    mMouseImg.setImageResource(R.drawable.cvk_mouse_up);
                    mMouseImg.setTag((byte) 5);

                    mMouseTv.setVisibility(View.GONE);
                }
                break;
            case 204:
                if (mKeyPressBean.isKeyIcon() && !TextUtils.isEmpty(mKeyPressBean.getLabelTwo())) {
                    ImageLoaderHelp.INSTANCE.getImageLoader().displayImage(getContext(), mKeyPressBean.getLabelTwo(), R.drawable.cvk_mouse_down, mMouseImg);
                    mMouseImg.setTag((byte) 6);

                    mMouseTv.setVisibility(View.VISIBLE);
                    if (mKeyPressBean.isKeyExplain() && !TextUtils.isEmpty(mKeyPressBean.getLabelOne())) {
                        mMouseTv.setText(mKeyPressBean.getLabelOne());
                    } else {
                        mMouseTv.setText("滚轮下");
                    }

                } else if (mKeyPressBean.isKeyExplain() && !TextUtils.isEmpty(mKeyPressBean.getLabelOne())) {
                    mMouseImg.setImageResource(R.drawable.cvk_mouse_down);
                    mMouseImg.setTag((byte) 6);

                    mMouseTv.setVisibility(View.VISIBLE);
                    mMouseTv.setText(mKeyPressBean.getLabelOne());

                } else {
                    mMouseImg.setImageResource(R.drawable.cvk_mouse_down);
                    mMouseImg.setTag((byte) 6);

                    mMouseTv.setVisibility(View.GONE);
                }
                break;
            // Any other type sets no image and no tag, so getMouseButton's unboxing of the missing
            // tag throws NullPointerException.
            default:
                break;
        }
    }

    /**
     * Clears the pressed look, releases a latched mode-2 key with onActionUp(false), stops any
     * mode-3 repeat, then releases a press in progress if touchDown shows one. A repeating mode-3
     * key is only deselected here, since its up was already sent when repeating began.
     */
    private void handleTouchCancel() {
        LogUtils.INSTANCE.i("MouseViewNew", "ACTION_CANCEL, keyMode=" + keyMode + ", touchDown=" + touchDown, null);
        mMouseLl.setPressed(false);
        if (mMouseLl.isSelected()) {
            mMouseLl.setSelected(false);
            if (keyMode == 2 && mOnTouchKeyListener != null) {
                mOnTouchKeyListener.onActionUp(false);
            }
        }
        removeCallbacks(runnable);
        if (!touchDown) {
            return;
        }
        touchDown = false;
        if (mOnTouchKeyListener != null) {
            mOnTouchKeyListener.onActionUp(false);
        }
    }

    /**
     * touchDown is cleared first in every mode. Mode 2 toggles: the first up latches the key by
     * selecting the frame without sending an up, and the second deselects and sends it. Mode 3
     * toggles repeating: the first up sends the real release, selects the frame and schedules the
     * runnable one interval later, and the second deselects and cancels it. Modes 1 and 4 simply
     * release.
     */
    private void handleTouchUp() {
        touchDown = false;
        mMouseLl.setPressed(false);
        if (keyMode == 2) {
            if (mMouseLl.isSelected()) {
                mMouseLl.setSelected(false);
                if (mOnTouchKeyListener != null) {
                    mOnTouchKeyListener.onActionUp(false);
                }
            } else {
                mMouseLl.setSelected(true);
            }
        } else if (keyMode == 3) {
            if (mMouseLl.isSelected()) {
                mMouseLl.setSelected(false);
                removeCallbacks(runnable);
            } else {
                mMouseLl.setSelected(true);
                if (mOnTouchKeyListener != null) {
                    mOnTouchKeyListener.onActionUp(false);
                }
                postDelayed(runnable, getDelayMillis());
            }
        } else {
            if (mOnTouchKeyListener != null) {
                mOnTouchKeyListener.onActionUp(false);
            }
        }
    }

    /**
     * 获取连点间隔
     */
    private long getDelayMillis() {
        // Integer division of one second by frequencyValue plus one: 0 gives 1000 ms, 2 gives 333
        // ms and 4 gives 200 ms. frequencyValue + 1 must not be zero, or this throws
        // ArithmeticException.
        return 1000 / (frequencyValue + 1);
    }

    /**
     * Base length for all sizing: the shorter side, capped at 45% of the longer. For 2400 x 1080,
     * 0.45 * 2400 is 1080, giving 1080; for 1920 x 1080 the cap gives 864.
     */
    private int getMinSize() {
        return Math.min(parentWidth, Math.min(parentHeight, (int) (parentWidth * 0.45)));
    }

    /**
     * When the BaseFloatView flag asks for interception, this view keeps the touch stream and the
     * frame's listener gets no new gestures, so the key cannot be pressed.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isInterceptTouchEvent();
    }

    /**
     * Reads the frame background's current alpha, on the 0 to 255 scale that setAlpha writes.
     */
    public int getBackgroundAlpha() {
        return mMouseLl.getBackground().getAlpha();
    }

    /**
     * An int overload beside View.setAlpha(float) that takes a 0 to 255 value and applies it to
     * the frame background, the icon and the white caption; for example, 128 gives the text color
     * argb(128, 255, 255, 255). The View's own alpha is not changed.
     */
    public void setAlpha(int alpha) {
        mMouseLl.getBackground().setAlpha(alpha);
        mMouseImg.setImageAlpha(alpha);
        mMouseTv.setTextColor(Color.argb(alpha, 255, 255, 255));
    }

    public int getSizeGear() {
        return sizeGear;
    }

    /**
     * Every size is linear in gear and scaled by getMinSize. With a base of 1080 and gear 1, the
     * caption is (int)(15.12 + 4.05) = 19 px, the mode badge (int)(27 + 6.48) = 33 px, the frame
     * 86.4 + 21.6 = 108 px and the icon 43.2 + 10.8 = 54 px; each extra gear adds about 4, 6, 22
     * and 11 px. Only the current mode's badge is resized, so a badge shown later by setKeyModel
     * keeps its earlier size until this runs again.
     */
    @Override
    public void setSizeGear(int gear) {
        this.sizeGear = gear;

        mMouseTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (getMinSize() * 0.014 + getMinSize() * 0.00375 * gear));

        if (keyMode == 2) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mLockImg.getLayoutParams();
            layoutParams.height = layoutParams.width = (int) (getMinSize() * 0.025 + getMinSize() * 0.006 * gear);
            mLockImg.setLayoutParams(layoutParams);
        } else if (keyMode == 3) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mDoubleHitImg.getLayoutParams();
            layoutParams.height = layoutParams.width = (int) (getMinSize() * 0.025 + getMinSize() * 0.006 * gear);
            mDoubleHitImg.setLayoutParams(layoutParams);
        } else if (keyMode == 4) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mMoveImg.getLayoutParams();
            layoutParams.height = layoutParams.width = (int) (getMinSize() * 0.025 + getMinSize() * 0.006 * gear);
            mMoveImg.setLayoutParams(layoutParams);
        }

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mMouseLl.getLayoutParams();
        layoutParams.width = layoutParams.height = (int) (getMinSize() * 0.08 + getMinSize() * 0.02 * gear);

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mMouseImg.getLayoutParams();
        lp.width = lp.height = (int) (getMinSize() * 0.04 + getMinSize() * 0.01 * gear);
        mMouseImg.setLayoutParams(lp);
    }

    /**
     * Press callbacks. doubleHit is false for finger presses, and true for the repeat runnable's
     * clicks and for the up that onDetachedFromWindow sends for a selected frame.
     */
    public interface OnTouchKeyListener {

        void onActionDown(boolean doubleHit);

        void onActionUp(boolean doubleHit);
    }

    public void setOnTouchKeyListener(OnTouchKeyListener onTouchKeyListener) {
        mOnTouchKeyListener = onTouchKeyListener;
    }

    /**
     * Raw touch hook used only in mode 4, where it receives every event on the frame.
     */
    public interface OnMyTouchListener {
        void onTouch(View view, MotionEvent motionEvent);
    }

    public void setOnMyTouchListener(OnMyTouchListener onMyTouchListener) {
        mOnMyTouchListener = onMyTouchListener;
    }

    public int getType() {
        return type;
    }

    public KeyPressBean getKeyPressBean() {
        return mKeyPressBean;
    }

    public int getKeyMode() {
        return keyMode;
    }

    /**
     * Shows only the badge for the new mode; a value outside 1 to 4 is still stored but leaves the
     * badges as they were. The selected state and any scheduled repeat are not changed.
     */
    @Override
    public void setKeyModel(int model) {
        this.keyMode = model;

        switch (model) {
            case 1:
                mLockImg.setVisibility(GONE);
                mDoubleHitImg.setVisibility(GONE);
                mMoveImg.setVisibility(GONE);
                break;
            case 2:
                mLockImg.setVisibility(VISIBLE);
                mDoubleHitImg.setVisibility(GONE);
                mMoveImg.setVisibility(GONE);
                break;
            case 3:
                mLockImg.setVisibility(GONE);
                mDoubleHitImg.setVisibility(VISIBLE);
                mMoveImg.setVisibility(GONE);
                break;
            case 4:
                mLockImg.setVisibility(GONE);
                mDoubleHitImg.setVisibility(GONE);
                mMoveImg.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the numbered badge and returns the new state; order 0 shows "1". setSelected on a
     * ViewGroup passes the state to its children, so this also marks the frame selected, which the
     * touch handler reads in modes 2 and 3 as a latched key.
     */
    public boolean switchSelect(int order) {
        if (mSelectKeyNum.getVisibility() == GONE) {
            mSelectKeyNum.setVisibility(VISIBLE);
            mSelectKeyNum.setText(String.valueOf(order + 1));
            setSelected(true);
            return true;
        } else {
            mSelectKeyNum.setVisibility(GONE);
            setSelected(false);
            return false;
        }
    }

    /**
     * Returns the number that switchSelect wrote; badge text that is not a decimal integer makes
     * parseInt throw NumberFormatException.
     */
    public int getSelectKeyNum() {
        return Integer.parseInt(mSelectKeyNum.getText().toString());
    }

    /**
     * Returns the tag set by initMouseStyle; the cast unboxes the stored Byte.
     */
    public byte getMouseButton() {
        return (Byte) mMouseImg.getTag();
    }

    public int getFrequencyValue() {
        return frequencyValue;
    }

    /**
     * Takes effect from the next repeat the runnable schedules, since getDelayMillis reads it on
     * each run.
     */
    public void setFrequencyValue(int frequencyValue) {
        this.frequencyValue = frequencyValue;
    }

    /**
     * Releases everything when the view leaves the window. It stops repeating and sends
     * onActionUp(false) for a press still held. For any selected frame, such as a latched or
     * repeating key, it clears the selection and sends onActionUp(true).
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtils.INSTANCE.i("wwj", "onDetachedFromWindow  keyMode=" + keyMode);
        removeCallbacks(runnable);
        if (touchDown) {
            touchDown = false;
            mMouseLl.setPressed(false);
            if (mOnTouchKeyListener != null) {
                mOnTouchKeyListener.onActionUp(false);
            }
        }
        if (mMouseLl.isSelected()) {
            mMouseLl.setSelected(false);
            if (mOnTouchKeyListener != null) {
                mOnTouchKeyListener.onActionUp(true);
            }
        }
    }
}
