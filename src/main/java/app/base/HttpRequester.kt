package app.base

import android.os.Handler
import android.os.Looper
import base.RequestCallback
import com.google.gson.reflect.TypeToken
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.http.bf.ErrorAwareCallback
import com.valvavia.sly.android.sdk.SlySdk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Sends the app's requests through HttpApi on one OkHttp client (set up by SlySdk) and hands each
 * answer to its callback on the main thread. Every request carries the common headers.
 */
object HttpRequester {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val mainHandler = Handler(Looper.getMainLooper())
    private val jsonType = "application/json; charset=utf-8".toMediaType()

    @Volatile
    private var commonHeaders: Map<String, String> = emptyMap()
    private var api: HttpApi? = null

    @JvmStatic
    fun getInstance(): HttpRequester = this

    fun setCommonHeaders(headers: Map<String, String>) {
        commonHeaders = HashMap(headers)
    }

    /** Drops the client, so the next request builds it anew from SlySdk's settings. */
    @Synchronized
    internal fun reset() {
        api = null
    }

    @JvmStatic
    @Synchronized
    fun httpApi(): HttpApi = api ?: Retrofit.Builder()
        .baseUrl(SlySdk.mainHost() + "/")
        .client(client())
        .build()
        .create(HttpApi::class.java)
        .also { api = it }

    private fun client(): OkHttpClient = SlySdk.httpClientBuilder()
        .addInterceptor { chain ->
            val builder = chain.request().newBuilder()
            commonHeaders.forEach { (k, v) -> builder.header(k, v) }
            chain.proceed(builder.build())
        }
        .build()

    @JvmStatic
    fun get(url: String, params: Map<*, *>?, callback: ErrorAwareCallback<*>) =
        send(callback) { getWithQuery(url, params.toFields()) }

    @JvmStatic
    fun post(url: String, params: Map<*, *>?, callback: ErrorAwareCallback<*>) =
        send(callback) { postForm(url, params.toFields()) }

    /** Posts the text as a JSON body; the answer text goes to the callback as it is. */
    @JvmStatic
    fun post(url: String?, body: String?, callback: ErrorAwareCallback<*>) =
        send(callback) { postBody(url, (body ?: "").toRequestBody(jsonType)) }

    @JvmStatic
    fun postJson(url: String, headers: Map<String, String>?, json: String, callback: ErrorAwareCallback<*>) =
        send(callback) { postJsonWithHeaders(url, HashMap<String?, String?>(headers ?: emptyMap()), json.toRequestBody(jsonType)) }

    /** A form post, as the japi calls are sent. */
    @JvmStatic
    fun <T> request(url: String, params: Map<*, *>?, callback: ErrorAwareCallback<*>) = post(url, params, callback)

    /** A form post whose answer, parsed as ResponseItem<T>, goes to a callback with no owner. */
    @JvmStatic
    fun <T> request(url: String, params: Map<*, *>?, callback: RequestCallback<T>) =
        post(url, params, RequestAdapter(callback))

    @JvmStatic
    fun appendTask(url: String, params: Map<*, *>?, callback: ErrorAwareCallback<*>) = post(url, params, callback)

    @JvmStatic
    fun requestData(url: String, params: Map<*, *>?, callback: ErrorAwareCallback<*>) = post(url, params, callback)

    private fun send(callback: ErrorAwareCallback<*>, call: suspend HttpApi.() -> ResponseBody?) {
        callback.onStart()
        scope.launch {
            val result = runCatching { httpApi().call()?.use { it.string() } ?: "" }
            mainHandler.post {
                result.fold({ callback.onBody(null, it) }, { callback.onFailure(null, it) })
            }
        }
    }

    private fun Map<*, *>?.toFields(): Map<String, String> {
        val fields = LinkedHashMap<String, String>()
        this?.forEach { (k, v) -> if (k != null && v != null) fields[k.toString()] = v.toString() }
        return fields
    }

    private class RequestAdapter<T>(private val callback: RequestCallback<T>) : ErrorAwareCallback<ResponseItem<T>>(null) {
        /** ResponseItem of the type argument that the callback's class gives RequestCallback. */
        override fun dataType(): Type {
            val arg = callback.javaClass.genericInterfaces.filterIsInstance<ParameterizedType>()
                .firstOrNull { it.rawType == RequestCallback::class.java }?.actualTypeArguments?.get(0) ?: Any::class.java
            return TypeToken.getParameterized(ResponseItem::class.java, arg).type
        }

        override fun onSuccess(response: ResponseItem<T>?, target: CallbackTarget?) {
            callback.onSuccess(response)
        }

        override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
            callback.onError(t)
        }
    }
}
