/*
 * Shows a user's medal wall, a three-column grid of medals under a header with name, avatar and
 * medal count. The target user id comes from the intent extra or falls back to the current user,
 * and MedalUserCallback fills the header once user info loads. requestData takes a bit mask (1 =
 * medal list, 2 = profile count), and updateData rebuilds the grid only when the list bit is set.
 * Refresh, the initial load and medal update events all pass 3 to get both. Tapping a cell hands
 * the medal to MedalClickListener, and showMedalPopup picks a popup style from the viewer and the
 * medal count.
 */
package com.valvavia.sly.android.activity.person

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.bean.person.MedalBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.ActivityMineMedalWallBinding
import com.valvavia.sly.android.db.UserInfoLoader
import com.valvavia.sly.android.db.UserProfileUtil
import com.valvavia.sly.android.dialog.person.PersonMedalSharePopup
import com.valvavia.sly.android.dialog.person.PersonMedalShowPopup
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.person.PersonMedalUpdateEvent
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.umeng.socialize.UMShareAPI
import kotlin.math.abs

/**
 * 个人奖章墙
 */
class PersonMedalWallActivity : VbBaseActivity<ActivityMineMedalWallBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): ActivityMineMedalWallBinding {
        return ActivityMineMedalWallBinding.inflate(inflater, parent, true)
    }

    /**
     * Wires pull-to-refresh, back and share; a refresh reloads both the medal list and the count.
     */
    override fun onStatusReset() {
        binding?.refreshLayout?.run {
            setOnRefreshListener(::onRefresh)
        }
        binding?.toolbarBack?.setOnClickListener(::onBackClick)
        binding?.madelShare?.setOnClickListener(::onShareClick)
    }

    private fun onRefresh(it: RefreshLayout) {
        requestData(3)
    }

    private fun onBackClick(view: View) = onBackPressed()

    private fun onShareClick(view: View) {
        // Only medals with done_at, the unlocked ones, go to the share popup ("获得 N 枚勋章").
        var notArchived = medals?.filter { !TextUtils.isEmpty(it.done_at) }
        PersonMedalSharePopup(this, targetUserId, notArchived).showShareDialog()
    }


    /**
     * Compares the current uid with targetUserId: only the owner sees the share button, and the
     * title reads "我的勋章" or "Ta的勋章".
     */
    override fun onDataPrepared() {
        val user = AppUtil.getCurrentUser()
        val isMe = user?.uid == targetUserId
        binding?.madelShare?.isGone = !isMe
        binding?.medalTitle?.text = "${if (isMe) "我" else "Ta"}的勋章"
        requestData(3)
    }

    override fun onDataCleared() {
        super.onDataCleared()
        setSimpleName("PersonMedalWall")
        initStatusBar(android.R.color.transparent, android.R.color.transparent, false, false)
    }

    companion object {
        const val EXTRA_ARGS = "args"
        const val REQUEST_MEDAL_LIST = 1
        const val REQUEST_USER_PROFILE = 2
        /**
         * A missing or non-positive targetUserId puts no extra, so the wall opens on the current
         * user. From an Activity the request code is args' "requestCode" or 0; e.g. null args
         * gives startActivityForResult(intent, 0).
         */
        fun start(context: Context, targetUserId: Long? = null, args: Bundle? = null) {
            val intent = Intent(context, PersonMedalWallActivity::class.java)
            val uid = targetUserId ?: 0L
            if (uid > 0)
                intent.putExtra("targetUserId", uid)
            args?.let { intent.putExtra(EXTRA_ARGS, args) }
            if (context is Activity) {
                context.startActivityForResult(intent, args?.getInt("requestCode") ?: 0)
            } else {
                context.startActivity(intent)
            }
        }

        internal fun getTargetUserId(activity: PersonMedalWallActivity): Long? = activity.targetUserId

        internal fun getBinding(activity: PersonMedalWallActivity): ActivityMineMedalWallBinding? = activity.binding
    }

    var targetUserId: Long? = null
    override fun onExtraDataReceived(bundle: Bundle?) {
        super.onExtraDataReceived(bundle)
        // getLongExtra returns -1 when the extra is absent, so the check below treats -1 and 0
        // alike and replaces them with the current user's uid, which stays null if getCurrentUser
        // gives null.
        targetUserId = intent.getLongExtra("targetUserId", -1)
        val ids = mutableSetOf<String>()
        val user = AppUtil.getCurrentUser()
        if ((targetUserId ?: -1L) > 0) {
            // Both branches add the same id, since in the else branch the target equals the
            // current uid; the loaded profile goes to MedalUserCallback.
            if (targetUserId != user?.uid) {
                ids.add(targetUserId.toString())
            } else {
                ids.add(user?.uid.toString())
            }
        } else {
            targetUserId = user?.uid
            ids.add(user?.uid.toString())
        }
        UserInfoLoader.getInstance().loadUsers(ids.toList(), listener, true)
    }

    private val listener: MedalUserCallback by lazy { MedalUserCallback(this) }

    /**
     * Stops the pull-to-refresh animation each time end is called for a request.
     */
    override fun end(requestId: Int) {
        super.end(requestId)
        binding?.refreshLayout?.finishRefresh()
    }

    /**
     * Forwards results to the UMeng share SDK so a share started from the share popup can
     * complete.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * A medal update elsewhere reloads both the grid and the count with code 3.
     */
    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        when (messageEvent) {
            is PersonMedalUpdateEvent -> {
                requestData(3)
            }
        }
    }

    /**
     * Each bit is tested on its own: 3 sends both requests, 1 only the list, 2 only the profile.
     * The list request carries the same requestCode, so updateData can test the bit again.
     */
    override fun requestData(requestCode: Int) {
        super.requestData(requestCode)
        Log.i(simpleName2, "requestData $requestCode")
        if ((requestCode and REQUEST_MEDAL_LIST) == REQUEST_MEDAL_LIST) {
            HttpUtil.requestMedalList(this, targetUserId, requestCode)
        }
        if ((requestCode and REQUEST_USER_PROFILE) == REQUEST_USER_PROFILE) {
            // The count comes from a forced profile fetch; on the viewer's own wall the absolute
            // value of medals is shown, on others the raw value.
            targetUserId?.let { userId ->
                UserProfileUtil.getInstance().fetchProfile(userId, forceRefresh = true, callback = {
                    val user = AppUtil.getCurrentUser()
                    val isMe = user?.uid == targetUserId
                    binding?.medalCount?.text = "${if (isMe) abs(it.medals) else it.medals}"
                })
            }
        }
    }

    var medals: MutableList<MedalBean>? = null
    /**
     * Clears the grid before parsing, so a null response leaves medals null and no cells. medals
     * keeps the full unfiltered list for the share button.
     */
    override fun <T> updateData(response: ResponseItem<T>?, requestCode: Int) {
        super.updateData(response, requestCode)
        Log.i(simpleName2, "updateData $requestCode")
        if ((requestCode and REQUEST_MEDAL_LIST) == REQUEST_MEDAL_LIST) {
            binding?.container?.removeAllViews()
            medals = response?.data as? MutableList<MedalBean>
            medals?.let {
                // Other users only see the medals they have unlocked
                val shownMedals = mutableListOf<MedalBean>()
                it.forEach { item ->
                    val user = AppUtil.getCurrentUser()
                    if (user?.uid == targetUserId || !TextUtils.isEmpty(item.done_at)) {
                        shownMedals.add(item)
                    }
                }

                // With nothing to show, the method returns with the container already cleared.
                if (shownMedals.isEmpty()) {
                    return
                }
                val colsIds = (listOf(R.id.item_medal_0, R.id.item_medal_1, R.id.item_medal_2))

                var rowItem: View? = null
                var i = 0
                shownMedals.forEach { item ->
                    val capture = i
                    i += 1

                    // Position % 3 picks the cell; at index 0 the previous row is attached and a
                    // new row inflated. E.g. 7 medals give rows of 3, 3 and 1: the first two rows
                    // are added when positions 3 and 6 start, the last after the loop.
                    val index = capture % 3
                    if (index == 0) {
                        rowItem?.let { res -> binding?.container?.addView(res) }
                        val inflater = LayoutInflater.from(this)
                        rowItem = inflater.inflate(R.layout.person_medal_wall, binding?.container, false)
                    }
                    rowItem?.run {
                        val itemId = colsIds.getOrNull(index)
                        val unLocked = !TextUtils.isEmpty(item.done_at)
                        itemId?.let {
                            val child = rowItem?.findViewById<ViewGroup>(it)
                            child?.apply {
                                isVisible = true
                                val iconFilterView = child.findViewById<ImageFilterView>(R.id.medal_icon)
                                GlideImageLoader.getInstance().loadImage(this@PersonMedalWallActivity, item.image, iconFilterView, 0)
                                iconFilterView?.apply {
                                    // Locked medals are drawn fully desaturated at 0.9 alpha;
                                    // unlocked ones at full colour and opacity.
                                    saturation = if (unLocked) 1f else 0f
                                    alpha = if (unLocked) 1f else 0.9f
                                }
                                child.findViewById<TextView>(R.id.medal_name)?.apply {
                                    text = item?.name
                                }
                                child.findViewById<TextView>(R.id.medal_des)?.apply {
                                    // Unlocked cells show the relative time of done_at plus " 获得";
                                    // locked ones show "未解锁".
                                    text = if (unLocked) {
                                        AppUtil.formatRelativeTime(item.done_at) + " 获得"
                                    } else {
                                        "未解锁"
                                    }
                                }
                                // Tapping a cell gives its medal to MedalClickListener, which
                                // requests that medal's item data.
                                setOnClickListener(MedalClickListener(item, this@PersonMedalWallActivity))
                            }
                        }
                    }
                }
                // The last row is added here, since inside the loop a row is attached only when
                // the next row starts.
                rowItem?.let { binding?.container?.addView(it) }
            }
        }
    }

    /**
     * Style encodes viewer and count: own wall with one medal 1, another's with one 2, own with
     * more 3, another's with more 4. A null list counts as 0 and gives 1 or 2. Only a medal whose
     * id and kind both match is shown, and with no match no popup opens.
     */
    fun showMedalPopup(item: ResponseItem<MutableList<MedalBean>>?, medalId: Long, medalKind: Int, finalTargetUserId: Long?, requestCode: Int) {
        val parsedMedals = item?.data
        val user = AppUtil.getCurrentUser()
        val isMe = (finalTargetUserId == user?.uid)
        val style = if (isMe) {
            if ((parsedMedals?.size ?: 0) > 1) 3 else 1
        } else if ((parsedMedals?.size ?: 0) > 1) 4 else 2

        val medal = parsedMedals?.firstOrNull {
            it.id != null && it.id == medalId && it.kind != null && it.kind == medalKind
        }
        medal?.let {
            PersonMedalShowPopup(this, style, finalTargetUserId, it, parsedMedals).showConfirmDialog()
        }
    }

}
