/*
 * Shows one society's detail screen and lets a logged-in user apply to join it. initData reads the
 * society number from the launching intent, and requestData then starts three requests: the
 * society info, its manager list and the user's apply-status query. Each response callback passes
 * its result to updateData with a numeric request code: 65536 for info, 327680 for managers and
 * 131072 for the apply request. updateData then fills the header, nameplate, notice and condition
 * views or the horizontal manager list. The apply button's activated and selected states, set from
 * the info response and from error codes, decide whether a tap only shows a toast or opens
 * ApplySocietyPopup, whose submit calls requestApply.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.util.ArrayMap
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvavia.sly.android.http.HttpUtil as ApiUrls
import app.core.base.common.api.ResponseCallback
import app.core.base.common.cache.SocietyCache
import com.valvavia.sly.android.common.GlideImageLoader as ImageLoader
import com.valvavia.sly.android.listener.ActionClickListener
import com.valvavia.sly.android.util.RequestSigner as RequestParams
import app.core.base.common.tools.ToastUtil
import app.base.HttpRequester as HttpClient
import app.base.BaseView as RequestView
import com.bumptech.glide.Priority
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.society.SocietyInfoBean
import com.valvavia.sly.android.bean.society.SocietyMember
import com.valvavia.sly.android.databinding.ActivitySocietyDetailBinding
import com.valvavia.sly.android.dialog.ApplySocietyPopup
import com.valvavia.sly.android.dialog.InsertSocietyCardPopup
import com.valvavia.sly.android.event.LoginSuccessEvent
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.fragment.search.BaseSearchFragment
import com.valvavia.sly.android.http.ResponseItemV2
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import org.json.JSONObject
import r.d0
import x.d_2

/**
 * Every view access goes through the nullable binding, so while it is null each update silently
 * does nothing.
 */
class SocietyDetailActivity : VbBaseActivity<ActivitySocietyDetailBinding>() {

    companion object LAUNCHER {
        const val TAG = "SocietyDetailActivity"

        /**
         * Tags the apply-status query; only error() checks it, and marks the apply button pending
         * when the error code is 140030.
         */
        private const val REQUEST_APPLY_STATUS = 36865

        /**
         * A null or blank number still starts the screen, but initData then logs the problem and
         * loads nothing.
         */
        fun start(activity: Activity, societyNo: String?) {
            val intent = Intent(activity, SocietyDetailActivity::class.java)
            intent.putExtra("societyNo", societyNo)
            activity.startActivity(intent)
        }
    }

    /**
     * Read from the intent in initData; requestData and requestApply send it as the societyNo
     * parameter.
     */
    var societyNo: String? = null
    /**
     * Replaced on every 65536 update, with null when the payload is missing, and read only by
     * bindSocietyInfo.
     */
    var societyInfo: SocietyInfoBean? = null
    /**
     * Only one apply popup is tracked; both the click handler and error() dismiss or overwrite
     * this reference before opening another.
     */
    var applyPopup: ApplySocietyPopup? = null


    /**
     * Makes both system bars transparent and lets content draw beneath them, while keeping the
     * bars shown.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarColor(android.R.color.transparent)
            .navigationBarColor(android.R.color.transparent)
            .fitsSystemWindows(false)
            .hideBar(BarHide.FLAG_SHOW_BAR)
            .init()
    }

    /**
     * Inflates the layout already attached to the supplied container.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup): ActivitySocietyDetailBinding = ActivitySocietyDetailBinding.inflate(inflater, container, true)

    override fun initData() {
        societyNo = intent.getStringExtra("societyNo")
        // Trimming first means a number made only of spaces counts as empty, so no request runs
        // for a blank society.
        if (TextUtils.isEmpty(societyNo?.trim())) {
            Log.e(TAG, "initData error on societyNo")
            return
        }

        loadData()
    }

    override fun bindListeners() {
        binding?.back?.setOnClickListener {
            onBackPressed()
        }

        binding?.explain?.setOnClickListener {
            // Opens the society explanation page in the in-app web view with the title 社团说明.
            WebViewActivity.start(this, ApiUrls.webUrl("/explain/society"), "社团说明")
        }

        // Three outcomes: without a stored token the user is sent to log in; an activated button
        // (already in a society) or a selected one (application pending) only shows a toast;
        // otherwise a fresh apply popup opens.
        binding?.applySociety?.setOnClickListener(object : ActionClickListener() {

            override fun onSingleClick(view: View?) {
                if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                    goLogin()
                } else {
                    if (binding?.applySociety?.isActivated == true) {
                        showToast("您已加入其他社团")
                        return
                    } else if (binding?.applySociety?.isSelected == true) {
                        ToastUtil.show("您已申请加入该社团，请耐心等待团长审核")
                        return
                    }

                    // Dismissing before replacing the reference keeps an older popup from staying
                    // on screen untracked.
                    applyPopup?.dismiss()
                    applyPopup = ApplySocietyPopup(this@SocietyDetailActivity, true)
                    applyPopup?.setMClickFastListener(object : ActionClickListener() {
                        override fun onSingleClick(v: View?) {
                            if (v == null) {
                                return
                            }
                            when (v.id) {
                                R.id.apply_action -> {
                                    // checkInput gates the submit; when it fails the popup stays
                                    // open and no request is sent.
                                    if (applyPopup != null && applyPopup!!.checkInput()) {
                                        requestApply(applyPopup!!.getIntro())
                                        applyPopup?.dismiss()
                                    }
                                }
                            }
                        }
                    })
                    applyPopup?.showPopup()
                }
            }
        })
        // Undoes the three-line fold that bindSocietyInfo applies to long notices, then hides the
        // unfold button since it has no further use.
        binding?.unfold?.setOnClickListener {
            binding?.notice?.isActivated = false
            binding?.notice?.maxLines = Int.MAX_VALUE
            it.visibility = View.GONE
        }
    }

    override fun initRecyclerView() {
        super.initRecyclerView()
        // Managers are shown in a single horizontal row.
        binding?.rvManager?.let {
            it.setHasFixedSize(true)
            it.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    /**
     * Sends the join application with the user's intro as summary; the reply reaches updateData
     * under code 131072, and error() handles ApiException failures tagged with the same code.
     */
    private fun requestApply(applyIntro: String?) {
        // The trimmed copy is used only for the emptiness check; the map receives the field as
        // stored.
        val societyNo = this.societyNo?.trim()
        if (TextUtils.isEmpty(societyNo)) {
            Log.e(TAG, "requestSocietyApply error on societyNo")
            return
        }
        val url = ApiUrls.apiUrl("/japi/social/society/apply/req")
        val map = ArrayMap<String, String?>(2)
        map["societyNo"] = this.societyNo
        map["summary"] = applyIntro
        // The ArrayMap is copied into a HashMap before RequestParams.build, which also receives a
        // flag that is true when a non-empty token is stored.
        val paramMap = HashMap<String, String?>()
        paramMap.putAll(map)
        Log.i("requestData", "onSuccess begin " + CacheMemoryStaticUtils::class.java)
        HttpClient.request(
            url,
            RequestParams.build(paramMap, !TextUtils.isEmpty(SharedPreferenceUtil.getToken())),
            object : ResponseCallback<ResponseItemV2<CacheMemoryStaticUtils>>(
                this,
                131072
            ) {
                // Routes the reply by the type of view the callback hands back; for this activity
                // the VbBaseActivity branch calls updateData with the apply code.
                override fun onSuccess(
                    result: ResponseItemV2<CacheMemoryStaticUtils>?,
                    view: RequestView?
                ) {
                    Log.i("requestData", "onSuccess after " + CacheMemoryStaticUtils::class.java)
                    if (view is VbBaseActivity<*>) {
                        view.updateData(result, 131072)
                    } else if (view is BaseSearchFragment) {
                        view.updateSearchData(result, 131072)
                    } else if (view is InsertSocietyCardPopup) {
                        view.handleResponse(result)
                    }
                }

                // On failure the activity itself is used as the view and updateData receives a
                // null result, so the apply branch shows no success tip.
                override fun onFailure(call: d_2<d0>?, t: Throwable?) {
                    super.onFailure(call, t)
                    val requestView: RequestView = this@SocietyDetailActivity
                    if (requestView is VbBaseActivity<*>) {
                        requestView.updateData<CacheMemoryStaticUtils>(null, 131072)
                    } else if (requestView is BaseSearchFragment) {
                        requestView.updateSearchData(null, 131072)
                    }
                }
            })
    }

    /**
     * Single entry point for all three responses, dispatched by request code; any other code falls
     * through and is ignored.
     */
    override fun <T : Any> updateData(result: ResponseItemV2<T>?, requestCode: Int) {
        Log.d(TAG, "updateData ${getRequestName(requestCode)}： ${result?.errcode}")
        when (requestCode) {
            //社团信息
            65536 -> {
                // A null or mistyped payload sets societyInfo to null; bindSocietyInfo then
                // returns early, so a failed reload leaves the previously shown content in place.
                societyInfo = result?.data as? SocietyInfoBean
                societyInfo?.let {
                    // Stores the society in the shared SocietyCache whenever an info payload
                    // arrives.
                    SocietyCache.getInstance().saveSociety(it.society)
                }
                bindSocietyInfo()
            }
            //管理员
            327680 -> {
                // Returns early when the payload is missing or not a list, leaving any earlier
                // manager list on screen.
                val mList = result?.data as? MutableList<SocietyMember> ?: return
                // The heading is formatted with the manager count; for example, three managers
                // fill society_manager with 3.
                binding?.manager?.text = getString(R.string.society_manager, mList.size)
                binding?.rvManager?.adapter = object : StBaseAdapter<SocietyMember, BaseViewHolder>(
                    R.layout.item_view_society_manager,
                    mList
                ) {
                    override fun convert(holder: BaseViewHolder, item: SocietyMember) {
                        // Types 0 and 1 get different leader label images; any other type sets no
                        // label image.
                        if (item.type == 0) {
                            holder.getViewOrNull<ImageView>(R.id.society_manager_label)?.setImageResource(R.mipmap.ic_society_leader_)
                        } else if (item.type == 1) {
                            holder.getViewOrNull<ImageView>(R.id.society_manager_label)?.setImageResource(R.mipmap.ic_society_leader)
                        }
                        ImageLoader.getInstance().loadImage(
                            context,
                            item.userProfile.avatar,
                            holder.getViewOrNull<ImageView>(R.id.society_manager_ic)
                        )
                        holder.getViewOrNull<TextView>(R.id.society_manager_name)?.text = item.userProfile.displayName
                    }
                }.apply {
                    setOnItemClickListener(object : StBaseAdapter.DebouncedItemClickListener() {
                        override fun onDebouncedClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                            // Looks up the tapped member in the adapter's own data list and opens
                            // that member's profile by user id.
                            val bean = data[position]
                            PersonMainActivity.start(this@SocietyDetailActivity, bean.userId.toString())
                        }
                    })
                }
            }
            //申请加入
            131072 -> {
                // Only errcode 0 counts as success; the null result sent from the failure path
                // shows nothing.
                if (result != null && result.errcode == 0) {
                    showTips("申请成功", R.mipmap.icon_tips_success)
                }
            }
        }
    }

    /**
     * Starts the info request, the manager request and the apply-status query one after another
     * without waiting, so replies can reach updateData in any order; the requestCode argument is
     * not read.
     */
    override fun requestData(requestCode: Int) {
        val api = ApiUrls
        //社团信息
        val infoUrl = api.apiUrl("/japi/social/society/info")
        val params = ArrayMap<String, String?>(1)
        params["societyNo"] = societyNo
        val infoParamMap = HashMap<String, String?>()
        infoParamMap.putAll(params)
        Log.i("requestData", "onSuccess begin " + SocietyInfoBean::class.java)
        // The callback is tied to code 65536, which updateData handles as the society info.
        HttpClient.request(
            infoUrl,
            RequestParams.build(infoParamMap, !TextUtils.isEmpty(SharedPreferenceUtil.getToken())),
            object : ResponseCallback<ResponseItemV2<SocietyInfoBean>>(
                this@SocietyDetailActivity,
                65536
            ) {

                override fun onSuccess(
                    result: ResponseItemV2<SocietyInfoBean>?,
                    view: RequestView?
                ) {
                    Log.i("requestData", "onSuccess after " + SocietyInfoBean::class.java)
                    if (view is VbBaseActivity<*>) {
                        view.updateData<SocietyInfoBean>(result, 65536)
                    } else if (view is BaseSearchFragment) {
                        view.updateSearchData(result, 65536)
                    } else if (view is InsertSocietyCardPopup) {
                        view.handleResponse(result)
                    }
                }

                // Failure passes null under 65536, which clears societyInfo but leaves the views
                // as they were.
                override fun onFailure(call: d_2<d0>?, t: Throwable?) {
                    super.onFailure(call, t)
                    val requestView: RequestView = this@SocietyDetailActivity
                    if (requestView is VbBaseActivity<*>) {
                        requestView.updateData<SocietyInfoBean>(null, 65536)
                    } else if (requestView is BaseSearchFragment) {
                        requestView.updateSearchData(null, 65536)
                    }
                }
            })
        //管理员
        val managerUrl = api.apiUrl("/japi/social/society/member/list")
        val managerParams = ArrayMap<String, String?>(1)
        managerParams["societyNo"] = societyNo
        // Same parameters as the info call, plus manager set to "1".
        managerParams["manager"] = "1"
        val managerParamMap = HashMap<String, String?>()
        managerParamMap.putAll(managerParams)
        Log.i("requestData", "onSuccess begin " + List::class.java)
        HttpClient.request(managerUrl, RequestParams.build(managerParamMap, !TextUtils.isEmpty(SharedPreferenceUtil.getToken())), object : ResponseCallback<ResponseItemV2<List<SocietyMember>>>(this, 327680) {
            override fun onSuccess(
                result: ResponseItemV2<List<SocietyMember>>?,
                requestView: RequestView?
            ) {
                Log.i("requestData", "onSuccess after " + List::class.java)
                if (requestView is VbBaseActivity<*>) {
                    requestView.updateData<List<SocietyMember>>(result, 327680)
                } else if (requestView is BaseSearchFragment) {
                    requestView.updateSearchData(result, 327680)
                } else if (requestView is InsertSocietyCardPopup) {
                    requestView.handleResponse(result)
                }
            }

            // Failure passes null under 327680, which makes updateData return early and keep the
            // current manager list.
            override fun onFailure(call: d_2<d0>?, t: Throwable?) {
                super.onFailure(call, t)
                val requestView: RequestView = this@SocietyDetailActivity
                if (requestView is VbBaseActivity<*>) {
                    requestView.updateData<List<SocietyMember>>(null, 327680)
                } else if (requestView is BaseSearchFragment) {
                    requestView.updateSearchData(null, 327680)
                }
            }
        })
        //申请状态查询
        societyNo?.let {
            api.querySocietyApplyStatus(this, it, REQUEST_APPLY_STATUS)
        }
    }

    /**
     * Copies societyInfo into the header views; does nothing while it is null.
     */
    private fun bindSocietyInfo() {
        if (societyInfo == null) {
            return
        }
        // One avatar feeds both the sharp portrait, loaded at high priority, and the blurred
        // background.
        ImageLoader.getInstance().loadImage(this, societyInfo?.society?.showAvatar, binding?.portrait, priority = Priority.HIGH)
        ImageLoader.getInstance().loadImage(this, societyInfo?.society?.showAvatar, binding?.blurredAvatar)
        binding?.name?.text = societyInfo?.society?.name
        binding?.nameplateLayout?.nameplateFrame?.visibility = View.VISIBLE
        // A missing level becomes -1, which hides the level image and finds no shadow colour;
        // level 2 instead picks entry 2 of the shadow-colour array and sets level 2 on the
        // background and the level image.
        val level = societyInfo?.society?.level ?: -1
        binding?.nameplateLayout?.nameplate?.apply {
            this.visibility = if (TextUtils.isEmpty(societyInfo?.society?.nameplate)) View.GONE else View.VISIBLE
            this.text = societyInfo?.society?.nameplate
            // getOrNull yields null for -1 or an index past the array end; that null, or an
            // unparsable colour string, lands in the catch, so no shadow is applied.
            val shadowColorStr = this.resources.getStringArray(R.array.ic_society_level_shadow_color).getOrNull(level)
            val shadowColor = try {
                Color.parseColor(shadowColorStr)
            } catch (e: Exception) {
                null
            }
            shadowColor?.let {
                this.setShadowLayer(1f, 0f, 0.5f, shadowColor)
            }
            this.background?.level = level
        }
        binding?.nameplateLayout?.levelImage?.apply {
            this.setImageLevel(level)
            this.visibility = if (level >= 0) View.VISIBLE else View.GONE
        }
        binding?.societyId?.text = "ID：${societyInfo?.society?.societyNo}"
        binding?.memberCount?.text = "${societyInfo?.society?.memberCount}/${societyInfo?.society?.memberLimit}"
        // An archiveCount of -1 is shown as 0.
        binding?.archiveCount?.text = "存档（${if (societyInfo?.archiveCount == -1) 0 else societyInfo?.archiveCount}）"
        val ranking = societyInfo?.weekRanking
        // Only ranks 1 to 50 appear as numbers; null, 0 or 51 all show 暂未上榜.
        binding?.ranking?.text = "周活跃排行：${if (ranking != null && ranking in 1..50) ranking.toString() else "暂未上榜"}"
        binding?.intro?.text = (societyInfo?.society?.introduction ?: "无")
        binding?.notice?.text = (societyInfo?.society?.announcement ?: "无")
        // 公告超过三行时折叠，并显示展开按钮
        binding?.notice?.let { notice ->
            notice.post {
                if (notice.lineCount > 3) {
                    notice.maxLines = 3
                    // Activated marks the folded state; the unfold click clears it again.
                    notice.isActivated = true
                    binding?.unfold?.visibility = View.VISIBLE
                } else {
                    notice.isActivated = false
                    binding?.unfold?.visibility = View.GONE
                }
            }
        }
        //申请条件
        val applyCondition = societyInfo?.society?.applyCondition
        // Builds the condition text from JSON: type 0 means everyone; otherwise memberLimit 1 adds
        // 会员 and growthLevel adds a level clause joined by 或, so
        // {"type":1,"memberLimit":1,"growthLevel":5} gives 会员 或 用户成长等级达5级.
        if (!TextUtils.isEmpty(applyCondition)) {
            try {
                val requestJSONObject = JSONObject(applyCondition!!)
                val condition = StringBuilder()
                if (requestJSONObject.getInt("type") == 0) {
                    condition.append("所有人")

                } else {
                    if (requestJSONObject.has("memberLimit")) {
                        if (requestJSONObject.getInt("memberLimit") == 1) {
                            condition.append("会员")
                        }
                    }
                    if (requestJSONObject.has("growthLevel")) {
                        if (condition.isNotEmpty()) condition.append(" 或 ")
                        condition.append("用户成长等级达${requestJSONObject["growthLevel"]}级")
                    }
                }
                // A nonzero type without either key sets an empty string; error() reuses this text
                // for the 140026 popup.
                binding?.condition?.text = condition.toString()
            } catch (e: Exception) {

            }
        }
        // Reduces to memberType != -1 or hasJoinedSociety(): memberType -1 with no joined society
        // gives false and leaves applying open; any other memberType, or a joined society,
        // activates the button so taps only show a toast.
        binding?.applySociety?.isActivated = societyInfo?.memberType != -1 && !SharedPreferenceUtil.hasJoinedSociety() || SharedPreferenceUtil.hasJoinedSociety()
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        // Reloads all data only after a login whose event names MainActivity.
        if (messageEvent is LoginSuccessEvent && messageEvent.activityClass == MainActivity::class.java) {
            Log.i(TAG, "LoginSuccessEvent")
            loadData()
        }
    }

    /**
     * Handles failures by request code: an ApiException from the apply request opens a result
     * popup or a toast, other apply failures are dropped here, a 140030 status error marks the
     * application pending, and everything else goes to the base handler.
     */
    override fun error(throwable: Throwable?, requestCode: Int) {
        if (requestCode == 131072) {
            if (throwable is ApiException) {
                // Closes the input popup before any result popup replaces the reference.
                applyPopup?.dismiss()
                when (throwable.errorCode) {
                    140023, 140025 ->
                    {
                        // Codes 140023 and 140025 also activate the button, so later taps show the
                        // already-joined toast instead of reopening the form.
                        binding?.applySociety?.isActivated = true
                        // Opened in its non-input mode with the server message; its action button
                        // only closes it.
                        applyPopup = ApplySocietyPopup(this, false, "", throwable.message)
                        applyPopup?.setMClickFastListener(object : ActionClickListener() {
                            override fun onSingleClick(view: View?) {
                                if (view != null) {
                                    if (view.id == R.id.apply_action) {
                                        applyPopup?.dismiss()
                                    }
                                }
                            }
                        })
                        applyPopup?.showPopup()
                    }
                    140026 ->
                    {

                        // Prefixes the condition text set by bindSocietyInfo, so an unset or empty
                        // condition view yields only the prefix.
                        val condition = "申请人需为" + binding?.condition?.text?.toString()
                        applyPopup = ApplySocietyPopup(this, false, throwable.message, condition)
                        applyPopup?.setMClickFastListener(object : ActionClickListener() {
                            override fun onSingleClick(view: View?) {
                                if (view != null) {
                                    if (view.id == R.id.apply_action) {
                                        applyPopup?.dismiss()
                                    }
                                }
                            }
                        })
                        applyPopup?.showPopup()
                    }
                    else -> {
                        // Any other API code just shows the server's message.
                        showToast(throwable.message)
                    }
                }
            }
        } else if (requestCode == REQUEST_APPLY_STATUS && throwable is ApiException && throwable.errorCode == 140030) {
            // Selected marks a pending application; the apply click then shows the waiting toast
            // instead of the form.
            binding?.applySociety?.isSelected = true
        } else {
            super.error(throwable, requestCode)
        }
    }

    /**
     * Clears the pending state so the apply button can open the form again, unless it is also
     * activated.
     */
    fun resetApplyButton() {
        binding?.applySociety?.isSelected = false
    }
}
