/*
 * Routes a section goods response by both the requesting view and the goods type string. Several
 * screens take the response only for one goods type. Others pick a different handler per type, and
 * some ignore the type altogether.
 */
package com.valvavia.sly.android.http

import android.text.TextUtils
import app.base.BaseView
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.activity.InviteIntimacyActivity
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.bean.SectionGoodBean
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.common.game.GameHelp
import com.valvavia.sly.android.dialog.InviteFriendshipPopup
import com.valvavia.sly.android.fragment.AybRedPacketFragment
import com.valvavia.sly.android.fragment.ChatGiftFragment
import com.valvavia.sly.android.fragment.GiftRedPacketFragment
import com.valvavia.sly.android.fragment.PropsBuyFragment
import com.valvavia.sly.android.fragment.room.RoomGiftFragment
import com.valvavia.sly.android.util.SharedPreferenceUtil

class SectionGoodsCallback(
    baseView: BaseView?,
    requestCode: Int,
    private val goodsType: String
) : JsonResponseCallback<ResponseItem<SectionGoodBean>>(baseView, requestCode) {

    override fun onSuccess(item: ResponseItem<SectionGoodBean>?, baseView: BaseView?) {
        // Branches are tried top to bottom and the first match wins. A branch with an if guard
        // whose condition is false falls through to the following branches instead of ending the
        // when.
        when (baseView) {
            is BaseActivity if TextUtils.equals(goodsType, "queue_detainment_goods") -> {
                baseView.handleSectionGoods(item)
            }

            is BaseStartGameActivity if TextUtils.equals(goodsType, "queue_detainment_goods") -> {
                baseView.onDetainmentGoodsLoaded(item)
            }

            is MainActivity ->{
                // A MainActivity only stores the recommend description, and only for this goods
                // type. A null item or description is stored as an empty string.
                if(TextUtils.equals(goodsType, "shop_card_yoodo")){
                    SharedPreferenceUtil.setYoodoRecommendDes(item?.data?.recommendDesc?:"")
                }
            }

            is RoomGiftFragment -> {
                // The room gift fragment always gets a callback: any goods type not listed here
                // goes to the free goods handler.
                if (TextUtils.equals(goodsType, "fan_group_gift_goods_v2")) {
                    baseView.onGoodsLoadedAsType6(item)
                } else if (TextUtils.equals(goodsType, "dress_up_gift_goods_v2")) {
                    baseView.onGoodsLoadedAsType5(item)
                } else  if (TextUtils.equals(goodsType, "friendship_gift_goods_v2")) {// 亲密度礼物
                    baseView.onRoomGoodsLoaded(item)
                } else {
                    baseView.onFreeGoodsLoaded(item)
                }
            }

            is ChatGiftFragment -> {
                // Any type other than the two named here goes to the type 0 handler.
                if (TextUtils.equals(goodsType, "dress_up_gift_goods_v2")) {
                    baseView.onSectionGoodsLoadedType5(item);
                } else if (TextUtils.equals(goodsType, "friendship_gift_goods_v2")) {
                    baseView.onGoodsLoaded(item)
                } else {
                    baseView.onSectionGoodsLoadedType0(item)
                }
            }

            is InviteIntimacyActivity if (TextUtils.equals(
                goodsType, "friendship_gift_goods_v2"
            )) -> {
                baseView.onGoodsLoaded(item)
            }

            is GiftRedPacketFragment -> {
                // The two red packet fragments and the props fragment take the response whatever
                // the goods type.
                baseView.loadGoodsFromResponse(item)
            }

            is AybRedPacketFragment -> {
                baseView.setGoodsFromResponse(item)
            }

            is InviteFriendshipPopup if (TextUtils.equals(
                goodsType, "friendship_gift_goods_v2"
            )) -> {
                baseView.findGoodsByFaceValue(item)
            }

            is PropsBuyFragment -> {
                baseView.handleSectionResponse(item)
            }

            is GameHelp -> {
                // The game help view and the game manager react only to the game_consume type; any
                // other type is silently dropped.
                if (TextUtils.equals(goodsType, "game_consume")) {
                    baseView.openConsumPage(item)
                }
            }

            is GameManager -> {
                if (TextUtils.equals(goodsType, "game_consume")) {
                    baseView.onConsumeResult(item)
                }
            }

            else -> {}
        }
    }
}
