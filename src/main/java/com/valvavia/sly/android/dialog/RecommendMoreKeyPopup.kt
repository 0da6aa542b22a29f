/*
 * Shows a centered popup that lists ShareVkList rows for a game, with paging, a search box and a
 * preview image of the selected row. Opening the popup requests page 1 for currentGameId through
 * HttpUtil, passing itself as the LoadingRequestListener. handleVkResult builds a new adapter when
 * `page` is 1 and otherwise appends rows. That means `page` must be reset to 1 before any reload
 * that should replace the list. Typing either reloads the original game's list or searches the
 * game library. showSearchGamePopup shows those results in a dropdown, and choosing a game there
 * reloads the list for that game. Row buttons report action codes 1–3 to the registered
 * OnRecommendMoreVkClickListener.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.listener.ViewClickListener

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.RecommendMoreVkAdapter
import com.valvavia.sly.android.bean.GameLibraryBean
import com.valvavia.sly.android.bean.ShareVkList
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.CommonUtil2
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.ToastHelper
import com.lxj.xpopup.XPopup

class RecommendMoreKeyPopup(context: Context, currentGameId: Long) :
    CenterPopupView(context), LoadingRequestListener {

    /**
     * The game loaded when the popup opens. Picking a game from search does not change it, so
     * clearing the search text goes back to this game's list.
     */
    private var currentGameId: Long = 0 // 当前游戏ID
    private var recyclerView: RecyclerView? = null
    private var searchEditText: EditText? = null
    private var vkAdapter: RecommendMoreVkAdapter? = null
    /**
     * The page sent with the next loadVkList call. A value of 1 makes handleVkResult replace the
     * adapter, and a higher value makes it append.
     */
    private var page = 1 // 当前页码
    private var clickListener: OnRecommendMoreVkClickListener? = null // 回调
    /**
     * Built on the first search response and reused for later ones, so its item listener is
     * attached only once.
     */
    private var searchGamePopup: SearchGamePopup? = null

    init {
        this.currentGameId = currentGameId
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_recommend_more_key
    }

    override fun getMaxWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.popup_recommend_more_key_width)
    }

    override fun getMaxHeight(): Int {
        return resources.getDimensionPixelSize(R.dimen.popup_recommend_more_key_height)
    }

    override fun onCreate() {
        super.onCreate()
        requestFocus()
        findViewById<ImageView>(R.id.close_img).setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                dismiss()
            }
        })

        searchEditText = findViewById<EditText?>(R.id.search_et)
        searchEditText?.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Runs after every edit, so each keystroke sends either a list request or a search
            // request.
            override fun afterTextChanged(s: Editable?) {
                searchKeyword(searchEditText?.getText().toString())
            }
        })
        initViews()
    }

    override fun onDismiss() {
        super.onDismiss()
        // Closes the soft keyboard the search field may have opened, so it does not stay up after
        // the popup is gone.
        KeyboardUtils.hideSoftInput(this)
    }

    private fun initViews() {
        recyclerView = findViewById<RecyclerView?>(R.id.recycler_view)
        recyclerView?.setLayoutManager(LinearLayoutManager(context))
        loadVkList(currentGameId)
    }

    /**
     * Always sends the current `page`, so callers must set it before calling.
     */
    private fun loadVkList(gameId: Long) {
        HttpUtil.getShareVkList(this, gameId, page)
    }

    // 资源搜索
    private fun searchKeyword(searchText: String?) {
        // Empty text goes back to page 1 of the original game instead of calling the search
        // endpoint.
        if (TextUtils.isEmpty(searchText)) {
            page = 1
            loadVkList(currentGameId)
        } else {
            // Text containing any of the listed file-name characters only shows a toast, and no
            // request is sent.
            if (CommonUtil2.hasIllegalFileChars(searchText)) {
                ToastHelper.showUnusualTip("搜索关键词中不能包含\\ / : * ? \" < > | ;特殊字符")
            } else {
                HttpUtil.searchGameLibrary(this, 1, 100, searchText)
            }
        }
    }

    fun setOnRecommendMoreVkClickListener(clickListener: OnRecommendMoreVkClickListener) {
        this.clickListener = clickListener
    }

    /**
     * Back press and outside touches are ignored, so within this class only close_img, item
     * buttons 1 and 3, or a search pick close things. Focus and automatic edit-text focus are off,
     * so the keyboard does not open by itself.
     */
    fun showPopup() {
        XPopup.Builder(getContext())
            .dismissOnTouchOutside(false).dismissOnBackPressed(false)
            .hasStatusBar(false).hasNavigationBar(false)
            .isRequestFocus(false).autoFocusEditText(false)
            .asCustom(this)
            .show()
    }

    /**
     * Loads the snapshot of the row at the adapter's lastPosition into preview_img, with
     * default_preview as the placeholder. With no rows the current image is left unchanged.
     */
    private fun updatePreviewImage() {
        //更新预览图片
        if (vkAdapter?.getData()?.isNotEmpty() == true) {
            GlideImageLoader.getInstance().loadImage(
                context,
                vkAdapter?.getData()?.get(vkAdapter?.lastPosition ?: 0)?.snapshot,
                findViewById<ImageView?>(R.id.preview_img),
                R.drawable.default_preview
            )
        }
    }

    // 处理资源搜索回调
    fun showSearchGamePopup(response: ResponseItem<GameLibraryBean?>?) {
        // A null response or data list does nothing, and no dropdown is shown.
        response?.getData()?.data?.let { dataList ->
            if (null == searchGamePopup) {
                searchGamePopup = SearchGamePopup(
                    context,
                    dataList
                )
                // Picking a game resets paging, clears the preview and loads that game's list. The
                // adapter is cast to SearchGameSpinnerAdapter to read the chosen id.
                searchGamePopup?.setOnItemClickListener { adapter, view, position ->
                    page = 1
                    findViewById<ImageView?>(R.id.preview_img).setImageResource(R.drawable.default_preview)
                    loadVkList(
                        (adapter as SearchGameSpinnerAdapter?)!!.getData().get(position).id
                    )
                    searchGamePopup?.dismiss()
                }
            } else {
                searchGamePopup?.updateSearchResults(dataList)
            }
            // Anchors the dropdown to the search field and gives it the same width. It is shown
            // again on every search response.
            searchEditText?.let { searchGamePopup?.showPopup(it, it.width) }
        }
    }

    // 处理资源碎片内容回调
    fun handleVkResult(response: ResponseItem<ShareVkList?>?, gameId: Long) {
        // Page 1 builds a new adapter. Its load-more listener keeps this response's totalRows and
        // this gameId. For example, with totalRows 25 and 20 rows loaded it asks for page 2, and
        // once 25 or more rows are loaded it ends loading.
        if (page == 1) {
            vkAdapter = RecommendMoreVkAdapter(
                R.layout.item_recommend_more_key,
                response?.getData()?.rows?.toMutableList()
            )
            vkAdapter?.getLoadMoreModule()?.setOnLoadMoreListener {
                if ((vkAdapter?.getData()?.size ?: 0) >= (response?.getData()?.totalRows ?: 0)) {
                    vkAdapter?.getLoadMoreModule()?.loadMoreEnd(true)
                } else {
                    page++
                    loadVkList(gameId)
                }
            }
            vkAdapter?.addChildClickViewIds(
                R.id.item_btn_01, R.id.item_btn_02, R.id.item_btn_03
            )
            vkAdapter?.setOnItemChildClickListener(OnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    // Actions 1 and 3 also close the popup. Action 2 leaves it open.
                    R.id.item_btn_01 -> {
                        clickListener?.onAction(
                            1,
                            vkAdapter?.data?.get(position)
                        )
                        dismiss()
                    }

                    R.id.item_btn_02 -> clickListener?.onAction(
                        2,
                        vkAdapter?.data?.get(position)
                    )

                    R.id.item_btn_03 -> {
                        clickListener?.onAction(
                            3,
                            vkAdapter?.data?.get(position)
                        )
                        dismiss()
                    }

                    else -> {}
                }
            })
            // Tapping the row that is already selected does nothing. Otherwise the row becomes
            // selected, all rows are redrawn so the highlight moves, and the preview is refreshed.
            vkAdapter?.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
                if (vkAdapter == null || vkAdapter?.lastPosition != position) {
                    LogUtils.d(
                        "RecommendMoreKeyPopup",
                        "setOnItemClickListener position=$position"
                    )
                    vkAdapter?.lastPosition = position
                    vkAdapter?.notifyDataSetChanged()
                    updatePreviewImage()
                }
            })
            // Shown when the adapter has no rows, for example when page 1 comes back empty.
            vkAdapter?.setEmptyView(
                LayoutInflater.from(context).inflate(R.layout.empty_view_v4, null)
            )
            recyclerView?.setAdapter(vkAdapter)
            // Shows a preview for the new list right away, without waiting for a tap.
            updatePreviewImage()
        } else {
            // Later pages are appended. loadMoreComplete runs even when rows is null, so load-more
            // can fire again.
            response?.getData()?.rows?.let { rows ->
                vkAdapter?.addData(rows)
            }
            vkAdapter?.getLoadMoreModule()?.loadMoreComplete()
        }
    }

    /**
     * The action value is 1, 2 or 3, matching item_btn_01, item_btn_02 and item_btn_03.
     */
    interface OnRecommendMoreVkClickListener {
        fun onAction(action: Int, bean: ShareVkList.Row?)
    }
}
