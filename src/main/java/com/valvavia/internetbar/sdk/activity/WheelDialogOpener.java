/*
 * Opens a config popup for a wheel control when it is tapped, and seeds the popup with the wheel's
 * current size and background alpha.
 */
package com.valvavia.internetbar.sdk.activity;

import com.valvavia.internetbar.sdk.widget.ConfigPopup;
import app.core.ui.game.controls.RockerView2;

import android.view.View;

import unnamed.DialogHelper;

public final class WheelDialogOpener implements View.OnClickListener {
    public final GameActivity activity;
    public final RockerView2 button;

    public WheelDialogOpener(GameActivity activity, RockerView2 button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public final void onClick(View it) {
        // A popup is created per tap, so its sliders start from the wheel's values at that moment.
        ConfigPopup dialog = new ConfigPopup(this.activity, this.button.getSize(), this.button.getBackgroundAlpha());
        // Both listeners hold this opener to reach the activity and the same wheel view
        // afterwards.
        dialog.setOnClickListener(new WheelDialogClickListener(this));
        dialog.setOnSeekBarChangeListener(new WheelDialogSeekBarListener(this));
        new DialogHelper.DialogBuilder(this.activity).setView(dialog);
        dialog.show();
    }
}
