/*
 * Opens the login screen on every broadcast this receiver gets, without reading the intent's
 * contents.
 */
package com.valvavia.iyoucloud;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valvavia.iyoucloud.activity.LoginActivity;

public class CpSdkLoginReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// A receiver's context is not an activity, so starting an activity from it needs
		// FLAG_ACTIVITY_NEW_TASK.
		LoginActivity.startWithFlags(context, Intent.FLAG_ACTIVITY_NEW_TASK);
	}
}
