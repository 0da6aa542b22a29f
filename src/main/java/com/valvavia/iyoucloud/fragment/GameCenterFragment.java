/*
 * Shows a game catalogue screen with a category list on the left, a three-column game grid on the
 * right, and a search panel with hot-search tags. Setup configures both lists, pull-to-refresh and
 * the search key, then asks HttpUtils for the categories and the hot searches. handleCategories
 * puts three fixed entries (search "0", "hot_for_today", "free_area") ahead of the server
 * categories and loads the hot entry first. The shared fields keyword and page decide what a
 * refresh or load-more asks for. The three page handlers build a fresh grid adapter when page is 1
 * and append to it otherwise.
 */
package com.valvavia.iyoucloud.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.adapter.GameLeftAdapter;
import com.valvavia.iyoucloud.adapter.GameRightAdapter;
import com.valvavia.iyoucloud.bean.GameBean;
import com.valvavia.iyoucloud.bean.GameCategory;
import com.valvavia.iyoucloud.bean.GameItemBean;
import com.valvavia.iyoucloud.fragment.base.BaseFragment;
import com.valvavia.iyoucloud.http.HttpUtils;
import com.valvavia.iyoucloud.http.ResponseItem;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.TagFlowAdapter;

public class GameCenterFragment extends BaseFragment {

    /**
     * View fields are assigned by GameCenterFragment_ViewBinding's constructor and set back to
     * null by its unbind, so they are usable only between those two calls.
     */
    public RecyclerView mGameLeftRv;

    public RecyclerView mGameRightRv;

    public EditText mSearch;

    public TextView mSearchResult;

    public TagFlowLayout mTagFlowLayout;

    public LinearLayout mLlSearch;

    public SmartRefreshLayout mRefreshLayout;

    /**
     * One-based page of the right grid. Every fresh load (refresh, category click, search button,
     * search key) resets it to 1, and load-more raises it before requesting. end() and the
     * handlers read it to tell a first page from an appended one.
     */
    public int page = 1;
    /**
     * Created only in handleCategories, so it stays null until the category request succeeds.
     */
    public GameLeftAdapter leftAdapter;
    /**
     * Replaced on each successful page-1 response; responses for later pages append to it.
     */
    public GameRightAdapter rightAdapter;

    /**
     * Id of the selected category, or "0" for the search entry. It stays null until the categories
     * load, and the initial load sets it to "hot_for_today".
     */
    public String keyword;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_center;
    }

    public static GameCenterFragment newInstance() {
        Bundle args = new Bundle();
        GameCenterFragment fragment = new GameCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initContent() {
        mGameLeftRv.setHasFixedSize(true);
        mGameLeftRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mGameLeftRv.setNestedScrollingEnabled(false);
        mGameRightRv.setHasFixedSize(true);
        // Three games per row.
        mGameRightRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mGameRightRv.setNestedScrollingEnabled(false);
        // Load-more comes from the listeners the page handlers attach to rightAdapter, not from
        // the refresh layout.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts again at page 1 and uses the same routing as a category click:
                // "0" repeats the search, the two fixed ids use requestSchedule, and any other id
                // uses requestGame.
                page = 1;
                if ("0".equals(keyword)) {
                    search();
                } else if ("hot_for_today".equals(keyword) || "free_area".equals(keyword)) {
                    requestSchedule(keyword);
                } else {
                    requestGame(keyword);
                }
            }
        });
        mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // React only to the send action or the enter key, and for key events only on release
                if (actionId != EditorInfo.IME_ACTION_SEND && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
                    return false;
                }
                // The key-down of Enter is consumed but does nothing, so one press runs one
                // search.
                if (event != null && event.getAction() != KeyEvent.ACTION_UP) {
                    return true;
                }
                page = 1;
                search();
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mSearch.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
                return true;
            }
        });
        // Both requests go out together; the category response starts the first game load through
        // handleCategories.
        requestGameCategory();
        requestHotSearch();
    }

    @Override
    public boolean onBackToFirstFragment() {
        pop();
        return true;
    }

    public void clickBack() {
        onBackToFirstFragment();
    }

    /**
     * Bound to the search button by the view binding; results start over at page 1.
     */
    public void clickSearch() {
        page = 1;
        search();
    }

    public final void search() {
        // Blank or whitespace-only input only shows a prompt and sends nothing. Otherwise the
        // trimmed text is sent with 0 and the current page.
        if (TextUtils.isEmpty(mSearch.getText().toString().trim())) {
            showMessage(getResources().getString(R.string.keyword_search));
            return;
        }
        HttpUtils.requestSearchGame(GameCenterFragment.this, mSearch.getText().toString().trim(), 0, page);
    }

    public final void requestGameCategory() {
        HttpUtils.requestGameCategory(this);
    }

    public final void requestHotSearch() {
        HttpUtils.requestHotSearch(this);
    }

    @Override
    public void start(int code) {
        super.start(code);
    }

    @Override
    public void end(int code) {
        super.end(code);
        // Load-more pages have page above 1 and are closed through the adapter, so the refresh
        // spinner is finished only for page-1 loads. mRefreshLayout is null once the binding's
        // unbind has run.
        if (page == 1) {
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
            }
        }
    }

    @Override
    public void error(Throwable e, int code) {
        super.error(e, code);
    }

    public void handleCategories(ResponseItem<List<GameCategory>> responseItem) {
        if (responseItem.isSuccess() && responseItem.getData() != null) {
            // The left list is three fixed entries followed by the server's categories, so server
            // category i sits at position i + 3. The fixed ids are the keyword values that
            // onRefresh checks.
            List<GameCategory> categories = new ArrayList<>();
            GameCategory toSearch = new GameCategory();
            toSearch.setName("  搜索");
            toSearch.setId("0");
            categories.add(toSearch);

            GameCategory hot = new GameCategory();
            hot.setName("热门游戏");
            hot.setId("hot_for_today");
            categories.add(hot);

            GameCategory free = new GameCategory();
            free.setName("免费专区");
            free.setId("free_area");
            categories.add(free);

            categories.addAll(responseItem.getData());
            leftAdapter = new GameLeftAdapter(categories);
            mGameLeftRv.setAdapter(leftAdapter);
            mGameLeftRv.addOnItemTouchListener(new SimpleClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // keyword is stored first so later refreshes and load-mores reuse this id.
                    // Position, not id, picks the branch: 0 opens search, 1 and 2 are the fixed
                    // entries, and 3 onward are server categories.
                    page = 1;
                    keyword = categories.get(position).getId();
                    leftAdapter.setSelectedPosition(position);
                    leftAdapter.notifyDataSetChanged();
                    if (position == 0) {
                        // Entering search clears the box and shows the hot tags. The results area
                        // is INVISIBLE, so it keeps its space, until handleSearchGames shows it.
                        mLlSearch.setVisibility(View.VISIBLE);
                        mSearch.setText("");
                        mSearchResult.setText("热门搜索");
                        mTagFlowLayout.setVisibility(View.VISIBLE);
                        mRefreshLayout.setVisibility(View.INVISIBLE);
                    } else if (position == 1 || position == 2) {
                        mLlSearch.setVisibility(View.GONE);
                        mRefreshLayout.setVisibility(View.VISIBLE);
                        requestSchedule(keyword);
                    } else {
                        mLlSearch.setVisibility(View.GONE);
                        mRefreshLayout.setVisibility(View.VISIBLE);
                        requestGame(keyword);
                    }
                }

                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                }

                @Override
                public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                }

                @Override
                public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });
            // Starting state matches a click on position 1: the hot entry is selected and its
            // first page is requested.
            leftAdapter.setSelectedPosition(1);
            leftAdapter.notifyDataSetChanged();
            mLlSearch.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            keyword = "hot_for_today";
            requestSchedule(keyword);
        } else {
            // On failure the left list gets no adapter and only the server message is shown.
            showMessage(responseItem.getMessage());
        }
    }

    public void handleHotSearch(ResponseItem<List<String>> responseItem) {
        if (responseItem.isSuccess() && responseItem.getData() != null) {
            // Empty tags are skipped, so tag positions index items, not the raw response list.
            List<GameItemBean> items = new ArrayList<>();
            for (String tag : responseItem.getData()) {
                if (!TextUtils.isEmpty(tag)) {
                    GameItemBean item = new GameItemBean();
                    item.setName(tag);
                    items.add(item);
                }
            }
            TagFlowAdapter mTagAdapter = new TagFlowAdapter(getContext(), items);
            mTagFlowLayout.setAdapter(mTagAdapter);
            mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Tapping a tag copies its text into the search box and searches for it.
                    mSearch.setText(items.get(position).getName());
                    search();
                    return false;
                }
            });
        } else {
            showMessage(responseItem.getMessage());
        }
    }

    public final void requestGame(String id) {
        HttpUtils.requestGame(this, id, "", page);
    }

    /**
     * Used for the fixed hot_for_today and free_area ids; requestGame serves the server
     * categories.
     */
    public final void requestSchedule(String id) {
        HttpUtils.requestSchedule(this, id, "", page);
    }

    public void handleGamePage(ResponseItem<GameBean> responseItem) {
        // Only a success with a non-empty list counts as a page. Anything else counts as no data:
        // an empty view on page 1, or the end of load-more after that.
        if (responseItem.isSuccess() && responseItem.getData().getData() != null && responseItem.getData().getData().size() > 0) {
            if (page == 1) {
                // On page 1 the adapter is replaced. The click and load-more listeners built here
                // capture this page-1 response, so the page count always comes from its totals.
                rightAdapter = new GameRightAdapter(responseItem.getData().getData());
                rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        startFragment(GameDetailFragment.newInstance(responseItem.getData().getData().get(position).getId()));
                    }
                });
                rightAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        // The last page is total / per_page rounded up, using the totals from the
                        // page-1 response. Example: total 25 and per_page 10 give 3, so pages 1 to
                        // 3 load; total 20 gives 2. A per_page of 0 throws ArithmeticException.
                        if ((responseItem.getData().getTotal() + responseItem.getData().getPer_page() - 1) / responseItem.getData().getPer_page() <= page) {
                            // At the last page, load-more is ended instead of requesting past it.
                            rightAdapter.loadMoreEnd(true);
                        } else {
                            // page is raised before the request so the response is appended rather
                            // than rebuilt.
                            page++;
                            requestGame(keyword);
                        }
                    }
                }, mGameRightRv);
                mGameRightRv.setAdapter(rightAdapter);
                // Puts the grid back as refresh content, replacing any empty view set by an
                // earlier page 1.
                mRefreshLayout.setRefreshContent(mGameRightRv);
            } else {
                // Later pages append and mark load-more complete so the adapter can ask for the
                // next page.
                rightAdapter.addData(responseItem.getData().getData());
                rightAdapter.loadMoreComplete();
            }
        } else {
            if (page == 1) {
                // No data on page 1 swaps in the empty layout as refresh content.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_layout, null);
                mRefreshLayout.setRefreshContent(view);
            } else {
                rightAdapter.loadMoreEnd(true);
            }
        }
    }

    public void handleGameList(ResponseItem<GameBean> responseItem) {
        // Same flow as handleGamePage, except that load-more goes through requestSchedule, which
        // matches the fixed hot and free ids.
        if (responseItem.isSuccess() && responseItem.getData().getData() != null && responseItem.getData().getData().size() > 0) {
            if (page == 1) {
                rightAdapter = new GameRightAdapter(responseItem.getData().getData());
                rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        startFragment(GameDetailFragment.newInstance(responseItem.getData().getData().get(position).getId()));
                    }
                });
                rightAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        // Same rounded-up page count as in handleGamePage.
                        if ((responseItem.getData().getTotal() + responseItem.getData().getPer_page() - 1) / responseItem.getData().getPer_page() <= page) {
                            rightAdapter.loadMoreEnd(true);
                        } else {
                            page++;
                            requestSchedule(keyword);
                        }
                    }
                }, mGameRightRv);
                mGameRightRv.setAdapter(rightAdapter);
                mRefreshLayout.setRefreshContent(mGameRightRv);
            } else {
                rightAdapter.addData(responseItem.getData().getData());
                rightAdapter.loadMoreComplete();
            }
        } else {
            if (page == 1) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_layout, null);
                mRefreshLayout.setRefreshContent(view);
            } else {
                rightAdapter.loadMoreEnd(true);
            }
        }
    }

    public void handleSearchGames(ResponseItem<GameBean> responseItem) {
        if (responseItem.isSuccess() && responseItem.getData().getData() != null && responseItem.getData().getData().size() > 0) {
            if (page == 1) {
                rightAdapter = new GameRightAdapter(responseItem.getData().getData());
                rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        startFragment(GameDetailFragment.newInstance(responseItem.getData().getData().get(position).getId()));
                    }
                });
                rightAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        if ((responseItem.getData().getTotal() + responseItem.getData().getPer_page() - 1) / responseItem.getData().getPer_page() <= page) {
                            rightAdapter.loadMoreEnd(true);
                        } else if (TextUtils.isEmpty(mSearch.getText().toString().trim())) {
                            rightAdapter.loadMoreFail();
                        } else {
                            page++;
                            // The next page searches whatever text is in the box now.
                            search();
                        }
                    }
                }, mGameRightRv);
                mGameRightRv.setAdapter(rightAdapter);
                mRefreshLayout.setRefreshContent(mGameRightRv);
            } else {
                rightAdapter.addData(responseItem.getData().getData());
                rightAdapter.loadMoreComplete();
            }
        } else {
            if (page == 1) {
                // Search results use their own empty layout.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_search_layout, null);
                mRefreshLayout.setRefreshContent(view);
            } else {
                rightAdapter.loadMoreEnd(true);
            }
        }
        // Runs on success and failure alike: the panel switches from hot tags to results, and the
        // area hidden when search was opened is shown.
        mSearchResult.setText("搜索结果");
        mTagFlowLayout.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.VISIBLE);
    }
}
