/*
 * Lets the four manager permissions of a society be switched on and off, saving each change to the
 * server at once. The arguments carry a society number and a JSON permission object, which
 * initListener parses into the shared permission bean. initView checks each switch whose field
 * equals 1, and initData points all four switches at onClick. Each click rewrites one field, then
 * requestData turns the whole bean into JSON and postPermission sends it to setPermission. Results
 * are routed by the kind of view that made the request, and updateData here also posts a
 * SocietyInfoEvent.
 */
package com.valvavia.sly.android.fragment.society

import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import app.base.BaseView
import app.base.HttpRequester
import com.blankj.utilcode.util.GsonUtils
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.adapter.society.SocietyPostBase
import com.valvavia.sly.android.bean.society.SocietyPermissionBean
import com.valvavia.sly.android.databinding.FragmentSocietyAssignPermissionBinding
import com.valvavia.sly.android.dialog.InsertSocietyCardPopup
import com.valvavia.sly.android.event.SocietyInfoEvent
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.fragment.im.SocietyChatFragment
import com.valvavia.sly.android.fragment.search.BaseSearchFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.JsonResponseCallback
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.JsonTextUtils
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.RequestSigner
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.view.RecommendHotSocietyView
import com.valvavia.sly.android.view.homerecommend.HotSocietyView
import okhttp3.ResponseBody
import retrofit2.Call
import org.greenrobot.eventbus.EventBus

class SocietyAssignPermissionFragment : VbBaseFragment<FragmentSocietyAssignPermissionBinding>(), View.OnClickListener {
    companion object {
        fun newInstance(args: Bundle? = null
        ): SocietyAssignPermissionFragment
        {
            return SocietyAssignPermissionFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * Set from the arguments in initListener. Only its presence decides whether managerPermission
     * is parsed, and postPermission does not send it.
     */
    var societyNo: String? = null
    /**
     * Shared by the switches and the request. It stays null until it is parsed from the arguments
     * or created on the first click. Fields hold 1 for on and 0 for off.
     */
    var permission: SocietyPermissionBean? = null

    override fun requestData(requestCode: Int) {
        super.requestData(requestCode)
        // A null bean gives an empty string and no request is made. After any click the bean
        // exists, so a click always leads to a post.
        val json = permission?.let {
            GsonUtils.toJson(it)
        } ?: ""
        if (json.isNotEmpty()) {
            postPermission(json, requestCode)
        }
    }

    fun postPermission(managerPermission: String, requestCode: Int) {
        val url = HttpUtil.buildApiUrl("/japi/social/society/setPermission")
        val params = ArrayMap<String, Any>()
        // The bean's JSON travels as one string parameter. It is copied into a HashMap before
        // signing.
        params["managerPermission"] = managerPermission
        val body = HashMap<String, Any>()
        body.putAll(params)
        Log.i("requestData", "onSuccess begin ${Any::class.java}")
        val requester: BaseView = this
        HttpRequester.post(
            url,
            RequestSigner.signParams(body, !TextUtils.isEmpty(SharedPreferenceUtil.getToken())),
            object : JsonResponseCallback<ResponseItem<Any>>(requester, requestCode) {
                // Hands the response to whichever kind of view issued the request
                override fun onSuccess(item: ResponseItem<Any>?, view: BaseView?) {
                    Log.i("requestData", "onSuccess after ${Any::class.java}")
                    // Only the first matching branch runs, so a view that fits several types gets
                    // the earliest one. A view that fits none gets no result.
                    if (view is VbBaseActivity<*>) {
                        view.updateData(item, requestCode)
                    } else if (view is BaseSearchFragment<*>) {
                        view.updateSearchData(item, requestCode)
                    } else if (view is InsertSocietyCardPopup) {
                        view.showRecommendations(item)
                    } else if (view is HotSocietyView) {
                        view.onMySocietyLoaded(item, requestCode)
                    } else if (view is SocietyPostBase) {
                        view.updateData(item, requestCode)
                    } else if (view is VbBaseFragment<*>) {
                        view.updateData(item, requestCode)
                    } else if (view is SocietyChatFragment) {
                        view.updateData(item, requestCode)
                    } else if (view is RecommendHotSocietyView) {
                        view.onMySocietyLoaded(item, requestCode)
                    } else if (view is LoadingRequestListener) {
                        view.updateData(item, requestCode)
                    }
                }

                // Each handled requester gets a null response with the same request code. Only
                // four of the success-side types are checked here.
                override fun onFailure(call: Call<ResponseBody>?, e: Throwable?) {
                    super.onFailure(call, e)
                    Log.i("requestData", "onFailure ${e?.message}, url=$url")
                    if (requester is VbBaseActivity<*>) {
                        requester.updateData<Any>(null, requestCode)
                    } else if (requester is BaseSearchFragment<*>) {
                        requester.updateSearchData<Any>(null, requestCode)
                    } else if (requester is VbBaseFragment<*>) {
                        requester.updateData<Any>(null, requestCode)
                    } else if (requester is LoadingRequestListener) {
                        requester.updateData<Any>(null, requestCode)
                    }
                }
            })
    }

    /**
     * Each tap stores the tapped switch's new checked state in its field and sends the whole bean,
     * so every toggle makes one request.
     */
    override fun onClick(v: View?) {
        if (permission == null) {
            permission = SocietyPermissionBean()
        }

        // Switch d maps to kick, b to announcement, c to intro and e to nameplate. For example,
        // turning b on sets announcement to 1 and leaves the other fields as they were loaded.
        if (v == binding?.d) {
            // A view that is not a SwitchCompat always writes 0.
            permission?.kick =
                if (v is SwitchCompat && v.isChecked) 1 else 0
        } else if (v == binding?.b) {
            permission?.announcement =
                if (v is SwitchCompat && v.isChecked) 1 else 0
        } else if (v == binding?.c) {
            permission?.intro =
                if (v is SwitchCompat && v.isChecked) 1 else 0
        } else if (v == binding?.e) {
            permission?.nameplate =
                if (v is SwitchCompat && v.isChecked) 1 else 0
        } else {
            // An unknown view only logs, and the unchanged bean is still sent below.
            Log.e(tag, "unknown click")
        }
        Log.i(tag, "mPermissionStr = ${GsonUtils.toJson(permission)}")
        // 589824 is the request code that comes back with the result.
        requestData(589824)
    }

    override fun showLoading(delayMillis: Long) {
        // The requested delay is ignored, and every call waits 750 ms.
        super.showLoading(750)
    }

    /**
     * initView reads the permission parsed here, so this must run before it.
     */
    override fun initListener() {
        setTag("SocietyAssPermission")
        arguments?.let {
            // Without a societyNo, managerPermission is ignored and permission stays null, so
            // every switch starts unchecked.
            it.getString("societyNo")?.let {
                societyNo = it
                // If parsing a missing or malformed string throws, permission becomes null instead
                // of the fragment crashing.
                permission = try {
                    GsonUtils.fromJson(
                        arguments?.getString("managerPermission"),
                        SocietyPermissionBean::class.java
                    )
                } catch (e: Exception) {
                    null
                }
                Log.i("${tag}", "mSocietyNo=${societyNo}, mPermission=${permission?.let {
                    JsonTextUtils
                        .dumpFields(it)
                }}")
            }
        }
    }

    override fun initData() {
        binding?.d?.setOnClickListener(this)
        binding?.b?.setOnClickListener(this)
        binding?.c?.setOnClickListener(this)
        binding?.e?.setOnClickListener(this)
    }

    override fun initView() {
        // Any value other than 1, or a null bean, leaves the switch unchecked.
        binding?.d?.isChecked = (permission?.kick == 1)
        binding?.b?.isChecked =
            (permission?.announcement == 1)
        binding?.c?.isChecked = (permission?.intro == 1)
        binding?.e?.isChecked =
            (permission?.nameplate == 1)
    }

    override fun <T> updateData(
        response: ResponseItem<T>?,
        requestCode: Int
    ) {
        // Runs for both successful and failed (null) responses. It posts SocietyInfoEvent after
        // the base handling each time.
        super.updateData(response, requestCode)
        EventBus.getDefault().post(SocietyInfoEvent())
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Boolean
    ): FragmentSocietyAssignPermissionBinding {
        return FragmentSocietyAssignPermissionBinding.inflate(inflater, container, savedInstanceState)
    }

}
