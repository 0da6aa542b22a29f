/*
 * Shows one society's detail page and lets the user apply to join it. The society number comes
 * from the launching intent. requestData sends the info request, the manager list request and a
 * level-info request made with REQUEST_CODE_MEMBER_JOIN. Their callbacks route replies into
 * updateData by request id, and failures reach error. updateData stores the info and calls
 * refreshSocietyDetail to fill every section, or builds the manager list. The join button's
 * activated and selected flags carry the joined and pending-review states between
 * refreshSocietyDetail, error and the click handler, which opens ApplySocietyPopup; its confirm
 * click calls requestApply.
 */
package com.valvavia.sly.android.activity.society

import com.lxj.xpopup.XPopup

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.ViewClickListener
import app.base.HttpRequester
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.adapter.TagAdapter
import com.valvavia.sly.android.bean.society.EventMedal
import com.valvavia.sly.android.bean.society.Medal
import com.valvavia.sly.android.bean.society.SocietyInfoBean
import com.valvavia.sly.android.bean.society.SocietyJoinSuccessBean
import com.valvavia.sly.android.bean.society.SocietyMember
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.ActivitySocietyDetailBinding
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.db.SocietyCache
import com.valvavia.sly.android.dialog.society.ApplySocietyPopup
import com.valvavia.sly.android.event.LoginSuccessEvent
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.ToastUtil
import com.valvavia.sly.android.util.signWithLoginMark
import java.util.HashMap
import org.json.JSONObject

class SocietyDetailActivity : VbBaseActivity<ActivitySocietyDetailBinding>() {

    /**
     * Read from the "societyNo" extra in onDataPrepared. When it is blank there, no requests are
     * sent, and requestApply also refuses to send.
     */
    var societyNo: String? = null
    /**
     * Last society info reply, null until request 0x10000 returns data. refreshSocietyDetail does
     * nothing while it is null.
     */
    var societyInfo: SocietyInfoBean? = null
    /**
     * The popup now shown, either for applying or for an apply error. Each new popup replaces this
     * reference after the old one is dismissed, and ApplyClickListener reads the entered content
     * from here.
     */
    var applyPopup: ApplySocietyPopup? = null


    /**
     * Attaches every click handler through the nullable binding, so a view that is absent simply
     * gets no listener. It then schedules the optional auto-apply.
     */
    override fun onStatusReset() {
        binding?.backView?.setOnClickListener {
            onBackClick(it)
        }
        binding?.rules?.setOnClickListener {
            openRulesPage(it)
        }
        binding?.rankingSocietyMembers?.setOnClickListener {
            openRankingPage(it)
        }
        binding?.gameCount?.setOnClickListener {
            openHotGamePage(it)
        }

        binding?.joinActionTv?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                // Login is judged only by a non-empty stored token. Without one the user is sent
                // to login and nothing else happens.
                val isLogin = !TextUtils.isEmpty(SharedPreferenceUtil.getToken())
                if (!isLogin) {
                    toLogin()
                    return
                }

                // 是否已加入社团
                if (binding?.joinActionTv?.isActivated == true) {
                    showToast("您已加入其他社团")
                    return
                }

                // 是否审核中
                if (binding?.joinActionTv?.isSelected == true) {
                    ToastUtil.show("您已申请加入该社团，请耐心等待团长审核")
                    return
                }

                // Any earlier popup is dismissed before the reference is replaced, so only one
                // apply popup is on screen at a time.
                applyPopup?.dismiss()
                applyPopup = ApplySocietyPopup(this@SocietyDetailActivity, true)
                // The confirm click goes to ApplyClickListener, which checks the content and calls
                // requestApply.
                applyPopup?.mClickFastListener = ApplyClickListener(this@SocietyDetailActivity)
                applyPopup?.showPopup()
            }

        })

        binding?.introductionMoreTxv?.setOnClickListener {
            expandDescription(it)
        }

        binding?.honorTitle?.setOnClickListener {
            onShareClick(it)
        }

        // Runs 100 ms later on the main handler, after the listeners above are attached, so an
        // auto-apply goes through the same login and state checks as a real tap.
        mainHandler.postDelayed({
                autoApplyJoin()
        }, 100)
    }

    /**
     * Opens the medal wall with the society name and logo from the loaded info; before the info
     * arrives both values are null.
     */
    fun onShareClick(view: View) {
        val bundle = Bundle()
        bundle.putBoolean("societyMadelShow", true)
        bundle.putString("societyName", societyInfo?.society?.name)
        bundle.putString("societyLogo", societyInfo?.society?.showAvatar);
        SocietyMadelWallActivity.start(this, societyNo, bundle);
    }

    private fun autoApplyJoin() {
        // Only a true APPLY_JOIN extra triggers the tap. The extra defaults to false, as it does
        // in start().
        val autoApplyJoin = intent.getBooleanExtra(APPLY_JOIN, false)
        if (autoApplyJoin) {
            binding?.joinActionTv?.callOnClick()
        }
    }

    fun onBackClick(view: View) {
        onBackPressed()
    }

    fun openRulesPage(view: View) {
        WebViewActivity.startWebView(
            this,
            HttpUtil.getH5Http("/rules?key=explain_society"),
            ""
        )
    }

    fun openRankingPage(view: View) {
        SocietyRankingActivity.start(this)
    }

    fun openHotGamePage(view: View) {
        // Without a society number the tap does nothing.
        if (null != societyNo) {
            SocietyHotGameActivity.start(this, societyNo!!)
        }
    }

    /**
     * Reverses checkDescriptionLines: it clears the collapsed flag on the notice, removes the line
     * limit and hides the tapped "more" view itself.
     */
    fun expandDescription(view: View) {
        binding?.notice?.also {
            it.isActivated = false
            it.maxLines = Int.MAX_VALUE
        }
        view.visibility = View.GONE
    }

    override fun onDataPrepared() {
        societyNo = intent.getStringExtra("societyNo")
        // A missing, empty or whitespace-only extra such as "  " stops here with an error log, so
        // the page is never filled.
        if (societyNo?.trim().isNullOrBlank()) {
            Log.e(className, "initData error on societyNo")
            return
        }
        requestData()
    }

    override fun onDataCleared() {
        super.onDataCleared()
        // The manager list scrolls horizontally. Its adapter is set only later, when the 0x50000
        // reply arrives.
        binding?.managerList?.also {
            it.setHasFixedSize(true)
            it.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ActivitySocietyDetailBinding {
        // Inflates directly into the container, with attachToRoot set to true.
        return ActivitySocietyDetailBinding.inflate(inflater, container, true)
    }

    /**
     * Sends three independent requests. Each reply is handled under its own request id, so none
     * relies on another having arrived.
     */
    override fun requestData(requestCode: Int) {
        val url = HttpUtil.getHttp("/japi/social/society/info")
        val params = ArrayMap<String, String?>(1)
        params["societyNo"] = societyNo
        params["needMadel"] = "1"
        val map = HashMap<String, String?>()
        map.putAll(params)
        Log.i("requestData", "onSuccess begin " + SocietyInfoBean::class.java.toString())
        // The boolean passed to signWithLoginMark is true only when a token is stored. The
        // parameters are copied from the ArrayMap into a HashMap before signing.
        val requestSign = map.signWithLoginMark(!TextUtils.isEmpty(SharedPreferenceUtil.getToken()))
        // The info reply comes back through SocietyInfoCallback to updateData with id 0x10000.
        HttpRequester.appendTask(
            url,
            requestSign,
            SocietyInfoCallback(this, 0x10000, url)
        )

        // 获取团管理列表
        val getMembersUrl = HttpUtil.getHttp("/japi/social/society/member/list");
        val getMembersParams = ArrayMap<String, String?>(1)
        getMembersParams["societyNo"] = societyNo
        getMembersParams["manager"] = "1"
        val getMembersMap = HashMap<String, String?>()
        getMembersMap.putAll(getMembersParams)
        Log.i("requestData", "onSuccess begin " + List::class.java.toString())
        val getMembersSign = getMembersMap.signWithLoginMark(!TextUtils.isEmpty(SharedPreferenceUtil.getToken()))
        // The reply reaches updateData with id 0x50000 through MemberListCallback.
        HttpRequester.appendTask(
            getMembersUrl,
            getMembersSign,
            MemberListCallback(this, 0x50000, getMembersUrl)
        )

        if (null != societyNo) {
            // A success reply for this request is ignored by updateData. Only its failure with
            // code 140030 matters, where error() marks the join button as selected.
            HttpUtil.getSocietyLevelInfo(this, societyNo!!, REQUEST_CODE_MEMBER_JOIN);
        }
    }

    /**
     * Formats an id for logging; for example, 0x10000 gives "0x10000 ", with a trailing space
     * before the response code.
     */
    private fun getRequestString(requestCode: Int): String = "0x${Integer.toHexString(requestCode)} "

    override fun <T> updateData(response: ResponseItem<T>?, requestCode: Int) {
        Log.d(className, "updateData ${getRequestString(requestCode)}${response?.code}")
        // Ids not listed here are ignored, including a successful REQUEST_CODE_MEMBER_JOIN reply.
        when (requestCode) {
            0x10000 -> {
                // A failure delivers null here, which clears societyInfo; refreshSocietyDetail
                // then returns without touching the page.
                val data = response?.data as? SocietyInfoBean
                societyInfo = data
                data?.also {
                    // The society is cached only when the cast to SocietyInfoBean succeeds.
                    SocietyCache.get().put(it.society)
                }
               refreshSocietyDetail()
            }
            // 申请加入社团回调
            0x20000 -> {
                val data = response?.data as? SocietyJoinSuccessBean
                // Any non-zero code ends here without feedback. So does the null response sent
                // after a failure, because its code is null and therefore not 0.
                if (response?.code != 0) {
                    return
                }
                // When autoJoin equals 1 the society main page opens. Any other value, or null
                // data, shows the success toast instead.
                if (null != data && data.autoJoin == 1) {
                    if (null != societyNo) {
                        SocietyMainActivity.start(this, societyNo!!);
                    }
                } else {
                    showSuccessToast("", R.mipmap.icon_tips_success);
                }
            }
            0x50000 -> {
                val data = response?.data as? MutableList<SocietyMember>
                // A failed request delivers null, which returns here and leaves the previous list
                // in place.
                if (null == data) {
                    return;
                }
                // The manager header ends with the list size in grey; for example, three managers
                // append "3".
                SpanUtils.with(binding?.manager)
                    .append("")
                    .append("" + data.size + "")
                    .setForegroundColor(resources.getColor(R.color.color_999999))
                    .create()
                binding?.managerList?.also {
                    // A new adapter over the received list is built for every reply and replaces
                    // the previous one.
                    val adapter = object : StBaseAdapter<SocietyMember, BaseViewHolder>(
                        R.layout.item_view_society_manager,
                        data
                    ) {
                        override fun convert(holder: BaseViewHolder, item: SocietyMember) {
                            // Types 0 and 1 set the label text. Any other type leaves whatever the
                            // recycled holder showed before.
                            if (item.type == 0) {
                                holder.getViewOrNull<TextView>(R.id.society_manager_label)?.also {
                                    it.text = ""
                                }
                            } else if (item.type == 1) {
                                holder.getViewOrNull<TextView>(R.id.society_manager_label)?.also {
                                    it.text = ""
                                }
                            }
                            GlideImageLoader.getInstance().loadImage(context, item.userProfile.avatar,
                                holder.getViewOrNull(R.id.society_manager_ic)
                            )
                            // When RemarkDBManager.getInstance() is null the name becomes null and
                            // the TextView is cleared.
                            val displayName = RemarkDBManager.getInstance()?.getRemarkName(item.userProfile.id, item.userProfile.displayName)
                            holder.getViewOrNull<TextView>(R.id.society_manager_name)?.also {
                                it.text = displayName
                            }
                        }
                    }
                    // A tap opens the personal page of the member at that position in
                    // adapter.data, identified by userId.
                    adapter.setOnItemClickListener(object : StBaseAdapter.DebouncedItemClickListener() {
                        override fun onDebouncedClick(quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                            PersonalPageActivity.start(
                                this@SocietyDetailActivity, adapter.data[position].userId.toString()
                            )
                        }
                    })
                    it.adapter = adapter
                }
            }
        }
    }

    /**
     * Rewrites every section and builds fresh adapters on each call. It runs after every info
     * reply, including the one requested again after login.
     */
    fun refreshSocietyDetail() {
        if (societyInfo == null) {
            return
        }

        // 社团图
        GlideImageLoader.getInstance().loadBackgroundImage(
            this,
            societyInfo?.society?.showAvatar,
            binding?.societyBackground, brightness = 0.15f
        )

        // 社团logo
        GlideImageLoader.getInstance().loadImage(
            this,
            societyInfo?.society?.showAvatar,
            binding?.societyLogo
        )


        // 社团名称
        binding?.society?.text = societyInfo?.society?.name

        // 游戏数
        societyInfo?.gameCount?.also {
            // Counts below 1 leave the text as it was; larger counts are capped at 10, so 25 shows
            // "10".
            if (it >= 1) {
                binding?.gameCount?.text = "${Math.min(10, it)}"
            }
        }
        binding?.cPostVipDrawer?.let {
            it.det.visibility=View.VISIBLE
        }
        // A missing level becomes -1, which hides the level icon and finds no shadow colour.
        val SOCIETY_LEVEL_NONE = -1
        var level = societyInfo?.society?.level
            ?: SOCIETY_LEVEL_NONE
        // 社团等级铭牌
        if (null != binding?.cPostVipDrawer?.societyName) {
            val nameplate = societyInfo?.society?.nameplate
            val nameplateTxv = binding?.cPostVipDrawer?.societyName
            nameplateTxv!!.visibility = if (TextUtils.isEmpty(nameplate)) View.GONE else View.VISIBLE
            nameplateTxv.text = nameplate
            val shadowColors = nameplateTxv.resources.getStringArray(R.array.ic_society_level_shadow_color)
            // The shadow colour is chosen by level from a string array. Level -1, or a level past
            // the end of the array, gives null. An entry that cannot be parsed is caught and also
            // gives null. In both cases the existing shadow is kept.
            val shadowColorStr = shadowColors.getOrNull(level)
            val shadowColor = try { Color.parseColor(shadowColorStr) } catch (e: Exception) { null }
            if (null != shadowColor) {
                nameplateTxv.setShadowLayer(1F, 0F, 0.5F, shadowColor)
            }
            // The nameplate background drawable's level follows the society level.
            nameplateTxv.background?.level = level
        }

        // The icon's image level follows the society level, and the icon is shown only for levels
        // 0 and up.
        binding?.cPostVipDrawer?.levelIcon?.also {
            it.setImageLevel(level)
            it.visibility = if (level >= 0) View.VISIBLE else View.GONE
        }


        // 社团号
        binding?.societyNo?.apply {
            text = "${societyInfo?.society?.societyNo}"
        }

        // Shows members as count/limit in a span; for example, 12 and 50 display "12/50", with the
        // count in white.
        SpanUtils.with(binding?.memberCount)
            .append(societyInfo?.society?.memberCount?.toString() ?: "")
            .setForegroundColor(Color.WHITE)
            .append("/${societyInfo?.society?.memberLimit}")
            .create()

        // 社团排名
        val society_ranking = societyInfo?.weekRanking
        if (binding?.rankTxv != null) {
            // Weekly ranks 1 to 50 appear large, at 26 dp. A null rank or any other value shows
            // empty text at 16 dp.
            if (null != society_ranking && society_ranking in 1..50) {
                binding!!.rankTxv!!.also {
                    it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26F)
                    it.text = society_ranking.toString()
                }
            }else{
                binding!!.rankTxv!!.also {
                    it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
                    it.text =  ""
                }
            }
        }




        binding?.introductionTxv?.also {
            it.text = societyInfo?.society?.introduction ?: ""
        }

        binding?.labelTitle?.also {
            // The label title is hidden when categories is null or empty.
            it.visibility = if (societyInfo?.society?.categories.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        binding?.labelList?.also {
            it.setHasFixedSize(true)
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.HORIZONTAL, false)
            // At most the first five categories become tags, so 8 categories give 5.
            val tagList = societyInfo?.society?.categories?.take(5)?.toMutableList()
            val tagAdapter = TagAdapter(
                R.layout.item_view_society_detail_play_tag,
                tagList,
                R.drawable.shape_society_detail_play_tag,
                it.resources.getColor(R.color.white_70)
            )
            it.adapter = tagAdapter
        }

        // 公会荣誉
        val medals = societyInfo?.medalRecords?.filter { !TextUtils.isEmpty(it.createTime) }?.toMutableList()
        binding?.honorTitle?.apply {
            visibility = if ((medals?.size ?: 0) > 0) View.VISIBLE else View.INVISIBLE
        }
        binding?.honorList?.let {
            it.setHasFixedSize(true)
            var horintalLinearLayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            it.layoutManager = horintalLinearLayoutManager
            val honorAdapter = object : StBaseAdapter<Medal, BaseViewHolder>(
                R.layout.item_view_society_medal, medals
            ) {
                override fun convert(holder: BaseViewHolder, item: Medal) {
                    // createTime decides between logo and logoGrey for the icon.
                    GlideImageLoader.getInstance().loadImage(this@SocietyDetailActivity,
                        if (TextUtils.isEmpty(item.createTime)) item.logoGrey else item.logo,
                        holder.getViewOrNull(R.id.medal_icon),
                        0
                    )
                    holder.getViewOrNull<TextView>(R.id.medal_name)?.also {
                        it.text = item.name
                    }
                    holder.getViewOrNull<TextView>(R.id.medal_des)?.also {
                        // The description line is createTime formatted by AppUtil.formatTime.
                        it.text = "${if (TextUtils.isEmpty(item.createTime)) "" else 
                            AppUtil.formatTime(item.createTime)}"
                    }
                }
            }
            // This empty view appears when the medal list is null or empty. The bottom margin is
            // applied only if the inflated view already has margin layout params.
            val inflatedView = LayoutInflater.from(this).inflate(R.layout.society_honor_empty, null);
            inflatedView?.apply {
                inflatedView.findViewById<TextView>(R.id.empty_message)?.setText("");
                inflatedView.visibility = View.VISIBLE;
                honorAdapter.setEmptyView(inflatedView)
                (inflatedView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    bottomMargin = SizeUtils.dp2px(8.0f)
                }
            }
            it.adapter = honorAdapter
        }

        // 公会赛事
        binding?.matchList?.also {
            it.setHasFixedSize(true)
            it.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            val events = societyInfo?.eventMedals
            // Event medals are shown only as images. The item view itself is cast to ImageView,
            // and a view of another type passes null to loadPlainImage.
            val eventAdapter = object : StBaseAdapter<EventMedal, BaseViewHolder>(
                R.layout.item_view_society_match, events
            ) {
                override fun convert(holder: BaseViewHolder, item: EventMedal) {
                    GlideImageLoader.getInstance().loadPlainImage(this@SocietyDetailActivity, item.logo, holder.itemView as? ImageView)
                }
            }
            // Uses the same empty layout as the honor list, with its own message and a 22 dp
            // margin.
            val inflatedView = LayoutInflater.from(this).inflate(R.layout.society_honor_empty, null);
            inflatedView?.apply {
                inflatedView.findViewById<TextView>(R.id.empty_message)?.setText("该社团暂未获得赛事奖章");
                inflatedView.visibility = View.VISIBLE;
                eventAdapter.setEmptyView(inflatedView)
                (inflatedView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    bottomMargin = SizeUtils.dp2px(22.0f)
                }
            }
            // A tap on a medal opens an attached popup showing that medal's intro.
            eventAdapter.setOnItemClickListener { _, view, position ->
                onMedalItemClick(this, it, eventAdapter, view, position)
            }
            it.adapter = eventAdapter
        }

        // 社团公告
        binding?.notice?.apply {
            text = societyInfo?.lastUnreadAnnouncement ?: ""
            // lineCount is known only after layout, so the check is posted to run after the notice
            // has been laid out.
            post {
                checkDescriptionLines(this)
            }
        }

        // applyCondition is parsed as a JSON object string. A parse error, or a missing "type"
        // key, is swallowed and leaves the condition text unchanged.
        societyInfo?.society?.applyCondition?.also {
            if (!TextUtils.isEmpty(it)) {
                // 申请加入社团的条件
                try {
                    val condition = JSONObject(it)
                    val sb = StringBuilder()
                    val joinType = condition.getInt("type")
                    // Type 0 writes one fixed text. Any other type adds a part when memberLimit
                    // equals 1 and a part for growthLevel, with a separator only if something is
                    // already written.
                    if (joinType == 0) {
                        sb.append("")
                    } else {
                        if (condition.has("memberLimit") && condition.getInt("memberLimit") == 1) {
                            sb.append("")
                        }
                        if (condition.has("growthLevel")) {
                            if (sb.isNotEmpty()) {
                                sb.append("")
                            }
                            sb.append("用户成长等级达" + condition["growthLevel"] + "")
                        }
                    }
                    // error() reads this text back for code 140026 to show the conditions in the
                    // popup.
                    binding?.applyJoinConditionTxv?.setText(sb.toString());
                } catch (ignore: Exception) {
                }
            }
        }

        binding?.joinActionTv?.also {
            // Recomputed on every refresh, so a later info reply overwrites an activated flag set
            // by error().
            it.isActivated = !((societyInfo?.memberType == -1 || SharedPreferenceUtil.hasJoinedSociety())
                    && !SharedPreferenceUtil.hasJoinedSociety())
        }
    }

    /**
     * Handles failures by request id. For the apply request, an ApiException chooses a popup or a
     * toast by error code, and any other throwable is dropped. Code 140030 on
     * REQUEST_CODE_MEMBER_JOIN marks the application as pending. Everything else goes to the base
     * handling.
     */
    override fun error(t: Throwable?, requestId: Int) {
        if (0x20000 == requestId) {
            if (t is ApiException) {
                // The apply popup is closed before an error popup replaces it.
                applyPopup?.dismiss()
                when (t.errorCode) {
                    140023, 140025 -> {
                        val actionText = t.message
                        binding?.joinActionTv?.isActivated = true
                        // Shows the server message in a popup whose apply button only closes it.
                        // The join button is also marked activated, so later taps stop at the
                        // joined check.
                        applyPopup = ApplySocietyPopup(this, false, "", actionText)
                        applyPopup?.mClickFastListener = object : ViewClickListener() {
                            override fun onViewClick(view: View?) {
                                if (view?.id == R.id.apply_action) {
                                    applyPopup?.dismiss()
                                }
                            }
                        }
                        applyPopup?.showPopup()
                    }
                    140026 -> {
                        val actionText = t.message
                        // The popup shows the join conditions now on screen next to the server
                        // message.
                        val memberText = "" + (binding?.applyJoinConditionTxv?.text?.toString())
                        applyPopup = ApplySocietyPopup(this, false, actionText, memberText)
                        applyPopup?.mClickFastListener = object : ViewClickListener() {
                            override fun onViewClick(view: View?) {
                                if (view?.id == R.id.apply_action) {
                                    applyPopup?.dismiss()
                                }
                            }
                        }
                        applyPopup?.showPopup()
                    }
                    else -> {
                        showToast(t.message)
                    }
                }

            }
        } else if (REQUEST_CODE_MEMBER_JOIN == requestId && t is ApiException && t.errorCode == 140030) {
            // Marks the join button as pending review until resetApplyingState clears the flag.
            binding?.joinActionTv?.isSelected = true;
        } else {
            super.error(t, requestId)
        }
    }

    /**
     * summary is the popup content passed in by ApplyClickListener.
     */
    fun requestApply(summary: String?) {
        if (societyNo?.trim().isNullOrBlank()) {
            Log.e(className, "requestSocietyApply error on societyNo")
            return
        }
        val url = HttpUtil.getHttp("/japi/social/society/apply/req")
        val params = ArrayMap<String, String?>(2)
        params["societyNo"] = societyNo
        params["summary"] = summary
        // The invite code is sent only when the launching intent carried a non-empty one, such as
        // the ic argument of start().
        if (!TextUtils.isEmpty(intent.getStringExtra(SocietyDetailActivity.INVITE_CODE))) {
            params["inviteCode"] = intent.getStringExtra(SocietyDetailActivity.INVITE_CODE)
        }
        val map = HashMap<String, String?>()
        map.putAll(params)
        Log.i("requestData", "onSuccess begin " + SocietyJoinSuccessBean::class.java.toString())
        val requestSign = map.signWithLoginMark(!TextUtils.isEmpty(SharedPreferenceUtil.getToken()))
        // The reply reaches updateData with id 0x20000 through JoinCallback.
        HttpRequester.appendTask(
            url, requestSign,
            JoinCallback(this, 0x20000, url)
        )
    }

    /**
     * Collapses the notice to three lines when it needs more; 5 lines become 3 and the "more" view
     * appears. Three lines or fewer keep it expanded and hide that view.
     */
    private fun checkDescriptionLines(textView: TextView) {
        val lineCount = textView.lineCount
        if (lineCount > 3) {
            textView.maxLines = 3
            textView.isActivated = true
            binding?.introductionMoreTxv?.visibility = View.VISIBLE
        } else {
            textView.isActivated = false
            binding?.introductionMoreTxv?.visibility = View.GONE
        }
    }

    private fun onMedalItemClick(
        activity: SocietyDetailActivity,
        listView: RecyclerView,
        baseAdapter: StBaseAdapter<EventMedal, BaseViewHolder>,
        view: View,
        position: Int
    ) {
        // Anchors at the tapped item's view, which is null if that holder isn't laid out. The
        // popup lists the medal's intro as its only entry, and choosing it does nothing.
        XPopup.Builder(activity).atView(listView.findViewHolderForAdapterPosition(position)?.itemView)
            .hasShadowBg(false)
            .asAttachList(
                arrayOf(
                    baseAdapter.data.getOrNull(position)?.intro
                ),
                null,
                { _, _ -> },
                R.layout.attach_room_list_view,
                R.layout.attach_room_list_item_view
            ).show()
    }

    /**
     * Clears the pending-review state so the next tap opens the apply popup again.
     */
    fun resetApplyingState() {
        binding?.joinActionTv?.isSelected = false
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        if (messageEvent is LoginSuccessEvent) {
            Log.i(className, "LoginSuccessEvent")
            // After login the page is requested again, so requests are signed with the login flag
            // set.
            requestData()
        }
    }

    override fun initImmersionBar() {
        // Transparent bars without fitsSystemWindows let the content draw under the status and
        // navigation bars.
        ImmersionBar.with(this)
            .statusBarColor(android.R.color.transparent)
            .navigationBarColor(android.R.color.transparent)
            .fitsSystemWindows(false)
            .hideBar(BarHide.FLAG_SHOW_BAR)
            .init()
    }

    companion object LAUNCHER {
        const val TAG = "SocietyDetailActivity"
        const val INVITE_CODE = "invite_code"
        const val APPLY_JOIN = "apply_join"
        /**
         * Request id passed to HttpUtil.getSocietyLevelInfo and checked in error().
         */
        const val REQUEST_CODE_MEMBER_JOIN = 0x9001;

        /**
         * ic is the optional invite code stored under INVITE_CODE. A true autoApplyJoin makes the
         * page tap its own join button once set up.
         */
        fun start(activity: Activity, societyNo: String?, ic: String? = null, autoApplyJoin: Boolean = false) {
            val intent = Intent(activity, SocietyDetailActivity::class.java)
            intent.putExtra("societyNo", societyNo)
            intent.putExtra(INVITE_CODE, ic)
            intent.putExtra(APPLY_JOIN, autoApplyJoin)
            activity.startActivity(intent)
        }
    }

    class ApplyClickListener(private val activity: SocietyDetailActivity) : ViewClickListener() {

        override fun onViewClick(view: View?) {
            // Reacts only to the apply button, and only when the popup reports valid content. The
            // content is read before the popup is dismissed.
            if (view?.id == R.id.apply_action
                && activity.applyPopup?.isContentValid() == true
            ) {
                activity.requestApply(activity.applyPopup!!.getContent())
                activity.applyPopup?.dismiss()
            }
        }

    }
}
