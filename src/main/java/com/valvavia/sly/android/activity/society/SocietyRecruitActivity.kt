/*
 * Runs the society square screen. It shows a refreshable, paged list of society recruit notices
 * and offers actions to browse all societies, view the ranking, create a society, open your own
 * society, and publish, edit, report or apply to a recruit notice. Requests go out through
 * HttpUtil and HttpRequester with request codes. Results come back through the updateData, error
 * and end overrides and through the public on...Loaded methods, which fill mySociety,
 * mySocietyRecruits, growthLevel and the adapter. reloadData is the single reset point, and each
 * user action checks SharedPreferenceUtil.token, sending users with no token to the start page.
 */
package com.valvavia.sly.android.activity.society

import com.valvavia.sly.android.activity.community.showReportPopup
import app.listener.OnFinishListener
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.util.Log
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.MarginLayoutParamsCompat
import androidx.recyclerview.widget.GridLayoutManager

import app.listener.SocietyActionListener
import app.listener.ViewClickListener
import app.base.BaseView
import app.base.HttpRequester
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.CommonActivity2
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.adapter.SocietyRecruitAdapter
import com.valvavia.sly.android.adapter.room.RoomAdsBannerAdapter
import com.valvavia.sly.android.adapter.society.SocietyPostBase
import com.valvavia.sly.android.bean.GameLibraryBean
import com.valvavia.sly.android.bean.SectionImageBean
import com.valvavia.sly.android.bean.dssp.DsspSociety
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.bean.society.MySocietyRecruitsBean
import com.valvavia.sly.android.bean.society.SocietyJoinSuccessBean
import com.valvavia.sly.android.bean.society.SocietyRecruitsListBean
import com.valvavia.sly.android.common.ActivityBinderFactory
import com.valvavia.sly.android.databinding.ActivitySocietyRecruitBinding
import com.valvavia.sly.android.dialog.CommonPopupCenter
import com.valvavia.sly.android.dialog.InsertSocietyCardPopup
import com.valvavia.sly.android.dialog.society.ApplySocietyPopup
import com.valvavia.sly.android.dialog.society.SocietyRecruitsInputPopup
import com.valvavia.sly.android.event.LoginSuccessEvent
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.society.SocietyRecruitPostSuccessEvent
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.fragment.im.SocietyChatFragment
import com.valvavia.sly.android.fragment.search.BaseSearchFragment
import com.valvavia.sly.android.http.BaseHttpCallback
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.RequestSigner
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.ToastHelper
import com.valvavia.sly.android.view.RecommendHotSocietyView
import com.valvavia.sly.android.view.homerecommend.HotSocietyView
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator
import com.lxj.xpopup.XPopup
import app.common.tools.util.MathUtils
class SocietyRecruitActivity : VbBaseActivity<ActivitySocietyRecruitBinding>() {
    /**
     * Top banner. onSectionImagesLoaded hides it when there are no images; otherwise it binds the
     * images and sets the height from the available width.
     */
    private var adBanner: Banner<SectionImageBean.SectionBean, RoomAdsBannerAdapter>? = null
    /**
     * Stays 0 until onGrowthLevelLoaded sets it. The create button passes it to
     * checkSocietyCreation.
     */
    private var growthLevel: Int = 0
    private var allSocietiesView: TextView? = null
    private var rankingView: TextView? = null
    private var createView: TextView? = null
    private var mySocietyView: TextView? = null
    /**
     * Null until onMySocietyLoaded runs. Its societyNo decides whether a tapped society opens the
     * main page or the detail page, blocks applying to other societies, and is copied to the
     * adapter as selectedSocietyNo.
     */
    private var mySociety: MySocietyBean? = null
    /**
     * Its canCreateRecruit flag decides whether publishRecruit opens the post form, and its fields
     * prefill that form.
     */
    private var mySocietyRecruits: MySocietyRecruitsBean? = null

    /**
     * Kept so closeInputPopup and clearHistory can act on the popup; both calls do nothing while
     * it is null.
     */
    private var inputPopup: SocietyRecruitsInputPopup? = null
    /**
     * Set when a row's more menu opens and read later by onRecruitMenuSelected, so the chosen menu
     * entry always applies to the row whose more button was tapped last.
     */
    private var selectedRows: SocietyRecruitsListBean.RecruitsRows? = null

    /** A recruit notice was posted: its input popup closes. */
    fun closeInputPopup() {
        inputPopup?.dismiss()
    }

    /**
     * Re-requests the current pageNo without resetting it, so when pageNo is above 1
     * onRecruitsLoaded appends that page instead of replacing the list.
     */
    fun clearHistory() {
        inputPopup?.clearInput()
        requestList()
    }

    /**
     * Lazy because recruitListener is declared below it. An eager initializer would run first and
     * pass a null listener; the lazy block runs on first access, after construction. View type 0
     * uses the square item layout and type 1 the recruit layout; onRecruitsLoaded sets each row's
     * t to pick one.
     */
    private val adapter: SocietyRecruitAdapter by lazy {
        val mapping = SparseIntArray(2)
        mapping.put(0, R.layout.item_society_square_list)
        mapping.put(1, R.layout.item_view_society_recruit)
        val adapter = SocietyRecruitAdapter(mapping, null)
        adapter.setOnMyClickListener(recruitListener)
        adapter
    }

    /**
     * At most one apply popup is tracked. onApplyClick and error dismiss the previous one before
     * replacing it.
     */
    private var applyPopup: ApplySocietyPopup? = null
    /**
     * Society of the last apply request. updateData opens its main page when the response reports
     * autoJoin == 1.
     */
    private var pendingSocietyNo: String? = null

    private val recruitListener: SocietyActionListener = object : SocietyActionListener {
        // Your own society opens SocietyMainActivity and any other opens SocietyDetailActivity.
        // The tracking event still fires when bean or its societyNo is null, with an empty
        // DsspSociety.
        override fun onSocietyClick(bean: SocietyRecruitsListBean.RecruitsRows.SocietyBean?) {
            if (TextUtils.isEmpty(SharedPreferenceUtil.token)) {
                navigateToStartPage()
            } else {
                bean?.societyNo?.let {
                    if (it == mySociety?.societyInfoResult?.society?.societyNo) {
                        SocietyMainActivity.NAVIGATOR.start(this@SocietyRecruitActivity, it)
                    } else {
                        SocietyDetailActivity.start(this@SocietyRecruitActivity, it)
                    }
                }
                val dssp = DsspSociety()
                bean?.societyNo?.let { dssp.society_no = it }
                val data = GsonUtils.toJson(dssp)
                MiniGameTracker.trackEvent(this@SocietyRecruitActivity, binding?.b, "pto_square", "click", "社团招募令", data)
            }
        }

        override fun onMoreClick(rows: SocietyRecruitsListBean.RecruitsRows?, view: View?) {
            if (TextUtils.isEmpty(SharedPreferenceUtil.token)) {
                navigateToStartPage()
                return
            }
            // Only the row's more button opens the menu; clicks on other views passed here are
            // ignored.
            if (view?.id == R.id.item_recruits_more) {
                val menus = arrayOf("举报")
                this@SocietyRecruitActivity.selectedRows = rows
                // An editable recruit offers only the edit entry, and any other offers only the
                // report entry. The labels must match the strings onRecruitMenuSelected compares
                // against.
                val isMine = rows?.societyRecruit?.editable == true
                val popupMenus = if (isMine) arrayOf("编辑") else menus
                XPopup.Builder(this@SocietyRecruitActivity).hasShadowBg(false)
                    .isLightStatusBar(true)
                    .atView(view)
                    .asAttachList(
                        popupMenus,
                        null,
                        { _, text -> onRecruitMenuSelected(text!!) }, R.layout.attach_list_view, R.layout.attach_list_item_view
                    ).show()
            }
        }

        override fun onApplyClick(bean: SocietyRecruitsListBean.RecruitsRows.SocietyBean?) {
            if (TextUtils.isEmpty(SharedPreferenceUtil.token)) {
                navigateToStartPage()
                return
            }
            // A user already in a society gets a toast and no popup, so a non-empty societyNo here
            // blocks applying anywhere.
            val mySocietyNo = mySociety?.societyInfoResult?.society?.societyNo
            if (!TextUtils.isEmpty(mySocietyNo)) {
                this@SocietyRecruitActivity.showToast("您已加入其他社团")
                return
            }

            // Dismissing first keeps only one apply popup on screen before the field is replaced.
            applyPopup?.dismiss()
            applyPopup = ApplySocietyPopup(this@SocietyRecruitActivity, true)
            applyPopup?.mClickFastListener = object : ViewClickListener() {
                override fun onViewClick(v: View?) {
                    if (v?.id == R.id.apply_action) {
                        // The request is sent only for valid content. The popup closes as soon as
                        // the request is sent, not when it answers; failures reopen a popup in
                        // error.
                        if (applyPopup?.isContentValid() == true) {
                            this@SocietyRecruitActivity.requestApply(bean?.societyNo, applyPopup!!.getContent())
                            applyPopup?.dismiss()
                        }
                    }
                }
            }
            applyPopup?.showPopup()
        }
    }

    /**
     * Compares exact menu labels, so a label change in onMoreClick must be mirrored here. Edit
     * reopens the post form with the recruit's stored values; report passes type 10 and the
     * recruit's societyNo to showReportPopup. Both do nothing while selectedRows or its recruit is
     * null.
     */
    private fun onRecruitMenuSelected(text: String) {
        if (text == "编辑") {
            selectedRows?.societyRecruit?.let {
                openPostRecruit(
                    it.societyNo,
                    it.society?.name ?: "",
                    it.activeVal,
                    it.games,
                    it.welfare,
                    it.content
                )
            }
        } else if (text == "举报") {
            selectedRows?.societyRecruit?.societyNo?.let {
                showReportPopup(10, it)
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ActivitySocietyRecruitBinding {
        // Inflates straight into the container with attachToParent set to true.
        return ActivitySocietyRecruitBinding.inflate(inflater, container, true)
    }

    /**
     * Wires the header buttons, pull-to-refresh and the publish button. The safe calls skip any
     * view that is null at this point, leaving it without a listener.
     */
    override fun onStatusReset() {
        super.onStatusReset()
        allSocietiesView?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                SocietyRecommendationActivity.start(this@SocietyRecruitActivity)
                MiniGameTracker.trackEvent(this@SocietyRecruitActivity, v, "pto_square", "click", "全部社团", null)
            }
        })

        rankingView?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                SocietyRankingActivity.start(this@SocietyRecruitActivity)
                MiniGameTracker.trackEvent(this@SocietyRecruitActivity, v, "pto_square", "click", "社团排行", null)
            }
        })

        createView?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                checkSocietyCreation(growthLevel)
                MiniGameTracker.trackEvent(this@SocietyRecruitActivity, v, "pto_square", "click", "创建社团", null)
            }
        })
        mySocietyView?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                mySociety?.societyInfoResult?.society?.societyNo?.let {
                    SocietyMainActivity.NAVIGATOR.start(this@SocietyRecruitActivity, it)
                }
                val dssp = DsspSociety()
                mySociety?.societyInfoResult?.society?.societyNo?.let { dssp.society_no = it }
                val data = GsonUtils.toJson(dssp)
                MiniGameTracker.trackEvent(this@SocietyRecruitActivity, v, "pto_square", "click", "我的社团", data)
            }
        })
        // Pull-to-refresh goes through reloadData; end stops the indicator once the list request
        // finishes.
        binding?.d?.setOnRefreshListener {
            reloadData()
        }

        binding?.c?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                publishRecruit()
                MiniGameTracker.trackEvent(this@SocietyRecruitActivity, view, "pto_square", "click", "社团招募", null)
            }
        })
    }

    /**
     * The post form opens only when canCreateRecruit is true and mySociety has a societyNo; if the
     * flag is true but societyNo is null, nothing happens. Otherwise a notice appears that neither
     * an outside touch nor back can close, only its button.
     */
    private fun publishRecruit() {
        if (TextUtils.isEmpty(SharedPreferenceUtil.token)) {
            navigateToStartPage()
            return
        }
        if (mySocietyRecruits?.canCreateRecruit == true) {
            mySociety?.societyInfoResult?.society?.societyNo?.let {
                openPostRecruit(
                    it,
                    mySociety?.societyInfoResult?.society?.name ?: "",
                    mySocietyRecruits?.activeVal,
                    mySocietyRecruits?.games,
                    mySocietyRecruits?.welfare,
                    mySocietyRecruits?.content
                )
            }
        } else {
            CommonPopupCenter(
                this,
                "温馨提示",
                "只有社团团长才可发布社团招募令哦~\n赶快去创建自己的社团吧~",
                "",
                getString(R.string.i_know)
            ).let {
                XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(it)
                    .show()
            }
        }
    }

    /**
     * Packs the values under the keys the "SocietyRecruitPost" page is launched with. games is
     * serialized with an explicit TypeToken so the list keeps its element type in the JSON.
     */
    private fun openPostRecruit(
        societyNo: String?,
        name: String,
        activeVal: String?,
        games: List<GameLibraryBean.DataBean>?,
        welfare: String?,
        content: String? = null
    ) {
        val params = Bundle()
        params.putString("title", "社团招募令")
        params.putString("societyNo", societyNo)
        params.putString("societyName", name)
        params.putString("societyRecruitActiveVal", activeVal)
        params.putString("societyRecruitGames", GsonUtils.toJson(games, object : TypeToken<List<GameLibraryBean.DataBean>>() {}.type))
        params.putString("societyRecruitWelfare", welfare)
        params.putString("societyRecruitContent", content)
        CommonActivity2.LAUNCHER.launch(this@SocietyRecruitActivity, "SocietyRecruitPost", params)
    }

    /**
     * pageNo is 1-based. Page 1 replaces the list in onRecruitsLoaded, and later pages are
     * appended.
     */
    private var pageNo = 1
    private var pageSize = 20

    private fun requestList() {
        // listRequestCode lets end recognize this request and stop the refresh indicator.
        HttpUtil.getSocietyRecruits(this, pageNo, pageSize, listRequestCode)
    }

    fun loadTopBanner() {
        // Asks for the "society_square_top" section images; onSectionImagesLoaded renders the
        // result.
        HttpUtil.getSectionImage(this, "society_square_top", 8193)
    }

    private fun requestMyData() {
        // The three membership requests go out only with a token. When logged out, mySociety and
        // mySocietyRecruits keep their previous values.
        if (!TextUtils.isEmpty(SharedPreferenceUtil.token)) {
            HttpUtil.getSocietyMembership(this)
            HttpUtil.getSocietyMembershipSummary(this)
            HttpUtil.getMySocietyRecruit(this)
        }
    }

    private fun requestApply(societyNo: String?, summary: String?) {
        // A null, empty or whitespace-only societyNo is logged and dropped, with no request and no
        // popup.
        if (TextUtils.isEmpty(societyNo?.trim())) {
            Log.e(className, "requestSocietyApply error on societyNo")
            return
        }
        // Stored before sending so updateData can navigate to the society on an auto-join
        // response.
        this.pendingSocietyNo = societyNo
        val url = HttpUtil.buildApiUrl("/japi/social/society/apply/req")
        val params = ArrayMap<String, String?>(2)
        params.put("societyNo", societyNo)
        params.put("summary", summary)
        val mapParams = HashMap<String, String?>()
        // The parameters are copied into a HashMap for RequestSigner, which is told whether a
        // token is present.
        mapParams.putAll(params)
        val BaseParamNameSize = SocietyJoinSuccessBean::class.java.toString()
        Log.i("requestData", "onSuccess begin $BaseParamNameSize")
        val finalParams = RequestSigner.signParams(mapParams, !TextUtils.isEmpty(SharedPreferenceUtil.token))
        // 131072 is the request code of the society apply call
        HttpRequester.post(url, finalParams, object : BaseHttpCallback<ResponseItem<SocietyJoinSuccessBean>>(this, 131072) {
            override fun onSuccess(
                response: ResponseItem<SocietyJoinSuccessBean>?,
                b: BaseView?
            ) {
                Log.i("requestData", "onSuccess after $BaseParamNameSize")
                // Dispatches on b's runtime type, and the first matching branch wins. A type that
                // fits several checks, such as a VbBaseActivity that is also a
                // LoadingRequestListener, takes only the earlier branch.
                if (b is VbBaseActivity<*>) {
                    b.updateData(response, 131072)
                } else if (b is BaseSearchFragment<*>) {
                    b.updateSearchData(response, 131072)
                } else if (b is InsertSocietyCardPopup) {
                    b.showRecommendations(response)
                } else if (b is HotSocietyView) {
                    b.onMySocietyLoaded(response, 131072)
                } else if (b is SocietyPostBase) {
                    b.updateData(response, 131072)
                } else if (b is VbBaseFragment<*>) {
                    b.updateData(response, 131072)
                } else if (b is SocietyChatFragment) {
                    b.updateData(response, 131072)
                } else if (b is RecommendHotSocietyView) {
                    b.onMySocietyLoaded(response, 131072)
                } else if (b is LoadingRequestListener) {
                    b.updateData(response, 131072)
                }
            }

            override fun onFailure(call: retrofit2.Call<okhttp3.ResponseBody>?, t: Throwable?) {
                super.onFailure(call, t)
                Log.i("requestData", "onFailure " + t?.message + ", url=" + url)
                // Failure always reports to this activity, which is a VbBaseActivity, so the first
                // branch runs: updateData receives null and does nothing past super.
                val b: BaseView = this@SocietyRecruitActivity
                if (b is VbBaseActivity<*>) {
                    b.updateData<Any>(null, 131072)
                } else if (b is BaseSearchFragment<*>) {
                    b.updateSearchData<Any>(null, 131072)
                } else if (b is VbBaseFragment<*>) {
                    b.updateData<Any>(null, 131072)
                } else if (b is LoadingRequestListener) {
                    b.updateData<Any>(null, 131072)
                }
            }
        })
    }

    /**
     * Request code of the recruit list call, compared in end.
     */
    private var listRequestCode: Int = 101

    override fun <T : Any?> updateData(response: ResponseItem<T>?, requestCode: Int) {
        super.updateData(response, requestCode)
        // Handles only the apply call, and only a response with code 0; error handles failures.
        if (requestCode == 131072) {
            if (null != response && 0 == response.code) {
                val data = response.data
                // An auto-join response opens the society's main page directly, and any other
                // successful apply shows a success toast. onDataPrepared then runs reloadData, so
                // the list and membership state refresh either way.
                if (data is SocietyJoinSuccessBean && data.autoJoin == 1) {
                    pendingSocietyNo?.let {
                        SocietyMainActivity.NAVIGATOR.start(this@SocietyRecruitActivity, it)
                    }
                } else {
                    this.showTipsToast("申请成功", R.mipmap.icon_tips_success)
                }
                onDataPrepared()
            }
        }
    }

    /**
     * Apply API errors never reach super.error. Non-ApiException apply failures go to super.error,
     * and the codes listed get their own popup.
     */
    override fun error(t: Throwable?, requestId: Int) {
        // The error popups reuse applyPopup with a false first flag. Codes 140023 and 140025 pass
        // the server message as the fourth argument, and 140026 passes it as the third.
        if (131072 == requestId) {
            if (t is ApiException) {
                // Dismissed first so the error popup replaces any open apply popup.
                applyPopup?.dismiss()
                when (t.errorCode) {
                    140023, 140025 -> {
                        applyPopup = ApplySocietyPopup(this, false, "", t.message)
                        applyPopup?.mClickFastListener = applyActionListener()
                        applyPopup?.showPopup()
                    }

                    140026 -> {
                        applyPopup = ApplySocietyPopup(this, false, t.message)
                        applyPopup?.mClickFastListener = applyActionListener()
                        applyPopup?.showPopup()
                    }

                    else -> {
                        this.showToast(t.message)
                    }
                }
            } else {
                super.error(t, requestId)
            }
        } else {
            // For every other request, error 140030 shows its own tip and returns before
            // super.error; any other error goes to super.
            if (t is ApiException) {
                if (t.errorCode == 140030) {
                    ToastHelper.showUnusualTip("您已申请加入该社团，请耐心等待团长审核")
                    return
                }
            }
            super.error(t, requestId)
        }
    }

    /**
     * Listener for the error popups. Its action button only closes the popup and sends no new
     * request.
     */
    private fun applyActionListener(): ViewClickListener {
        return object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                if (v?.id == R.id.apply_action) {
                    applyPopup?.dismiss()
                }
            }
        }
    }

    override fun end(requestId: Int) {
        super.end(requestId)
        // Only the list request stops the refresh indicator; the other requests leave it running.
        if (requestId == listRequestCode) {
            binding?.d?.finishRefresh()
        }
    }

    /**
     * The show event is tracked once per activity instance, not on every resume.
     */
    private var resumeTracked = false

    override fun onResume() {
        super.onResume()
        if (!resumeTracked) {
            resumeTracked = true
            MiniGameTracker.trackEvent(this@SocietyRecruitActivity, null, "pto_square", "show", "社团广场", null)
        }
    }

    override fun onDataPrepared() {
        // Every data-ready signal, including a successful apply, becomes a full reload from page
        // 1.
        reloadData()
    }

    override fun onDataCleared() {
        super.onDataCleared()
        // When logged out, the cached my-society flag is cleared.
        if (TextUtils.isEmpty(SharedPreferenceUtil.token)) {
            SharedPreferenceUtil.setMySociety(false)
        }

        initTitleBar(resources.getString(R.string.society_recruit), true, showLine = false)

        // A one-column grid holds the recruit list.
        binding?.b?.layoutManager = GridLayoutManager(this, 1)
        binding?.b?.adapter = adapter
        showGuide()
    }

    private fun showGuide() {
        // The guide shows until its finish listener clears the flag. If it is never finished, it
        // shows again on the next visit.
        if (SharedPreferenceUtil.isFirstSocietyRecruitsGuide()) {
            ActivityBinderFactory.create(this)
                .addLayout(R.layout.guide_society_square_create)
                .setFinishListener(object : OnFinishListener {
                    override fun onFinish() {
                        SharedPreferenceUtil.setIsFirstSocietyRecruitsGuide(false)
                    }
                })
                .show(true)
        }
    }

    private fun reloadData() {
        // Resetting pageNo to 1 makes onRecruitsLoaded replace the list and reinstall the
        // load-more listener. requestMyData runs only when logged in.
        pageNo = 1
        requestList()
        requestMyData()
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        // Logging in and posting a recruit both trigger a full reload, so membership-based actions
        // see new state.
        if (messageEvent is LoginSuccessEvent) {
            reloadData()
        } else if (messageEvent is SocietyRecruitPostSuccessEvent) {
            reloadData()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request code 1 with a societyNo opens that society's main page;
        // every other result is ignored here.
        if (resultCode == Activity.RESULT_OK && requestCode == 1 && data != null) {
            val societyNo = data.getStringExtra("societyNo")
            societyNo?.let {
                SocietyMainActivity.NAVIGATOR.start(this, it)
            }
        }
    }

    fun onGrowthLevelLoaded(item: ResponseItem<JsonObject>?) {
        // A missing response, missing data or missing growthLevel field gives 0.
        this.growthLevel = item?.data?.get("growthLevel")?.asInt ?: 0
    }

    fun onMySocietyLoaded(item: ResponseItem<MySocietyBean?>?) {
        // A null response clears mySociety, and with it the own-society checks in the click
        // handlers.
        this.mySociety = item?.data
        val adapter = adapter
        val selectedSocietyNo = this.mySociety?.societyInfoResult?.society?.societyNo
        // The adapter is redrawn only when the societyNo changes. TextUtils.equals treats two
        // nulls as equal, so repeated logged-out loads cause no redraw.
        if (!TextUtils.equals(selectedSocietyNo, adapter.selectedSocietyNo)) {
            adapter.selectedSocietyNo = selectedSocietyNo
            adapter.notifyDataSetChanged()
        }
    }

    fun onMySocietyRecruitsLoaded(item: ResponseItem<MySocietyRecruitsBean?>?) {
        // A null response leaves mySocietyRecruits null, so publishRecruit shows the notice
        // instead of the form.
        this.mySocietyRecruits = item?.data
    }

    fun onRecruitsLoaded(item: ResponseItem<SocietyRecruitsListBean?>?) {
        val rows = item?.data?.rows
        // Version 2 recruits use the second item layout
        rows?.forEach {
            it.t = if (it.societyRecruit?.version == 2) 1 else 0
        }
        // On page 1 the load-more listener is reinstalled and captures this response's totalRows.
        // For example, with totalRows 45 and pageSize 20: 20 < 45 requests page 2, 40 < 45
        // requests page 3, then 45 >= 45 ends loading and adds the footer.
        if (pageNo == 1) {
            adapter.loadMoreModule.setOnLoadMoreListener {
                if (this.adapter.data.size >= (item?.data?.totalRows ?: 0)) {
                    this.adapter.loadMoreModule.loadMoreEnd(true)
                    val footView = LayoutInflater.from(this).inflate(R.layout.footer_view_v5, null, false)
                    this.adapter.setFooterView(footView)
                    this.adapter.footerLayout?.let {
                        // The footer gets 30dp side margins only when its layout params are
                        // MarginLayoutParams; otherwise params is null.
                        var params = it.layoutParams as? ViewGroup.MarginLayoutParams
                        params?.marginStart = SizeUtils.dp2px(30f)
                        params?.marginEnd = SizeUtils.dp2px(30f)
                        it.layoutParams = params
                    }
                } else {
                    this.pageNo++
                    this.requestList()
                }
            }
            // setList replaces all rows, and the empty view shows when rows is null or empty.
            this.adapter.setList(rows)
            val emptyView = createEmptyView(R.mipmap.gd_room_empty, "暂无数据")
            this.adapter.setEmptyView(emptyView)
        } else {
            // Later pages are appended, and loadMoreComplete re-arms the load-more trigger.
            rows?.let { this.adapter.addData(it) }
            this.adapter.loadMoreModule.loadMoreComplete()
        }
    }

    fun onSectionImagesLoaded(item: ResponseItem<SectionImageBean>?, s: String?) {
        // Null data, null images or an empty list hides the banner and skips binding and sizing.
        if (item?.data?.images == null || (item.data?.images?.size ?: 0) <= 0) {
            this.adBanner?.visibility = View.GONE
        } else {
            this.adBanner?.visibility = View.VISIBLE
            item.data?.images?.let { images ->
                adBanner?.let { banner ->
                    banner.addBannerLifecycleObserver(this)
                    banner.setAdapter(RoomAdsBannerAdapter(images.toMutableList()))
                    banner.setIndicator(RectangleIndicator(this))
                    banner.setOnBannerListener({ data, _ ->
                        val adBean = data as SectionImageBean.SectionBean
                        // Items flagged need_login send logged-out users to the start page. Other
                        // taps jump by target_type parsed as Int, falling back to 0, and pass s
                        // through.
                        if (adBean.need_login == true && TextUtils.isEmpty(SharedPreferenceUtil.token)) {
                            navigateToStartPage()
                            return@setOnBannerListener
                        }
                        AppUtil.jumpToTarget(this, adBean.target_type?.toInt() ?: 0, adBean.title, adBean.target_value, s)
                    })
                }
            }
            var params: ViewGroup.LayoutParams? = this.adBanner?.layoutParams
            if (params != null) {
                // Banner height follows a 336:100 width to height ratio
                val w = MathUtils.clamp(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
                val layoutParams = this.adBanner?.layoutParams
                val marginStart = if (layoutParams is ViewGroup.MarginLayoutParams) MarginLayoutParamsCompat.getMarginStart(layoutParams) else 0
                val endLayoutParams = this.adBanner?.layoutParams
                val marginEnd = if (endLayoutParams is ViewGroup.MarginLayoutParams) MarginLayoutParamsCompat.getMarginEnd(endLayoutParams) else 0
                // Multiplying before the integer division keeps precision. For example, w 1080
                // with no margins gives 1080 * 100 / 336 = 321 px.
                params.height = (w - marginStart - marginEnd) * 100 / 336
            }
            this.adBanner?.layoutParams = params
        }
    }

    companion object {
        fun start(activity: Activity) {
            // Starts the screen with a plain intent and no extras; the screen loads everything
            // itself.
            val intent = Intent(activity, SocietyRecruitActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
