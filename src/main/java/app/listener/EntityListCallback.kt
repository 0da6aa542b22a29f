/*
 * Callback that hands a list of UserProfile3 entities to its implementer.
 */
package app.listener

import com.valvavia.sly.android.db.UserProfile3

interface EntityListCallback {
    fun onEntitiesLoaded(entities: List<UserProfile3>)
}
