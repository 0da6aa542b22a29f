// Stands in for the synthetic view properties that the Kotlin Android Extensions plugin generated
// for layout activity_create_room_v2: each one finds its view by id in the activity.
package kotlinx.android.synthetic.main.activity_create_room_v2

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.sly.android.R

val Activity.iv_back: ImageView get() = findViewById(R.id.iv_back)
val Activity.et_room_name: EditText get() = findViewById(R.id.et_room_name)
val Activity.iv_clean: ImageView get() = findViewById(R.id.iv_clean)
val Activity.ll_choose_game: LinearLayout get() = findViewById(R.id.ll_choose_game)
val Activity.tv_choose_name: TextView get() = findViewById(R.id.tv_choose_name)
val Activity.tv_switch: TextView get() = findViewById(R.id.tv_switch)
val Activity.recycler_view: RecyclerView get() = findViewById(R.id.recycler_view)
val Activity.start_relay: Button get() = findViewById(R.id.start_relay)
