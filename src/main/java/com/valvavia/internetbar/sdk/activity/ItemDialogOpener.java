/*
 * Opens a config popup for a mouse button when it is tapped, and seeds the popup with that
 * button's current size and background alpha.
 */
package com.valvavia.internetbar.sdk.activity;

import com.valvavia.internetbar.sdk.widget.ConfigPopup;
import app.core.ui.game.controls.MouseButtonView;

import android.view.View;

import unnamed.DialogHelper;

public final class ItemDialogOpener implements View.OnClickListener {
    public final GameActivity activity;
    public final MouseButtonView button;

    public ItemDialogOpener(GameActivity activity, MouseButtonView button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public final void onClick(View it) {
        // Each tap builds a fresh popup, so its sliders reflect the button as it is now.
        ConfigPopup dialog = new ConfigPopup(this.activity, this.button.getSize(), this.button.getBackgroundAlpha());
        // The listeners keep this opener as their route back to the activity and the same button.
        dialog.setOnClickListener(new ItemDialogClickListener(this));
        dialog.setOnSeekBarChangeListener(new ItemDialogSeekBarListener(this));
        new DialogHelper.DialogBuilder(this.activity).setView(dialog);
        dialog.show();
    }
}
