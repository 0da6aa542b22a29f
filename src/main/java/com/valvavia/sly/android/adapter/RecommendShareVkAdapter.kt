/*
 * Binds rows of recommended voice packages. mode picks the background, and getStatus toggles three
 * buttons. A JSON map in SharedPreferences supplies an optional label image. The sharer's profile
 * comes from the cache, or from a load that triggers a rebind for the same user.
 */
package com.valvavia.sly.android.adapter

import android.view.View
import android.widget.ImageView
import app.listener.EntityListCallback
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.RecommendShareVk
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.db.UserInfoLoader
import com.valvavia.sly.android.db.UserProfile3

class RecommendShareVkAdapter(layoutResId: Int, data: MutableList<RecommendShareVk>?) :
    BaseQuickAdapter<RecommendShareVk, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: RecommendShareVk) {
        // Mode 2 uses item_recommend_bg; every other value, including 0, uses
        // item_recommend_km_bg.
        if (item.mode == 2) {
            holder.setBackgroundResource(R.id.item_ll, R.drawable.item_recommend_bg)
        } else {
            holder.setBackgroundResource(R.id.item_ll, R.drawable.item_recommend_km_bg)
        }

        holder.setText(R.id.item_name, item.name)
        // getStatus 1 shows only item_btn_03; any other value shows item_btn_01 and item_btn_02
        // instead.
        if (item.getStatus == 1) {
            holder.setGone(R.id.item_btn_01, true)
            holder.setGone(R.id.item_btn_02, true)
            holder.setGone(R.id.item_btn_03, false)
        } else {
            holder.setGone(R.id.item_btn_01, false)
            holder.setGone(R.id.item_btn_02, false)
            holder.setGone(R.id.item_btn_03, true)
        }

        val labelImg = holder.getView<ImageView>(R.id.label_img)
        //语音包推荐模板标签
        val labelJson = SPStaticUtils.getString("vb_recommend_label", null)
        // Logs the raw label JSON on each bind, so it runs once for every row bound.
        LogUtils.d("valvavia-sly", "vbRecommendLabelJson=$labelJson")
        var recommendLabelMap = GsonUtils.fromJson<Map<String, String>?>(
            labelJson,
            MapTypeToken().type
        )

        // Example: recommendLabel 5 looks up key "5". A null map or an absent key hides label_img;
        // otherwise the mapped value is loaded into it.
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

    /**
     * Gives Gson the full Map<String, String> type, which a plain class reference would lose.
     */
    class MapTypeToken : TypeToken<Map<String, String>>()


    fun bindUserProfile(holder: BaseViewHolder, userId: Long) {
        /**
         * Records the user shown by this holder. The load callback rebinds only while the tag
         * still equals that userId, so recycled rows keep their newer user.
         */
        holder.itemView.setTag(R.id.item_nick, userId)
        val profile = UserInfoLoader.getInstance().getCachedProfile(userId)

        if (profile != null) {
            GlideImageLoader.getInstance().loadImage(context, profile.avatar, holder.getView(R.id.item_header))
            val dBManager: RemarkDBManager? = RemarkDBManager.getInstance()
            // If RemarkDBManager.getInstance() returns null, the ?. call yields null for the
            // nickname text.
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
}
