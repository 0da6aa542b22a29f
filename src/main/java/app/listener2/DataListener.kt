/*
 * Both callbacks are empty by default, so implementers override only the ones they use;
 * requestCode defaults to 0.
 */
package app.listener2

import com.valvavia.sly.android.http.ResponseItem

interface DataListener {

    fun requestData(requestCode: Int = 0) {}

    fun <T> updateData(response: ResponseItem<T>?, requestCode: Int = 0) {}

}
