/*
 * Confirmation popup that asks whether to contact customer service, with a fixed title and cancel
 * and confirm labels from CommonPopupV2. A click on the view with id btn_ok opens the host
 * activity's help page; this listener ignores every other click.
 */
package com.valvavia.sly.android.dialog.person

import android.view.View
import app.listener.ClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.dialog.CommonPopupV2

/**
 * 联系客服确认
 */
class ContactCsPopup(aty: BaseActivity, message: CharSequence?): CommonPopupV2(
	aty,
	"温馨提示",
	message,
	"取消",
	"联系客服"
) {
	private val activity: BaseActivity = aty

	override fun onCreate() {
		super.onCreate()
		setClickListener(object : ClickListener {
			override fun onClick(v: View?) {
				if (v?.id == R.id.btn_ok) {
					activity.openHelpPage()
				}
			}
		})
	}
}
