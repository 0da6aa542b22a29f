/*
 * Base activity that builds every screen in a fixed order: onCreate sets a shared frame layout,
 * inflates the subclass layout into it, binds views with ButterKnife, then calls initViews,
 * initData and initListeners. As a BaseView it receives start, end and error callbacks for each
 * loader id. It shows a blocking progress dialog only for ids a subclass opts into through
 * shouldShowLoading, and turns errors into toasts or a sign-out. Lifecycle overrides log each
 * transition, and onDestroy dismisses a dialog that is still showing.
 */
package com.valvavia.iyoucloud.activity.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.activity.MainActivity;
import com.valvavia.iyoucloud.bean.User;
import com.wj.android.http.BaseView;

import me.yokeyword.fragmentation.SupportActivity;

import com.valvavia.sly.android.exception.ApiException;
import unnamed.NetworkUtils;
import unnamed.ScreenHelper;
import com.valvavia.iyoucloud.util.UserManager;

/**
 * BaseActivity 基类
 */
public abstract class BaseActivity extends SupportActivity implements BaseView {

    public static final String TAG = BaseActivity.class.getSimpleName();

    /**
     * Frame from activity_base's root_view that holds each subclass layout; its left edge is
     * padded when ScreenHelper reports an inset.
     */
    public FrameLayout rootLayout;

    /**
     * start creates a new dialog on each opted-in call and end dismisses whichever one is stored,
     * so start and end calls for a load must come in pairs.
     */
    public ProgressDialog progressDialog;

    /**
     * 打开指定的Activity
     */
    public void openActivity(Class<?> pClass) {
        Intent intent = new Intent(this, pClass);
        startActivity(intent);
    }


    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 获取布局文件
     */
    public abstract int getLayoutId();

    /**
     * 初始化视图相关操作
     */
    public void initViews() {

    }

    /**
     * 初始化数据
     */
    public void initData() {

    }

    /**
     * 初始化监听事件
     */
    public void initListeners() {

    }

    /**
     * 是否显示加载框
     */
    public boolean shouldShowLoading(int loaderId) {
        // Returning false keeps start and end away from progressDialog; a subclass that returns
        // true for an id gets a dialog for that load that the user cannot cancel.
        return false;
    }

    @Override
    public void start(int loaderId) {
        if (shouldShowLoading(loaderId) && !isFinishing()) {
            progressDialog = new ProgressDialog(this, AlertDialog.THEME_HOLO_LIGHT);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getResources().getString(R.string.loading));
            progressDialog.show();
        }
    }

    @Override
    public void end(int loaderId) {
        // shouldShowLoading must give the same answer here as in start, or end would dismiss a
        // dialog that start never created; when the activity is finishing, onDestroy dismisses the
        // dialog instead.
        if (shouldShowLoading(loaderId) && !isFinishing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void error(Throwable tr, int loaderId) {
        // ApiException code 20119 clears the stored user and token, and on MainActivity it also
        // refreshes the sign button and calls clickSign; other ApiExceptions show their own
        // message, and any other throwable shows service_error.
        if (tr instanceof ApiException) {
            if (((ApiException) tr).getCode() == 20119) {
                UserManager.getInstance(this).setUser((User) null);
                UserManager.getInstance(this).setToken(null);
                if (this instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) this;
                    mainActivity.refreshSignButton();
                    mainActivity.clickSign();
                }
                // No toast is shown for code 20119, whatever the activity type.
                return;
            }
            showToast(tr.getMessage());
        } else showToast(getResources().getString(R.string.service_error));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.i(TAG, String.format("%s:onCreate", this));

        setContentView(R.layout.activity_base);
        rootLayout = (FrameLayout) findViewById(R.id.root_view);
        // A subclass that returns 0 gets the bare base layout with nothing inflated into it.
        if (getLayoutId() != 0) addContentLayout(getLayoutId());

        // Binding comes after the inflate so ButterKnife can find the subclass's view ids, and
        // before the init hooks so their fields are already set.
        ButterKnife.bind(this);

        initViews();
        initData();
        initListeners();
    }

    public final void addContentLayout(int contentLayoutResId) {
        // Both branches pad the left edge by ScreenHelper's inset size; only the second, taken
        // when needsInset is false but hasInset is true, also calls NetworkUtils.checkNetwork.
        if (ScreenHelper.needsInset(this)) {
            rootLayout.setPadding(ScreenHelper.getInsetSize(getWindow()), 0, 0, 0);
        } else if (ScreenHelper.hasInset(getWindow())) {
            rootLayout.setPadding(ScreenHelper.getInsetSize(getWindow()), 0, 0, 0);

            NetworkUtils.checkNetwork(this);
        }

        // attachToRoot set to true places the inflated views directly under rootLayout.
        LayoutInflater.from(this).inflate(contentLayoutResId, rootLayout, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, String.format("%s:onDestroy", this));
        // Catches a dialog left open, for example when end skipped dismissing it because the
        // activity was already finishing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();

        Log.i(TAG, String.format("%s:onRestart", this));
    }

    @Override
    public void onPause() {
        super.onPause();

        Log.i(TAG, String.format("%s:onPause", this));
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.i(TAG, String.format("%s:onResume", this));
    }

    @Override
    public void onStart() {
        super.onStart();

        Log.i(TAG, String.format("%s:onStart", this));
    }

    @Override
    public void onStop() {
        super.onStop();

        Log.i(TAG, String.format("%s:onStop", this));
    }
}
