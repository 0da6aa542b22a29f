/*
 * Turns WeChat responses into app events: a login result becomes a broadcast on the app-wide
 * LocalBroadcastManager under ACTION_WX_LOGIN, carrying the status and, on success, the auth code.
 * Type 19 responses are only logged, and all others go to the parent handler.
 */
package com.valvavia.cloudnetworkcafe.wxapi

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.umeng.socialize.weixin.view.WXCallbackActivity

class WXEntryActivity : WXCallbackActivity() {
    companion object {
        const val TAG = "WXEntryActivity"
        const val ACTION_WX_LOGIN = "wx_login"
        const val EXTRA_WX_STATE = "wx_state"
        const val EXTRA_WX_CODE = "wx_code"
    }

    override fun onResp(resp: BaseResp) {
        LogUtils.i(TAG , "状态码 : ${resp.errCode}")
        if (resp.type == ConstantsAPI.COMMAND_SENDAUTH) {
            val errCode = resp.errCode
            val intent = Intent(ACTION_WX_LOGIN)
            // Only -4, -2 and 0 add extras, so any other errCode broadcasts an intent with no
            // EXTRA_WX_STATE, which receivers must handle.
            when(errCode){
                -4 , -2 -> {
                    LogUtils.w(TAG,"登录失败")
                    intent.putExtra(EXTRA_WX_STATE, resp.errCode)
                }
                0->{
                    (resp as SendAuth.Resp).code.let {
                        LogUtils.i(TAG , "code = $it")
                        intent.putExtra(EXTRA_WX_STATE, resp.errCode)
                        intent.putExtra(EXTRA_WX_CODE, it)
                    }
                }
            }
            this.finish()
            //发送广播
            LocalBroadcastManager.getInstance(Utils.getApp()).sendBroadcast(intent)
        } else if (resp.type == 19) {
            //小程序回调
            LogUtils.w(TAG,"小程序打开回调")
        } else {
            super.onResp(resp)
        }
    }
}
