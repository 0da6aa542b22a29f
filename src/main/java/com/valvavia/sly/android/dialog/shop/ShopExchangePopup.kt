/*
 * Shows a centered notice after a shop item is exchanged. onCreate fills the title, rounded icon
 * and buttons from the item pair, choosing buttons by outfit type. Time-card props show only the
 * OK button; other types show "later" and an action button. The action either routes to the card
 * page or sends a wear request. handleUseResult processes a use response: it posts an update
 * event, caches the request code, reloads the current user and dismisses.
 */
package com.valvavia.sly.android.dialog.shop

import android.graphics.Color
import android.graphics.Outline
import android.os.Bundle
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.Button
import android.widget.TextView
import com.blankj.utilcode.util.CacheDiskStaticUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.gson.JsonObject
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.bean.GoodsDetailBean
import com.valvavia.sly.android.bean.outfit.OutfitBean
import com.valvavia.sly.android.db.UserInfoLoader
import com.valvavia.sly.android.dialog.BaseCenterPopupView
import com.valvavia.sly.android.event.outfit.OutfitUpdateEvent
import com.valvavia.sly.android.fragment.outfit.Type
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.ToastHelper
import com.valvavia.sly.android.view.widget.OutfitIcon
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.XPopupCallback
import org.greenrobot.eventbus.EventBus

/**
 * item pairs the outfit with its optional goods detail; the pair itself may be null, so every read
 * below goes through safe calls.
 */
class ShopExchangePopup(val hostActivity: SlyActivity, item: Pair<OutfitBean, GoodsDetailBean?>?)
    : BaseCenterPopupView(hostActivity), LoadingRequestListener {

    val item = item
    /**
     * Set in onCreate; stays null before that or if the layout has no icon view.
     */
    var outfitIcon: OutfitIcon? = null

    fun showWithListener(listener: XPopupCallback? = null): ShopExchangePopup {
        XPopup.Builder(hostActivity)
            .isLightStatusBar(true)
            .setPopupCallback(listener)
            .asCustom(this).show()
        return this@ShopExchangePopup
    }

    override fun onCreate() {
        super.onCreate()
        // Cards never show a duration; other types show the valid days only when positive.
        // Example: a non-card with valid_days 7 gives the "…7天" form, while valid_days 0 or null
        // falls back to the name-only form.
        findViewById<TextView>(R.id.shop_name)?.let { view ->
            val isCard = item?.first != null && item?.first?.type == Type.CARD.ordinal
            view.text = if (!isCard && (item?.second?.valid_days
                    ?: 0) > 0
            ) String.format(
                "已兑换 「%s」%s天",
                item?.first?.name,
                item?.second?.valid_days
            ) else String.format("已兑换 「%s」", item?.first?.name)
        }
        // clipToOutline is required for the provider's rounded outline to actually clip the icon's
        // drawing.
        outfitIcon = findViewById<OutfitIcon>(R.id.outfit_icon)?.also { view ->
            view.clipToOutline = true
            view.outlineProvider = ShopExchangeOutlineProvider()
            view.setDefaultBgColor(Color.TRANSPARENT)
            view.bindOutfit(item?.first)
        }
        // Hidden for time-card props, which get the OK button instead, so the two button sets
        // never show together.
        findViewById<View>(R.id.shop_exchange_later)?.let { view ->
            view.visibility =
                if (item?.first != null && item?.first?.type == Type.TIME_CARD_PROPS.ordinal) GONE else View.VISIBLE
            view.setOnClickListener(this@ShopExchangePopup)
        }
        findViewById<Button>(R.id.shop_exchange_action)?.let { view ->
            view.visibility =
                if (item?.first != null && item?.first?.type == Type.TIME_CARD_PROPS.ordinal) GONE else View.VISIBLE
            // Only an exact CARD type counts as a card; any other type, including a null outfit,
            // is treated as wearable.
            val isCard = item?.first != null && item?.first?.type == Type.CARD.ordinal
            val isWearShop = !isCard
            view.text = if (isWearShop) "立即穿戴" else "去使用"
            view.setOnClickListener {
                // With no item or no outfit, the click does nothing.
                item?.let { visibleItem ->
                    visibleItem.first?.let { outfit ->
                        if (!isWearShop) {
                            // Cards route to target 2 with the CARD name as outfitType and close
                            // the popup without any request.
                            val outfitActivityArgs = Bundle().apply {
                                putString("outfitType", Type.CARD.toString())
                            }
                            hostActivity.routeTarget(2, outfitActivityArgs)
                            dismiss()
                        } else {
                            // Already worn by the current user: no request needed
                            val mIsWearing = AppUtil.currentUser?.dresses?.let {
                                for (dress in it) {
                                    if (dress.id == outfit.id && dress.type == outfit.type) {
                                        return@let true
                                    }
                                }
                                return@let false
                            } ?: false
                            if (mIsWearing) {
                                ToastHelper.showSuccessTip("使用成功")
                                dismiss()
                                // Exits the outfit lambda, so no wear request is sent.
                                return@let
                            }
                            // The popup is not dismissed here; it stays open while the request
                            // runs.
                            HttpUtil.useAvatarFrame(
                                this@ShopExchangePopup,
                                outfit.type,
                                outfit.id,
                                3,
                                outfit.type
                            )
                        }
                    }
                }
            }
        }
        findViewById<Button>(R.id.shop_exchange_ok)?.let { view ->
            view.visibility =
                if (item?.first != null && item?.first?.type == Type.TIME_CARD_PROPS.ordinal) View.VISIBLE else GONE
            view.setOnClickListener(this@ShopExchangePopup)
        }
    }

    override fun getImplLayoutId() = R.layout.popup_shop_exchange

    /**
     * A null response returns early without dismissing the popup.
     */
    fun handleUseResult(item: ResponseItem<JsonObject>?, requestCode: Int) {
        if (item == null) {
            return
        }
        when (item.errcode) {
            0 -> {
                // The request code is read as a Type ordinal. A code equal to Type.CARD.ordinal
                // yields CARD, and an out-of-range code gives a null type.
                val type: Type? = Type.values().getOrNull(requestCode)
                EventBus.getDefault()
                    .post(OutfitUpdateEvent(type, Bundle().apply {
                        // 需要请求用户信息
                        putBoolean("requestUserInfo", true)
                        putBoolean("shopExchange", true)
                    }))
                // Stored as a string under this fixed key.
                CacheDiskStaticUtils.put("OutfitUseRequestCode", requestCode.toString())
                ToastHelper.showSuccessTip("使用成功")
            }

            else -> ToastHelper.showUnusualTip(item.errmsg)
        }

        // Runs after both success and error, so the user is reloaded and the popup closes in
        // either case.
        AppUtil.currentUser?.uid?.let { uid ->
            UserInfoLoader.get().loadUsers(mutableListOf(uid.toString()), null, true)
        }
        dismiss()
    }


    /**
     * Rounds the view's full bounds with a 12dp corner radius. A null view or outline leaves the
     * outline untouched.
     */
    class ShopExchangeOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            if (view == null || outline == null) {
                return
            }
            val r = SizeUtils.dp2px(12.0f)
            outline.setRoundRect(0, 0, view.width, view.height, r.toFloat())
        }

    }
}
