/*
 * Forwards slider changes from a mouse button's config popup. Progress from change_size sets the
 * button's size and progress from change_alpha sets its alpha, as raw values, whatever the
 * fromUser flag says.
 */
package com.valvavia.internetbar.sdk.activity;

import com.valvavia.internetbar.sdk.widget.ConfigPopup;

import android.widget.SeekBar;

import com.valvavia.internetbar.sdk.R;

public final class ItemDialogSeekBarListener implements ConfigPopup.ProgressListener {
    public final ItemDialogOpener opener;

    public ItemDialogSeekBarListener(ItemDialogOpener opener) {
        this.opener = opener;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int id = seekBar.getId();
        if (id == R.id.change_size) {
            this.opener.button.setSize(progress);
        } else if (id == R.id.change_alpha) {
            this.opener.button.setAlpha(progress);
        }
    }
}
