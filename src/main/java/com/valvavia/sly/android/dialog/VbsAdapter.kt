/*
 * Binds key layout recommendation rows and registers their three buttons as child click targets
 * for the popup. A label-to-icon map is read once per adapter from a JSON string in SPStaticUtils
 * under "vb_recommend_label". convert chooses the background by mode and shows either the use
 * button or the try/get group. It also shows the acquired marker and a label icon when the map has
 * an entry.
 */
package com.valvavia.sly.android.dialog

import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.GameVbsBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.UserProfileUtil

// 键位适配器
class VbsAdapter : BaseQuickAdapter<GameVbsBean, BaseViewHolder>(R.layout.item_game_key_recommend) {

    /**
     * Read once per adapter instance; later changes to the stored value are not seen by this
     * adapter.
     */
    private val vbRecommendLabelJson by lazy {
        SPStaticUtils.getString("vb_recommend_label", null)
    }

    private val vbRecommendLabelMap by lazy {
        val type = object : TypeToken<Map<String, String>>() {}.type
        // The result is cast to a nullable map, so a missing value leads to the null check at the
        // label step, which hides the icon.
        GsonUtils.fromJson(vbRecommendLabelJson, type) as Map<String, String>?
    }

    init {
        // Without these ids, taps on the buttons would not reach the popup's
        // setOnItemChildClickListener.
        addChildClickViewIds(R.id.tv_experience, R.id.tv_gain, R.id.tv_use)
    }

    override fun convert(holder: BaseViewHolder, item: GameVbsBean) {
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_use_count, "${item.get_count}人在用")

        val profile = UserProfileUtil.getInstance().getFromCache(item.user_id)
        val iv = holder.getView<ImageView>(R.id.iv_avatar)
        GlideImageLoader.instance.load(context, profile?.avatar, iv)
        holder.setText(R.id.tv_user_name, profile?.displayName)

        // Mode 2 gets item_recommend_bg; every other mode value gets item_recommend_km_bg.
        if (item.mode == 2) {
            holder.setBackgroundResource(R.id.item_view, R.drawable.item_recommend_bg)
        } else {
            holder.setBackgroundResource(R.id.item_view, R.drawable.item_recommend_km_bg)
        }

        // Every branch sets visibility explicitly because rows are recycled and would otherwise
        // keep a previous item's state.
        if (item.is_creator || item.get_status == 1) {
            // 创建或已捕获，直接使用
            holder.setVisible(R.id.tv_use, true)
            holder.setGone(R.id.group_experience, true)
        } else {
            // 可试用或捕获
            holder.setGone(R.id.tv_use, true)
            holder.setVisible(R.id.group_experience, true)
        }

        // Case trace: creator → use shown, acquired marker hidden; non-creator with get_status 1 →
        // use and marker shown; non-creator with any other status → try/get group shown, marker
        // hidden.
        if (!item.is_creator && item.get_status == 1) {
            // 未创建且已捕获，只显示已捕获
            holder.setVisible(R.id.iv_gain, true)
        } else {
            // 已创建或未捕获，不显示已捕获
            holder.setGone(R.id.iv_gain, true)
        }

        // 显示标签
        val ivLabel = holder.getView<ImageView>(R.id.iv_label_logo)
        // The label is turned into a string key, e.g. label 3 looks up "3". The icon shows only
        // when that key exists.
        if (vbRecommendLabelMap?.containsKey(item.label.toString()) == true) {
            ivLabel.visibility = View.VISIBLE
            GlideImageLoader.instance.load(ivLabel.context, vbRecommendLabelMap!![item.label.toString()], ivLabel)
        } else {
            ivLabel.visibility = View.GONE
        }
    }
}
