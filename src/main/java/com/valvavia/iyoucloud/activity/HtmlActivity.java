package com.valvavia.iyoucloud.activity;

import android.content.Context;
import android.content.Intent;

import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.activity.base.BaseActivity;
import com.valvavia.iyoucloud.fragment.HtmlFragment;

/**
 * A web page on its own screen: the page fragment of the main screen, at the given url.
 */
public class HtmlActivity extends BaseActivity {

    public static void start(Context context, String url) {
        context.startActivity(new Intent(context, HtmlActivity.class).putExtra("url", url));
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initData() {
        loadRootFragment(R.id.root_view, HtmlFragment.newInstance(getIntent().getStringExtra("url"), null));
    }
}
