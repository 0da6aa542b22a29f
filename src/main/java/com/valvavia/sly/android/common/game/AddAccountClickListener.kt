/*
 * Handles the confirm button of the add-account popup. It checks that name and password are filled
 * in, then builds a MyAccountDBInfo from the popup and the current game in help, and refuses an
 * account already stored for that game. Next it RSA-encrypts the password with the public key from
 * AppUtil. Finally it either saves the record and starts the game with it, or makes an
 * account-bind request when no password value ends up set.
 */
package com.valvavia.sly.android.common.game

import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.EncryptUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.db.MyAccountDBInfo
import com.valvavia.sly.android.db.MyAccountDBManager
import com.valvavia.sly.android.dialog.AddAccountPopup
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.ToastHelper
import app.listener.ViewClickListener

class AddAccountClickListener(
    private val popup: AddAccountPopup,
    private val help: GameHelp,
) : ViewClickListener() {
    override fun onViewClick(view: View?) {
        if (view?.id == R.id.ok_tv) {
            if (TextUtils.isEmpty(popup.getAccountName())) {
                ToastHelper.showUnusualTip("")
                return
            }
            if (TextUtils.isEmpty(popup.getAccountPassword())) {
                ToastHelper.showUnusualTip("")
                return
            }

            val myAccount =
                MyAccountDBInfo().apply {
                    gameId = help.connectDetail?.gameId ?: 0L
                    gameName = help.connectDetail?.gameName
                    iconUrl = help.connectDetail?.smallImageUrl
                    type = 1
                    accountName = popup.getAccountName()
                }
            // Duplicates are matched on game id and account name only; with no connect detail the
            // id is 0L, so such accounts all share that id in the lookup.
            val exist = MyAccountDBManager.fetchInstance()?.findAccount(myAccount.gameId, myAccount.accountName)
            if (exist != null) {
                ToastHelper.showUnusualTip("该账号已添加，无需重复添加")
                return
            }

            // When AppUtil supplies no key info, this block is skipped and no password is
            // assigned, which routes the flow to the bind request below.
            AppUtil.getAccountPublic()?.let {
                val passwordBase64 = popup.getAccountPassword().toByteArray().let { bytes ->
                    val publicKey = EncodeUtils.base64Decode(it.publicKey)
                    EncryptUtils.encryptRSA2Base64(
                        bytes,
                        publicKey,
                        512,
                        "RSA/None/PKCS1Padding"
                    )
                }
                myAccount.accountPassword = String(passwordBase64)
                myAccount.rsaVersion = it.version
                // The stored password is Base64 ciphertext, so the plain password's length and the
                // key version used are kept alongside it.
                myAccount.passwordLength = popup.getAccountPassword().length
            }

            if (TextUtils.isEmpty(myAccount.accountPassword)) {
                HttpUtil.requestBindAccount(help.activity)
            } else {
                MyAccountDBManager.fetchInstance()?.save(myAccount)
                help.activity.getGameView()?.cloudGameView?.startGameWithAccount(myAccount)
            }
        }
    }
}
