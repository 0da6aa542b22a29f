/*
 * Shows help categories from the server in a three-column grid, with two fixed entries appended:
 * contact support and feedback. initContent sets up the grid and calls loadCateData, which asks
 * HttpUtils for categories. handleCateData takes the category list, appends the fixed entries, and
 * installs a new CateAdapter whose item clicks are routed by each entry's mark.
 */
package com.valvavia.iyoucloud.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.activity.MainActivity;
import com.valvavia.iyoucloud.activity.PayMiddleActivity;
import com.valvavia.iyoucloud.adapter.CateAdapter;
import com.valvavia.iyoucloud.bean.CateBean;
import com.valvavia.iyoucloud.fragment.base.BaseFragment;
import com.valvavia.iyoucloud.http.HttpUtils;
import com.valvavia.iyoucloud.http.ResponseItem;

import java.util.List;

import com.valvavia.iyoucloud.util.UserManager;

/**
 * 客服中心
 */
public class HelpCenterFragment extends BaseFragment {


    public RecyclerView mRecyclerView;
    public CateAdapter adapter;

    public static HelpCenterFragment newInstance() {
        Bundle args = new Bundle();
        HelpCenterFragment fragment = new HelpCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void clickBack() {
        onBackPressed();
    }

    @Override
    public void initContent() {
        // Three columns: for example, four server categories plus the two fixed entries make six
        // cells, two full rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerView.setHasFixedSize(true);
        loadCateData();
    }

    public final void loadCateData() {
        HttpUtils.requestCateData(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_help_center;
    }

    /**
     * Pops this fragment and returns true, so the back press counts as handled; clickBack goes
     * through here too.
     */
    @Override
    public boolean onBackPressed() {
        pop();
        return true;
    }

    public void handleCateData(ResponseItem<List<CateBean>> data) {
        List<CateBean> list = data.getData();
        // 在分类后追加联系客服和意见反馈两个固定入口
        CateBean lianxikefu = new CateBean();
        lianxikefu.setName("联系客服");
        lianxikefu.setId(-1);
        lianxikefu.setMark("lianxikefu");
        list.add(lianxikefu);
        CateBean yijianfankui = new CateBean();
        yijianfankui.setName("意见反馈");
        yijianfankui.setId(-2);
        yijianfankui.setMark("yijianfankui");
        list.add(yijianfankui);
        // Each call builds a new adapter and replaces whatever the RecyclerView held before.
        adapter = new CateAdapter(R.layout.help_center_item, list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // HelpCenterFragment.this is needed because the listener's parameter named adapter
                // shadows the field.
                List<CateBean> data = HelpCenterFragment.this.adapter.getData();
                CateBean bean = data.get(position);
                if (TextUtils.equals(bean.getMark(), "lianxikefu")) {
                    // Contact support opens PayMiddleActivity with payType 1 in its extras; no
                    // token check applies.
                    Intent intent = new Intent(getContext(), PayMiddleActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("payType", 1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (TextUtils.equals(bean.getMark(), "yijianfankui")) {
                    // Feedback needs a token; without one, MainActivity.clickSign runs instead.
                    if (TextUtils.isEmpty(UserManager.getInstance(getContext()).getToken())) {
                        ((MainActivity) getActivity()).clickSign();
                    } else {
                        start(FeedbackFragment.newInstance());
                    }
                } else {
                    // Any other entry is a server category, and it opens by its name and id.
                    start(CateListFragment.newInstance(bean.getName(), bean.getId()));
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
    }
}
