/*
 * Keeps a list of app-scoped listeners and turns Android configuration changes into targeted
 * callbacks by comparing each new configuration against the font scale, density, smallest width
 * and night-mode bits captured at construction. On each onConfigurationChanged every registered
 * listener first receives the raw configuration. Density, smallest-width and ui-mode callbacks
 * then follow only when the matching stored value differs, and the stored value is updated
 * alongside. Listeners are iterated over a copy and rechecked for membership, so one removed
 * during a callback is skipped.
 */
package com.valvavia.sly.android.controller

import android.content.Context
import android.content.res.Configuration
import androidx.annotation.StyleRes
import app.listener2.AppScoped
import com.valvavia.sly.android.R

class ConfigChangeNotifier(private val context: Context): AppScoped {
    private val listeners = mutableListOf<AppScoped.Listener>()
    private val lastConfig = Configuration()
    private var fontScale: Float
    private var densityDpi: Int
    private var smallestScreenWidthDp: Int
    private var uiMode: Int

    init {
        val config = context.resources.configuration
        fontScale = config.fontScale
        densityDpi = config.densityDpi
        smallestScreenWidthDp = config.smallestScreenWidthDp
        uiMode = config.uiMode and Configuration.UI_MODE_NIGHT_MASK
    }

    override fun notifyChanged() {
        // Iterating a copy lets callbacks add or remove listeners without a
        // concurrent-modification failure, and the contains check skips any removed mid-loop.
        listeners.toMutableList().forEach {
            if (listeners.contains(it)) {
                it.onReload()
            }
        }
    }

    override fun addListener(listener: AppScoped.Listener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: AppScoped.Listener) {
        listeners.remove(listener)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        val listeners = listeners.toMutableList()
        listeners.forEach {
            if (this.listeners.contains(it)) {
                it.onConfigChanged(newConfig)
            }
        }
        val fs = newConfig.fontScale
        val dd = newConfig.densityDpi
        val md = newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK
        // Only the night-mode bits are compared, so other uiMode changes such as the device type
        // never count as a mode change.
        val mdc = if (md != uiMode) {
            true
        } else false
        // A night-mode flip also fires onDensityChanged. uiMode itself is stored only further
        // down, so mdc still holds for the ui-mode callback.
        if (dd != densityDpi || fs != fontScale || mdc) {
            listeners.forEach {
                if (this.listeners.contains(it)) {
                    it.onDensityChanged()
                }
            }
            densityDpi = dd
            fontScale = fs
        }
        val sw = newConfig.smallestScreenWidthDp
        if (sw != smallestScreenWidthDp) {
            smallestScreenWidthDp = sw
            listeners.forEach {
                if (this.listeners.contains(it)) {
                    it.onSmallestWidthChanged()
                }
            }
        }
        if (mdc) {
            uiMode = md
            listeners.forEach {
                if (this.listeners.contains(it)) {
                    it.onUiModeChanged(md == Configuration.UI_MODE_NIGHT_YES)
                }
            }
        }
    }

    @StyleRes
    fun Context.getAppTheme() = R.style.AppTheme
}
