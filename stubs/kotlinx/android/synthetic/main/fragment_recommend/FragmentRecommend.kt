// Stands in for the synthetic view properties that the Kotlin Android Extensions plugin generated
// for layout fragment_recommend: each one finds its view by id in the fragment's view.
package kotlinx.android.synthetic.main.fragment_recommend

import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.valvavia.sly.android.R

val Fragment.swipeRefreshLayout: SmartRefreshLayout get() = view!!.findViewById(R.id.swipeRefreshLayout)
val Fragment.no_network_ll: LinearLayout get() = view!!.findViewById(R.id.no_network_ll)
val Fragment.content_ll: LinearLayout get() = view!!.findViewById(R.id.content_ll)
