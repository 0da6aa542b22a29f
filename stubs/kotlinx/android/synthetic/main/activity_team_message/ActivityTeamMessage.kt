// Stands in for the synthetic view properties that the Kotlin Android Extensions plugin generated
// for layout activity_team_message: each one finds its view by id in the activity.
package kotlinx.android.synthetic.main.activity_team_message

import android.app.Activity
import com.valvavia.sly.android.R

val Activity.avatar1: com.valvavia.sly.android.view.widget.Avatar get() = findViewById(R.id.avatar1)
val Activity.avatar2: com.valvavia.sly.android.view.widget.Avatar get() = findViewById(R.id.avatar2)
val Activity.avatar3: com.valvavia.sly.android.view.widget.Avatar get() = findViewById(R.id.avatar3)
val Activity.btn_create_room: android.widget.Button get() = findViewById(R.id.btn_create_room)
val Activity.btn_send: android.widget.Button get() = findViewById(R.id.btn_send)
val Activity.empty_view_text: com.valvavia.sly.android.view.widget.DrawableText get() = findViewById(R.id.empty_view_text)
val Activity.fl_relay_area: android.widget.FrameLayout get() = findViewById(R.id.fl_relay_area)
val Activity.fl_relay_area_ex: androidx.constraintlayout.widget.ConstraintLayout get() = findViewById(R.id.fl_relay_area_ex)
val Activity.input_message_et: android.widget.EditText get() = findViewById(R.id.input_message_et)
val Activity.iv_relay_close: android.widget.ImageView get() = findViewById(R.id.iv_relay_close)
val Activity.ll_relay_area_simple: android.widget.LinearLayout get() = findViewById(R.id.ll_relay_area_simple)
val Activity.recycler_relay_list: com.valvavia.sly.android.view.HorizontalRecyclerView get() = findViewById(R.id.recycler_relay_list)
val Activity.recycler_view: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recycler_view)
val Activity.swipeRefreshLayout: com.scwang.smart.refresh.layout.SmartRefreshLayout get() = findViewById(R.id.swipeRefreshLayout)
val Activity.tv_relay_area_ex_sum: android.widget.TextView get() = findViewById(R.id.tv_relay_area_ex_sum)
val Activity.tv_relay_sum: android.widget.TextView get() = findViewById(R.id.tv_relay_sum)
val Activity.iv_back: android.widget.ImageView get() = findViewById(R.id.iv_back)
val Activity.iv_head_bg: android.widget.ImageView get() = findViewById(R.id.iv_head_bg)
val Activity.iv_message_setting: android.widget.ImageView get() = findViewById(R.id.iv_message_setting)
val Activity.iv_red_dot: android.widget.ImageView get() = findViewById(R.id.iv_red_dot)
val Activity.iv_team_head: android.widget.ImageView get() = findViewById(R.id.iv_team_head)
val Activity.ll_member: android.widget.LinearLayout get() = findViewById(R.id.ll_member)
val Activity.rl_announcement: android.widget.LinearLayout get() = findViewById(R.id.rl_announcement)
val Activity.rl_save_document: android.widget.LinearLayout get() = findViewById(R.id.rl_save_document)
val Activity.rl_task: android.widget.LinearLayout get() = findViewById(R.id.rl_task)
val Activity.tv_archiveCount: android.widget.TextView get() = findViewById(R.id.tv_archiveCount)
val Activity.tv_member_num: android.widget.TextView get() = findViewById(R.id.tv_member_num)
val Activity.tv_team_id: android.widget.TextView get() = findViewById(R.id.tv_team_id)
val Activity.tv_team_name: android.widget.TextView get() = findViewById(R.id.tv_team_name)
val Activity.user_society: android.view.View get() = findViewById(R.id.user_society)
val Activity.user_society_level: android.widget.ImageView get() = findViewById(R.id.user_society_level)
val Activity.user_society_nameplate: android.widget.TextView get() = findViewById(R.id.user_society_nameplate)
