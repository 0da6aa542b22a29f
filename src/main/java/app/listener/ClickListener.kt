/*
 * Gives View.OnClickListener an app-level name, adding no members of its own.
 */
package app.listener

import android.view.View

interface ClickListener : View.OnClickListener {
}
