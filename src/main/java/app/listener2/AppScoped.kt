package app.listener2

import android.content.res.Configuration

/** An app-wide service told of configuration changes, which it passes on to its listeners. */
interface AppScoped {
    fun notifyChanged()
    fun addListener(listener: Listener)
    fun removeListener(listener: Listener)
    fun onConfigurationChanged(newConfig: Configuration)

    /** Told of each kind of change; a listener overrides the ones it handles. */
    interface Listener {
        fun onReload() {}
        fun onConfigChanged(newConfig: Configuration) {}
        fun onDensityChanged() {}
        fun onSmallestWidthChanged() {}
        fun onUiModeChanged(isNight: Boolean) {}
    }
}
