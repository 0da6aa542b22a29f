/*
 * Turns one on-screen virtual key into down and up callbacks for a listener, and draws it with a
 * picture or text labels and a mode icon. Touches on the inner key frame run through a small state
 * machine driven by keyMode. Mode 1 sends a plain press. Mode 2 latches the key until a second
 * tap. Mode 3 starts a timed repeat of short mock presses. Mode 4 also hands every event to a
 * second listener. Special keys with primary codes -1 to -5 put their vk code in a "special_set"
 * held in CacheMemoryUtils while down, so the set is shared by every instance. setText must run
 * before any touch, because the handlers read the bean it builds.
 */
package com.valvavia.sly.android.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvavia.sly.android.sdk.R;
import com.valvavia.sly.android.sdk.bean.KeyPressBean;
import com.valvavia.sly.android.sdk.bean.VirtualKey;
import com.valvavia.sly.android.sdk.manager.ImageLoaderHelp;
import com.valvavia.sly.android.sdk.util.AppUtils;
import com.blankj.utilcode.util.CacheMemoryUtils;
import com.valvavia.sly.android.sdk.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;

import java.util.LinkedHashSet;
import java.util.List;

/**
 * Both constructors inflate the layout and size the key at once, so the size depends on the parent
 * size given at construction.
 */
public class KeyPressViewNew extends BaseFloatView {

    /**
     * 1 normal, 2 lock, 3 repeat (double-hit icon), 4 move; any other value shows no mode icon and
     * acts like mode 1 on touch.
     */
    private int keyMode = 1;
    private int combinationKeyMode = 1;
    /**
     * Scale step used by setSizeGear; each step adds a fixed share of getMinSize to the key, text
     * and icon sizes.
     */
    private int sizeGear = 1;
    /**
     * Repeat rate for mode 3, read through getDelayMillis each time the runnable is posted, so a
     * change takes effect on the next tick.
     */
    private int frequencyValue = 4;
    private int combinationKeyTimeInterval = 4;
    private final int type;
    /**
     * Kept only to be handed back by getZhjList; nothing in this view reads it.
     */
    private List<VirtualKey> mZhjList;

    /**
     * The longer of the two given sides, so the sizes do not change with orientation.
     */
    private final int parentWidth;
    private final int parentHeight;
    private TextView mKeyTvOne;
    private TextView mKeyTvTwo;
    private CircleImageView mKeyImg;
    private FrameLayout mKeyLl;
    private TextView mSelectKeyNum;
    private ImageView mLockImg;
    private ImageView mDoubleHitImg;
    private ImageView mMoveImg;
    private FrameLayout mShadeFl;
    private ImageView mShadeImg;
    private FrameLayout mShadeText;

    private OnTouchKeyListener mOnTouchKeyListener;

    private OnMyTouchListener mOnMyTouchListener;

    private KeyPressBean mKeyPressBean;


    /**
     * Repeat tick for mode 3, started by handleTouchUp and stopped by a second tap, cancel or
     * detach. Each tick sends a mock down, holds the special code for 10 ms, then sends a mock up.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mOnTouchKeyListener != null) {
                mOnTouchKeyListener.onActionDown(true, false);

                // 添加特殊按下
                addSpecialVk();

                postDelayed(() -> {
                    // 移除特殊按下
                    removeSpecialVk();
                    mOnTouchKeyListener.onActionUp(true);
                }, 10L);
            }

            // The next run is posted one full period after this one, so with frequencyValue 4 a
            // press starts every 1000 / 5 = 200 ms and is held for 10 ms of it.
            postDelayed(this, getDelayMillis());
        }
    };

    /**
     * True between a real ACTION_DOWN that sent a down callback and the matching up, cancel or
     * detach, so those paths know a release is owed.
     */
    private boolean touchDown = false;

    public KeyPressViewNew(Context context, int type, int parentWidth, int parentHeight) {
        super(context);
        this.type = type;
        this.parentWidth = Math.max(parentWidth, parentHeight);
        this.parentHeight = Math.min(parentWidth, parentHeight);
        inflate(context);
    }

    /**
     * Reads the shared set, adds this key's vk code and stores it back. Because it is a set, a
     * code that is already there is not added twice. Only the five special codes are recorded.
     */
    private void addSpecialVk() {
        if (checkSpecial()) {
            LinkedHashSet<Integer> set = (LinkedHashSet<Integer>) CacheMemoryUtils.getInstance().get("special_set", new LinkedHashSet<Integer>());
            set.add(AppUtils.INSTANCE.getVkCode(mKeyPressBean.getPrimaryCode()));
            CacheMemoryUtils.getInstance().put("special_set", set);
        }
    }

    /**
     * Throws if setText has not yet built mKeyPressBean; inside the touch listener that exception
     * is caught and the event is refused.
     */
    private boolean checkSpecial() {
        return mKeyPressBean.getPrimaryCode() == -1
                || mKeyPressBean.getPrimaryCode() == -2
                || mKeyPressBean.getPrimaryCode() == -3
                || mKeyPressBean.getPrimaryCode() == -4
                || mKeyPressBean.getPrimaryCode() == -5;
    }

    /**
     * Undoes the visual press and latch and stops any repeat, then sends a single non-mock up only
     * when a down is still owed.
     */
    private void handleTouchCancel() {
        LogUtils.INSTANCE.i("KeyPressViewNew", "ACTION_CANCEL, keyMode=" + keyMode + ", touchDown=" + touchDown, null);

        mKeyLl.setPressed(false);

        // Must be read before the selection is cleared just below, or a latched mode-2 key would
        // look released and never get its up.
        boolean lockHeld = keyMode == 2 && mKeyLl.isSelected();
        if (mKeyLl.isSelected()) {
            mKeyLl.setSelected(false);
        }

        removeCallbacks(runnable);

        // A mode-3 key that is repeating but not pressed ends here: its repeat is stopped and no
        // up is sent, since each tick already sent its own up.
        if (!touchDown && !lockHeld) {
            return;
        }
        touchDown = false;

        // 移除特殊按下
        removeSpecialVk();

        // 模拟事件
        if (mOnTouchKeyListener != null) {
            mOnTouchKeyListener.onActionUp(false);
        }
    }

    /**
     * Ends a press the way keyMode asks. Modes 2 and 3 toggle the selected state on each up, so
     * they alternate between two behaviours.
     */
    private void handleTouchUp() {
        LogUtils.INSTANCE.i("KeyPressViewNew", "ACTION_UP, keyMode=" + keyMode + ", primaryCode=" + mKeyPressBean.getPrimaryCode(), null);

        touchDown = false;
        mKeyLl.setPressed(false);

        // First tap: the down was sent on ACTION_DOWN and is kept by selecting the key. Second
        // tap: ACTION_DOWN sent nothing because the key was selected, and this up finally releases
        // it.
        if (keyMode == 2) {
            if (mKeyLl.isSelected()) {
                mKeyLl.setSelected(false);
                // 模拟事件
                if (mOnTouchKeyListener != null) {
                    // 移除特殊按下
                    removeSpecialVk();
                    mOnTouchKeyListener.onActionUp(false);
                }
            } else {
                mKeyLl.setSelected(true);
            }
        } else if (keyMode == 3) {
            // Second tap stops the repeat. The first tap releases the real press, then starts the
            // repeat one period later, e.g. 200 ms at frequencyValue 4.
            if (mKeyLl.isSelected()) {
                mKeyLl.setSelected(false);
                removeCallbacks(runnable);
            } else {
                mKeyLl.setSelected(true);
                // 模拟事件
                if (mOnTouchKeyListener != null) {
                    // 移除特殊按下
                    removeSpecialVk();
                    mOnTouchKeyListener.onActionUp(false);
                }
                postDelayed(runnable, getDelayMillis());
            }
        } else {
            // 模拟事件
            if (mOnTouchKeyListener != null) {
                // 移除特殊按下
                removeSpecialVk();
                mOnTouchKeyListener.onActionUp(false);
            }
        }
    }

    /**
     * Binds the child views, attaches the touch state machine to the key frame and applies the
     * starting size gear.
     */
    private void inflate(Context context) {
        LayoutInflater.from(context).inflate(R.layout.virtual_key_view_new, this);
        mKeyLl = findViewById(R.id.key_ll);
        mShadeFl = findViewById(R.id.shade_fl);
        mKeyTvOne = findViewById(R.id.key_text_one);
        mKeyTvTwo = findViewById(R.id.key_text_two);
        mKeyImg = findViewById(R.id.key_img);
        mShadeImg = findViewById(R.id.shade_img);
        mShadeText = findViewById(R.id.shade_text);
        mSelectKeyNum = findViewById(R.id.select_key_num);
        mLockImg = findViewById(R.id.lock_img);
        mDoubleHitImg = findViewById(R.id.double_hit_img);
        mMoveImg = findViewById(R.id.move_img);
        mKeyLl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any exception, such as a touch before setText, returns false, so the framework
                // sends this listener no more events of that gesture.
                try {
                    switch (event.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            LogUtils.INSTANCE.i("KeyPressViewNew", "ACTION_DOWN, keyMode=" + keyMode + ", primaryCode=" + mKeyPressBean.getPrimaryCode(), null);

                            // While a mode-2 or mode-3 key is selected, a new touch sends no down;
                            // the following up then releases the latch or stops the repeat.
                            if (keyMode == 2 || keyMode == 3) {
                                // 锁定按键、双击模式
                                if (!mKeyLl.isSelected()) {
                                    touchDown = true;
                                    mKeyLl.setPressed(true);

                                    if (mOnTouchKeyListener != null) {
                                        // 模拟事件
                                        mOnTouchKeyListener.onActionDown(false, true);

                                        // 添加特殊按下
                                        addSpecialVk();
                                    }
                                }
                            } else {
                                touchDown = true;
                                mKeyLl.setPressed(true);

                                if (mOnTouchKeyListener != null) {
                                    // 模拟事件
                                    mOnTouchKeyListener.onActionDown(false, true);

                                    // 添加特殊按下
                                    addSpecialVk();
                                }
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            handleTouchUp();
                            break;
                        case MotionEvent.ACTION_POINTER_UP:
                            // A pointer leaving ends the press only when the event reports at most
                            // one pointer.
                            if (event.getPointerCount() <= 1) {
                                handleTouchUp();
                            }
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            handleTouchCancel();
                            break;
                    }
                    // Runs after the switch, so a mode-4 key still sends its own down and up and
                    // also hands each raw event to the move listener.
                    if (keyMode == 4) {
                        if (mOnMyTouchListener != null) {
                            mOnMyTouchListener.onTouch(v, event);
                        }
                    }
                    return true;
                } catch (Exception exception) {
                    return false;
                }
            }
        });

        // Types of 500 or more start three gears larger, e.g. gear 4 instead of 1.
        if (type >= 500) {
            setSizeGear(sizeGear + 3);
        } else {
            setSizeGear(sizeGear);
        }
    }

    private void removeSpecialVk() {
        if (checkSpecial()) {
            LinkedHashSet<Integer> set = (LinkedHashSet<Integer>) CacheMemoryUtils.getInstance().get("special_set", new LinkedHashSet<Integer>());
            set.remove(AppUtils.INSTANCE.getVkCode(mKeyPressBean.getPrimaryCode()));
            CacheMemoryUtils.getInstance().put("special_set", set);
        }
    }

    /**
     * Releases whatever is still held when the view leaves the window, so no key or special code
     * stays down. A live touch gets a real up, and a selected key gets a mock up.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        LogUtils.INSTANCE.i("wwj", "onDetachedFromWindow  keyMode=" + keyMode);

        removeCallbacks(runnable);

        if (touchDown) {
            touchDown = false;
            mKeyLl.setPressed(false);
            removeSpecialVk();

            // 模拟事件
            if (mOnTouchKeyListener != null) {
                mOnTouchKeyListener.onActionUp(false);
            }
        }
        if (mKeyLl.isSelected()) {
            mKeyLl.setSelected(false);
            removeSpecialVk();

            // 模拟事件
            if (mOnTouchKeyListener != null) {
                mOnTouchKeyListener.onActionUp(true);
            }
        }
    }

    /**
     * Alpha is 0 to 255 and applies to the key background, picture, shade and both labels; the
     * labels are forced to white with that alpha.
     */
    public void setAlpha(int alpha) {
        mKeyLl.getBackground().setAlpha(alpha);
        mKeyImg.setImageAlpha(alpha);
        // mutate gives this view its own drawable state, so the alpha change does not reach other
        // views sharing the same drawable.
        mShadeImg.getBackground().mutate().setAlpha(alpha);
        mShadeText.getBackground().setAlpha(alpha);

        mKeyTvOne.setTextColor(Color.argb(alpha, 0xff, 0xff, 0xff));
        mKeyTvTwo.setTextColor(Color.argb(alpha, 0xff, 0xff, 0xff));
    }

    /**
     * Only toggles the mode icons; the icon size is set by setSizeGear for the mode current at
     * that time, so call setSizeGear again after changing the mode.
     */
    @Override
    public void setKeyModel(int keyMode) {
        this.keyMode = keyMode;

        switch (keyMode) {
            case 1: // 普通
                mLockImg.setVisibility(GONE);
                mDoubleHitImg.setVisibility(GONE);
                mMoveImg.setVisibility(GONE);
                break;
            case 2: // 锁定
                mLockImg.setVisibility(VISIBLE);
                mDoubleHitImg.setVisibility(GONE);
                mMoveImg.setVisibility(GONE);
                break;
            case 3: // 双击
                mLockImg.setVisibility(GONE);
                mDoubleHitImg.setVisibility(VISIBLE);
                mMoveImg.setVisibility(GONE);
                break;
            case 4: // 移动
                mLockImg.setVisibility(GONE);
                mDoubleHitImg.setVisibility(GONE);
                mMoveImg.setVisibility(VISIBLE);
                break;
        }
    }

    @Override
    public void setSizeGear(int gear) {
        this.sizeGear = gear;
        // With a 2400 x 1080 parent, getMinSize is 1080, and gear 1 gives a main label of 1080 *
        // 0.025 = 27 px and a caption of 1080 * 0.01775 = 19 px.
        mKeyTvOne.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (getMinSize() * 0.02 + getMinSize() * 0.005 * gear));
        mKeyTvTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (getMinSize() * 0.014 + getMinSize() * 0.00375 * gear));

        FrameLayout.LayoutParams layoutParams;
        // Only the icon of the current mode is resized; mode 1 has none.
        if (keyMode == 2) {
            layoutParams = (FrameLayout.LayoutParams) mLockImg.getLayoutParams();
            layoutParams.width = layoutParams.height = (int) (getMinSize() * 0.025 + getMinSize() * 0.006 * gear);
            mLockImg.setLayoutParams(layoutParams);
        } else if (keyMode == 3) {
            layoutParams = (FrameLayout.LayoutParams) mDoubleHitImg.getLayoutParams();
            layoutParams.width = layoutParams.height = (int) (getMinSize() * 0.025 + getMinSize() * 0.006 * gear);
            mDoubleHitImg.setLayoutParams(layoutParams);
        } else if (keyMode == 4) {
            layoutParams = (FrameLayout.LayoutParams) mMoveImg.getLayoutParams();
            layoutParams.width = layoutParams.height = (int) (getMinSize() * 0.025 + getMinSize() * 0.006 * gear);
            mMoveImg.setLayoutParams(layoutParams);
        }

        layoutParams = (FrameLayout.LayoutParams) mKeyLl.getLayoutParams();
        // Same example: gear 1 gives a key of 1080 * 0.1 = 108 px square, and gear 4 gives 172 px.
        layoutParams.width = layoutParams.height = (int) (getMinSize() * 0.08 + getMinSize() * 0.02 * gear);
        mKeyLl.setLayoutParams(layoutParams);
    }

    /**
     * Chooses one of three layouts: a picture with a caption, a custom name over the default
     * label, or only the default label. It then applies keyMode and stores the values as the bean
     * the touch handlers read.
     */
    public void setText(int primaryCode,
                        String name,
                        String picUrl,
                        boolean showPic,
                        boolean showName,
                        List<VirtualKey> zhjList,
                        int keyMode) {
        LogUtils.INSTANCE.i("wwj", "setText: " + showPic + "," + showName);
        mZhjList = zhjList;

        if (showPic && !TextUtils.isEmpty(picUrl)) {
            mShadeFl.setVisibility(View.VISIBLE);

            mKeyTvOne.setVisibility(View.GONE);
            mKeyTvTwo.setVisibility(View.VISIBLE);
            mShadeText.setVisibility(View.VISIBLE);

            if (picUrl.startsWith("assets://")) {
                ImageLoaderHelp.INSTANCE.getImageLoader()
                        .displayImage(getContext(),
                                Uri.parse(String.format("file:///android_asset/%s", picUrl.replace("assets://", ""))),
                                mKeyImg);
            } else {
                ImageLoaderHelp.INSTANCE.getImageLoader().displayImage(getContext(), picUrl, mKeyImg);
            }
            if (showName && !TextUtils.isEmpty(name)) {
                mKeyTvTwo.setText(name);
            } else {
                mKeyTvTwo.setText(type >= 500 ? AppUtils.INSTANCE.getTypeText(type) : AppUtils.INSTANCE.getKeyboardText(primaryCode));
            }
        } else {
            // Two labels only when the custom name differs from the default keyboard label; a name
            // equal to it falls through to the single-label layout.
            if (showName
                    && !TextUtils.isEmpty(name)
                    && !TextUtils.equals(AppUtils.INSTANCE.getKeyboardText(primaryCode), name)) {
                mShadeFl.setVisibility(View.GONE);

                mKeyTvOne.setVisibility(View.VISIBLE);
                mKeyTvTwo.setVisibility(View.VISIBLE);
                mShadeText.setVisibility(View.VISIBLE);

                mKeyTvOne.setText(name);
                mKeyTvTwo.setText(type >= 500 ? AppUtils.INSTANCE.getTypeText(type) : AppUtils.INSTANCE.getKeyboardText(primaryCode));
            } else {
                mShadeFl.setVisibility(View.GONE);

                mKeyTvOne.setVisibility(View.VISIBLE);
                mKeyTvTwo.setVisibility(View.GONE);
                mShadeText.setVisibility(View.GONE);

                // The default label is type text for types of 500 or more, otherwise the keyboard
                // text for primaryCode.
                mKeyTvOne.setText(type >= 500 ? AppUtils.INSTANCE.getTypeText(type) : AppUtils.INSTANCE.getKeyboardText(primaryCode));
            }
        }

        setKeyModel(keyMode);

        mKeyPressBean = new KeyPressBean(primaryCode, name, picUrl, showPic, showName);
    }

    /**
     * Toggles the selection badge and this view's selected state. The badge shows i + 1, so index
     * 0 shows 1. Returns the new state.
     */
    public boolean switchSelect(int i) {
        if (mSelectKeyNum.getVisibility() == GONE) {
            mSelectKeyNum.setVisibility(VISIBLE);
            mSelectKeyNum.setText(String.valueOf(i + 1));
            setSelected(true);
            return true;
        } else {
            mSelectKeyNum.setVisibility(GONE);
            setSelected(false);
            return false;
        }
    }

    public KeyPressViewNew(Context context, int type) {
        this(context, type, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
    }

    private long getDelayMillis() {
        // The result is the repeat period in ms. frequencyValue 4 gives 200 ms. At 1000 or above
        // the runnable's repost delay drops to zero, and -1 divides by zero.
        return 1000 / (frequencyValue + 1);
    }

    /**
     * The smallest of the short side and 45% of the long side. For 1920 x 1080 that is min(1080,
     * 864) = 864.
     */
    private int getMinSize() {
        return Math.min(parentWidth, Math.min(parentHeight, (int) (parentWidth * 0.45)));
    }

    public int getBackgroundAlpha() {
        return mKeyLl.getBackground().getAlpha();
    }

    public int getCombinationKeyMode() {
        return combinationKeyMode;
    }

    public int getCombinationKeyTimeInterval() {
        return combinationKeyTimeInterval;
    }

    public int getFrequencyValue() {
        return frequencyValue;
    }

    public int getKeyMode() {
        return keyMode;
    }

    public int getPrimaryCode() {
        return mKeyPressBean.getPrimaryCode();
    }

    /**
     * Parses the badge text; it throws NumberFormatException if that text is not a number.
     */
    public int getSelectKeyNum() {
        return Integer.parseInt(mSelectKeyNum.getText().toString());
    }

    public int getSizeGear() {
        return sizeGear;
    }

    public KeyPressBean getText() {
        return mKeyPressBean;
    }

    public int getType() {
        return type;
    }

    public List<VirtualKey> getZhjList() {
        return mZhjList;
    }

    /**
     * Lets the base class flag decide; when it returns true, touches go to this view instead of
     * the key frame and its listener.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return isInterceptTouchEvent();
    }

    public void setCombinationKeyMode(int combinationKeyMode) {
        this.combinationKeyMode = combinationKeyMode;
    }

    public void setCombinationKeyTimeInterval(int combinationKeyTimeInterval) {
        this.combinationKeyTimeInterval = combinationKeyTimeInterval;
    }

    /**
     * No range check; the value feeds the divisor in getDelayMillis.
     */
    public void setFrequencyValue(int frequencyValue) {
        this.frequencyValue = frequencyValue;
    }

    public void setOnMyTouchListener(OnMyTouchListener onMyTouchListener) {
        this.mOnMyTouchListener = onMyTouchListener;
    }

    public void setOnTouchKeyListener(OnTouchKeyListener onTouchKeyListener) {
        this.mOnTouchKeyListener = onTouchKeyListener;
    }

    public void setZhjList(List<VirtualKey> zhjList) {
        this.mZhjList = zhjList;
    }


    /**
     * isMockEvent is true for repeat ticks and for the detach release of a selected key.
     * isShowSpecial is true only for real presses.
     */
    public interface OnTouchKeyListener {
        /**
         * 是否模拟事件
         *
         * @param isMockEvent
         */
        void onActionDown(boolean isMockEvent, boolean isShowSpecial);

        /**
         * Called once for each down sent, except that a latched key released by detach after a
         * live touch may receive two ups.
         */
        void onActionUp(boolean isMockEvent);
    }

    public interface OnMyTouchListener {
        void onTouch(View view, MotionEvent motionEvent);
    }
}
