/*
 * Shows one help question. start passes a question string in the intent, and initData reads it and
 * requests the detail through AccountApi. showDetail then fills in the name and time and renders
 * the content as HTML in a WebView.
 */
package com.valvavia.iyoucloud.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.activity.base.BaseActivity;
import com.valvavia.iyoucloud.bean.QuestionDetail;
import com.valvavia.iyoucloud.http.ResponseItem;

import unnamed.AccountApi;

public class QuestionDetailActivity extends BaseActivity {

	@BindView(R.id.back)
	ImageView mBack;

	@BindView(R.id.nav_title)
	TextView mNavTitle;

	@BindView(R.id.name)
	TextView mName;

	@BindView(R.id.create_time)
	TextView mCreateTime;

	@BindView(R.id.webview)
	WebView mWebView;

	private String questionDetail;

	@Override
	public int getLayoutId() {
		return R.layout.activity_question_detail;
	}

	@Override
	public void initData() {
		mNavTitle.setText(getResources().getString(R.string.help_detail));
		// The key must match the one start writes; without the extra no request is made and the
		// fields stay empty.
		questionDetail = getIntent().getStringExtra("question_detail");
		if (questionDetail != null) {
			loadDetail();
		}
	}

	/**
	 * 加载问题列表详情
	 *
	 */
	private void loadDetail() {
		AccountApi.getQuestionDetail(this, questionDetail);
	}

	public void showDetail(ResponseItem<QuestionDetail> item) {
		// A failed response or one without data only shows the server message.
		if (!item.isSuccess() || item.getData() == null) {
			showToast(item.getMessage());
			return;
		}
		mName.setText(item.getData().getName());
		mCreateTime.setText(item.getData().getCreateTime());
		// Empty content leaves the WebView untouched.
		if (!TextUtils.isEmpty(item.getData().getContent())) {
			mWebView.loadData(buildHtml(item.getData().getContent()), "text/html; charset=UTF-8", "UTF-8");
		}
	}

	@OnClick(R.id.back)
	void clickBack() {
		finish();
	}

	public static void start(Context context, String question) {
		Intent intent = new Intent(context, QuestionDetailActivity.class);
		intent.putExtra("question_detail", question);
		context.startActivity(intent);
	}

	private String buildHtml(String body) {
		// Wraps the body in a page with a device-width viewport and images capped at full width.
		// For body "<p>a</p>" the result is this head, then <p>a</p>, then </body></html>.
		String head = "<html>" +
				"<head>" +
				"<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
				"<style>img{max-width: 100%; width:auto; height:auto;}</style>" +
				"</head>" +
				"<body bgcolor='#F5F5F5'>";
		String end = "</body></html>";
		return head + body + end;
	}
}
