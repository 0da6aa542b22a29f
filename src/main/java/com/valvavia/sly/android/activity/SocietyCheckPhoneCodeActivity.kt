/*
 * Lets the user confirm a society disband or transfer by entering an SMS code sent to their phone.
 * The launcher puts a title, a phone and an optional extra bundle into the intent, and initData
 * shows the title and the masked phone. The title string later picks both the SMS message type and
 * the request that the confirm button sends. Asking for a code goes through sendVerifyCode; its
 * start callback begins a 60-step countdown on countDownHandler, which keeps the get-code button
 * disabled until the count reaches zero, and a failed send forces the count to zero.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.SpanUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.databinding.ActivitySocietyCheckPhoneCodeBinding
import com.valvavia.sly.android.event.SocietyMakeOverEvent
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.http.ResponseItemV2

import com.valvavia.sly.android.http.HttpUtil as ApiUrls
import com.valvavia.sly.android.listener.ActionClickListener
import com.valvavia.sly.android.util.AppUtil as UserManager
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import org.greenrobot.eventbus.EventBus
import com.valvavia.sly.android.activity.society.ClubSettingActivity

class SocietyCheckPhoneCodeActivity : VbBaseActivity<ActivitySocietyCheckPhoneCodeBinding>() {
    /**
     * Message id for the countdown tick; only countDownHandler and start post it, and start and
     * onDestroy remove it.
     */
    private val COUNTDOWN_MSG = 4097
    /**
     * Request id passed to requestSmsCode, so that start, error and isLoadingEnable can tell the
     * send-code request apart from all others.
     */
    private val REQUEST_SEND_CODE = 36865
    /**
     * Seconds left in the countdown: start resets it to 60, error sets it to 0, and each tick
     * lowers it by one.
     */
    private  var countDown = 60
    private val EXTRA_TITLE = "title"
    private val EXTRA_PHONE = "phone"
    /**
     * Holds the intent extras so the transfer branch can read societyNo and userId from them.
     */
    private var extras:Bundle? = null

    /**
     * Each tick either ends the countdown or shows the current value and schedules the next tick
     * one second later. Starting from 60, the first tick shows 60 and leaves 59, and the tick that
     * shows 1 leaves 0. The next tick then re-enables the button, so 60 values are shown in all.
     * Setting countDown to 0 from outside ends the run at the next tick.
     */
    private val countDownHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == COUNTDOWN_MSG) {
                if (countDown == 0) {
                    viewBinding()?.tvGetCode?.isEnabled = true
                    viewBinding()?.tvGetCode?.text = resources.getString(R.string.get_vcode)
                } else {
                    viewBinding()?.tvGetCode?.text = String.format(
                        resources.getString(R.string.count_down),countDown
                    )
                    countDown--
                    sendEmptyMessageDelayed(COUNTDOWN_MSG, 1000)
                }
            }
        }
    }
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ActivitySocietyCheckPhoneCodeBinding = ActivitySocietyCheckPhoneCodeBinding.inflate(inflater,container,true)

    /**
     * Returns false only for the send-code request, so every other request keeps the loading
     * behavior.
     */
    override fun isLoadingEnable(requestId: Int): Boolean {
        return requestId != REQUEST_SEND_CODE
    }

    override fun initData() {
        initTitleBar(
            intent.getStringExtra(EXTRA_TITLE),
            true,false,true,0,false
        )
        extras = intent.extras
        // If maskPhone returns null, the tip text is never set.
        val phone = UserManager.instance.maskPhone(intent.getStringExtra(EXTRA_PHONE))
        if (phone != null) {
            // The tip is built from the title, a fixed prompt that ends in a line break, and then
            // the masked phone drawn in #F56F28.
            SpanUtils.with(viewBinding()?.tvPhoneTip)
                .append(intent.getStringExtra(EXTRA_TITLE)?:"")
                .appendLine("需验证您的手机：")
                .append(phone)
                .setForegroundColor(Color.parseColor("#F56F28"))
                .create()
        }
        loadData()
    }

    override fun initListener() {
        viewBinding()?.etCode?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Confirm is enabled exactly when the code field is non-empty; the length of the
                // code is not checked.
                viewBinding()?.btnConfirm?.isEnabled = !TextUtils.isEmpty(viewBinding()?.etCode?.text)
            }
        })
        viewBinding()?.tvGetCode?.setOnClickListener(object : ActionClickListener(){
            override fun onActionClick(v: View?) {
                sendVerifyCode()
            }
        })
        viewBinding()?.btnConfirm?.setOnClickListener(object : ActionClickListener(){
            override fun onActionClick(v: View?) {
                // The title extra chooses the action. A title that matches neither literal makes
                // confirm do nothing.
                when (intent.getStringExtra(EXTRA_TITLE)) {
                    "解散社团" -> {
                        disbandSociety(viewBinding()?.etCode?.text?.toString())
                    }
                    "转让社团" -> {
                        // If extras is null, nothing is sent. Bundle.getString gives null and
                        // getLong gives 0 when societyNo or userId is missing, and these values
                        // are passed to the request unchanged.
                        extras?.apply {
                            transferSociety(getString("societyNo"),
                                getLong("userId"),
                                viewBinding()?.etCode?.text?.toString())
                        }
                    }
                }
            }
        })
    }

    override fun error(e: Throwable?, requestId: Int) {
        if (requestId == REQUEST_SEND_CODE) {
            // Any send-code failure sets the count to zero, so the next tick re-enables get-code.
            // Error codes 20125 and 20128 show the retry view instead of the base handling, and
            // all other errors go on to super.error.
            countDown = 0
            if (e is ApiException && (e.errorCode == 20125 || e.errorCode == 20128)) {
                showRetryView()
                return
            }
        }
        super.error(e, requestId)
    }

    override fun start(requestId: Int) {
        if (requestId == REQUEST_SEND_CODE) {
            // For send-code, the countdown restarts at 60 and the button is disabled. Queued ticks
            // are removed first so that two tick chains can never run at once. Returning early
            // skips super.start for this request.
            countDown = 60
            viewBinding()?.tvGetCode?.isEnabled = false
            countDownHandler.removeMessages(COUNTDOWN_MSG)
            countDownHandler.sendEmptyMessage(COUNTDOWN_MSG)
            return
        }
        super.start(requestId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending ticks so the handler no longer updates views after the activity is
        // destroyed.
        countDownHandler.removeMessages(COUNTDOWN_MSG)
    }

    //解散社团
    private fun disbandSociety(code:String?) {
        ApiUrls.requestDisbandSociety(this,code)
    }

    //转让社团
    private fun transferSociety(no:String?, uid:Long, code:String?) {
        ApiUrls.requestTransferSociety(this,no,uid,code)
    }

    //发送短信验证码
    private fun sendVerifyCode() {
        // The transfer title sends message type 16; every other title, including an empty one,
        // sends 17.
        val messageType = if ("转让社团" == intent.getStringExtra(EXTRA_TITLE)) 16 else 17
        // A stored geetest result is used for one request and then cleared. A later request sends
        // null for all four verification fields unless a new result has been stored.
        val geetestBean = getGeetestBean()
        if (geetestBean != null) {
            ApiUrls.requestSmsCode(
                this,
                geetestBean.geetestChallenge,
                geetestBean.geetestValidate,
                geetestBean.geetestSeccode,
                geetestBean.geetestStatus,
                messageType,
                REQUEST_SEND_CODE)
            setGeetestBean(null)
        } else {
            ApiUrls.requestSmsCode(this, null, null, null,null,messageType,REQUEST_SEND_CODE)
        }
    }


    /*************************** 请求回调信息处理 *******************************/
    fun onSendCodeResponse(result: ResponseItemV2<CacheMemoryStaticUtils?>?) {
        // The response body is not read; only a success tip is shown.
        showTips(resources.getString(R.string.send_code_success), R.mipmap.icon_tips_success)
    }

    fun postMakeOverEvent() {
        // Posts a SocietyMakeOverEvent that carries ClubSettingActivity's class, then closes this
        // screen.
        EventBus.getDefault().post(SocietyMakeOverEvent(ClubSettingActivity::class.java))
        finish()
    }

    companion object LAUNCHER {
        /**
         * The keys "title" and "phone" must match EXTRA_TITLE and EXTRA_PHONE. The bundle is
         * merged after them, so any title or phone key inside it overwrites these values. With the
         * default empty title, confirm does nothing and the code request uses type 17.
         */
        fun start3(context: Activity, title:String? = "",phone:String?, bundle: Bundle?=null) {
            val intent = Intent(context, SocietyCheckPhoneCodeActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("phone", phone)
            bundle?.let { intent.putExtras(it) }
            context.startActivity(intent)
        }
    }
}
