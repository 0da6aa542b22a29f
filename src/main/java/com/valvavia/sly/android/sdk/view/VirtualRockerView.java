package com.valvavia.sly.android.sdk.view;

import android.content.Context;
import android.view.Gravity;

import com.valvavia.sly.android.sdk.R;

/**
 * A rocker key (types 300-305: direction keys, left and right stick, pad direction wheels) laid
 * over the stream: a RockerView inside a margin of halfIntervalSize, sized by its size gear. The
 * right and left sticks may also be opened as half-screen rockers.
 */
public class VirtualRockerView extends BaseFloatView {

    private static final int BASE_SIZE_DP = 110;

    private final int type;
    private final int status;
    private final RockerView rockerView;
    private final int halfIntervalSize;
    private int sizeGear = 1;
    private boolean openLeftHalfScreenRocker;
    private boolean openRightHalfScreenRocker;

    public VirtualRockerView(Context context, int type, int status) {
        super(context);
        this.type = type;
        this.status = status;
        halfIntervalSize = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(halfIntervalSize, halfIntervalSize, halfIntervalSize, halfIntervalSize);
        rockerView = new RockerView(context);
        addView(rockerView, new LayoutParams(rockerSize(), rockerSize(), Gravity.CENTER));
        rockerView.setRockerBitmap(type == 301 || type >= 304 ? R.drawable.direction_default_8 : R.drawable.direction_default);
    }

    private int rockerSize() {
        return (int) ((BASE_SIZE_DP + 10 * sizeGear) * getResources().getDisplayMetrics().density);
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public int getHalfIntervalSize() {
        return halfIntervalSize;
    }

    public int getSizeGear() {
        return sizeGear;
    }

    @Override
    public void setSizeGear(int gear) {
        sizeGear = gear;
        LayoutParams params = (LayoutParams) rockerView.getLayoutParams();
        params.width = rockerSize();
        params.height = rockerSize();
        rockerView.setLayoutParams(params);
    }

    public boolean isOpenLeftHalfScreenRocker() {
        return openLeftHalfScreenRocker;
    }

    public void setOpenLeftHalfScreenRocker(boolean open) {
        openLeftHalfScreenRocker = open;
    }

    public boolean isOpenRightHalfScreenRocker() {
        return openRightHalfScreenRocker;
    }

    public void setOpenRightHalfScreenRocker(boolean open) {
        openRightHalfScreenRocker = open;
    }

    public void setOnShakeListener(RockerView.OnShakeListener listener) {
        rockerView.setOnShakeListener(listener);
    }

    public void setOnAngleChangeListener(RockerView.OnAngleChangeListener listener) {
        rockerView.setOnAngleChangeListener(listener);
    }

    public void setRockerBitmap(int resId) {
        rockerView.setRockerBitmap(resId);
    }

    /** Alpha 0-255 of the rocker. */
    public void setAlpha(int alpha) {
        rockerView.setAlpha(alpha / 255f);
    }
}
