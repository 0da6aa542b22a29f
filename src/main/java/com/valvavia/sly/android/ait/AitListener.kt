/*
 * Callback contract for range changes, user text insertions and cancellation.
 */
package com.valvavia.sly.android.ait

interface AitListener {

    fun onRangeChanged(first: Int,last: Int)

    fun onTextInserted(position: Int, user: String)

    fun onCancel()
}
