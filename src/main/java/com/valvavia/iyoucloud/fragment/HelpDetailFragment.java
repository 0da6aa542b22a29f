/*
 * Shows a single help article. The id arrives in the fragment arguments, and initContent hands it
 * to HttpUtils together with this fragment. showDetail fills the title, the HTML-rendered body and
 * the creation time from a JSON response. Back taps and the system back key both pop the fragment
 * off the back stack.
 */
package com.valvavia.iyoucloud.fragment;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.fragment.base.BaseFragment;
import com.valvavia.iyoucloud.http.HttpUtils;
import com.valvavia.iyoucloud.http.ResponseItem;

public class HelpDetailFragment extends BaseFragment {

    public TextView mTitle;
    public TextView mContent;
    public TextView mTime;

    public int helpId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_help_detail;
    }

    /**
     * The id travels in the arguments Bundle rather than a constructor, so onCreate can read it
     * back after the fragment is recreated.
     */
    public static HelpDetailFragment newInstance(int id) {
        Bundle args = new Bundle();
        args.putInt("id", id);
        HelpDetailFragment fragment = new HelpDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void showDetail(ResponseItem<JsonObject> response) {
        // Each key must be present in the data object, because JsonObject.get returns null for a
        // missing key and the getAsString call then throws.
        mTitle.setText(response.getData().get("title").getAsString());
        // The content value is parsed as HTML markup and shown as styled text rather than raw
        // tags.
        mContent.setText(Html.fromHtml(response.getData().get("content").getAsString()));
        mTime.setText(response.getData().get("created_at").getAsString());
    }

    public void clickBack() {
        onBackPressed();
    }

    @Override
    public void initContent() {
        requestDetail();
    }

    public final void requestDetail() {
        HttpUtils.requestHelpDetail(this, helpId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt yields 0 when the key is absent, so helpId stays 0 without an id
            // argument.
            helpId = bundle.getInt("id");
        }
    }

    @Override
    public boolean onBackPressed() {
        popBackStack();
        // Returning true reports the back press as handled, and clickBack uses the same path so
        // both behave alike.
        return true;
    }
}
