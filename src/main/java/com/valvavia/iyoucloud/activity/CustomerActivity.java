/*
 * Shows the help center: a list of question categories loaded once at start, a search box, and a
 * footer with contact and feedback entries. initViews wires up the search box and calls
 * loadQuestions. handleQuestionResponse then builds a QuestionAdapter with the footer and sets it
 * on the list. Searching opens HelpActivity with a keyword, and tapping a category opens it with
 * that category's id and name. Category, contact and feedback taps are also logged as analytics
 * events.
 */
package com.valvavia.iyoucloud.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.activity.base.BaseActivity;
import com.valvavia.iyoucloud.adapter.QuestionAdapter;
import com.valvavia.iyoucloud.bean.CateBean;
import com.valvavia.iyoucloud.http.ResponseItem;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import unnamed.AccountApi;
import unnamed.AppUtils;

public class CustomerActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.nav_title)
    TextView mNavTitle;
    @BindView(R.id.customer_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.search_et)
    EditText mSearch;

    private QuestionAdapter questionAdapter;


    @Override
    public boolean shouldShowLoading(int loaderId) {
        // Requests the loading indicator for every loader id.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer;
    }

    @Override
    public void initViews() {
        mNavTitle.setText(getResources().getString(R.string.customer_center));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the keyboard's Send action or a hardware Enter key; anything else
                // returns false so the default editor handling runs.
                if (actionId != EditorInfo.IME_ACTION_SEND && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
                    return false;
                }
                // Enter arrives as both down and up; act on up only
                if (event != null && event.getAction() != KeyEvent.ACTION_UP) {
                    return true;
                }
                search();
                return true;
            }
        });

        // Categories load only here; nothing else in this class requests them again.
        loadQuestions();
    }

    @OnClick(R.id.back)
    void clickBack() {
        finish();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, CustomerActivity.class);
        context.startActivity(intent);
    }

    private void loadQuestions() {
        AccountApi.getQuestions(this);
    }

    private void search() {
        // The empty check uses the untrimmed text, while the keyword sent is trimmed; for example
        // "  wifi " goes out as "wifi".
        if (TextUtils.isEmpty(mSearch.getText().toString())) {
            showToast(getResources().getString(R.string.keyword_search));
            return;
        }
        // Fills only the keyword slot; a category tap passes the id and name in the first and last
        // slots instead.
        HelpActivity.launch(this, null, mSearch.getText().toString().trim(), null);
    }

    public void handleQuestionResponse(final ResponseItem<List<CateBean>> item) {
        if (item.isSuccess() && item.getData() != null) {
            questionAdapter = new QuestionAdapter(R.layout.question_item_view, item.getData());

            // The footer is inflated without a parent and then added to the adapter, so it scrolls
            // after the last category.
            View view = LayoutInflater.from(this).inflate(R.layout.customer_footer_view, null);

            LinearLayout ccLayout = view.findViewById(R.id.cc_layout);
            ccLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands the group key to AppUtils.joinGroup and logs a contact click.
                    AppUtils.joinGroup(CustomerActivity.this, "YOUR_GROUP_KEY");
                    MobclickAgent.onEvent(getApplicationContext(), "customer", "click_contact");
                }
            });

            LinearLayout sfLayout = view.findViewById(R.id.sf_layout);
            sfLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeedBackActivity.start(CustomerActivity.this);
                    MobclickAgent.onEvent(getApplicationContext(), "customer", "click_feedback");
                }
            });

            questionAdapter.addFooterView(view);


            questionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Sends the category id as a string with no keyword. The analytics event name
                    // is "click_" plus the category name, e.g. "click_Payment".
                    HelpActivity.launch(CustomerActivity.this, String.valueOf(questionAdapter.getData().get(position).getId()), null, questionAdapter.getData().get(position).getName());
                    MobclickAgent.onEvent(getApplicationContext(), "customer", "click_" + questionAdapter.getData().get(position).getName());
                }
            });

            mRecyclerView.setAdapter(questionAdapter);

        } else {
            // After a failed reply, the server message is toasted and the same list and footer are
            // still built from whatever data came back, so the contact and feedback entries stay
            // reachable.
            showToast(item.getMessage());

            questionAdapter = new QuestionAdapter(R.layout.question_item_view, item.getData());

            View view = LayoutInflater.from(this).inflate(R.layout.customer_footer_view, null);

            LinearLayout ccLayout = view.findViewById(R.id.cc_layout);
            ccLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.joinGroup(CustomerActivity.this, "YOUR_GROUP_KEY");
                    MobclickAgent.onEvent(getApplicationContext(), "customer", "click_contact");
                }
            });

            LinearLayout sfLayout = view.findViewById(R.id.sf_layout);
            sfLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeedBackActivity.start(CustomerActivity.this);
                    MobclickAgent.onEvent(getApplicationContext(), "customer", "click_feedback");
                }
            });

            questionAdapter.addFooterView(view);

            mRecyclerView.setAdapter(questionAdapter);
        }
    }
}
