// Stands in for the synthetic view properties that the Kotlin Android Extensions plugin generated
// for layout activity_live_end_count: each one finds its view by id in the activity.
package kotlinx.android.synthetic.main.activity_live_end_count

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.sly.android.R

val Activity.close_img: ImageView get() = findViewById(R.id.close_img)
val Activity.time_tv: TextView get() = findViewById(R.id.time_tv)
val Activity.look_tv: TextView get() = findViewById(R.id.look_tv)
val Activity.mike_tv: TextView get() = findViewById(R.id.mike_tv)
val Activity.jb_num_tv: TextView get() = findViewById(R.id.jb_num_tv)
val Activity.recycler_view: RecyclerView get() = findViewById(R.id.recycler_view)
