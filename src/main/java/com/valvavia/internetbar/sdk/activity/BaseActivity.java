package com.valvavia.internetbar.sdk.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.wj.android.http.BaseView;

/**
 * Base of the SDK's screens: sets the layout, then runs initViews, initListeners and initData. As
 * the page of the SDK's requests it shows a progress dialog while a request of a type that
 * checkOption accepts runs, and shows a failed request's message.
 */
public abstract class BaseActivity extends Activity implements BaseView {
    public ProgressDialog progressDialog;

    protected abstract int getLayoutId();

    protected void initViews() {
    }

    protected void initListeners() {
    }

    protected void initData() {
    }

    /**
     * Whether the title bar of the given type shows; the SDK's screens draw their own.
     */
    protected boolean isTitleVisible(int titleType) {
        return false;
    }

    /**
     * Whether a request of this type shows the progress dialog.
     */
    public boolean checkOption(int option) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews();
        initListeners();
        initData();
    }

    @Override
    public void start(int type) {
        if (checkOption(type)) {
            showProgress(type);
        }
    }

    @Override
    public void end(int type) {
        if (checkOption(type)) {
            hideProgress(type);
        }
    }

    @Override
    public void error(Throwable throwable, int type) {
        showMessage(throwable.getMessage());
    }

    public void showProgress(int type) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    public void hideProgress(int type) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showMessage(String message) {
        showToast(message);
    }

    public void showToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        hideProgress(0);
        super.onDestroy();
    }
}
