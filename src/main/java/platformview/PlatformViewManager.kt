package platformview

import android.view.View
import android.view.ViewGroup

/** The native views the Flutter pages embed, by view type; [dispose] lets go of them all. */
class PlatformViewManager private constructor() {
    private val views = HashMap<String, View>()

    fun register(viewType: String, view: View) {
        views[viewType] = view
    }

    fun getView(viewType: String): View? = views[viewType]

    /** The embedded views leave their parents and the manager. */
    fun dispose() {
        views.values.forEach { (it.parent as? ViewGroup)?.removeView(it) }
        views.clear()
    }

    companion object {
        private val instance = PlatformViewManager()

        @JvmStatic
        fun getInstance(): PlatformViewManager = instance
    }
}
