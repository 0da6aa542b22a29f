// Stands in for the synthetic view properties that the Kotlin Android Extensions plugin generated
// for layout fragment_search_game_result: each one finds its view by id in the fragment's view.
package kotlinx.android.synthetic.main.fragment_search_game_result

import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.sly.android.R

val Fragment.recycler_view: RecyclerView get() = view!!.findViewById(R.id.recycler_view)
val Fragment.recycler_view_other: RecyclerView get() = view!!.findViewById(R.id.recycler_view_other)
val Fragment.search_empty_view: View get() = view!!.findViewById(R.id.search_empty_view)
val Fragment.iv_other_result_view: LinearLayout get() = view!!.findViewById(R.id.iv_other_result_view)
