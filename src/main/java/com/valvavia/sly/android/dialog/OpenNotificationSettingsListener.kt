/*
 * Opens the system notification settings for this app when the dialog's OK button is clicked; a
 * click on any other view, or a null view, does nothing.
 */
package com.valvavia.sly.android.dialog

import android.content.Intent
import android.provider.Settings
import android.view.View
import com.valvavia.sly.android.R
import app.listener.ViewClickListener

internal class OpenNotificationSettingsListener(private val dialog: CommonPopupV2) :
    ViewClickListener() {

    override fun onViewClick(view: View?) {
        if (view?.id == R.id.btn_ok) {
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            // The package name comes from the dialog's context, so the settings screen is the one
            // for this app.
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, dialog.context.packageName)
            dialog.context.startActivity(intent)
        }
    }
}
