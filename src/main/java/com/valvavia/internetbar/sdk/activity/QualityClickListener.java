/*
 * Stores the stream quality picked in the float quality popup and passes it to the socket
 * connection. The three item views map to the strings 33, 44 and 55, saved under the quality key.
 * The value sent is always read back from storage, not taken from the click.
 */
package com.valvavia.internetbar.sdk.activity;

import com.valvavia.internetbar.sdk.widget.FloatQualityPopup;

import android.text.TextUtils;
import android.view.View;

import com.valvavia.internetbar.sdk.R;
import com.valvavia.internetbar.sdk.manager.SocketManager;

import unnamed.MmkvHelper;

public final class QualityClickListener implements FloatQualityPopup.QualityClickListener {
    public static final QualityClickListener INSTANCE = new QualityClickListener();

    @Override // app.core.ui.game.controls.FloatQualityPopup.QualityClickListener
    public final void onClick(View view) {
        Integer num;
        MmkvHelper mmkv;
        String quality;
        // A null view or an unknown id stores nothing, but the stored or default quality is still
        // sent.
        if (view != null) {
            num = Integer.valueOf(view.getId());
        } else {
            num = null;
        }
        if (num != null && num.intValue() == R.id.item_01) {
            mmkv = MmkvHelper.getInstance();
            quality = "33";
            mmkv.encodeString("quality", quality);
        } else if (num != null && num.intValue() == R.id.item_02) {
            mmkv = MmkvHelper.getInstance();
            quality = "44";
            mmkv.encodeString("quality", quality);
        } else if (num != null && num.intValue() == R.id.item_03) {
            mmkv = MmkvHelper.getInstance();
            quality = "55";
            mmkv.encodeString("quality", quality);
        }
        // An empty or missing stored value falls back to 33. For example, after item_03 the string
        // 55 is read back, parsed and sent as 55.
        SocketManager.getInstance().modifyquality(TextUtils.isEmpty(MmkvHelper.getInstance().decodeString("quality")) ? 33 : Integer.parseInt(MmkvHelper.getInstance().decodeString("quality")));
    }
}
