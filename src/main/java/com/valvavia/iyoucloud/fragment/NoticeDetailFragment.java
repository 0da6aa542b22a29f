/*
 * Shows one notice. Its id comes from the arguments; initContent sets up the WebView with a
 * placeholder page and requests the detail through HttpUtils. showDetail writes the title, time
 * and content into TextViews and loads the content into the WebView inside the page built by
 * wrapHtml.
 */
package com.valvavia.iyoucloud.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.fragment.base.BaseFragment;
import com.valvavia.iyoucloud.http.HttpUtils;
import com.valvavia.iyoucloud.http.ResponseItem;

public class NoticeDetailFragment extends BaseFragment {


    @BindView(R.id.title)
    public TextView mTitle;
    @BindView(R.id.content)
    public TextView mContent;
    @BindView(R.id.time)
    public TextView mTime;
    @BindView(R.id.webview)
    public WebView mWebview;
    public int noticeId;

    public NoticeDetailFragment() {
    }

    @OnClick(R.id.back_tv)
    public void clickBack() {
        onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_notice_detail;
    }

    @Override
    public void initContent() {
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setDefaultTextEncodingName("utf-8");
        // Color 0 is fully transparent, and alpha 2 out of 255 leaves the background drawable
        // almost invisible, so wrapHtml's white text sits on the layout behind the WebView.
        mWebview.setBackgroundColor(0);
        mWebview.getBackground().setAlpha(2);
        // A placeholder page stays up until showDetail replaces it; the null base URL means
        // relative links in the content have no base to resolve against.
        mWebview.loadDataWithBaseURL(null, wrapHtml("加载中。。。"), "text/html", "utf-8", null);
        mWebview.setVisibility(View.VISIBLE);
        requestDetail();
    }

    public static NoticeDetailFragment newInstance(int id) {
        Bundle args = new Bundle();
        args.putInt("id", id);
        NoticeDetailFragment fragment = new NoticeDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, noticeId stays 0 and that id is requested.
            noticeId = bundle.getInt("id");
        }
    }

    public final void requestDetail() {
        HttpUtils.requestNoticeDetail(this, noticeId);
    }

    public void showDetail(ResponseItem<JsonObject> item) {
        mTitle.setText(item.getData().get("title").getAsString());
        // The content is shown twice: as styled text from Html.fromHtml here, and as a full page
        // in the WebView below.
        mContent.setText(Html.fromHtml(item.getData().get("content").getAsString()));
        mTime.setText(item.getData().get("created_at").getAsString());
        // Empty content leaves the placeholder page in the WebView.
        if (!TextUtils.isEmpty(item.getData().get("content").getAsString())) {
            mWebview.loadDataWithBaseURL(null, wrapHtml(item.getData().get("content").getAsString()), "text/html", "utf-8", null);
        }
    }


    @Override
    public boolean onBackPressed() {
        popFragment();
        return true;
    }

    /**
     * @param html 文本详情
     * @return 包装成完整页面的 html
     */
    public final String wrapHtml(String html) {
        // The input goes into the body unchanged, so "<p>Hi</p>" becomes the page's only content.
        // The surrounding page uses the device width with zoom disabled, white 12px text, and
        // images scaled down to fit the width.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>html{padding:0px;color:#ffffff;font-size:12px;} body{word-wrap:break-word;padding:0px;margin:0px} p{padding:0px;margin:0px;line-height:1.5;} a{color:#ffffff;} img{padding:0px,margin:0px;max-width:100%; width:auto; height:auto;}</style></head><body>" + html + "</body></html>";
    }
}
