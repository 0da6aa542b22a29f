/*
 * A bottom popup for picking one society: with the search field empty it lists recommended
 * societies, and with text typed it lists keyword results page by page. Tapping a row hands that
 * society to the listener set through setOnMyClickListener and closes the popup. onCreate builds
 * the list and requests recommendations, and the text watcher then switches between
 * requestRecommend and loadSocieties. Answers come back to showRecommendations (recommendations)
 * and handleResult (searches). page, keyword and searchId are shared by these paths, and searchId
 * lets late answers from superseded requests be ignored.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.listener.EntityListCallback
import app.listener.ItemClickCallback
import app.listener.ViewClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.core.BottomPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.adapter.society.SocietyPostBase
import com.valvavia.sly.android.bean.society.Society
import com.valvavia.sly.android.bean.society.SocietyListBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.PopupInsertSocietyCardBinding
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.db.UserInfoLoader
import com.valvavia.sly.android.db.UserProfile3
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.fragment.im.SocietyChatFragment
import com.valvavia.sly.android.fragment.search.BaseSearchFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.JsonResponseCallback
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.RequestSigner
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.view.RecommendHotSocietyView
import com.valvavia.sly.android.view.homerecommend.HotSocietyView
import app.base.HttpRequester
import app.base.BaseView as RequestOwner
import okhttp3.ResponseBody
import retrofit2.Call

class InsertSocietyCardPopup(context: Context) : BottomPopupView(context), View.OnClickListener,
        LoadingRequestListener {
    /**
     * Null until onCreate binds it, so every use goes through safe calls.
     */
    private var binding: PopupInsertSocietyCardBinding? = null

    /**
     * 1-based page of the current keyword search: each text change resets it to 1, and the
     * load-more listener raises it.
     */
    private var page = 1
    /**
     * Page size sent with each search, and also the threshold: load-more is wired only when
     * totalRows exceeds it.
     */
    private var pageSize = 20
    /**
     * The typed text trimmed of spaces only; an empty keyword makes loadSocieties send nothing.
     */
    private var keyword: String? = null
    // The last keyword request sent; requestRecommend moves it on too, so an earlier search's
    // answer is dropped.
    private var searchId = 0
    /**
     * Receives the tapped society. The first argument it gets is always null.
     */
    private var listener: ItemClickCallback<Society>? = null
    /**
     * Built on first use in initRecyclerView. The empty view is attached only when the context is
     * a BaseActivity and createEmptyView returns a view.
     */
    private val mAdapter: InsertSocietyCardAdapter by lazy {
        InsertSocietyCardAdapter(context, this).apply {
            setOnItemClickListener(ItemClickListener(this@InsertSocietyCardPopup, this))
            val activity = context as? BaseActivity
            if (activity != null) {
                activity.createEmptyView(R.mipmap.empty_icon, "暂无数据")?.apply {
                    setEmptyView(this)
                }
            }
        }
    }

    /**
     * Clearing the text fires the text watcher, which hides the clean icon and reloads
     * recommendations. Any other clicked view (the close image) dismisses the popup.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.iv_clean) {
            binding?.searchInput?.etInput?.setText("")
        } else {
            dismiss()
        }
    }

    /**
     * Passes the row's society from the adapter's data, at the clicked index, to the popup
     * listener, then dismisses.
     */
    private class ItemClickListener(
            private val popup: InsertSocietyCardPopup,
            private val societyAdapter: InsertSocietyCardAdapter
    ) : StBaseAdapter.ItemClickListener() {
        override fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
            popup.listener?.onItemClick(null, societyAdapter.data[i])
            popup.dismiss()
        }
    }

    /**
     * Binds one society row: avatar, nameplate and level badge, name, member count and creator
     * header.
     */
    private class InsertSocietyCardAdapter(private val popupContext: Context, private val popup: InsertSocietyCardPopup) :
            StBaseAdapter<Society, BaseViewHolder>(R.layout.item_view_insert_society_card, null) {

        override fun convert(holder: BaseViewHolder, item: Society) {
            GlideImageLoader.getInstance().load(popupContext, item.showAvatar, holder.getViewOrNull<ImageView>(R.id.society_ic))
            holder.getViewOrNull<View>(R.id.user_society)?.run {
                // The same level value picks the shadow colour entry, the nameplate background's
                // drawable level and the level icon's image level.
                val level = item.level
                visibility = View.VISIBLE
                findViewById<TextView>(R.id.user_society_nameplate)?.run {
                    visibility = if (TextUtils.isEmpty(item.nameplate)) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    // getOrNull gives null for a level outside the array. If parsing fails, the
                    // catch leaves color null and no shadow is set.
                    val colorStr = resources.getStringArray(R.array.ic_society_level_shadow_color).getOrNull(level)
                    var color: Int? = null
                    try {
                        color = Color.parseColor(colorStr)
                    } catch (ignored: Exception) {
                    }
                    color?.apply {
                        setShadowLayer(1F, 0F, 0.5F, this)
                    }
                    text = item.nameplate
                    background?.level = level
                }
                findViewById<ImageView>(R.id.user_society_level)?.run {
                    setImageLevel(level)
                    // Negative levels hide the level icon.
                    visibility = if (level >= 0) View.VISIBLE else View.GONE
                }
            }

            holder.getViewOrNull<TextView>(R.id.society_name)?.apply {
                text = item.name
                val nameplate = holder.getViewOrNull<View>(R.id.user_society_nameplate)
                // Reads the nameplate visibility set earlier in this method, so that block must
                // run first. A visible nameplate limits the name to 7 ems instead of 10, leaving
                // it room.
                maxEms = if (nameplate?.visibility == View.VISIBLE) 7 else 10
            }
            holder.getViewOrNull<TextView>(R.id.society_member)?.apply {
                text = popupContext.getString(R.string.society_member_count, item.memberCount, item.memberLimit)
            }
            // The creator profile is preferred over userProfile for both the name and the id. A
            // missing id looks up remarks for 0.
            val displayName = item.createUserProfile?.displayName ?: item.userProfile?.displayName
            var name = displayName
            val userId = if (item.createUserProfile != null) item.createUserProfile?.id else item.userProfile?.id
            val remark = RemarkDBManager.getInstance()?.findByUserId(userId ?: 0L)
            // A saved remark takes the place of the creator's display name
            if (!remark?.remark.isNullOrEmpty()) {
                name = remark?.remark!!
            }
            // Clears any user id left on this recycled header by an earlier row, so a profile load
            // still pending for that row fails the tag check in bindHeaderName and does not
            // overwrite this row's header.
            holder.getViewOrNull<TextView>(R.id.society_header)?.setTag(R.id.society_header, null)
            // With no display name, the header is filled from the user with id createUser, loaded
            // if needed. For a createUser of 0 or below, this method sets no header text.
            if (TextUtils.isEmpty(displayName)) {
                if (item.createUser > 0) {
                    holder.getViewOrNull<TextView>(R.id.society_header)?.apply {
                        popup.bindHeaderName(item.createUser.toLong(), this)
                    }
                }
            } else {
                holder.getViewOrNull<TextView>(R.id.society_header)?.apply {
                    text = popupContext.getString(R.string.society_header, name)
                }
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_insert_society_card
    }

    /**
     * binding comes from popupImplView, so it must follow super.onCreate. The list is attached
     * before the first request so the answer has an adapter to fill.
     */
    override fun onCreate() {
        super.onCreate()
        binding = PopupInsertSocietyCardBinding.bind(popupImplView)
        initRecyclerView()
        binding?.run {
            searchInput?.run {
                etInput?.hint = "请输入社团名称"
            }
        }
        // Type 0 travels with the request and is handed back to the callback.
        requestRecommend(0)
        binding?.closeImg?.setOnClickListener(this)
        binding?.searchInput?.ivClean?.setOnClickListener(this)

        binding?.searchInput?.etInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Each edit sends a new request: empty text brings back the recommendations, and any
            // text starts a keyword search from page 1. Answers to earlier edits are later dropped
            // by the searchId check.
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty("${binding?.searchInput?.etInput?.text}")) {
                    binding?.searchInput?.ivClean?.visibility = View.GONE
                    requestRecommend(0)
                } else if (!TextUtils.isEmpty("${binding?.searchInput?.etInput?.text}")) {
                    binding?.searchInput?.ivClean?.visibility = View.VISIBLE
                    page = 1
                    keyword = "${binding?.searchInput?.etInput?.text}".trim(' ')
                    loadSocieties()
                }
            }
        })
    }

    private fun initRecyclerView() {
        binding?.societyList?.run {
            // The framework does not save or restore this list's state.
            isSaveEnabled = false
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }
    }

    fun setOnMyClickListener(onClickListener: ItemClickCallback<Society>) {
        this.listener = onClickListener
    }

    // Loads the user once when not cached, then binds again with force set if the header still
    // waits for that user
    private fun bindHeaderName(userId: Long, v: TextView, force: Boolean = false) {
        // A cached profile, or the forced second call, writes the header at once. Otherwise the
        // view is tagged and the user is loaded, so each bind loads at most once.
        val profile = UserInfoLoader.getInstance().getCachedProfile(userId)
        if (profile != null || force) {
            var text = profile?.displayName
            // A saved remark for the loaded user replaces the display name here as well.
            val remark = RemarkDBManager.getInstance()?.findByUserId(profile?.userid ?: 0L)
            if (!remark?.remark.isNullOrEmpty()) {
                text = remark?.remark!!
            }
            v.text = context.getString(R.string.society_header, text)
            return
        }
        // The tag records which user the view waits for. If convert clears it or another bind
        // changes it before the load returns, the callback does nothing.
        v.setTag(R.id.society_header, userId)
        UserInfoLoader.getInstance().loadUsers(mutableListOf("$userId"), object : EntityListCallback {
            override fun onEntitiesLoaded(result: List<UserProfile3>) {
                if (v.getTag(R.id.society_header) == userId) {
                    bindHeaderName(userId, v, true)
                }
            }
        })
    }

    /**
     * ++searchId gives this request a new id, so answers to older searches fail the check in
     * handleResult. Removing the footers drops the recommendations' "more" footer while results
     * are shown.
     */
    private fun loadSocieties() {
        if (!TextUtils.isEmpty(keyword)) {
            HttpUtil.requestSocietyList(this@InsertSocietyCardPopup, page, pageSize, keyword!!, ++searchId)
            mAdapter.removeAllFooterView()
        }
    }

    private fun requestRecommend(type: Int) {
        // Moving the id on makes any keyword answer still in flight fail the check in
        // handleResult.
        searchId++
        val url = HttpUtil.buildApiUrl("/japi/social/society/recommend")
        val params: MutableMap<String, String> = HashMap()
        Log.i("requestData", "onSuccess begin ${List::class.java}")

        val owner: RequestOwner = this
        // The parameters carry only the common ones, and the token flag is set when a saved token
        // is not empty.
        HttpRequester.requestData(
                url,
                RequestSigner.addCommonParamsOptional(
                        params,
                        !TextUtils.isEmpty(SharedPreferenceUtil.getToken())
                ),
                object : JsonResponseCallback<ResponseItem<List<Society>>>(owner, type) {
                    // Dispatch is by owner type in order. For this popup the
                    // InsertSocietyCardPopup branch is reached before the LoadingRequestListener
                    // one, so the answer goes to showRecommendations.
                    override fun onSuccess(response: ResponseItem<List<Society>>?, retObj: RequestOwner?) {
                        Log.i("requestData", "onSuccess after ${List::class.java}")
                        if (retObj is VbBaseActivity<*>) {
                            retObj.updateData(response, type)
                        } else if (retObj is BaseSearchFragment<*>) {
                            retObj.updateSearchRecommendation(response, type)
                        } else if (retObj is InsertSocietyCardPopup) {
                            retObj.showRecommendations(response)
                        } else if (retObj is HotSocietyView) {
                            retObj.onMySocietyLoaded(response, type)
                        } else if (retObj is SocietyPostBase) {
                            retObj.updateMemberLevels(response, type)
                        } else if (retObj is VbBaseFragment<*>) {
                            retObj.updateData(response, type)
                        } else if (retObj is SocietyChatFragment) {
                            retObj.updateMemberLevels(response, type)
                        } else if (retObj is RecommendHotSocietyView) {
                            retObj.onMySocietyLoaded(response, type)
                        } else if (retObj is LoadingRequestListener) {
                            retObj.updateData(response, type)
                        }
                    }

                    // There is no InsertSocietyCardPopup branch here, so showRecommendations is
                    // not called on failure and the list keeps what it showed.
                    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
                        super.onFailure(call, t)
                        Log.i("requestData", "onFailure ${t?.message}, url=$url")
                        if (owner is VbBaseActivity<*>) {
                            owner.updateData<Any>(null, type)
                        } else if (owner is BaseSearchFragment<*>) {
                            owner.updateSearchRecommendation<Any>(null, type)
                        } else if (owner is VbBaseFragment<*>) {
                            owner.updateData<Any>(null, type)
                        } else if (owner is LoadingRequestListener) {
                            owner.updateData<Any>(null, type)
                        }
                    }
                })
    }

    /**
     * Only a SocietyListBean payload is used; any other type counts as no data, so page 1 clears
     * the list. The answer to any request but the last one sent (types is its id) is dropped.
     */
    fun <T> handleResult(response: ResponseItem<T>?, types: Int) {
        // Example: onCreate sets searchId to 1; typing "a" sends id 2 and "ab" sends id 3. A late
        // answer for id 2 then meets searchId 3 and is ignored.
        if (types != searchId) return
        val result: T? = response?.data
        val data = if (result is SocietyListBean) result else null
        // Page 1 replaces the whole list; later pages append.
        if (page == 1) {
            // The previous query's load-more listener goes: it would page that query's keyword.
            mAdapter.loadMoreModule?.setOnLoadMoreListener(null)
            mAdapter.setList(data?.rows)
            val total = data?.totalRows ?: 0
            // Example: with totalRows 45, pages 1 and 2 load 40 rows. The next load-more asks for
            // page 3, and once 45 rows are shown 45 >= 45 ends loading. With totalRows 20, no
            // load-more listener is set.
            if (total > pageSize) {
                mAdapter.loadMoreModule?.setOnLoadMoreListener {
                    // The total is the one captured from this query's page-1 answer.
                    if ((mAdapter.data?.size ?: 0) >= (data?.totalRows ?: Int.MAX_VALUE)) {
                        mAdapter.loadMoreModule?.loadMoreEnd(true)
                    } else {
                        page++
                        loadSocieties()
                    }
                }
            }
        } else {
            // Rows that are missing add nothing, but loadMoreComplete still runs so the load-more
            // state is settled.
            data?.rows?.run {
                mAdapter.addData(this)
            }
            mAdapter.loadMoreModule?.loadMoreComplete()
        }
    }

    fun <T> showRecommendations(response: ResponseItem<T>?) {
        // Once text is typed the list shows the keyword's societies, so recommendations are dropped.
        if (!TextUtils.isEmpty("${binding?.searchInput?.etInput?.text}")) return
        // A null payload leaves the list as it was.
        if (response?.data != null) {
            val data: T = response.data!!
            // The recommendations are not paged, so a search's load-more listener is dropped.
            mAdapter.loadMoreModule?.setOnLoadMoreListener(null)
            // A payload that is not a MutableList casts to null.
            mAdapter.setList(data as? MutableList<Society>)

            // The footer is added once per recommendation display. Its tap fetches recommendations
            // again. loadSocieties removes it, so it comes back when recommendations are shown
            // again.
            if (mAdapter.footerLayoutCount == 0) {
                val footer = LayoutInflater.from(context).inflate(R.layout.footer_more, null)
                footer.setOnClickListener(object : ViewClickListener() {
                    override fun onViewClick(v: View?) {
                        requestRecommend(0)
                    }
                })
                mAdapter.addFooterView(footer)
            }
        }
    }
}
