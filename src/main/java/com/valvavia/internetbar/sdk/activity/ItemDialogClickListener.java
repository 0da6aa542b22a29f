/*
 * Handles clicks inside a mouse button's config popup. A click on the remove_key view has
 * GameActivity remove the button the opener holds. one_click, continue_click and any other id
 * change nothing.
 */
package com.valvavia.internetbar.sdk.activity;

import com.valvavia.internetbar.sdk.widget.ConfigPopup;

import android.view.View;

import com.valvavia.internetbar.sdk.R;

public final class ItemDialogClickListener implements ConfigPopup.ConfigClickListener {
    public final ItemDialogOpener opener;

    public ItemDialogClickListener(ItemDialogOpener opener) {
        this.opener = opener;
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.one_click) {
            return;
        }
        if (id == R.id.continue_click) {
            return;
        }
        if (id == R.id.remove_key) {
            GameActivity.removeButton(this.opener.activity, this.opener.button);
        }
    }
}
