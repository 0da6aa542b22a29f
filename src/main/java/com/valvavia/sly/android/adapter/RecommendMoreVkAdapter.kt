/*
 * Binds rows of a recommended voice-package list that pages through LoadMoreModule. A row's
 * background depends on mode, and its selected state on whether the row sits at lastPosition.
 * getStatus decides which buttons show. An optional label image gets its URL from a JSON map kept
 * in SharedPreferences under vb_recommend_label. The sharer's avatar and nickname come from the
 * profile cache; on a miss the user is loaded and the row is bound again if it still shows that
 * user.
 */
package com.valvavia.sly.android.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.listener.EntityListCallback
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.ShareVkList
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.db.UserInfoLoader
import com.valvavia.sly.android.db.UserProfile3

class RecommendMoreVkAdapter(layoutResId: Int, data: MutableList<ShareVkList.Row>?) :
    BaseQuickAdapter<ShareVkList.Row, BaseViewHolder>(layoutResId, data), LoadMoreModule {

    /**
     * Starts at 0, so the first row is drawn selected. Assigning it does not redraw rows by
     * itself.
     */
    var lastPosition = 0

    override fun convert(holder: BaseViewHolder, item: ShareVkList.Row) {
        val itemLL = holder.getView<LinearLayout>(R.id.item_ll)

        if (item.mode == 2) {
            itemLL.setBackgroundResource(R.drawable.selector_recommend_more_key_01)
        } else {
            itemLL.setBackgroundResource(R.drawable.selector_recommend_more_key_02)
        }

        // isSelected sets the state of the selector background chosen just above.
        itemLL.isSelected = holder.layoutPosition == lastPosition
        holder.setText(R.id.item_name, item.name)
        // Appends a fixed suffix to the count, e.g. getCount 12 gives "12人在用".
        holder.setText(R.id.use_num, item.getCount.toString() + "人在用")
        // 领取状态(0:未领取,1:领取)
        if (item.getStatus == 1) {
            // Claimed rows hide the first two buttons and show item_btn_03 and the acquired
            // marker; any other status does the reverse.
            holder.setGone(R.id.item_btn_01, true)
            holder.setGone(R.id.item_btn_02, true)
            holder.setGone(R.id.item_btn_03, false)
            holder.setGone(R.id.item_acquired, false)
        } else {
            holder.setGone(R.id.item_btn_01, false)
            holder.setGone(R.id.item_btn_02, false)
            holder.setGone(R.id.item_btn_03, true)
            holder.setGone(R.id.item_acquired, true)
        }

        val labelImg = holder.getView<ImageView>(R.id.label_img)
        //语音包推荐模板标签
        val labelJson = SPStaticUtils.getString("vb_recommend_label", null)
        var recommendLabelMap = GsonUtils.fromJson<Map<String, String>?>(
            labelJson,
            MapTypeToken().type
        )

        // The key is recommendLabel as a string, e.g. label 3 looks up "3" and its value is loaded
        // as the image. A null map or a missing key hides the label.
        val isShowItemLabel =
            recommendLabelMap != null && recommendLabelMap.containsKey(item.recommendLabel.toString())
        if (isShowItemLabel) {
            labelImg.visibility = View.VISIBLE
            GlideImageLoader.getInstance().loadImage(
                labelImg.context,
                recommendLabelMap?.get(item.recommendLabel.toString()),
                labelImg
            )
        } else {
            labelImg.visibility = View.GONE
        }

        bindUserProfile(holder, item.userId)
    }

    fun bindUserProfile(holder: BaseViewHolder, userId: Long) {
        // The tag uses the key item_nick, and the callback checks the same key.
        holder.itemView.setTag(R.id.item_nick, userId)
        val profile = UserInfoLoader.getInstance().getCachedProfile(userId)

        if (profile != null) {
            GlideImageLoader.getInstance().loadImage(context, profile.avatar, holder.getView(R.id.item_header))
            val dBManager: RemarkDBManager? = RemarkDBManager.getInstance()
            holder.setText(R.id.item_nick, dBManager?.getRemarkOrDefault(profile.userid, profile.displayName))

        } else {
            // not cached yet: load the user, then bind again
            UserInfoLoader.getInstance()
                .loadUsers(listOf(userId.toString()), object : EntityListCallback {
                    override fun onEntitiesLoaded(result: List<UserProfile3>) {
                        if (holder.itemView.getTag(R.id.item_nick) == userId) {
                            bindUserProfile(holder, userId)
                        }
                    }
                })
        }


    }

    /**
     * Subclassing TypeToken keeps the Map<String, String> type argument, so Gson builds a typed
     * map.
     */
    class MapTypeToken : TypeToken<Map<String, String>>()
}
