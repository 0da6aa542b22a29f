/*
 * Receives callbacks from the WeChat SDK. A show-message request carrying extra info is turned
 * into a deep link opened through RouterActivity. A login authorization response is forwarded
 * inside the app as a local broadcast with the wx_login action. Other requests and responses go to
 * the base class.
 */
package com.valvavia.iyoucloud.wxapi

import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.valvavia.sly.android.activity.RouterActivity
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.umeng.socialize.weixin.view.WXCallbackActivity

class WXEntryActivity : WXCallbackActivity(){

    companion object {
        const val TAG = "WXEntryActivity"
        /**
         * Receivers listen for this action: the state extra holds the SDK error code, and the code
         * extra is present only on success.
         */
        const val ACTION_WX_LOGIN = "wx_login"
        const val EXTRA_WX_STATE = "wx_state"
        const val EXTRA_WX_CODE = "wx_code"
    }


    private fun openRouter(url: String?) {
        val intent = Intent(this, RouterActivity::class.java)
        // The string is parsed as a URI for RouterActivity to dispatch, and this activity finishes
        // so it does not stay in the back stack.
        intent.data = Uri.parse("$url")
        startActivity(intent)
        finish()
    }

    override fun onReq(req: BaseReq?) {
        // 接收微信派发的消息，取出消息中的扩展信息并跳转
        if (req == null || req.type != ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX || req !is ShowMessageFromWX.Req) {
            super.onReq(req)
        } else {
            val extInfo = req.message.messageExt
            LogUtils.w(TAG,"onReq:extInfo:${extInfo}")
            if (!TextUtils.isEmpty(extInfo)) {
                this.openRouter(extInfo)
            } else {
                LogUtils.w(TAG,"onReq:extInfo is null")
            }
        }
    }

    override fun onResp(resp: BaseResp) {

        LogUtils.i(TAG, "状态码 : " + resp.errCode)

        if (resp.getType() === ConstantsAPI.COMMAND_SENDAUTH) {


            val intent = Intent(ACTION_WX_LOGIN)
            // Error codes other than the three handled leave the intent with no extras, so
            // receivers get the action alone.
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    val code = (resp as SendAuth.Resp).code
                    LogUtils.i(TAG, "code = $code")
                    intent.putExtra(EXTRA_WX_STATE, resp.errCode)
                    intent.putExtra(EXTRA_WX_CODE, code)
                }
                BaseResp.ErrCode.ERR_AUTH_DENIED, BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    LogUtils.w(TAG, "登录失败")
                    intent.putExtra(EXTRA_WX_STATE, resp.errCode)
                }
            }
            finish()
            // The broadcast goes through LocalBroadcastManager on the application context, so it
            // reaches only receivers inside this app and is still sent after finish has been
            // called.
            LocalBroadcastManager.getInstance(Utils.getApp()).sendBroadcast(intent)
        } else if (resp.getType() === ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            LogUtils.w(TAG, "小程序打开回调")

        } else {
            super.onResp(resp)
        }
    }
}
