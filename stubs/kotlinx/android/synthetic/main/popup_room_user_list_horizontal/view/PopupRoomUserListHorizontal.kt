// Stands in for the synthetic view properties that the Kotlin Android Extensions plugin generated
// for layout popup_room_user_list_horizontal: each one finds its view by id under the view it is read on.
package kotlinx.android.synthetic.main.popup_room_user_list_horizontal.view

import android.view.View
import com.valvavia.sly.android.R

val View.avatar: com.valvavia.sly.android.view.widget.Avatar get() = findViewById(R.id.avatar)
val View.btn_open_mike_queue: android.view.View get() = findViewById(R.id.btn_open_mike_queue)
val View.btn_request_mike_queue: android.widget.TextView get() = findViewById(R.id.btn_request_mike_queue)
val View.civ_mike_member: android.widget.ImageView get() = findViewById(R.id.civ_mike_member)
val View.fl_mike_queue: android.view.View get() = findViewById(R.id.fl_mike_queue)
val View.fl_mike_queue_bottom: android.view.View get() = findViewById(R.id.fl_mike_queue_bottom)
val View.fl_online: android.view.View get() = findViewById(R.id.fl_online)
val View.fl_top_right_host_oper: android.view.View get() = findViewById(R.id.fl_top_right_host_oper)
val View.ll_guest_part: android.view.View get() = findViewById(R.id.ll_guest_part)
val View.ll_host_open_mike_queue: android.view.View get() = findViewById(R.id.ll_host_open_mike_queue)
val View.ll_item_view_mike_queue: android.view.View get() = findViewById(R.id.ll_item_view_mike_queue)
val View.ll_mike_queue: android.view.View get() = findViewById(R.id.ll_mike_queue)
val View.ll_top_right_host_oper: android.view.View get() = findViewById(R.id.ll_top_right_host_oper)
val View.name_plate: android.widget.ImageView get() = findViewById(R.id.name_plate)
val View.recycler_mike_queue: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recycler_mike_queue)
val View.recycler_user_list: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recycler_user_list)
val View.society_nameplate_container: android.widget.FrameLayout get() = findViewById(R.id.society_nameplate_container)
val View.tv_clear_queue: android.widget.TextView get() = findViewById(R.id.tv_clear_queue)
val View.tv_close_queue: android.widget.TextView get() = findViewById(R.id.tv_close_queue)
val View.tv_guest_cancel_mike_queue: android.widget.TextView get() = findViewById(R.id.tv_guest_cancel_mike_queue)
val View.tv_index: android.widget.TextView get() = findViewById(R.id.tv_index)
val View.tv_mike_queue_count: android.widget.TextView get() = findViewById(R.id.tv_mike_queue_count)
val View.tv_title_mike_queue: android.widget.TextView get() = findViewById(R.id.tv_title_mike_queue)
val View.tv_title_user: android.widget.TextView get() = findViewById(R.id.tv_title_user)
val View.tv_user_count: android.widget.TextView get() = findViewById(R.id.tv_user_count)
val View.tv_user_name: android.widget.TextView get() = findViewById(R.id.tv_user_name)
val View.user_status: android.view.View get() = findViewById(R.id.user_status)
val View.view_mike_indicator: android.view.View get() = findViewById(R.id.view_mike_indicator)
val View.view_online_indicator: android.view.View get() = findViewById(R.id.view_online_indicator)
