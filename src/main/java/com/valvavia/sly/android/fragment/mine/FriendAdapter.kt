/*
 * Binds one card per intimacy relationship in IntimateFriendFragment's list. Each bind sizes the
 * card from the fragment's cardWidth and picks the level config matching the relationship type and
 * level, which supplies the background, avatar frame, medal and next-level target value. Names and
 * stats come from the item and from userMap. Both levelConfigs and userMap are filled by the
 * fragment from their own requests, so a card shows without a profile until the fragment's user
 * load triggers a rebind.
 */
package com.valvavia.sly.android.fragment.mine

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.doOnPreDraw
import androidx.core.widget.TextViewCompat
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.IntimateConfigBean
import com.valvavia.sly.android.bean.IntimateFriendBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.db.UserProfile3
import com.valvavia.sly.android.util.ViewUtils
import com.valvavia.sly.android.view.widget.AnimViewWrapper
import com.valvavia.sly.android.view.widget.Avatar
import com.valvavia.sly.android.view.widget.DrawableText

class FriendAdapter(private val fragment: IntimateFriendFragment) :
    StBaseAdapter<IntimateFriendBean, BaseViewHolder>(R.layout.item_view_mine_intimate, null) {

    /**
     * Set by the fragment and sorted by ascending level; null if the config request failed or
     * returned no list.
     */
    var levelConfigs: MutableList<IntimateConfigBean>? = null
    /**
     * Profiles keyed by user id, replaced as a whole each time the fragment's user load completes.
     */
    var userMap: MutableMap<Long, UserProfile3> = mutableMapOf()

    override fun convert(helper: BaseViewHolder, item: IntimateFriendBean) {
        val refreshCb = {
            refreshCardWidth(helper, fragment)
        }
        // Sizing is applied at bind time and once more just before the next draw; doOnPreDraw
        // fires only once per registration.
        refreshCb.invoke()
        helper.itemView.doOnPreDraw { refreshCb() }

        // 优先取与当前等级一致的配置，否则取同类关系的最后一项
        var curConfig: IntimateConfigBean? = null
        var fallbackConfig: IntimateConfigBean? = null
        var nextConfig: IntimateConfigBean? = null
        // With configs sorted by level, nextConfig ends as the level-above entry if there is one,
        // else the current level's entry, and fallbackConfig ends as the last entry of the same
        // type. For example, ship 1 at level 2 with configs for levels 1, 2 and 3 gives current
        // level 2 and next level 3, while level 5 gives current level 3 (the fallback) and no
        // next.
        levelConfigs?.forEach {
            if (item.ship == it.ship) {
                if (item.level + 1 == it.level) {
                    nextConfig = it
                }
                if (item.level == it.level) {
                    nextConfig = it
                    curConfig = it
                    fallbackConfig = it
                } else {
                    fallbackConfig = it
                }
            }
        }
        if (curConfig == null) {
            curConfig = fallbackConfig
        }
        val mUserProfile =
            item.shipUserId?.let { userMap[it] }
        //加载背景
        GlideImageLoader.instance.loadBackground(
            context,
            curConfig?.bgImg,
            helper.itemView
        )

        //加载头像
        helper.getViewOrNull<Avatar>(R.id.avatar)?.let {
            GlideImageLoader.instance.loadImage(
                it.context,
                mUserProfile?.avatar, it.getView<ImageView>(256),
                R.drawable.place_holder_avatar
            )
            GlideImageLoader.instance.loadAvatarFrame(
                it.getView<AnimViewWrapper>(512),
                it.context,
                curConfig?.avatarFrame,
                0
            )
        }

        helper.getViewOrNull<TextView>(R.id.intimate_name)?.let {
            it.text =
                (if (fragment.mSelf == true) "我的" else "Ta的") + item.shipName
        }
        helper.getViewOrNull<TextView>(R.id.ship_name)?.let {
            it.text =
                (if (fragment.mSelf == true) "我的  " else "Ta的  ") + item.shipName
        }
        helper.getViewOrNull<TextView>(R.id.user_name)?.let {
            val remarkInfo = RemarkDBManager.getInstance()?.findByUserId(mUserProfile?.userid ?: 0)
            it.text = run {
                var name = mUserProfile?.displayName
                if (!remarkInfo?.remark.isNullOrEmpty()) {
                    name = remarkInfo?.remark
                }
                name
            }
        }
        helper.getViewOrNull<TextView>(R.id.intimate_level)?.let {
            it.text = "LV" + item.level
        }
        helper.getViewOrNull<TextView>(R.id.intimate_value)?.let {
            // Shows the current value over the next level's threshold, e.g. 120/200, or 120/ when
            // no next config is found.
            SpanUtils.with(it)
                .append(item.shipVal.toString())
                .setForegroundColor(Color.parseColor("#FFF462"))
                .append("/${nextConfig?.shipVal ?: ""}")
                .create()

            // The compound drawable stays visible only on the owner's own page; elsewhere it is
            // tinted transparent.
            val tintColor = if (fragment.mSelf == true) Color.WHITE else Color.TRANSPARENT
            val colorStateList = ColorStateList.valueOf(tintColor)
            TextViewCompat.setCompoundDrawableTintList(it, colorStateList)
        }

        GlideImageLoader.instance.loadImage(
            context,
            curConfig?.medalImg, helper.getViewOrNull<ImageView>(R.id.intimate_logo),
            0
        )
        helper.getViewOrNull<DrawableText>(R.id.intimate_anniversary)?.let {
            it.text = "纪念日  " + item.createdAt
        }
        helper.getViewOrNull<DrawableText>(R.id.intimate_duration)?.let {
            it.text = "好感时长  " + item.duration
        }
    }

    companion object {
        fun refreshCardWidth(helper: BaseViewHolder, fragment: IntimateFriendFragment) {
            ViewUtils.instance.setSizeByRatio(
                helper.itemView,
                0.3690476f,
                fragment.cardWidth,
                true
            )
        }
    }
}
