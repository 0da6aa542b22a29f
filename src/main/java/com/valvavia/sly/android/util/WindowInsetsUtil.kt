/*
 * Reads navigation-bar and keyboard insets from the activity's decor view via WindowInsetsCompat
 * and reports them either through InsetsChangeCallback or as return values. The two listener
 * setters install the decor view's single OnApplyWindowInsetsListener, so the later call replaces
 * the earlier one. Because such a listener runs instead of the view's own onApplyWindowInsets,
 * returning the insets does not apply them to the decor view. observeNavigationBarHeight and the
 * getters take a single snapshot. Except in the keyboard listener, a bar counts as visible only
 * when it is reported visible and its bottom inset is above 0.
 */
package com.valvavia.sly.android.util

import android.app.Activity
import android.view.View
import android.view.WindowInsets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

class WindowInsetsUtil {

    /**
     * The meaning of bottomInset depends on the caller: it is keyboard height for
     * handOnKeyBoardListener and navigation-bar height for the other registrations.
     */
    interface InsetsChangeCallback {
        fun onInsetsChanged(bottomInset: Int, isNavBarVisible: Boolean)
    }

    companion object {
        /** Reports the keyboard's height (0 when it is hidden) on every insets dispatch, with whether the navigation bar shows. */
        fun handOnKeyBoardListener(activity: Activity, callback: InsetsChangeCallback) {
            activity.window.decorView.setOnApplyWindowInsetsListener { v, insets ->
                val root = ViewCompat.getRootWindowInsets(v)
                // Root insets are null while the view is detached; that dispatch is then skipped
                // without calling back.
                if (root != null) {
                    callback.onInsetsChanged(
                        root.getInsets(WindowInsetsCompat.Type.ime()).bottom,
                        root.isVisible(WindowInsetsCompat.Type.navigationBars())
                    )
                }
                insets
            }
        }

        /**
         * The callback runs on every insets dispatch through dispatchInsets.
         */
        fun setNavBarInsetsListener(activity: Activity, callback: InsetsChangeCallback) {
            activity.window.decorView.setOnApplyWindowInsetsListener { v, insets ->
                dispatchInsets(callback, v, insets)
            }
        }


        /**
         * The values are reported once, immediately if the view is attached or else on attach, and
         * later inset changes are not followed. The attach listener is never removed, so it
         * reports again on each later attach.
         */
        fun observeNavigationBarHeight(
            activity: Activity,
            callback: InsetsChangeCallback
        ) {
            val rootView = activity.window.decorView
            if (rootView.isAttachedToWindow) {
                // If the view is already attached to the window, get the insets immediately.
                val rootInsets = ViewCompat.getRootWindowInsets(rootView)!!
                val navBarHeight =
                    rootInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                val isNavBarVisible =
                    rootInsets.isVisible(WindowInsetsCompat.Type.navigationBars())
                callback.onInsetsChanged(
                    navBarHeight,
                    isNavBarVisible && navBarHeight > 0
                )
            } else {
                // If the view is not attached yet, add a listener to handle when it gets attached.
                rootView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        // Now that the view is attached, get the root window insets.
                        val rootInsets = ViewCompat.getRootWindowInsets(v)!!
                        val navBarHeight =
                            rootInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                        val isNavBarVisible =
                            rootInsets.isVisible(WindowInsetsCompat.Type.navigationBars())
                        callback.onInsetsChanged(
                            navBarHeight,
                            isNavBarVisible && navBarHeight > 0
                        )
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                    }
                })
            }
        }


        private fun dispatchInsets(
            callback: InsetsChangeCallback,
            v: View,
            insets: WindowInsets,
        ): WindowInsets {
            // If root insets are not yet available, the insets are passed through and no callback
            // is made.
            val rootInsets = ViewCompat.getRootWindowInsets(v) ?: return insets

            val navBarInsets = rootInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val navBarHeight = navBarInsets.bottom
            // For example, a bar reported visible with a 0 px bottom inset is reported as hidden.
            val isNavBarVisible =
                rootInsets.isVisible(WindowInsetsCompat.Type.navigationBars()) && navBarHeight > 0

            callback.onInsetsChanged(
                navBarHeight,
                isNavBarVisible
            )
            return insets
        }

        fun getNavigationBarHeight(activity: Activity): Int {
            val decorView = activity.window.decorView
            // A detached decor view yields 0; only the bottom edge is measured.
            val rootInsets = ViewCompat.getRootWindowInsets(decorView) ?: return 0
            val navBarInsets = rootInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            return navBarInsets.bottom
        }

        fun isNavigationBarVisible(activity: Activity): Boolean {
            val decorView = activity.window.decorView
            val rootInsets = ViewCompat.getRootWindowInsets(decorView) ?: return false
            val navBarInsets = rootInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val navBarHeight = navBarInsets.bottom
            return rootInsets.isVisible(WindowInsetsCompat.Type.navigationBars()) && navBarHeight > 0
        }

        fun hideNavigationBar(activity: Activity) {
            val windowInsetsController =
                WindowInsetsControllerCompat(activity.window, activity.window.decorView)
            // This only requests hiding. The new state arrives with a later insets dispatch, so
            // reading the getters immediately afterwards can still return the old values.
            windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars())
        }

        /**
         * Reads visibility and height from a single root-insets snapshot, so the two values are
         * consistent with each other; a detached decor view yields (false, 0).
         */
        fun getNavigationBarState(activity: Activity): Pair<Boolean, Int> {
            val decorView = activity.window.decorView
            val rootInsets =
                ViewCompat.getRootWindowInsets(decorView) ?: return Pair(false, 0)

            val navBarInsets = rootInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val navBarHeight = navBarInsets.bottom

            val isNavBarVisible = rootInsets.isVisible(WindowInsetsCompat.Type.navigationBars())
                    && navBarHeight > 0

            return Pair(isNavBarVisible, navBarHeight)
        }
    }
}
