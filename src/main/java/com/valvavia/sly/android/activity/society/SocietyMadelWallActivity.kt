/*
 * Shows a society's medal wall. `start` launches the screen with a society number and an optional
 * bundle. `onDataCleared` reads those extras, and `onDataPrepared` sends a request whose callback
 * hands the result to `updateData`. `updateData` fills `madelContainer` in one of two ways. When
 * the `societyMadelShow` flag is set, it builds a three-column grid of medal records. Otherwise it
 * inflates one section per medal type, each with up to three slots and a sliding tip. `wallBean`
 * holds the last response, and the share button reads it, so sharing before data arrives passes
 * null records.
 */
package com.valvavia.sly.android.activity.society

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.base.HttpRequester
import app.listener.ViewClickListener

import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.society.Medal
import com.valvavia.sly.android.bean.society.SocietyMadelWallBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.ActivitySocietyMadelWallBinding
import com.valvavia.sly.android.dialog.society.SocietyMadelSharePopup
import com.valvavia.sly.android.dialog.society.SocietyMadelShowPopup
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.RequestSigner
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.umeng.socialize.UMShareAPI

class SocietyMadelWallActivity : VbBaseActivity<ActivitySocietyMadelWallBinding>() {

    companion object {
        const val EXTRA_SOCIETY_NO = "societyNo"
        const val EXTRA_ARGS = "args"

        /**
         * Starts the screen for a result only when given an Activity context. The request code
         * comes from the `requestCode` entry in `args`, so `onActivityResult` in the caller can
         * tell this launch apart.
         */
        fun start(context: Context, societyNo: String?, args: Bundle? = null) {
            val intent = Intent(context, SocietyMadelWallActivity::class.java)
            intent.putExtra(EXTRA_SOCIETY_NO, societyNo)
            intent.putExtra(EXTRA_ARGS, args)
            if (context is Activity) {
                // Bundle `getInt` returns 0 for a missing key, so a null bundle or no
                // `requestCode` entry both use request code 0.
                context.startActivityForResult(intent, args?.getInt("requestCode") ?: 0)
            } else {
                context.startActivity(intent)
            }
        }
    }

    private var societyNo: String? = null

    private var societyName: String? = null

    private var societyLogo: String? = null

    /**
     * When true, the share icon is hidden and `updateData` lays out the earned-record grid instead
     * of per-type sections.
     */
    private var madelShow: Boolean = false

    /**
     * Null until `updateData` gets a response that casts to `SocietyMadelWallBean`; a failed
     * request also sets it back to null.
     */
    private var wallBean: SocietyMadelWallBean? = null

    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup
    ): ActivitySocietyMadelWallBinding {
        return ActivitySocietyMadelWallBinding.inflate(inflater, container, true)
    }

    override fun onStatusReset() {
        binding?.ivBack?.setOnClickListener { onBackPressed() }
        // The listener reads `wallBean` at click time, not when it is set up, so it always shares
        // whatever the latest response held.
        binding?.ivShare?.setOnClickListener {
            SocietyMadelSharePopup(
                this@SocietyMadelWallActivity, societyName, societyLogo, wallBean?.medalRecords
            ).showDialog()
        }
    }

    override fun onDataCleared() {
        super.onDataCleared()
        setSimpleName("SocietyMadelWall")
        initSystemBars(android.R.color.transparent, android.R.color.transparent, false, false)

        // Must run before `onDataPrepared`, because the request depends on `societyNo` being set
        // here.
        readIntentArgs()
    }

    private fun readIntentArgs() {
        societyNo = intent.getStringExtra(EXTRA_SOCIETY_NO)
        // Each field reads the bundle again; a missing bundle leaves the name and logo null and
        // the flag false.
        societyName = intent.getBundleExtra(EXTRA_ARGS)?.getString("societyName")
        societyLogo = intent.getBundleExtra(EXTRA_ARGS)?.getString("societyLogo")
        madelShow = intent.getBundleExtra(EXTRA_ARGS)?.getBoolean("societyMadelShow", false) ?: false
        binding?.ivShare?.visibility = if (madelShow) View.INVISIBLE else View.VISIBLE
    }

    override fun onDataPrepared() {
        // With a null or empty society number no request is made and the wall stays empty.
        if (!TextUtils.isEmpty(societyNo)) {
            val url: String = HttpUtil.buildApiUrl("/japi/social/society/honor/madelWall")
            val params: MutableMap<String, String?> = ArrayMap()
            params["societyNo"] = societyNo
            // The `ArrayMap` is copied into a `HashMap` before being passed to the signer. The
            // signer's flag is true only when a non-empty token is stored.
            val paramsWrapper: MutableMap<String, String?> =
                HashMap<String, String?>().apply { putAll(params) }
            Log.i("requestData", "onSuccess begin ${SocietyMadelWallBean::class.java}")
            HttpRequester.request<Any>(
                url, RequestSigner.addCommonParamsOptional(
                    paramsWrapper, !TextUtils.isEmpty(SharedPreferenceUtil.getToken())
                ), SocietyMadelWallCallback(this@SocietyMadelWallActivity, 0, url)
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results to the share SDK so that share flows started from the share popup can
        // finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that `readIntentArgs` sees the new extras instead of the
        // launch ones.
        setIntent(intent)
        readIntentArgs()
    }

    override fun <T> updateData(response: ResponseItem<T>?, requestCode: Int) {
        // A failed request arrives with a null response, and the safe cast then yields null, so
        // nothing below runs.
        wallBean = response?.data as? SocietyMadelWallBean
        wallBean?.let {
            // A null record list counts as 0 medals.
            binding?.tvMadelCount?.text = "已获得 ${it.medalRecords?.size ?: 0} 枚勋章"
            if (madelShow) {
                val recyclerView = RecyclerView(this)
                recyclerView.setHasFixedSize(true)
                recyclerView.layoutManager = GridLayoutManager(this, 3)
                recyclerView.adapter = object : StBaseAdapter<Medal, BaseViewHolder>(
                    R.layout.item_view_society_madel_wall, it.medalRecords
                ) {
                    override fun convert(holder: BaseViewHolder, item: Medal) {
                        holder.itemView.visibility = View.VISIBLE
                        // A medal with an empty `createTime` is treated as not earned and shows
                        // its grey logo.
                        GlideImageLoader.getInstance().loadImage(
                            this@SocietyMadelWallActivity, if (TextUtils.isEmpty(
                                    item.createTime
                                )
                            ) item.logoGrey else item.logo,
                            holder.getViewOrNull<ImageView>(R.id.medal_icon), 0
                        )
                        holder.getViewOrNull<TextView>(R.id.medal_name)?.text = item.name
                        // The relative time of `createTime` is followed by the suffix meaning
                        // "obtained".
                        holder.getViewOrNull<TextView>(R.id.medal_des)?.text = AppUtil.formatRelativeTime(
                            item.createTime
                        ) + "获得"
                    }
                }
                binding?.madelContainer?.addView(
                    recyclerView, ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        marginStart = SizeUtils.dp2px(24f)
                        marginEnd = marginStart
                    })
            } else {
                // A type section has exactly three slots, so medals at index 3 or higher get no
                // slot view. They are still checked for the tip below.
                val resIds = listOf(
                    R.id.item_madel_0, R.id.item_madel_1, R.id.item_madel_2
                )
                // Types with null or empty medal lists add no section.
                it.medalTypes?.forEach { type ->
                    if (!type.medals.isNullOrEmpty()) {
                        val typeView = LayoutInflater.from(this).inflate(
                            R.layout.society_madel_wall, binding?.madelContainer, false
                        )
                        typeView?.findViewById<TextView>(R.id.madel_type_title)?.text = type.name
                        type.medals?.forEachIndexed { index, medal ->
                            val achieved = !TextUtils.isEmpty(medal.createTime)
                            val resId = resIds.getOrNull(index)
                            if (resId != null) {
                                typeView?.findViewById<ViewGroup>(resId)?.run {
                                    visibility = View.VISIBLE
                                    GlideImageLoader.getInstance().loadImage(
                                        this@SocietyMadelWallActivity, if (achieved) medal.logo else medal.logoGrey, findViewById<ImageView>(R.id.medal_icon), 0
                                    )
                                    findViewById<TextView>(R.id.medal_name)?.text = medal.name
                                    findViewById<TextView>(R.id.medal_des)?.text = medal.briefIntro
                                    setOnClickListener(object : ViewClickListener() {
                                        override fun onViewClick(view: View?) {
                                            // The popup receives the society number in a bundle,
                                            // along with the clicked medal.
                                            SocietyMadelShowPopup(
                                                this@SocietyMadelWallActivity, societyName, societyLogo, medal, null, Bundle().apply {
                                                    putString("societyNo", societyNo)
                                                }).showPopup()
                                        }
                                    })
                                }
                            }
                            val tipView = typeView?.findViewById<TextView>(R.id.madel_type_tip)
                            val tipContainer = typeView?.findViewById<View>(R.id.madel_type_tip_container)
                            // This hides the tip container on every medal. The `post` below runs
                            // only after the loop has finished, so the last posted slide decides
                            // the final position and shows the container.
                            tipContainer?.visibility = View.INVISIBLE
                            // The tip text starts empty, so only the first unearned medal in a
                            // type fills the tip; later unearned medals see non-empty text and
                            // skip it.
                            if (!achieved && TextUtils.isEmpty(tipView?.text)) {
                                tipView?.run {
                                    visibility = if (TextUtils.isEmpty(medal.tips)) View.INVISIBLE else View.VISIBLE
                                    // The tip is split by spaces; the middle part is highlighted
                                    val split = medal.tips?.split(" ")
                                    // For example, the tips "need 5 posts" become "need", then " 5
                                    // " in white, then "posts". Missing parts become empty, and
                                    // any words after the third are dropped.
                                    SpanUtils.with(this).append(split?.getOrNull(0) ?: "").append(
                                        " ${split?.getOrNull(1) ?: ""} "
                                    ).setForegroundColor(Color.WHITE).append(split?.getOrNull(2) ?: "").create()
                                }
                                tipContainer?.run {
                                    // Posting defers the slide until the view is queued for
                                    // layout, and it keeps the medal index for the position.
                                    post { slideInView(this, index) }
                                }
                            }
                        }
                        binding?.madelContainer?.addView(typeView)
                        Log.i(simpleName, "updateData $typeView")
                    }
                }
            }
        }
    }

    // Shows the tip and shifts it toward the medal slot at the given position
    private fun slideInView(view: View, i: Int) {
        view.run {
            setVisibility(View.VISIBLE)
            // Index 0 moves the tip 110dp left, index 1 leaves it centred, and index 2 or above
            // moves it 110dp right.
            translationX = SizeUtils.dp2px(110f) * when {
                i > 1 -> 1.0f
                i < 1 -> -1.0f
                else -> 0.0f
            }
        }
    }
}
