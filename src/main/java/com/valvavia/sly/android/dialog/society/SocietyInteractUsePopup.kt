/*
 * Shows a society interaction medal in a centered popup and, once the medal is earned, lets the
 * user apply it through a signed request. Whether the medal is earned comes from its createTime
 * being non-empty. That flag sets the logo, the intro text, the button label and which buttons are
 * visible. Tapping the ok button in the earned state calls requestData. Its response is routed by
 * InteractUseCallback according to the runtime type of the receiving view, and a success code ends
 * with a toast plus a PostInfoEvent on the default EventBus.
 */
package com.valvavia.sly.android.dialog.society

import android.app.Activity
import android.text.TextUtils
import android.util.ArrayMap
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.base.BaseView
import app.base.HttpRequester
import com.blankj.utilcode.util.SpanUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.society.Medal
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.dialog.BaseCenterPopupView
import com.valvavia.sly.android.event.PostInfoEvent
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.fragment.im.SocietyChatFragment
import com.valvavia.sly.android.fragment.search.BaseSearchFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.JsonResponseCallback
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.adapter.society.SocietyPostBase
import com.valvavia.sly.android.dialog.InsertSocietyCardPopup
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.RequestSigner
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.ToastUtil
import com.valvavia.sly.android.view.RecommendHotSocietyView
import com.valvavia.sly.android.view.homerecommend.HotSocietyView
import com.lxj.xpopup.XPopup
import okhttp3.ResponseBody
import retrofit2.Call
import org.greenrobot.eventbus.EventBus

class SocietyInteractUsePopup(val hostActivity: Activity, val societyName: String?,
                              val interactMedal: Medal?) : BaseCenterPopupView(hostActivity),
        LoadingRequestListener {

    /**
     * Computed once, on first access, so a later change to createTime is not picked up; a null
     * medal or a null or empty createTime gives false.
     */
    private val enabled: Boolean by lazy {
        !TextUtils.isEmpty(interactMedal?.createTime)
    }
    fun showDialog() {
        // Taps outside the popup do not dismiss it, so the user has to use one of its buttons.
        XPopup.Builder(hostActivity).dismissOnTouchOutside(false).asCustom(this).show()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ok_tv -> {
                // In the unearned state the ok button only acknowledges and sends no request;
                // super.onClick still runs for every click, including cancel.
                if (enabled) {
                    requestData()
                }
            }
        }
        super.onClick(view)
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<ImageView>(R.id.interact_icon)?.let {
            // Uses the grey logo when the medal has not been earned.
            val logo = if (enabled) interactMedal?.logo else interactMedal?.logoGrey
            GlideImageLoader.getInstance().loadImage(hostActivity, logo, it)
        }
        findViewById<TextView>(R.id.interact_name)?.let {
            it.text = interactMedal?.name
        }
        findViewById<TextView>(R.id.interact_intro)?.let {
            if (enabled) {
                // Puts the medal name in quotes and colours it with the accent colour; societyName
                // is interpolated as is, so null would print as text.
                SpanUtils.with(it).append("恭喜你在 $societyName 社团中获得")
                        .append("“${interactMedal?.name}”")
                        .setForegroundColor(hostActivity.resources.getColor(R.color.colorAccent)).create()
            } else {
                it.text = interactMedal?.briefIntro
            }
        }

        findViewById<TextView>(R.id.interact_des)?.let {
            // INVISIBLE rather than GONE keeps the description's space in the layout.
            it.visibility = if (enabled) View.VISIBLE else View.INVISIBLE
        }

        findViewById<TextView>(R.id.ok_tv)?.let {
            it.setOnClickListener(this)
            // With the medal earned and status 1, the button is disabled and reads 已装扮; earned
            // with any other status, it is enabled and reads 去装扮; unearned, it is enabled and
            // reads 好的.
            it.text = if (enabled) {
                if (interactMedal?.status?.toInt() == 1) {
                    it.isEnabled = false
                    "已装扮"
                } else {
                    it.isEnabled = true
                    "去装扮"
                }
            } else {
                it.isEnabled = true
                "好的"
            }

            // The background depends only on status, not on whether the medal is earned, so an
            // unearned medal with status 1 still gets the first drawable.
            it.setBackgroundResource(if (interactMedal?.status?.toInt() == 1) {
                R.drawable.shape_chat_send_gift_un_bg
            } else {
                R.drawable.shape_ok_bg_01
            })
        }

        findViewById<View>(R.id.cancel)?.let {
            // GONE in the unearned state, leaving the ok button alone.
            it.visibility = if (enabled) View.VISIBLE else View.GONE
            it.setOnClickListener(this)
        }
    }

    /**
     * The requestCode argument is ignored; the callback is always built with 0.
     */
    override fun requestData(requestCode: Int) {
        val url = HttpUtil.buildApiUrl("/japi/social/society/honor/setInteract")
        val paramMap = ArrayMap<String, String?>()
        // Becomes null when the medal or its id is null, and that null is sent into signing as the
        // value.
        paramMap["recordId"] = interactMedal?.id?.toString()
        val params = HashMap<String, String?>()
        params.putAll(paramMap)
        Log.i("requestData", "onSuccess begin ${Any::class.java}")
        // The boolean passed to signParams is whether a stored token is non-empty.
        HttpRequester.request<Any>(url, RequestSigner.signParams(params, !TextUtils.isEmpty(SharedPreferenceUtil.getToken())),
                InteractUseCallback(this, 0, url))
    }

    override fun <T : Any?> updateData(response: ResponseItem<T>?, requestCode: Int) {
        // Only code 0 counts as success; a null response from the failure path and any other code
        // leave the popup silent.
        if (response?.code == 0) {
            ToastUtil.showSuccessTip("装扮成功")
            // Tells EventBus subscribers that the interaction was applied so they can refresh.
            EventBus.getDefault().post(PostInfoEvent())
        }
    }

    override fun getMaxWidth(): Int {
        return hostActivity.resources.getDimensionPixelSize(R.dimen.leave_sort_popup_width)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_society_interact_use
    }

    // Hands the response back to whichever view issued the request.
    class InteractUseCallback(private val target: BaseView, private val requestCode: Int, private val url: String)
        : JsonResponseCallback<ResponseItem<Any>>(target, requestCode) {

        /**
         * Branches are tested in order and only the first match runs, so a view matching several
         * types gets the earlier handler; a view matching none drops the response.
         */
        override fun onSuccess(t: ResponseItem<Any>?, baseView: BaseView?) {
            Log.i("requestData", "onSuccess after ${Any::class.java}")
            when (baseView) {
                is VbBaseActivity<*> -> {
                    baseView.updateData(t, requestCode)
                }
                is BaseSearchFragment<*> -> {
                    baseView.updateSearchRecommendation2(t, requestCode)
                }
                is InsertSocietyCardPopup -> {
                    baseView.showRecommendations(t)
                }

                is HotSocietyView -> {
                    baseView.onMySocietyLoaded(t, requestCode)
                }

                is SocietyPostBase -> {
                    baseView.updateMemberLevels(t, requestCode)
                }

                is VbBaseFragment<*> -> {
                    baseView.updateData(t, requestCode)
                }

                is SocietyChatFragment -> {
                    baseView.updateMemberLevels(t, requestCode)
                }

                is RecommendHotSocietyView -> {
                    baseView.onMySocietyLoaded(t, requestCode)
                }
                is LoadingRequestListener -> {
                    baseView.updateData(t, requestCode)
                }
            }
        }

        override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
            super.onFailure(call, t)
            Log.i("requestData", "onFailure ${t?.message}, url=$url")
            // Dispatches on the constructor's target rather than a callback argument, and handles
            // fewer types than onSuccess; each matched view receives a null response.
            when (target) {
                is VbBaseActivity<*> -> {
                    target.updateData<Any>(null, requestCode)
                }
                is BaseSearchFragment<*> -> {
                    target.updateSearchRecommendation2<Any>(null, requestCode)
                }
                is VbBaseFragment<*> -> {
                    target.updateData<Any>(null, requestCode)
                }
                is LoadingRequestListener -> {
                    target.updateData<Any>(null, requestCode)
                }
            }
        }
    }
}
