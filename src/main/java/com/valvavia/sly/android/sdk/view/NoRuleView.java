/*
 * Implements a floating virtual key that shows a label, an image or both, and turns touches on its
 * inner frame into down and up callbacks on an OnTouchKeyListener. setText stores a KeyPressBean
 * and picks which text and image layers are visible, then applies the background through initStyle
 * and the key mode through setKeyModel. In mode 1 each press sends a down and an up. In mode 2
 * alternate taps lock and release the key. In mode 3 alternate taps start and stop a repeating
 * loop. All sizes scale with getMinSize, derived from the parent dimensions, and with the size
 * gear.
 */
package com.valvavia.sly.android.sdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.valvavia.sly.android.sdk.R;
import com.valvavia.sly.android.sdk.bean.KeyPressBean;
import com.valvavia.sly.android.sdk.manager.ImageLoaderHelp;
import com.valvavia.sly.android.sdk.util.AppUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.valvavia.sly.android.sdk.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;

/**
 * Key types 500 to 503 get corner backgrounds, rotated text, masked images and corner mode icons;
 * any other type keeps the layout's default look unless uiStyle is 1.
 */
public class NoRuleView extends BaseFloatView {

    /**
     * Key type code; it selects corner artwork and is passed to AppUtils.getTypeText for the
     * default label.
     */
    private int type;

    private FrameLayout mShadeFl;
    private FrameLayout mShareText;
    private ImageView mItemImg;
    private ImageView mItemShade;
    private LinearLayout mTextLl;
    private NoRuleFrameLayout mNoRuleFrameLayout;
    private TextView mCenterTv;
    private TextView mBottomTv;
    private TextView mCenterTvTwo;
    private TextView mBottomTvTwo;
    private ImageView mLbImg;
    private ImageView mLtImg;
    private ImageView mRbImg;
    private ImageView mRtImg;
    private ImageView mModeImg;

    /**
     * Key mode: 1 is a plain press, 2 is a lock toggled by taps, 3 is a repeat loop toggled by
     * taps.
     */
    private int keyMode = 1;

    /**
     * Null until setText runs; initStyle, updateKeyModel and getShowKeyModelView read its uiStyle,
     * so setKeyModel with mode 2 or 3 must not be called before setText.
     */
    private KeyPressBean mKeyPressBean;

    /**
     * Size step; every size grows linearly with it, and the default of 2 is applied once during
     * inflation.
     */
    private int sizeGear = 2;

    /**
     * Repeat rate for mode 3; the default of 4 gives a 1000 / 5 = 200 ms cycle.
     */
    private int frequencyValue = 4;

    private OnTouchKeyListener mOnTouchKeyListener;

    /**
     * Repeat driver for key mode 3. Each tick sends a down and then an up 10 ms later, and
     * reschedules itself after getDelayMillis(), so one full cycle lasts exactly
     * getDelayMillis(). The frequency is read again on every tick, so a change takes effect from
     * the next cycle.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mOnTouchKeyListener != null) {
                mOnTouchKeyListener.onActionDown(true);
                // The listener field is read again when the up runs 10 ms later, not when it is
                // scheduled.
                postDelayed(() -> mOnTouchKeyListener.onActionUp(true), 10);
            }
            postDelayed(this, getDelayMillis());
        }
    };

    /**
     * True from a touch down that reached onActionDown until its release; cancel and detach use it
     * so they only send an up for a down that is still open.
     */
    private boolean touchDown;

    /**
     * 父图层宽度
     */
    private final int parentWidth;

    /**
     * 父图层高度
     */
    private final int parentHeight;

    public NoRuleView(Context context, int keyType, int width, int height) {
        super(context);

        type = keyType;
        touchDown = false;

        // Orientation-independent: 1080 by 2340 and 2340 by 1080 both give width 2340 and height
        // 1080.
        parentWidth = Math.max(width, height);
        parentHeight = Math.min(width, height);

        inflate(context);
    }

    public NoRuleView(Context context, int keyType) {
        // Defaults the parent size to the full screen size.
        this(context, keyType, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
    }

    public void setText(String text, String image, boolean showImage, boolean showText, int action,
                        int uiStyle) {
        // The bean records the arguments, chiefly uiStyle, which later layout and mode-icon code
        // reads.
        mKeyPressBean = new KeyPressBean(0, text, image, showImage, showText, false, false, uiStyle);

        // The image path is taken only when an image is both requested and non-empty; otherwise
        // only text layers are arranged.
        if (showImage && !TextUtils.isEmpty(image)) {
            // Style 1 shows the image unmasked under the generic shade, with the caption in the
            // second text pair.
            if (uiStyle == 1) {
                mShadeFl.setVisibility(View.VISIBLE);
                mTextLl.setVisibility(View.GONE);
                mShareText.setVisibility(View.VISIBLE);
                mCenterTvTwo.setVisibility(View.GONE);
                mItemShade.setImageResource(R.drawable.shade_img);
                if (image.startsWith("assets://")) {
                    ImageLoaderHelp.INSTANCE.getImageLoader().displayImage(getContext(),
                            Uri.parse(String.format("file:///android_asset/%s", image.replace("assets://", ""))),
                            mItemImg);
                } else {
                    ImageLoaderHelp.INSTANCE.getImageLoader().displayImage(getContext(), image, mItemImg);
                }
                if (showText && !TextUtils.isEmpty(text)) {
                    mBottomTvTwo.setText(text);
                } else {
                    // Falls back to the key type's name when no caption is given or shown.
                    mBottomTvTwo.setText(AppUtils.INSTANCE.getTypeText(type));
                }
            } else {
                mTextLl.setVisibility(View.VISIBLE);
                mShareText.setVisibility(View.GONE);
                mCenterTvTwo.setVisibility(View.GONE);
                // In other styles an asset image is not loaded at all; the key shows the type
                // name, plus the caption when one is given and shown.
                if (image.startsWith("assets://")) {
                    mShadeFl.setVisibility(View.GONE);
                    if (showText && !TextUtils.isEmpty(text)) {
                        mCenterTv.setVisibility(View.VISIBLE);
                        mBottomTv.setVisibility(View.VISIBLE);
                        mCenterTv.setText(AppUtils.INSTANCE.getTypeText(type));
                        mBottomTv.setText(text);
                    } else {
                        mCenterTv.setVisibility(View.VISIBLE);
                        mBottomTv.setVisibility(View.GONE);
                        mCenterTv.setText(AppUtils.INSTANCE.getTypeText(type));
                    }
                } else {
                    // A remote image arrives later as a bitmap, so these visibility and text
                    // changes run after initStyle and setKeyModel have already run.
                    // covertImageByMould clips the bitmap to the corner template, and it returns
                    // null for a type outside 500 to 503.
                    ImageLoaderHelp.INSTANCE.getImageLoader().downloadImage(getContext(), image, bitmap -> {
                        mShadeFl.setVisibility(View.VISIBLE);

                        // INVISIBLE rather than GONE keeps the center text's space in the layout,
                        // so the caption below stays where it was.
                        mCenterTv.setVisibility(View.INVISIBLE);
                        mBottomTv.setVisibility(View.VISIBLE);
                        mItemImg.setImageBitmap(covertImageByMould(type, bitmap));
                        if (showText && !TextUtils.isEmpty(text)) {
                            mBottomTv.setText(text);
                        } else {
                            mBottomTv.setText(AppUtils.INSTANCE.getTypeText(type));
                        }
                    });
                }
            }
        } else {
            // No image is shown, so the shade frame is hidden and only the two text lines are
            // used.
            if (showText && !TextUtils.isEmpty(text)) {
                mShadeFl.setVisibility(View.GONE);
                if (uiStyle == 1) {
                    mTextLl.setVisibility(View.GONE);
                    mShareText.setVisibility(View.VISIBLE);
                    mCenterTvTwo.setVisibility(View.VISIBLE);
                    mCenterTvTwo.setText(AppUtils.INSTANCE.getTypeText(type));
                    mBottomTvTwo.setText(text);
                } else {
                    mTextLl.setVisibility(View.VISIBLE);
                    mShareText.setVisibility(View.GONE);
                    mCenterTvTwo.setVisibility(View.GONE);
                    mCenterTv.setVisibility(View.VISIBLE);
                    mBottomTv.setVisibility(View.VISIBLE);
                    mCenterTv.setText(AppUtils.INSTANCE.getTypeText(type));
                    mBottomTv.setText(text);
                }
            } else {
                // Neither image nor caption: only the type name is shown.
                mShadeFl.setVisibility(View.GONE);
                if (uiStyle == 1) {
                    mTextLl.setVisibility(View.GONE);
                    mShareText.setVisibility(View.GONE);
                    mCenterTvTwo.setVisibility(View.VISIBLE);
                    mCenterTvTwo.setText(AppUtils.INSTANCE.getTypeText(type));
                } else {
                    mTextLl.setVisibility(View.VISIBLE);
                    mShareText.setVisibility(View.GONE);
                    mCenterTvTwo.setVisibility(View.GONE);
                    mCenterTv.setVisibility(View.VISIBLE);
                    mBottomTv.setVisibility(View.GONE);
                    mCenterTv.setText(AppUtils.INSTANCE.getTypeText(type));
                }
            }
        }

        // Runs after the bean is stored, because the background choice depends on its uiStyle.
        initStyle(type);

        // The action argument is the key mode: 1, 2 or 3.
        setKeyModel(action);
    }

    /**
     * Binds the child views once and installs the touch handling on the inner frame, not on this
     * view.
     */
    private void inflate(Context context) {
        LayoutInflater.from(context).inflate(R.layout.no_rule_item_view, this);
        mNoRuleFrameLayout = findViewById(R.id.no_rule_view);
        mShadeFl = findViewById(R.id.shade_fl);
        mShareText = findViewById(R.id.shade_text);
        mItemImg = findViewById(R.id.item_img);
        mItemShade = findViewById(R.id.item_shade);
        mTextLl = findViewById(R.id.text_ll);
        mCenterTv = findViewById(R.id.center_tv);
        mBottomTv = findViewById(R.id.bottom_tv);
        mCenterTvTwo = findViewById(R.id.center_tv_two);
        mBottomTvTwo = findViewById(R.id.bottom_tv_two);
        mLbImg = findViewById(R.id.lb_img);
        mLtImg = findViewById(R.id.lt_img);
        mRtImg = findViewById(R.id.rt_img);
        mRbImg = findViewById(R.id.rb_img);
        mModeImg = findViewById(R.id.mode_img);
        mNoRuleFrameLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // In modes 2 and 3 a down is ignored while the frame is selected, so the tap that
                // unlocks a key or stops a loop sends no new onActionDown. Mode 1 always sends
                // one.
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN -> {
                        if (keyMode == 2)
                        {
                            if (!mNoRuleFrameLayout.isSelected()) {
                                touchDown = true;
                                mNoRuleFrameLayout.setPressed(true);
                                if (mOnTouchKeyListener != null) {
                                    mOnTouchKeyListener.onActionDown(false);
                                }
                            }
                        } else if (keyMode == 3){
                            if (!mNoRuleFrameLayout.isSelected()) {
                                touchDown = true;
                                mNoRuleFrameLayout.setPressed(true);
                                if (mOnTouchKeyListener != null) {
                                    mOnTouchKeyListener.onActionDown(false);
                                }
                            }
                        } else {
                            touchDown = true;
                            mNoRuleFrameLayout.setPressed(true);
                            if (mOnTouchKeyListener != null) {
                                mOnTouchKeyListener.onActionDown(false);
                            }
                        }
                    }
                    case MotionEvent.ACTION_UP -> handleTouchUp();
                    case MotionEvent.ACTION_POINTER_UP -> {
                        if (event.getPointerCount() <= 1) {
                            handleTouchUp();
                        }
                    }
                    case MotionEvent.ACTION_CANCEL -> handleTouchCancel();
                }
                // Consuming every event keeps later events of the gesture, including the up,
                // coming to this listener.
                return true;
            }
        });
        // keyMode is still 1 here, so the mode-icon sizing, which needs mKeyPressBean, is skipped.
        setSizeGear(sizeGear);
    }

    /**
     * Selection and any running loop are always cleared. An up is sent if a down from this
     * press has not been matched yet, or if a key locked in mode 2 is released.
     */
    private void handleTouchCancel() {
        LogUtils.INSTANCE.i("NoRuleView", "ACTION_CANCEL, keyMode=" + keyMode + ", touchDown=" + touchDown, null);
        mNoRuleFrameLayout.setPressed(false);
        // In mode 2 a selected frame means a down was sent and its up held back, so the cancel
        // releases it. In mode 3 the loop is only stopped.
        if (mNoRuleFrameLayout.isSelected()) {
            mNoRuleFrameLayout.setSelected(false);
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
     * Mode 2: the first tap sends a down, withholds the up and selects; the second tap's down is
     * ignored and its release deselects and sends the up. Mode 3: the first tap sends a down and
     * an up, selects and starts the loop; the second tap deselects and stops the loop with no
     * callback. Mode 1 sends the up at once.
     */
    private void handleTouchUp() {
        touchDown = false;
        mNoRuleFrameLayout.setPressed(false);
        if (keyMode == 2) {
            if (mNoRuleFrameLayout.isSelected()) {
                mNoRuleFrameLayout.setSelected(false);
                if (mOnTouchKeyListener != null) {
                    mOnTouchKeyListener.onActionUp(false);
                }
            } else {
                mNoRuleFrameLayout.setSelected(true);
            }
        } else if (keyMode == 3) {
            if (mNoRuleFrameLayout.isSelected()) {
                mNoRuleFrameLayout.setSelected(false);
                removeCallbacks(runnable);
            } else {
                mNoRuleFrameLayout.setSelected(true);
                if (mOnTouchKeyListener != null) {
                    mOnTouchKeyListener.onActionUp(false);
                }
                // The first loop tick comes one full cycle after release, for example 200 ms at
                // frequency 4.
                postDelayed(runnable, getDelayMillis());
            }
        } else {
            if (mOnTouchKeyListener != null) {
                mOnTouchKeyListener.onActionUp(false);
            }
        }
    }

    /**
     * When the base class reports interception, touch events go to this view's onTouchEvent
     * instead of the inner frame's listener.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isInterceptTouchEvent();
    }

    /**
     * Style 1 uses one generic background for every type. Otherwise left corners rotate the text
     * to 315 degrees and right corners to 45, and other types keep the layout's background.
     */
    private void initStyle(int type) {
        if (mKeyPressBean.getUiStyle() == 1) {
            mNoRuleFrameLayout.setBackgroundResource(R.drawable.selector_virtual_key_bg);
        } else {
            switch (type) {
                case 500:
                    mNoRuleFrameLayout.setBackgroundResource(R.drawable.selector_cvk_lt);
                    mTextLl.setRotation(315f);
                    break;
                case 501:
                    mNoRuleFrameLayout.setBackgroundResource(R.drawable.selector_cvk_lb);
                    mTextLl.setRotation(315f);
                    break;
                case 502:
                    mNoRuleFrameLayout.setBackgroundResource(R.drawable.selector_cvk_rt);
                    mTextLl.setRotation(45f);
                    break;
                case 503:
                    mNoRuleFrameLayout.setBackgroundResource(R.drawable.selector_cvk_rb);
                    mTextLl.setRotation(45f);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Masks the downloaded picture with the corner template and, as a side effect, sets the
     * matching shade image. The output has the template's size, and the picture is read with the
     * template's width and height. Any exception, such as a picture smaller than the template,
     * returns null.
     */
    private Bitmap covertImageByMould(int mouldType, Bitmap avaRead) {
        try {
            Bitmap avaBit = null;
            switch (mouldType) {
                case 500:
                    avaBit = ImageUtils.drawable2Bitmap(getContext().getResources().getDrawable(R.drawable.cvk_lt_mb));
                    mItemShade.setImageResource(R.drawable.cvk_lt_shade);
                    break;
                case 501:
                    avaBit = ImageUtils.drawable2Bitmap(getContext().getResources().getDrawable(R.drawable.cvk_lb_mb));
                    mItemShade.setImageResource(R.drawable.cvk_lb_shade);
                    break;
                case 502:
                    avaBit = ImageUtils.drawable2Bitmap(getContext().getResources().getDrawable(R.drawable.cvk_rt_mb));
                    mItemShade.setImageResource(R.drawable.cvk_rt_shade);
                    break;
                case 503:
                    avaBit = ImageUtils.drawable2Bitmap(getContext().getResources().getDrawable(R.drawable.cvk_rb_mb));
                    mItemShade.setImageResource(R.drawable.cvk_rb_shade);
                    break;
                default:
                    break;
            }
            if (avaBit == null) {
                return null;
            }
            int modWidth = avaBit.getWidth();
            int modHeight = avaBit.getHeight();
            // 创建与模板同尺寸的输出图片
            Bitmap bmpTmpSrc = Bitmap.createBitmap(modWidth, modHeight, Bitmap.Config.ARGB_8888);
            int[] iArrMouModel = new int[modWidth * modHeight];
            avaBit.getPixels(iArrMouModel, 0, modWidth, 0, 0, modWidth, modHeight);
            int[] iArrPicture = new int[modWidth * modHeight];
            avaRead.getPixels(iArrPicture, 0, modWidth, 0, 0, modWidth, modHeight);
            // 模板中透明的像素在图片中同样置为透明
            for (int i = 0, j = modWidth * modHeight; i < j; i++) {
                // Only a template pixel whose ARGB value is exactly 0 clears the picture pixel.
                // Partly transparent template pixels keep the picture's pixel unchanged.
                if (0 == iArrMouModel[i]) {
                    iArrPicture[i] = iArrMouModel[i];
                }
            }
            bmpTmpSrc.setPixels(iArrPicture, 0, modWidth, 0, 0, modWidth, modHeight);
            return bmpTmpSrc;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Hides every mode icon, so at most one icon is visible after updateKeyModel.
     */
    private void clearAllKeyModel() {
        mLbImg.setVisibility(View.GONE);
        mLtImg.setVisibility(View.GONE);
        mRtImg.setVisibility(View.GONE);
        mRbImg.setVisibility(View.GONE);
        mModeImg.setVisibility(View.GONE);
    }

    /**
     * Shows the single icon for the current type: the left drawable for 500 and 501, the right one
     * for 502 and 503, or the centred mode icon in style 1. Types outside 500 to 503 are left with
     * no icon.
     */
    private void updateKeyModel(@DrawableRes int leftId, @DrawableRes int rightId, @DrawableRes int number) {
        clearAllKeyModel();
        if (mKeyPressBean.getUiStyle() == 1) {
            mModeImg.setVisibility(View.VISIBLE);
            mModeImg.setImageResource(number);
        } else {
            switch (type) {
                case 500:
                    mLtImg.setVisibility(View.VISIBLE);
                    mLtImg.setImageResource(leftId);
                    break;
                case 501:
                    mLbImg.setVisibility(View.VISIBLE);
                    mLbImg.setImageResource(leftId);
                    break;
                case 502:
                    mRtImg.setVisibility(View.VISIBLE);
                    mRtImg.setImageResource(rightId);
                    break;
                case 503:
                    mRbImg.setVisibility(View.VISIBLE);
                    mRbImg.setImageResource(rightId);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Alpha runs 0 to 255 and is applied to the background, both images and all four white text
     * colours. The frame must already have a background drawable.
     */
    public void setAlpha(int alpha) {
        mNoRuleFrameLayout.getBackground().setAlpha(alpha);
        mItemImg.setImageAlpha(alpha);
        mItemShade.setImageAlpha(alpha);
        mCenterTv.setTextColor(Color.argb(alpha, 255, 255, 255));
        mBottomTv.setTextColor(Color.argb(alpha, 255, 255, 255));
        mCenterTvTwo.setTextColor(Color.argb(alpha, 255, 255, 255));
        mBottomTvTwo.setTextColor(Color.argb(alpha, 255, 255, 255));
    }

    public int getKeyMode() {
        return keyMode;
    }

    /**
     * Values other than 1 to 3 are stored but leave the icons unchanged. Changing the mode neither
     * clears the selection nor stops a running loop.
     */
    @Override
    public void setKeyModel(int mode) {
        keyMode = mode;
        switch (mode) {
            case 1 -> clearAllKeyModel();
            case 2 -> updateKeyModel(R.drawable.selector_l_lock, R.drawable.selector_r_lock, R.drawable.selector_key_lock);
            case 3 -> updateKeyModel(R.drawable.selector_l_double_hit, R.drawable.selector_r_double_hit,R.drawable.selector_key_double_hit);
        }
    }

    @Override
    public void setSizeGear(int gear) {
        sizeGear = gear;
        // With a 2340 by 1080 parent, getMinSize is 1053. Gear 2 gives 21.06 + 10.53 = 31.59 px
        // for the center text and 14.742 + 7.8975, about 22.64 px, for the bottom text.
        float textSize = (float) (getMinSize() * 0.02 + getMinSize() * 0.005 * gear);
        mCenterTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mCenterTvTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        textSize = (float) (getMinSize() * 0.014 + getMinSize() * 0.00375 * gear);
        mBottomTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mBottomTvTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // The icon is only resized while a mode icon shows; after a later mode change it keeps its
        // size until setSizeGear runs again.
        if (keyMode == 2 || keyMode == 3) {
            View modeView = getShowKeyModelView();
            if (modeView != null) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) modeView.getLayoutParams();
                layoutParams.width = layoutParams.height = (int) (getMinSize() * 0.025 + getMinSize() * 0.006 * gear);
                modeView.setLayoutParams(layoutParams);
            }
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mNoRuleFrameLayout.getLayoutParams();
        // Same example: 126.36 + 84.24 = 210.6, truncated to a 210 px square key; the icon is
        // 26.325 + 12.636, truncated to 38 px.
        layoutParams.width = layoutParams.height = (int) (getMinSize() * 0.12 + getMinSize() * 0.04 * gear);
        mNoRuleFrameLayout.setLayoutParams(layoutParams);
    }

    /**
     * Returns the same view that updateKeyModel makes visible, or null for types outside 500 to
     * 503 outside style 1.
     */
    private ImageView getShowKeyModelView() {
        if (mKeyPressBean.getUiStyle() == 1) {
            return mModeImg;
        } else {
            return switch (type) {
                case 500 -> mLtImg;
                case 501 -> mLbImg;
                case 502 -> mRtImg;
                case 503 -> mRbImg;
                default -> null;
            };
        }
    }

    public int getSizeGear() {
        return sizeGear;
    }

    public int getType() {
        return type;
    }

    /**
     * Not validated; the value must stay above -1 because getDelayMillis divides by value + 1. It
     * is read again at each loop tick.
     */
    public void setFrequencyValue(int value) {
        this.frequencyValue = value;
    }

    public int getFrequencyValue() {
        return this.frequencyValue;
    }

    private long getDelayMillis()
    {
        // Integer division: 0 gives 1000 ms, 4 gives 200 ms and 9 gives 100 ms per cycle.
        return (long) 1000 / (this.frequencyValue + 1);
    }

    private int getMinSize()
    {
        // Caps the base at 45% of the long side: 2340 by 1080 gives min(1080, 1053) = 1053, and
        // 1920 by 1080 gives 864.
        return Math.min(parentHeight, (int) (parentWidth * 0.45));
    }

    /**
     * Closes any open state when the view leaves the window. An open press gets onActionUp(false);
     * a locked or looping key gets onActionUp(true). The loop is stopped first, so no tick can
     * follow.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtils.INSTANCE.i("wwj", "onDetachedFromWindow  keyMode=" + keyMode);
        removeCallbacks(runnable);
        if (touchDown) {
            touchDown = false;
            mNoRuleFrameLayout.setPressed(false);
            if (mOnTouchKeyListener != null) {
                mOnTouchKeyListener.onActionUp(false);
            }
        }
        if (mNoRuleFrameLayout.isSelected()) {
            mNoRuleFrameLayout.setSelected(false);
            if (mOnTouchKeyListener != null) {
                mOnTouchKeyListener.onActionUp(true);
            }
        }
    }

    /**
     * The listener may be null; every callback site checks it.
     */
    public void setOnTouchKeyListener(OnTouchKeyListener onTouchKeyListener) {
        mOnTouchKeyListener = onTouchKeyListener;
    }

    public KeyPressBean getKeyPressBean() {
        return mKeyPressBean;
    }

    /**
     * isLoop is true only for loop ticks. isInterruptLoop is true for loop ticks and for the
     * release of a selected key on detach.
     */
    public interface OnTouchKeyListener {

        void onActionDown(boolean isLoop);

        void onActionUp(boolean isInterruptLoop);

    }
}
