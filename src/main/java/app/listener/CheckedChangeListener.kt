/*
 * Gives CompoundButton's check-change listener an app-level name, adding no members.
 */
package app.listener

import android.widget.CompoundButton

interface CheckedChangeListener : CompoundButton.OnCheckedChangeListener {
}
