/*
 * Routes clicks from a fixed set of grid item views to SlyVideoView, mapping each view id to one
 * numeric code. Codes 500 to 503 go to clickNoRuleView, 504 to 511 go to addKeyboard with a second
 * argument of 0, and 302 to 305 go to clickWheel. Ids not listed fall through the when with no
 * action, and so does a null view, because v?.id is then null.
 */
package com.valvavia.sly.android.sdk.view

import android.annotation.SuppressLint
import android.view.View
import com.valvavia.sly.android.sdk.R
import com.valvavia.sly.android.sdk.listener.OnMyClickListener

/**
 * Suppressed because Android lint flags a when over R.id values, which are not constant in library
 * modules.
 */
@SuppressLint("NonConstantResourceId")
class ApplyEventClickListener(private val slyVideoView: SlyVideoView) : OnMyClickListener {

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.gp_item_01->{
                slyVideoView.clickNoRuleView(500)
            }
            R.id.gp_item_02->{
                slyVideoView.clickNoRuleView(501)
            }
            R.id.gp_item_12->{
                slyVideoView.clickNoRuleView(502)
            }
            R.id.gp_item_13->{
                slyVideoView.clickNoRuleView(503)
            }
            // Id order does not follow code order here: gp_item_08 maps to 508 and gp_item_07 to
            // 509, and gp_item_10 to 510 but gp_item_09 to 511.
            R.id.gp_item_03->{
                slyVideoView.addKeyboard(504,0)
            }
            R.id.gp_item_04->{
                slyVideoView.addKeyboard(505,0)
            }
            R.id.gp_item_14->{
                slyVideoView.addKeyboard(506,0)
            }
            R.id.gp_item_15->{
                slyVideoView.addKeyboard(507,0)
            }
            R.id.gp_item_08->{
                slyVideoView.addKeyboard(508,0)
            }
            R.id.gp_item_07->{
                slyVideoView.addKeyboard(509,0)
            }
            R.id.gp_item_10->{
                slyVideoView.addKeyboard(510,0)
            }
            R.id.gp_item_09->{
                slyVideoView.addKeyboard(511,0)
            }
            R.id.gp_item_05->{
                slyVideoView.clickWheel(302)
            }
            R.id.gp_item_11->{
                slyVideoView.clickWheel(303)
            }
            R.id.gp_item_06->{
                slyVideoView.clickWheel(304)
            }
            R.id.gp_item_16->{
                slyVideoView.clickWheel(305)
            }
        }
    }
}
