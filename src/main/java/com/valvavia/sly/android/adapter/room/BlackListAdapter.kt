/*
 * Binds each blocked-user row into a list item through BaseQuickAdapter's convert, and
 * LoadMoreModule lets the list page in more rows. Each bind reads the row's userProfile once and
 * derives isOnline from it, and that flag decides which badges show and how the name is coloured.
 * The remove button passes the row to the listener set by setOnMyClickListener, throttled by the
 * shared lastClickTime. removeItem then drops a row from the adapter's data.
 */
package com.valvavia.sly.android.adapter.room

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.listener.RemoveClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.room.RoomBlackListBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.sdk.util.SpanUtils
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.view.widget.Avatar
import com.valvavia.sly.android.view.widget.PersonGrowthLevel

class BlackListAdapter(layoutResId: Int, data: MutableList<RoomBlackListBean.Rows>?)
    : BaseQuickAdapter<RoomBlackListBean.Rows, BaseViewHolder>(layoutResId, data), LoadMoreModule {



    override fun convert(baseViewHolder: BaseViewHolder, dataBean: RoomBlackListBean.Rows) {

        val profile = dataBean.userProfile
        // Only a non-null profile whose status equals 1 counts as online, so a null profile hides
        // the status dot and colours the name as offline.
        val isOnline = profile?.status == 1

        baseViewHolder.getViewOrNull<View>(R.id.user_status)?.visibility = if (isOnline) View.VISIBLE else View.GONE

        val avatarView = baseViewHolder.getViewOrNull<Avatar>(R.id.avatar)
        // The avatar URL is loaded into the child that Avatar returns for 256, cast to ImageView;
        // if the Avatar view is missing, the cast yields null.
        GlideImageLoader.getInstance()
            .loadImage(context, dataBean.avatar, avatarView?.getView<View>(256) as ImageView?, R.drawable.place_holder_avatar)
        avatarView?.loadFrame(profile?.avatarFrame, profile?.status, -1, false)


        // When nickname is null the name view is cleared during this bind.
        dataBean.nickname?.also { originNickName ->

            val nickName = RemarkDBManager.getInstance()?.getRemarkOrDefault(dataBean.userId, originNickName)
                ?: originNickName

            // The name colour comes from the member value, passing 4 when online and 1 otherwise,
            // with color_333333 as the fallback.
            SpanUtils.with(baseViewHolder.getView<TextView>(R.id.tv_user_name)).append(nickName)
                .setForegroundColor(
                    AppUtil
                        .getMemberColorForType(
                            context,
                            profile?.member,
                            if (isOnline) 4 else 1,
                            R.color.color_333333
                        )
                )
                .create()
        } ?: baseViewHolder.setText(R.id.tv_user_name, "")

        baseViewHolder.getView<TextView>(R.id.tv_user_id).also { view ->
            if (profile?.valid == true) {
                view.visibility = View.VISIBLE
                // A null userId sets null text, which leaves the id view visible but blank.
                view.text = dataBean.userId?.toString()
            } else {
                view.visibility = View.GONE
            }
        }

        baseViewHolder.getView<Button>(R.id.btn_remove).also { view ->
            view.visibility = View.VISIBLE
            view.setOnClickListener {
                val now: Long =System.currentTimeMillis()
                // One timestamp serves every row, so a click on any row blocks removals on all
                // rows for one second; a click at 5000 ms is accepted, one at 5800 ms is ignored
                // (800 < 1000), and one at 6000 ms is accepted again.
                if (now - lastClickTime >= 1000L) {
                    lastClickTime = now
                    removeListener?.onRemoveClick(dataBean)
                }
            }
        }



        // The nameplate needs three things: a level of at least 0, an offline row and a valid
        // profile. A null profile gives level -1, so it stays hidden.
        baseViewHolder.getView<PersonGrowthLevel>(R.id.user_nameplate)?.also { view ->
            val level = profile?.growthLevel ?: -1
            if (level >= 0  && !isOnline) {
                if (profile?.valid == true) {
                    view.visibility = View.VISIBLE
                    view.setImageLevel(level)
                } else {
                    view.visibility = View.GONE
                }
            } else {
                view.visibility = View.GONE
            }
        }

        baseViewHolder.getViewOrNull<ViewGroup>(R.id.user_society)?.also { group ->
            val level = profile?.society?.level ?: -1
            // The group is visible for every offline row even without a society, and the children
            // below hide themselves when they have nothing to show.
            group.visibility = if (isOnline) View.GONE else View.VISIBLE

            group.findViewById<TextView?>(R.id.user_society_nameplate)?.also { view ->
                val text = profile?.society?.nameplate
                view.text = text

                // The level indexes the shadow colour array, and getOrNull returns null for level
                // -1 or any index past the end. A colour string that fails to parse also becomes
                // null, and no shadow is set in either case.
                view.resources.getStringArray(R.array.ic_society_level_shadow_color)
                    .getOrNull(level)?.let {
                        try {
                            Color.parseColor(it)
                        } catch (e: Exception) {
                            null
                        }
                    }?.also {
                        view.setShadowLayer(1f, 0f, .5f, it)
                    }
                view.visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
                // The background drawable's level follows the society level, -1 included.
                view.background?.setLevel(level)
            }
            group.findViewById<ImageView>(R.id.user_society_level)?.also { view ->
                view.setImageLevel(level)
                view.visibility = if (level >= 0) View.VISIBLE else View.GONE
            }
        }

        // A null memberFlag counts as 0. The badge shows only for offline rows with a VIP level
        // above 0, yet its image level is set even while hidden.
        val memberLevel = AppUtil.getVipLevel(profile?.member, profile?.memberFlag ?: 0)
        baseViewHolder.getView<ImageView>(R.id.civ_mike_member)?.also { view ->
            view.visibility = if (!isOnline && memberLevel > 0) View.VISIBLE else View.GONE
            view.setImageLevel(memberLevel)
        }

    }


    /**
     * 移除点击响应
     */
    private var removeListener: RemoveClickListener? = null

    /**
     * Until this is called, removeListener is null and remove clicks do nothing.
     */
    fun setOnMyClickListener(onClickListener: RemoveClickListener){
        removeListener = onClickListener
    }

    var lastClickTime = 0L
    /**
     * Removes the row from the adapter's list through BaseQuickAdapter.remove.
     */
    fun removeItem(dataBean: RoomBlackListBean.Rows) {
        remove(dataBean)
    }
}
