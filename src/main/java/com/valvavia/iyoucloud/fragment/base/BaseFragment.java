/*
 * Base for the app's Fragmentation screens. It inflates getLayoutId, binds views, runs initContent
 * and then onCreateData, and implements the request callbacks start, end and error around one
 * lazily built progress dialog. isProgressEnabled decides whether a request type shows that
 * dialog, and subclasses override it. Visibility, back-press and navigation events go to
 * overridable hooks that do nothing or forward, and page views are reported to Umeng on resume and
 * pause.
 */
package com.valvavia.iyoucloud.fragment.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.activity.MainActivity;
import com.valvavia.iyoucloud.bean.User;
import com.umeng.analytics.MobclickAgent;
import com.wj.android.http.BaseView;

import me.yokeyword.fragmentation.SupportFragment;

import com.valvavia.sly.android.exception.ApiException;
import unnamed.ErrorReporter;
import com.valvavia.iyoucloud.util.UserManager;

/**
 * 基础fragment，处理布局绑定、加载框和错误提示
 */
public abstract class BaseFragment extends SupportFragment implements BaseView {

    /**
     * Set in onCreateView and used once in onDestroyView.
     */
    public Unbinder unbinder;
    public ProgressDialog progressDialog;
    public Activity activity;
    public Activity mActivity;
    public Context mContext;

    /**
     * A short Toast by default; error calls whatever override a subclass supplies.
     */
    public void showMessage(String msg) {
        Toast.makeText(b, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void end(int type) {
        if(isProgressEnabled(type) && !b.isFinishing()){
            if(progressDialog!=null){
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void error(Throwable throwable, int type) {
        if (isAdded()) {
            if (throwable instanceof ApiException) {
                //后台错误信息
                if (((ApiException) throwable).getCode() == 20119) {
                    //清除用户信息
                    UserManager.getInstance(getContext()).setUser((User) null);
                    UserManager.getInstance(getContext()).setAccessToken(null);
                    //登录
                    ((MainActivity) b).refreshSignButton();
                    ((MainActivity) b).clickSign();
                    return;
                } else {
                    showMessage(throwable.getMessage());
                }
            } else {
                showMessage(getResources().getString(R.string.service_error));
            }
            try {
                ErrorReporter.getInstance().report(throwable.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding here means the fields are set before onActivityCreated runs initContent and then
        // onCreateData.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /** Fills the views once they are bound; by default the initView hook. */
    public void initContent() {
        initView();
    }

    public void initView() {
    }

    /** Runs once after initContent. */
    public void onCreateData() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initContent();
        onCreateData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws if the context is not an Activity; the same object goes into all three fields.
        activity = (Activity) context;
        mActivity = activity;
        mContext = context;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(savedInstanceState);
    }

    public void onViewCreated(@Nullable Bundle savedInstanceState) {
    }

    /** The hooks of a fragment becoming visible (onSupportVisible). */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        onVisible();
        onShow();
        refreshStartButton();
        loadUserInfoIfLoggedIn();
        refreshUi();
        onResume2();
    }

    /** The hook of a fragment becoming hidden (onSupportInvisible). */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        resetInputs();
    }

    public void onVisible() {
    }

    public void onShow() {
    }

    public void refreshStartButton() {
    }

    public void loadUserInfoIfLoggedIn() {
    }

    public void refreshUi() {
    }

    public void onResume2() {
    }

    public void resetInputs() {
    }

    /** Back press (onBackPressedSupport): each hook may handle it, else it goes on. */
    @Override
    public boolean onBackPressedSupport() {
        return onBackPressed();
    }

    public boolean onBackPressed() {
        return handleBackPress();
    }

    public boolean handleBackPress() {
        return navigateBack();
    }

    public boolean navigateBack() {
        return onBackToFirstFragment();
    }

    public boolean onBackToFirstFragment() {
        return false;
    }

    /**
     * These aliases and the next four all call pop.
     */
    public void popBack() {
        pop();
    }

    public void popBackStack() {
        pop();
    }

    public void popFragment() {
        pop();
    }

    public void closeFragment() {
        pop();
    }

    public void removeSelf() {
        pop();
    }

    public void startFragment(SupportFragment fragment) {
        start(fragment);
    }

    public void openFragment(SupportFragment fragment) {
        start(fragment);
    }

    public void showToast(String msg) {
        showMessage(msg);
    }

    @Override
    public void onDestroy() {
        // Closes a dialog that is still showing before the fragment is destroyed.
        if (progressDialog != null)
            progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbind nulls the bound fields, so subclass code that runs after super.onDestroyView must
        // not touch views.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page start and end use the same simple class name, so each pair matches one screen.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }


    @Override
    public void start(int type) {
        // One dialog is built on first use and reused. Back and outside touch cannot cancel it, so
        // end or onDestroy closes it, and overlapping requests share the copy already showing.
        if (isProgressEnabled(type) && !b.isFinishing()) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(b, AlertDialog.THEME_HOLO_LIGHT);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setCancelable(false);
                progressDialog.setMessage(getResources().getString(R.string.loading));
            }
            if(!progressDialog.isShowing())
                progressDialog.show();

        }
    }

    /**
     * Since isStateSupported returns false, no type shows a dialog unless a subclass overrides one
     * of these.
     */
    public boolean isProgressEnabled(int type) {
        return isStateSupported(type);
    }

    public boolean isStateSupported(int type) {
        return false;
    }

}
