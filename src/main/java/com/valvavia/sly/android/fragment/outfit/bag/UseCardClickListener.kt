/*
 * On the confirmation's OK button, passes the bean id and the card's goods_type to activateCard
 * when the bean has a card; other clicks do nothing.
 */
package com.valvavia.sly.android.fragment.outfit.bag

import android.view.View
import app.listener.ClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.outfit.OutfitBean

class UseCardClickListener(val bean: OutfitBean, val fragment: CardSettingFragment): ClickListener {

    override fun onClick(v: View?) {
        when {
            v?.id == R.id.btn_ok -> {
                bean.localCard?.also {
                    fragment.activateCard(bean.id, it.goods_type.toString())
                }
            }
            else -> {}
        }
    }

}
