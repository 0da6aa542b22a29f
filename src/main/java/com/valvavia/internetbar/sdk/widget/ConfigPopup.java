/*
 * Settings dialog with two mutually exclusive mode buttons, a close button and two seek bars for
 * size and alpha. The constructor supplies the starting values, and onCreate pushes them into the
 * seek bars. Clicks and progress changes are forwarded to the listeners set through
 * setOnClickListener and setOnSeekBarChangeListener. The popup keeps the selection look of the two
 * mode buttons, but it does not store the chosen mode or new progress values, so listeners must
 * track those.
 */
package com.valvavia.internetbar.sdk.widget;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.valvavia.internetbar.sdk.R;

/*
 * Description : 设置
 */
public class ConfigPopup extends CenterPopupView implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    //一键点击 连续点击
    public TextView oneClickView, continueClickView;
    /**
     * Starting progress values. alphaValue is an alpha that the seek bar shows inverted.
     */
    public int sizeValue, alphaValue;
    public ConfigClickListener clickListener;
    public ProgressListener progressListener;

    public ConfigPopup(@NonNull Context context, int sizeValue, int alphaValue) {
        super(context);
        this.sizeValue = sizeValue;
        this.alphaValue = alphaValue;
    }

    public interface ConfigClickListener {
        void onClick(View view);
    }

    public interface ProgressListener {
        void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_config;
    }

    /**
     * The listener sees every click, including remove_key, before the selection changes or the
     * popup dismisses.
     */
    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
        // Selecting one mode clears the other, so exactly one of the two is selected after a click
        // on either.
        if (v.getId() == R.id.one_click) {
            oneClickView.setSelected(true);
            continueClickView.setSelected(false);
        } else if (v.getId() == R.id.continue_click) {
            continueClickView.setSelected(true);
            oneClickView.setSelected(false);
        } else if (v.getId() == R.id.remove_key) {
            dismiss();
        }
    }

    /**
     * Fires for both seek bars, which callers tell apart by id. It also fires with fromUser false
     * when the setProgress calls in onCreate change a bar's value.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (progressListener != null) {
            progressListener.onProgressChanged(seekBar, progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        oneClickView = findViewById(R.id.one_click);
        // one_click always starts selected, whatever mode the caller is in.
        oneClickView.setSelected(true);
        oneClickView.setOnClickListener(this);
        continueClickView = findViewById(R.id.continue_click);
        continueClickView.setOnClickListener(this);
        findViewById(R.id.remove_key).setOnClickListener(this);
        SeekBar changeSize = findViewById(R.id.change_size);
        SeekBar changeAlpha = findViewById(R.id.change_alpha);
        // The listeners are attached before setProgress, so the initial values can be forwarded
        // too.
        changeSize.setOnSeekBarChangeListener(this);
        changeAlpha.setOnSeekBarChangeListener(this);
        changeSize.setProgress(sizeValue);
        // The bar shows 255 minus the alpha: alphaValue 255 gives progress 0, and 55 gives 200. A
        // listener getting progress p from this bar recovers the alpha as 255 - p.
        changeAlpha.setProgress(255 - alphaValue);
    }

    public void setOnClickListener(ConfigClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnSeekBarChangeListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    @Override
    public int getMaxWidth() {
        return getResources().getDimensionPixelSize(R.dimen.connect_width);
    }
}
