/*
 * Lists help questions in pages, either for a category or for a keyword search, with
 * pull-to-refresh and load-more. initData reads categoryId, keyword and title from the intent and
 * starts the first query. The refresh listener, the keyboard search action and the load-more
 * listener each reset or advance the shared page counter, then call reloadList or search.
 * handleSearchResponse builds the adapter on page 1 and appends on later pages. error and end use
 * the same page value to undo or finish the refresh and load-more states.
 */
package com.valvavia.iyoucloud.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.activity.base.BaseActivity;
import com.valvavia.iyoucloud.adapter.QuestionDetailAdapter;
import com.valvavia.iyoucloud.bean.CateListBean;
import com.valvavia.iyoucloud.http.ResponseItem;
import com.umeng.analytics.MobclickAgent;

import unnamed.AccountApi;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 常见问题列表
 */
public class HelpActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.nav_title)
    TextView mNavTitle;
    @BindView(R.id.search)
    EditText mSearch;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    /**
     * 页数
     */
    private int page = 1;
    private String categoryId;
    private String keyword;
    private String title;
    private QuestionDetailAdapter questionAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer;
    }

    @Override
    public void initData() {
        categoryId = getIntent().getStringExtra("categoryId");
        keyword = getIntent().getStringExtra("keyword");
        title = getIntent().getStringExtra("title");
        // An empty or missing title falls back to the generic help-list title.
        if (TextUtils.isEmpty(title)) {
            mNavTitle.setText(getResources().getString(R.string.help_list));
        } else {
            mNavTitle.setText(title);
        }
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                reloadList();
            }
        });
        mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both the IME send action and a hardware Enter key trigger a search. Enter
                // arrives as a down and an up event. Searching only on ACTION_UP, or when no event
                // is given, runs the search once, and returning true consumes both events.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                        page = 1;
                        search();
                    }
                    return true;
                }
                return false;
            }
        });
        // A keyword from the intent goes into the search box, so later refreshes and load-more
        // pages keep searching it through reloadList.
        if (!TextUtils.isEmpty(keyword)) {
            mSearch.setText(keyword);
            search();
        } else {
            loadByCategory();
        }
    }

    @Override
    public boolean shouldShowLoading(int loaderId) {
        return true;
    }

    /**
     * The search box wins over the category: non-empty text searches, otherwise a category loads.
     * With neither there is no request whose end would stop the refresh, so the spinner is stopped
     * here.
     */
    private void reloadList() {
        if (!TextUtils.isEmpty(mSearch.getText().toString())) {
            search();
        } else {
            if (categoryId != null) {
                loadByCategory();
            } else {
                mRefreshLayout.finishRefresh();
            }
        }
    }

    @OnClick(R.id.back)
    void clickBack() {
        finish();
    }

    /**
     * categoryId and keyword are added only when non-empty, so initData reads null for them
     * otherwise; title is always added and may be null.
     */
    public static void launch(Context context, String categoryId, String keyword, String title) {
        Intent intent = new Intent(context, HelpActivity.class);
        if (!TextUtils.isEmpty(categoryId)) {
            intent.putExtra("categoryId", categoryId);
        }
        if (!TextUtils.isEmpty(keyword)) {
            intent.putExtra("keyword", keyword);
        }
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * 按分类搜索
     */
    private void loadByCategory() {
        AccountApi.getQuestionsByCategory(this, categoryId, page);
    }

    /**
     * 关键词搜索
     */
    private void search() {
        // An empty box only shows a toast and sends no request.
        if (TextUtils.isEmpty(mSearch.getText().toString())) {
            showToast(getResources().getString(R.string.keyword_search));
            return;
        }
        AccountApi.searchQuestions(this, mSearch.getText().toString().trim(), page);
    }

    public void handleSearchResponse(final ResponseItem<CateListBean> r) {
        // On a failed response or a missing list, page 1 swaps the empty layout into the refresh
        // layout. Later pages mark load-more as finished with no more data.
        if (!r.isSuccess() || r.getData().getData() == null) {
            if (page == 1) {
                //没有数据的时候显示空白
                View view = LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
                mRefreshLayout.setRefreshContent(view);
            } else {
                //没有更多数据的时候
                questionAdapter.loadMoreEnd(true);
            }
            return;
        }

        // Page 1 builds a new adapter from the returned items, which replaces any earlier list,
        // for example after a refresh or a new search.
        if (page == 1) {
            questionAdapter = new QuestionDetailAdapter(R.layout.question_item_view, r.getData().getData());
            questionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The item id is passed as a string, and the clicked title becomes part of the
                    // analytics event name.
                    QuestionDetailActivity.start(HelpActivity.this,""+questionAdapter.getData().get(position).getId());
                    MobclickAgent.onEvent(getApplicationContext(), "question","click_"+questionAdapter.getData().get(position).getTitle());
                }
            });
            questionAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // The page count comes from the first-page response captured as r, rounded
                    // up. For example, total 25 with per_page 10 gives 3.
                    // Total 20 with per_page 10 gives 2.
                    int totalPage = (r.getData().getTotal() + r.getData().getPer_page() - 1) / r.getData().getPer_page();
                    // The next page is requested through reloadList, so it follows whatever the
                    // search box holds at that moment. With 3 total pages and page 2 loaded, page
                    // becomes 3 and is requested; once page is 3, load-more ends.
                    if (totalPage > page) {
                        page++;
                        reloadList();
                    } else {
                        questionAdapter.loadMoreEnd(true);
                    }
                }
            }, mRecyclerView);
            mRecyclerView.setAdapter(questionAdapter);
            // Puts the list back into the refresh layout, where an earlier empty response may have
            // left the empty layout.
            mRefreshLayout.setRefreshContent(mRecyclerView);
        } else {
            // Later pages append to the existing adapter and let load-more trigger again.
            questionAdapter.addData(r.getData().getData());
            questionAdapter.loadMoreComplete();
        }

    }

    @Override
    public void start(int loaderId) {
        // 不执行父类的请求开始处理
    }

    /**
     * On page 1 the empty layout replaces the list, and an inflate failure is shown as a toast. On
     * later pages, page is decremented to undo the raise made before the request, so the next
     * load-more asks for the same page again.
     */
    @Override
    public void error(Throwable error, int loaderId) {
        super.error(error, loaderId);
        if (page == 1) {
            try {
                View view = LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
                mRefreshLayout.setRefreshContent(view);
            } catch (Exception e) {
                showToast(e.getMessage());
            }
        } else {
            page--;
            questionAdapter.loadMoreFail();
        }
    }

    /**
     * Only page 1 comes from a refresh or the first load, so only then is the pull-to-refresh
     * spinner stopped. Later pages end through loadMoreComplete, loadMoreEnd or loadMoreFail.
     */
    @Override
    public void end(int loaderId) {
        if (page == 1) {
            mRefreshLayout.finishRefresh();
        }
    }
}
