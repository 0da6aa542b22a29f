/*
 * Shows one user's profile page and lets the viewer follow, chat with, block, report or add a
 * remark for that user, or edit their own signature when the page is their own. onDataPrepared
 * reads the launch extras and starts three groups of loads: relation and live status, the avatar,
 * and the section views. The public update methods take ResponseItem results and store them in
 * shared fields: personalInfo for relation and block state, userEntity for the cached profile,
 * relayStatus for live state and avatarUrl. refreshViewInfo then redraws the header, the follow
 * button and the outfit layers from those fields. Most actions finish by calling requestData4
 * again, so the page redraws from fresh data.
 */
package com.valvavia.sly.android.activity

import com.valvavia.sly.android.activity.community.showReportPopup
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnSelectListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.im.P2PChatActivity
import com.valvavia.sly.android.activity.room.RoomDetailActivityV2
import com.valvavia.sly.android.adapter.society.SocietyPostBase
import com.valvavia.sly.android.bean.RoomAvatarInfoBean
import com.valvavia.sly.android.bean.UserAvatar
import com.valvavia.sly.android.bean.UserRelayStatusBean
import com.valvavia.sly.android.bean.nimmessage.P2PUserInfo
import com.valvavia.sly.android.bean.outfit.Dress
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.controller.UserInfoBase
import com.valvavia.sly.android.databinding.ActivityPersonalPageBinding
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.db.UserProfile3 as UserProfileEntity
import com.valvavia.sly.android.db.UserProfileUtil
import com.valvavia.sly.android.dialog.CommonInputPopup
import com.valvavia.sly.android.dialog.FollowRemarkPopup
import com.valvavia.sly.android.dialog.FollowsPopupView
import com.valvavia.sly.android.dialog.InsertSocietyCardPopup
import com.valvavia.sly.android.event.IntimateFriendEvent
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.NoticeH5Event
import com.valvavia.sly.android.event.PersonCommentRefreshEvent
import com.valvavia.sly.android.event.PersonDiscussRefreshEvent
import com.valvavia.sly.android.event.PersonGiftWallRefreshEvent
import com.valvavia.sly.android.event.PersonalityLabelUpdateEvent
import com.valvavia.sly.android.event.outfit.OutfitUpdateEvent
import com.valvavia.sly.android.event.person.PersonMedalUpdateEvent
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.fragment.im.SocietyChatFragment
import com.valvavia.sly.android.fragment.outfit.Type
import com.valvavia.sly.android.fragment.search.BaseSearchFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.http.RequestCallback
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.LoadingRequestListener as RequestListener
import com.valvavia.sly.android.util.RequestSigner as RequestParamsUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.StringUtil
import com.valvavia.sly.android.util.ToastHelper
import com.valvavia.sly.android.view.RecommendHotSocietyView
import com.valvavia.sly.android.view.homerecommend.HotSocietyView
import com.valvavia.sly.android.view.widget.DrawableText
import com.valvavia.sly.android.listener.ActionClickListener as OnClickFastListener
import app.listener.ViewClickListener
import listener.OnMyClickListener
import app.base.HttpRequester as HttpClient
import app.base.BaseView as RequestOwner
import okhttp3.ResponseBody
import retrofit2.Call
import kotlin.math.abs
import kotlin.math.roundToInt
import android.graphics.Color

class PersonalPageActivity : ViewBindingBaseActivity<ActivityPersonalPageBinding>() {
    /**
     * Builds the launch Intent; the three key constants are the extras that onDataPrepared reads
     * back.
     */
    companion object Launcher {
        const val TARGET_USER_ID_KEY = "TARGET_USER_ID"
        const val ROOM_ID_KEY = "ROOM_ID"
        const val GAME_ID_KEY = "GAME_ID"

        /**
         * A null targetUserId opens the current user's own page, because isSelf treats a missing
         * target as self. A gameId of 0 means closeActivity will not reopen a room.
         */
        fun start(context: Context, targetUserId: String? = null, roomId: String? = null, gameId: Long = 0L) {
            val intent = Intent(context, PersonalPageActivity::class.java)
            intent.putExtra(TARGET_USER_ID_KEY, targetUserId)
            intent.putExtra(ROOM_ID_KEY, roomId)
            intent.putExtra(GAME_ID_KEY, gameId)
            context.startActivity(intent)
        }
    }

    /**
     * The profile being viewed. Null or equal to the signed-in uid makes isSelf true.
     */
    var targetUserId: String? = null
    var roomId: String? = null
    var gameId: Long = 0

    private val userInfoBase: UserInfoBase by lazy {
        UserInfoBase(this)
    }

    /**
     * Live state from updateRelayStatus; status 1 with gameMode above 1 drives the live badge, the
     * avatar frame and the avatar tap.
     */
    var relayStatus: UserRelayStatusBean? = null
    /**
     * Cached profile from UserProfileUtil, filled in updatePersonInfo; almost every header field
     * is read from it.
     */
    var userEntity: UserProfileEntity? = null
    /**
     * Set just before the visitor request is posted, so later profile refreshes do not post it
     * again, whatever the request's outcome.
     */
    var visitorSaved = false
    /**
     * Relation, block and follow-type data from updatePersonInfo; its blackRelation chooses which
     * layout refreshViewInfo shows.
     */
    var personalInfo: RoomAvatarInfoBean? = null
    /**
     * Avatar from updateUserProfile; onAvatarClick prefers it to userEntity's avatar.
     */
    var avatarUrl: String? = null
    var menuItems: Array<String>? = null

    /**
     * Display remark; updateNickname reloads it from RemarkDBManager each time it runs.
     */
    var remark = ""

    /**
     * Stores the relation data, then loads the profile with forceRefresh. Only when that callback
     * returns are the visitor record and the whole view refreshed. If no user id can be resolved,
     * nothing is redrawn.
     */
    fun updatePersonInfo(personInfo: ResponseItem<RoomAvatarInfoBean>?) {
        LogUtils.eTag(simpleName, "updatePersonInfoSuccess")
        this.personalInfo = personInfo?.data

        // Own page uses the signed-in uid; otherwise targetUserId must parse as a Long, or the
        // profile load is skipped.
        val userId: Long? = if (isSelf) {
            AppUtil.getCurrentUser()?.uid
        } else {
            targetUserId?.toLongOrNull()
        }
        userId?.let {
            UserProfileUtil.getInstance().fetchProfile(
                it,
                forceRefresh = true
            ) { entity: UserProfileEntity ->
                LogUtils.eTag(simpleName, "updatePersonInfoSuccess getUserProfile")
                userEntity = entity
                saveVisitor()
                refreshViewInfo()
            }
        }
    }

    /**
     * updateNickname reloads remark from the remark database, so the name shown follows that
     * stored entry.
     */
    fun setRemarkText(remarkText: String) {
        remark = remarkText
        updateNickname()
    }

    /**
     * Updates the label and the cached entity together, so a later updateInfoText shows the same
     * signature again.
     */
    fun setIntroText(intro: String?) {
        binding.tvSignature.text = intro
        userEntity?.intro = intro
    }

    /**
     * followType matches the type that onFollowButtonClick sends: 1 adds a special follow and 2
     * removes one. Any other value refreshes with no toast. A failed or false result changes
     * nothing.
     */
    fun onSpecialFollowResult(result: ResponseItem<Boolean>?, followType: Int = 0) {
        if (result != null && result.errcode == 0 && result.data == true) {
            if (followType == 1) {
                ToastHelper.show("已加入特别关注")
            } else if (followType == 2) {
                ToastHelper.show("已移出特别关注")
            }
            requestData4()
        }
    }

    /**
     * Both animations are stopped and hidden first, so a user who went offline since the last call
     * loses the live badge.
     */
    fun updateRelayStatus(param: ResponseItem<UserRelayStatusBean>?) {
        relayStatus = param?.data
        binding.lottiePersonLiving.cancelAnimation()
        binding.lottiePersonLivingFrame.cancelAnimation()
        binding.llPersonLiving.visibility = View.GONE
        binding.lottiePersonLivingFrame.visibility = View.GONE

        // Only status 1 with gameMode above 1 counts as live. For example, gameMode 1 leaves the
        // badge hidden and the normal frame in place.
        if (relayStatus?.status == 1) {
            if (relayStatus?.gameMode!!.toInt() > 1) {
                AppUtil.playLottie(binding.lottiePersonLiving)
                AppUtil.playLottie(binding.lottiePersonLivingFrame)
                binding.llPersonLiving.visibility = View.VISIBLE
                binding.lottiePersonLivingFrame.visibility = View.VISIBLE
                updateAvatarFrame()
            }
        }
    }

    /**
     * When opened from a room (roomId set and gameId above 0) and a token exists, the room is
     * relaunched before this page closes.
     */
    override fun closeActivity() {
        if (!TextUtils.isEmpty(roomId) && gameId > 0) {
            if (!SharedPreferenceUtil.getToken().isNullOrEmpty()) {
                //房间中
                RoomDetailActivityV2.actionStart(this, roomId, gameId = gameId)
            }
        }
        super.closeActivity()
    }

    /**
     * Extras must be read before the three loads below, since each of them uses targetUserId.
     */
    override fun onDataPrepared() {
        targetUserId = intent.getStringExtra(TARGET_USER_ID_KEY)
        roomId = intent.getStringExtra(ROOM_ID_KEY)
        gameId = intent.getLongExtra(GAME_ID_KEY, 0)
        requestData4()
        requestUserProfileV2()
        refreshTabs()
    }

    /**
     * Wires every click handler and the app-bar scroll effect; the views that need data are filled
     * later by refreshViewInfo.
     */
    override fun onStatusReset() {
        binding.ivBack.setOnClickListener { _ ->
            onBackPressed()
        }
        binding.ivMore.setOnClickListener { _ ->
            showMoreMenu()
        }
        binding.avatar.setOnClickListener {
            onAvatarClick()
        }
        binding.ivPersonEdit.setOnClickListener { _ ->
            MinePersonSettingActivity.start(this)
        }
        binding.tvContacts.setOnClickListener { _ ->
            ContactsActivity.start(this)
        }
        binding.layoutCard.itemGrowth.tvTitle.setOnClickListener { _ ->
            val url = HttpUtil.getCommonH5Url("/myGrowth")
            WebViewActivity.startWebView(this, url, "我的成长等级")
        }

        binding.ivUserIdCopy.setOnClickListener { _ ->
            copyUserId()
        }

        binding.fansLayout.setOnClickListener { _ ->
            ContactsActivity.start(this, 1, targetUserId)
        }

        binding.followLayout.setOnClickListener { view: View ->
            ContactsActivity.start(this, 2, targetUserId)
        }

        // Passes the label text itself, so showMenuAction dispatches on the same strings the menu
        // uses.
        binding.tvRemoveBlack.setOnClickListener { view: View ->
            showMenuAction(binding.tvRemoveBlack.text.toString())
        }

        binding.tvSignature.setOnClickListener { view: View ->
            showSignaturePopup()
        }

        binding.actionFollow.setOnClickListener {
            onFollowButtonClick()
        }
        binding.actionChat.setOnClickListener {
            openChat()
        }

        //appbar
        binding.appbarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
            val alpha = abs(offset) * 1.0f / SizeUtils.dp2px(50f)
            // The fade covers the first 50dp of scroll. If dp2px(50f) is 100px, an offset of -25
            // gives alpha 0.25.
            binding.toolbarTitle.alpha = alpha
            // Clamped to 0..1 so the colour alpha stays within 0..255. With 0.25, blendColor gives
            // alpha 64 (63.75 rounded).
            val color = blendColor(alpha.coerceAtLeast(0f).coerceAtMost(1f))
            binding.toolbar.setBackgroundColor(color)
            ImmersionBar.with(this).statusBarColorInt(color).init()
        })
    }

    /**
     * Every returned dress URL is cached in SlyActivity.dressUrlMap before the lookup. The lookup
     * covers dressId, the id that loadDressInfo passes when the cache had no entry. Nothing is
     * drawn if that id is still missing or empty.
     */
    fun updateDressList(item: ResponseItem<List<Dress>>?, dressId: Int) {
        item?.data?.forEach { dress ->
            SlyActivity.dressUrlMap[dress.id.toLong()] = dress.url
        }
        val style = SlyActivity.dressUrlMap[dressId.toLong()]
        if (!style.isNullOrEmpty()) {
            updatePageOutfit(style)
        }
    }

    /**
     * Builds the header text from userEntity and personalInfo. Missing values count as 0 or empty,
     * so a sparse profile hides tvUserInfo and tvCharms rather than showing blanks.
     */
    private fun updateInfoText() {
        updateCounts()
        updateAvatarFrame()
        updateNickname()
        val age = userEntity?.age ?: 0
        val ageString = if (age > 0) String.format("%s岁", age) else ""
        val constellation = userEntity?.constellation ?: ""
        val charms = userEntity?.charms ?: 0
        binding.tvUserInfo.visibility = View.VISIBLE
        val region = userEntity?.region
        // Region goes first when present. For example, with region set, age 0 and a constellation,
        // the text is the IP label, region and constellation. With none of the three, the line is
        // hidden.
        if (!TextUtils.isEmpty(region)) {
            if (ageString.isNotEmpty()) {
                binding.tvUserInfo.text = String.format(
                    "IP %s | %s %s",
                    region,
                    ageString,
                    constellation
                )
            } else if (constellation.isNotEmpty()) {
                binding.tvUserInfo.text = String.format("IP %s | %s", region, constellation)
            } else {
                binding.tvUserInfo.text = String.format("IP %s", region)
            }
        } else {
            if (ageString.isNotEmpty()) {
                binding.tvUserInfo.text = String.format("%s %s", ageString, constellation)
            } else if (constellation.isNotEmpty()) {
                binding.tvUserInfo.text = constellation
            } else {
                binding.tvUserInfo.visibility = View.GONE
            }
        }
        // Own page takes the ID from personalInfo.userId; other pages use followerId.
        if (isSelf) {
            binding.tvUserId.text = String.format("ID %s", personalInfo?.userId)
            binding.tvCharms.text = String.format("我的魅力值：%s", charms)
        } else {
            binding.tvUserId.text = String.format("ID %s", personalInfo?.followerId)
            binding.tvCharms.text = String.format("Ta的魅力值：%s", charms)
        }
        // A charm value of 0 or less hides the line.
        binding.tvCharms.visibility = if (charms > 0) View.VISIBLE else View.GONE
        binding.tvSignature.text = userEntity?.intro ?: ""
    }

    /**
     * The remark replaces the nickname when one is stored, and the original nickname then shows
     * beneath it. The badge level passed is 4 when userEntity.status is 1, otherwise 1.
     */
    private fun updateNickname() {
        var isVip = false
        userEntity?.let {
            if (it.status == 1) {
                isVip = true
            }
        }
        // Without an entity or a displayName, the name views keep their previous text.
        val user = userEntity ?: return
        val entity = user.displayName ?: return
        binding.tvOriginalName.text = String.format("昵称: %s", entity)
        // Looked up by targetUserId; on the own page this id is null, which StringUtil.toLong
        // handles with default 0.
        val remarkDBInfo = RemarkDBManager.getInstance()?.findByUserId(StringUtil.toLong(targetUserId, 0))
        val remark = remarkDBInfo?.remark ?: ""
        this.remark = remark
        var showName = entity
        // Example: a stored remark replaces the nickname in both the title and the toolbar, and
        // the nickname line becomes visible.
        if (this.remark.isNotEmpty()) {
            showName = this.remark
            binding.tvOriginalName.visibility = View.VISIBLE
        } else {
            binding.tvOriginalName.visibility = View.GONE
        }
        binding.toolbarTitle.text = showName
        SpanUtils.with(binding.tvNickName).append(showName)
            .appendImage(
                AppUtil.buildMemberBadge(
                    applicationContext,
                    userEntity?.member,
                    if (isVip) 4 else 1
                )
            )
            .create()
    }

    /**
     * While the user is live in a room (status 1, gameMode > 1), tapping the avatar enters that
     * room. Otherwise it opens the image viewer with avatarUrl, falling back to the
     * profile avatar. Nothing happens if neither is set.
     */
    /** The toolbar's colour at scroll [fraction] 0..1: from transparent to white. */
    private fun blendColor(fraction: Float): Int =
        Color.argb((fraction * 255).roundToInt(), 255, 255, 255)

    private fun onAvatarClick() {
        if (relayStatus?.status == 1 && (relayStatus?.gameMode?.toInt() ?: 0) > 1) {
            joinRoom(
                "2",
                relayStatus?.ddRid
            )
        } else {
            // avatarUrl is only set once updateUserProfile has run; before that the cached profile
            // avatar is used.
            if (!avatarUrl.isNullOrEmpty()) {
                AppUtil.showImageViewer(
                    this,
                    images = listOf(avatarUrl!!)
                )
            } else {
                userEntity?.avatar?.let {
                    AppUtil.showImageViewer(
                        this,
                        images = listOf(it)
                    )
                }
            }

        }
    }

    /**
     * userEntity.dresses holds a JSON list. Only the first entry of type 7 styles the page. A
     * cached style is applied at once; otherwise the dress is requested by id.
     */
    private fun loadDressInfo() {
        val dresses: List<Dress>? = GsonUtils.fromJson(userEntity?.dresses, object :
            TypeToken<MutableList<Dress>>() {}.type)

        dresses?.let {
            // No dress of this type leaves the outfit layers as they are.
            val dress = it.firstOrNull { dress -> dress.type == 7 } ?: return

            val style = SlyActivity.dressUrlMap[dress.id.toLong()]
            if (style.isNullOrEmpty()) {
                // The dress id goes as both the id string and the last argument, which later lets
                // updateDressList find the style for it.
                HttpUtil.requestDressInfo(this, dress.id.toString(), 0L, dress.id ?: 0)
            } else {
                // parse json object
                updatePageOutfit(style)
            }
        }
    }

    /**
     * style is a JSON object. Its "bg" and "img" strings feed the two stacked outfit views, and a
     * missing or empty key hides its layer. The containMp4 flag goes to the loader for both.
     */
    fun updatePageOutfit(style: String?) {
        LogUtils.eTag("PersonalPageActivity", "updatePageOutfit $style")
        val bg = JsonUtils.getString(style, "bg", "")!!
        if (bg.isEmpty()) {
            binding.outfitBg1.root.visibility = View.GONE
        } else {
            binding.outfitBg1.root.visibility = View.VISIBLE
            GlideImageLoader.getInstance().loadAnimImage(
                binding.outfitBg1.root, this, bg,
                options = Bundle().apply { putBoolean("containMp4", true) }
            )
        }
        val img = JsonUtils.getString(style, "img", "")!!
        if (img.isEmpty()) {
            binding.outfitBg2.root.visibility = View.GONE
        } else {
            binding.outfitBg2.root.visibility = View.VISIBLE
            GlideImageLoader.getInstance().loadAnimImage(
                binding.outfitBg2.root, this, img,
                options = Bundle().apply { putBoolean("containMp4", true) }
            )
        }
    }

    /**
     * Matches the menu labels built in showMoreMenu and the tvRemoveBlack text: remove from
     * blacklist, block, or report. Nothing happens without a targetUserId, or for any other label.
     */
    private fun showMenuAction(item: String) {
        when (item) {
            "移出黑名单" -> {
                targetUserId?.let { removeFromBlacklist(it) }
            }

            "拉黑" -> {
                targetUserId?.let { addUserToBlacklist(it) }
            }

            "举报" -> {
                targetUserId?.let { showReportPopup(0, it) }
            }
        }
    }

    /**
     * Chooses one of three layouts. A block in either direction shows the unable view with the
     * header. A valid profile shows the full content. Otherwise the signed-out placeholder
     * appears. The follow button is only refreshed in the non-blocked cases.
     */
    private fun refreshViewInfo() {
        LogUtils.eTag(
            simpleName,
            "refreshCurrentViewInfo mPersonalInfo?.blackRelation=" + personalInfo?.blackRelation
        )

        // blackRelation 1 means this viewer blocked the user, so the unblock button is offered; 2
        // means the other side blocked, so no action is shown.
        if (personalInfo?.blackRelation == 1 || personalInfo?.blackRelation == 2) {
            binding.contentLayout.visibility = View.GONE
            binding.unableLayout.visibility = View.VISIBLE
            binding.groupHeaderInfo.visibility = View.VISIBLE
            binding.actionBottom.visibility = View.VISIBLE
            if (personalInfo?.blackRelation == 1) {
                binding.tvUnableText.text = "已将对方拉黑，无法查看主页"
                binding.tvRemoveBlack.visibility = View.VISIBLE //显示移出黑名单
            } else {
                binding.tvUnableText.text = "由于对方设置，无法查看主页"
            }
            updateInfoText()
        } else {
            // Own page shows edit and contacts and hides the follow/chat bar and the more menu.
            // Other users get the reverse.
            if (userEntity?.isValid == true) {
                binding.groupHeaderInfo.visibility = View.VISIBLE
                binding.contentLayout.visibility = View.VISIBLE
                binding.unableLayout.visibility = View.GONE
                if (isSelf) {
                    binding.ivPersonEdit.visibility = View.VISIBLE
                    binding.tvContacts.visibility = View.VISIBLE
                    binding.actionBottom.visibility = View.GONE
                    binding.ivMore.visibility = View.GONE
                } else {
                    binding.ivPersonEdit.visibility = View.GONE
                    binding.tvContacts.visibility = View.GONE
                    binding.actionBottom.visibility = View.VISIBLE
                    binding.ivMore.visibility = View.VISIBLE
                }
                updateInfoText()
                loadDressInfo()
            } else {
                // Even for an invalid account, the remark or display name and the avatar are still
                // drawn from whatever the cache holds.
                binding.groupHeaderInfo.visibility = View.GONE
                binding.contentLayout.visibility = View.GONE
                binding.unableLayout.visibility = View.VISIBLE
                binding.ivUnableImage.setImageResource(R.drawable.ic_empty_style_6)
                binding.tvUnableText.text = getString(R.string.str_account_sign_out)
                binding.tvNickName.text = RemarkDBManager.getInstance()?.getRemarkOrDefault(
                    userEntity?.userid,
                    userEntity?.displayName
                )
                GlideImageLoader.getInstance().loadImage(
                    this, userEntity?.avatar,
                    binding.avatar.getView<ImageView>(256),
                    R.drawable.place_holder_avatar
                )
            }
            updateFollowButton()
        }
    }

    /**
     * relation 2 or 3 (following or mutual) opens the popup for special follow, remark or
     * unfollow. Any other relation follows directly. Results come back through the HttpUtil
     * responses, not here.
     */
    private fun onFollowButtonClick() {
        //处理关注和取关
        if (personalInfo?.relation == 2 || personalInfo?.relation == 3) {
            val followsPopup = FollowsPopupView(this, true)
            followsPopup.special = personalInfo?.type == 1
            followsPopup.mClickFastListener = object : ViewClickListener() {
                override fun onViewClick(v: View?) {
                    val id = v?.id
                    if (id == R.id.special_follows) {
                        // personalInfo.type 1 marks a special follow. Tapping then sends 2 to
                        // remove it, otherwise 1 to add it; onSpecialFollowResult gives the
                        // matching toast.
                        val type = if (followsPopup.special) 2 else 1
                        HttpUtil.saveFollowType(
                            this@PersonalPageActivity,
                            type,
                            targetUserId,
                            type
                        )
                    } else if (id == R.id.remark) {
                        showRemarkPopup()
                    } else if (id == R.id.cancel_follows) {
                        // The same call with 2 unfollows; 521 uses 1 to follow.
                        HttpUtil.saveRoomFollow(
                            this@PersonalPageActivity,
                            2,
                            targetUserId,
                            2
                        )
                    }
                }

            }
            XPopup.Builder(applicationContext)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .shadowBgColor(-0x4d000000)
                .asCustom(followsPopup)
                .show()
        } else {
            HttpUtil.saveRoomFollow(this, 1, targetUserId, 1)
        }

    }

    /**
     * Rebuilt on each open, so the first item reflects the current blackRelation. For example,
     * blackRelation 1 offers unblock instead of block.
     */
    private fun showMoreMenu() {
        menuItems = arrayOf(
            if (personalInfo?.blackRelation == 1) "移出黑名单" else "拉黑",
            "举报"
        )
        XPopup.Builder(this)
            .isRequestFocus(false)
            .hasShadowBg(false)
            .atView(binding.ivMore)
            .offsetX(12)
            .offsetY(-10)
            .asAttachList(
                menuItems,
                null,
                OnSelectListener { position, text ->
                    showMenuAction(text!!)
                },
                R.layout.attach_room_list_view,
                R.layout.attach_room_list_item_view
            ).show()
    }

    /**
     * The remark is keyed by personalInfo.followerId. A missing id becomes 0 and is still sent.
     */
    private fun showRemarkPopup() {
        val followerId = personalInfo?.followerId ?: 0L
        val remarkPopup = FollowRemarkPopup(this, followerId)
        remarkPopup.onSureClickListener = { remarkText: String ->
            HttpUtil.saveFollowRemark(
                this@PersonalPageActivity,
                followerId,
                remarkText
            )
        }
        // Keeps the window from resizing while the popup raises the keyboard.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(true)
            .autoOpenSoftInput(true)
            .asCustom(remarkPopup)
            .show()
    }

    /**
     * relation 0 to 3 map to follow, follow back, followed and mutual. Any other value leaves the
     * button unchanged. A special follow (type 1) then overrides whichever state was set.
     */
    private fun updateFollowButton() {
        LogUtils.eTag(
            simpleName,
            "updateFollowButton mPersonalInfo?.relation=" + personalInfo?.relation
        )
        when (personalInfo?.relation) {
            0 -> {
                binding.actionFollowIcon.setImageResource(R.drawable.ic_person_follow)
                binding.actionFollowDes.text = "关注"
                binding.actionFollow.isSelected = false
            }

            1 -> {
                binding.actionFollowIcon.setImageResource(R.drawable.ic_person_follow)
                binding.actionFollowDes.text = "回关"
                binding.actionFollow.isSelected = false
            }

            2 -> {
                binding.actionFollowIcon.setImageResource(R.drawable.ic_person_followed)
                binding.actionFollowDes.text = "已关注"
                binding.actionFollow.isSelected = true
            }

            3 -> {
                binding.actionFollowIcon.setImageResource(R.drawable.ic_person_followed_eachohter)
                binding.actionFollowDes.text = "互相关注"
                binding.actionFollow.isSelected = true
            }
        }

        if (personalInfo?.type == 1) {
            binding.actionFollowIcon.setImageResource(R.drawable.ic_person_special_followed)
            binding.actionFollowDes.text = "特别关注"
            binding.actionFollow.isSelected = true
        }
    }

    /**
     * userInfoBase must already hold its views from onDataCleared for bindUser to fill them. Null
     * counts give null text, so those labels are left empty.
     */
    private fun updateCounts() {
        userInfoBase.bindUser(userEntity)
        binding.layoutCard.itemRank.tvTitle.updateState(
            DrawableText.DrawableState(64).apply {
                setDrawable(
                    AppCompatResources.getDrawable(
                        this@PersonalPageActivity,
                        R.drawable.icon_arrow_right_black
                    )
                )
                setSize(SizeUtils.dp2px(3f), SizeUtils.dp2px(6f))
            }
        )

        binding.tvFollowCount.text = userEntity?.follows?.toString()
        binding.tvFansCount.text = userEntity?.fancs?.toString()
        binding.tvPraiseCount.text = userEntity?.stars?.toString()
    }

    /**
     * Attaches the inflated layout straight to container.
     */
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ActivityPersonalPageBinding {
        return ActivityPersonalPageBinding.inflate(inflater, container, true)
    }

    /**
     * The status bar is transparent with content drawn behind it. The toolbar is therefore pushed
     * down by the status-bar height, and the header sits a further 50dp below it.
     */
    override fun setupViews() {
        setStatusBar(R.color.transparent, isDarkFont = false, isFitsSystemWindows = false)
        binding.toolbar.apply {
            val lp = layoutParams as ViewGroup.MarginLayoutParams
            lp.topMargin = ImmersionBar.getStatusBarHeight(this@PersonalPageActivity)
            layoutParams = lp
        }

        binding.headerLayout.apply {
            val lp = layoutParams as ViewGroup.MarginLayoutParams
            lp.topMargin =
                SizeUtils.dp2px(50f) + ImmersionBar.getStatusBarHeight(this@PersonalPageActivity)
            layoutParams = lp
        }
    }

    /**
     * Computed on each read from targetUserId and the current user, with no caching.
     */
    val isSelf: Boolean
        get() {
            val userId = targetUserId ?: return true
            val user = AppUtil.getCurrentUser()
            // With no signed-in user the uid string is "null", so any numeric target is treated as
            // another user.
            return userId == (user?.uid).toString()
        }

    /**
     * Gives userInfoBase the root view so that updateCounts can later bind user data into it.
     */
    override fun onDataCleared() {
        userInfoBase.bindViews(binding.root)
    }

    /**
     * Records one visit per page instance. It only runs when logged in, for a positive numeric
     * target that is not the viewer. userEntity must also be valid and belong to that target. Any
     * failed check returns without sending.
     */
    private fun saveVisitor() {
        if (visitorSaved) return
        val token = SharedPreferenceUtil.getToken()
        if (TextUtils.isEmpty(token)) {
            return
        }
        val userId = targetUserId ?: return
        val userIdLong = userId.toLongOrNull() ?: return
        if (userIdLong <= 0) return
        val user = AppUtil.getCurrentUser()
        if (user != null && userIdLong == user.uid) {
            return
        }
        // These checks rely on userEntity, which is why updatePersonInfo calls this only after the
        // profile has loaded.
        val isValid = userEntity?.isValid == true
        if (!isValid) return
        if (userEntity?.userid != userIdLong) return
        val map: ArrayMap<String?, String?> = ArrayMap()
        map["targetUserId"] = userIdLong.toString()
        // Set before posting, so a failed request is not retried by later refreshes.
        visitorSaved = true
        val url = HttpUtil.buildApiUrl("/japi/social/visitor/save")
        // An empty anonymous listener acts as the request owner, so this activity's views are not
        // touched by the result.
        val listener: RequestOwner = object : RequestListener {}
        val params = HashMap<String?, String?>()
        params.putAll(map)
        Log.i("requestData", "onSuccess begin ${JsonObject::class.java}")
        HttpClient.post(
            url,
            RequestParamsUtil.buildBody(params, !TextUtils.isEmpty(SharedPreferenceUtil.getToken())),
            object : RequestCallback<ResponseItem<JsonObject>>(listener, 0) {
                // Passes the result to the owner's handler according to the owner's runtime type,
                // always with index 0.
                override fun onSuccess(item: ResponseItem<JsonObject>?, owner: RequestOwner?) {
                    Log.i("requestData", "onSuccess after ${JsonObject::class.java}")
                    if (owner is VbBaseActivity<*>) {
                        owner.updateData(item, 0)
                    } else if (owner is BaseSearchFragment<*>) {
                        owner.updateData(item, 0)
                    } else if (owner is InsertSocietyCardPopup) {
                        owner.updateData(item, 0)
                    } else if (owner is HotSocietyView) {
                        @Suppress("UNCHECKED_CAST")
                        owner.onListLoaded(item as ResponseItem<List<com.valvavia.sly.android.bean.society.SocietySquareItem>?>?)
                    } else if (owner is SocietyPostBase) {
                        owner.updateData(item, 0)
                    } else if (owner is VbBaseFragment<*>) {
                        owner.updateData(item, 0)
                    } else if (owner is SocietyChatFragment) {
                        owner.updateData(item, 0)
                    } else if (owner is RecommendHotSocietyView) {
                        @Suppress("UNCHECKED_CAST")
                        owner.onHotSocietiesLoaded(item as ResponseItem<List<com.valvavia.sly.android.bean.society.SocietySquareItem>>?)
                    } else if (owner is RequestListener) {
                        owner.updateData(item, 0)
                    }
                }

                // On failure, the listener's updateData receives null with index 0.
                override fun onFailure(call: Call<ResponseBody>?, e: Throwable?) {
                    super.onFailure(call, e)
                    Log.i("requestData", "onFailure " + e?.message + ", url=" + url)
                    if (listener is VbBaseActivity<*>) {
                        listener.updateData<JsonObject>(null, 0)
                    } else if (listener is BaseSearchFragment<*>) {
                        listener.updateData<JsonObject>(null, 0)
                    } else if (listener is VbBaseFragment<*>) {
                        listener.updateData<JsonObject>(null, 0)
                    } else if (listener is RequestListener) {
                        listener.updateData<JsonObject>(null, 0)
                    }
                }
            }
        )
    }

    /**
     * Loads the avatar for targetUserId, or for the current user when it is empty. With no
     * signed-in user that id is an empty string.
     */
    private fun requestUserProfileV2() {
        val user = AppUtil.getCurrentUser()
        val currentUserId = user?.uid?.toString() ?: ""
        if (targetUserId.isNullOrEmpty()) {
            HttpUtilV2.requestUserAvatar(
                this@PersonalPageActivity,
                currentUserId,
                "l",
                8193
            )
        } else {
            HttpUtilV2.requestUserAvatar(
                this@PersonalPageActivity,
                targetUserId!!,
                "l",
                8193
            )
        }
    }

    /**
     * Each section view loads its own data for targetUserId. onMessageEvent reloads single
     * sections when their refresh events arrive.
     */
    private fun refreshTabs() {
        binding.viewPersonalityLabel.loadLabel(targetUserId)
        binding.viewGuardian.loadGuardians(targetUserId)
        binding.viewIntimacy.loadUserData(targetUserId)
        binding.viewRecentPlay.loadRecentPlays(targetUserId)
        binding.viewPlaying.loadUserSociety(targetUserId)
        binding.viewGiftWall.requestGifts(targetUserId)
        binding.viewGameScore.requestComments(targetUserId)
        binding.viewRecentDynamic.loadRecentPosts(targetUserId)
    }

    /**
     * Relation and block data are always requested. Live status is requested for the current uid
     * on the own page, otherwise for the target.
     */
    private fun requestData4() {
        HttpUtil.getRoomAvatarInfo(this, 1, targetUserId)
        if (isSelf) {
            val user = AppUtil.getCurrentUser()
            HttpUtil.getUserRelayStatus(this, "${user?.uid}")
            return
        }
        // Reached only when not self, so an empty target string skips the live-status request.
        if (StringUtil.isEmpty(targetUserId)) return
        HttpUtil.getUserRelayStatus(this, targetUserId)
    }

    /**
     * Only the page owner can edit the signature. The result returns through setIntroText.
     */
    private fun showSignaturePopup() {
        if (!isSelf) {
            return
        }
        // Same keyboard handling as the remark popup.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        val popup = CommonInputPopup(this, "签名", userEntity?.intro)
        popup.setOnMyClickListener(object : OnMyClickListener {
            override fun onClick(v: View?) {
                if (v?.id == R.id.btn_ok) {
                    val message = popup.getMessagetext()
                    // Only a null message is rejected; any other text, including an empty one, is
                    // sent.
                    if (message == null) {
                        ToastHelper.showWarning("请输入签名")
                    } else {
                        HttpUtil.saveIntro(this@PersonalPageActivity, message)
                    }
                }
            }
        })
        XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(popup)
            .show()
    }

    /**
     * Frees the two animated outfit layers that updatePageOutfit may have started.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.outfitBg1.root.release()
        binding.outfitBg2.root.release()
    }

    /**
     * Events that carry an activityClass are honoured only when it names this page. Outfit and
     * medal updates re-run requestData4, so the avatar frame and badges redraw.
     */
    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        if (messageEvent is NoticeH5Event) {
            if (PersonalPageActivity::class.java == messageEvent.activityClass) {
                requestData4()
            }
        } else if (messageEvent is IntimateFriendEvent) {
            binding.viewIntimacy.loadUserData(targetUserId)
        } else if (messageEvent is PersonCommentRefreshEvent) {
            if (PersonalPageActivity::class.java == messageEvent.activityClass) {
                binding.viewGameScore.requestComments(targetUserId)
            }
        } else if (messageEvent is PersonalityLabelUpdateEvent) {
            binding.viewPersonalityLabel.loadLabel(targetUserId)
        } else if (messageEvent is PersonDiscussRefreshEvent) {
            if (PersonalPageActivity::class.java == messageEvent.activityClass) {
                binding.viewRecentDynamic.loadRecentPosts(targetUserId)
            }
        } else if (messageEvent is PersonGiftWallRefreshEvent) {
            if (PersonalPageActivity::class.java == messageEvent.activityClass) {
                binding.viewGiftWall.requestGifts(targetUserId)
            }
        } else if (messageEvent is OutfitUpdateEvent) {
            //更新徽章
            if (messageEvent.type == Type.AVATAR_FRAME ||
                messageEvent.type == Type.BADGE
            ) {
                // Only avatar-frame and badge changes affect this page; other outfit types are
                // ignored.
                requestData4()
            }
        } else if (messageEvent is PersonMedalUpdateEvent) {
            requestData4()
        }
    }

    /**
     * The chat partner is built from the cached profile. If userEntity is not loaded yet, the id
     * is an empty string and the other fields are null.
     */
    private fun openChat() {
        if (TextUtils.isEmpty(targetUserId)) {
            return
        }
        val user = P2PUserInfo()
        val userId = userEntity?.userid?.toString() ?: ""
        user.sly_userId = userId
        user.nickname = userEntity?.displayName
        user.avatar = userEntity?.avatar
        user.status = userEntity?.status
        P2PChatActivity.start(this, user)
    }

    /**
     * While live, the view taken with getView(512) is made INVISIBLE, keeping its space, so the
     * live frame shows in its place. Otherwise the profile frame is loaded with the user's status.
     */
    private fun updateAvatarFrame() {
        if (relayStatus?.status == 1 && (relayStatus?.gameMode?.toInt() ?: 0) > 1) {
            val avatar = binding.avatar.getView<View>(512) ?: return
            avatar.visibility = View.INVISIBLE
        } else {
            binding.avatar.loadFrame(userEntity?.avatarFrame, userEntity?.status)
        }
    }

    /**
     * Copies the target id, or the current uid on the own page.
     */
    private fun copyUserId() {

        if (targetUserId.isNullOrEmpty()) {
            AppUtil.getCurrentUser()?.let {
                AppUtil.copyToClipboard(
                    this,
                    it.uid.toString(),
                    "user_id"
                )
            }
        } else {
            AppUtil.copyToClipboard(
                this,
                targetUserId.toString(),
                "user_id"
            )
        }
        // The toast shows even when nothing was copied because no user was signed in.
        ToastHelper.show("ID复制成功")
    }

    /**
     * Refreshes relation data so refreshViewInfo switches to the blocked layout.
     */
    fun onBlackSuccess() {
        ToastHelper.show("拉黑成功")
        requestData4() //refresh
    }

    /**
     * The reverse of onBlackSuccess: the refresh restores the normal layout once blackRelation is
     * cleared.
     */
    fun onBlackRemoveSuccess() {
        ToastHelper.show("已移出黑名单")
        requestData4()
    }

    /**
     * Only stores the URL; nothing is redrawn here, and onAvatarClick reads it on the next tap.
     */
    fun updateUserProfile(user: ResponseItem<UserAvatar>?) {
        avatarUrl = user?.data?.avatar
    }
}
