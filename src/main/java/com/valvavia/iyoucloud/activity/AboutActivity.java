/*
 * Shows the about screen. It sets the navigation title, fills the version line from a format
 * string and the app's version name, and closes on back. A business cooperation entry opens a
 * fixed page in HtmlActivity.
 */
package com.valvavia.iyoucloud.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.activity.base.BaseActivity;

import unnamed.AppUtils;

public class AboutActivity extends BaseActivity {

	@BindView(R.id.back)
	ImageView mBack;
	@BindView(R.id.nav_title)
	TextView  mNavTitle;
	@BindView(R.id.bc_phone)
	TextView  mPhone;

	@Override
	public int getLayoutId() {
		return R.layout.activity_about;
	}

	@Override
	public void initViews() {
		mNavTitle.setText(getResources().getString(R.string.about_us));
		// The version resource is a format pattern, and AppUtils.getVersionName supplies the value
		// for its placeholder.
		mPhone.setText(String.format(getResources().getString(R.string.version), AppUtils.getVersionName(this)));
	}

	/**
	 * Wired to the R.id.back view by AboutActivity_ViewBinding.
	 */
	@OnClick
	void clickBack() {
		finish();
	}

	/**
	 * Wired to the R.id.wb_layout view by AboutActivity_ViewBinding, which has no field for that
	 * view.
	 */
	@OnClick
	void clickBusinessCooperation() {
		HtmlActivity.start(this, "http://www.cooperation.example");
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, AboutActivity.class);
		context.startActivity(intent);
	}
}
