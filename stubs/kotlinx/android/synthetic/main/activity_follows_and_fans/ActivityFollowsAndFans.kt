// Stands in for the synthetic view properties that the Kotlin Android Extensions plugin generated
// for layout activity_follows_and_fans: each one finds its view by id in the activity.
package kotlinx.android.synthetic.main.activity_follows_and_fans

import android.app.Activity
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.valvavia.sly.android.R

val Activity.iv_follows_back: ImageView get() = findViewById(R.id.iv_follows_back)
val Activity.iv_more: ImageView get() = findViewById(R.id.iv_more)
val Activity.tab_follows: TabLayout get() = findViewById(R.id.tab_follows)
val Activity.view_pager_follows: ViewPager2 get() = findViewById(R.id.view_pager_follows)
