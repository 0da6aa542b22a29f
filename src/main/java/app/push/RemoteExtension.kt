package app.push

import com.netease.nimlib.sdk.msg.model.IMMessage

/*
 * The fields a chat message carries in its remote extension: the sender's user id ("userId") and
 * profile time ("timestamp"), a face image's url ("faceUrl"), the mentioned users as JSON
 * ("aitList"), and where a message was sent from ("position", "topicId"). Each reader gives an
 * empty text or 0 (null for the id) when the field is absent.
 */

private fun Any?.asLong(): Long? = when (this) {
    is Number -> toLong()
    is String -> toLongOrNull()
    else -> null
}

fun getId(ext: Map<String, Any>?): Long? = ext?.get("userId").asLong()

fun getTimestamp(ext: Map<String, Any>?): Long = ext?.get("timestamp").asLong() ?: 0L

fun getFaceUrl(ext: Map<String, Any>?): String = ext?.get("faceUrl")?.toString() ?: ""

fun getAitList(ext: Map<String, Any>?): String = ext?.get("aitList")?.toString() ?: ""

@JvmName("idOf")
fun Map<String, Any>?.getId(): Long? = getId(this)

@JvmName("timestampOf")
fun Map<String, Any>?.getTimestamp(): Long = getTimestamp(this)

@JvmName("faceUrlOf")
fun Map<String, Any>?.getFaceUrl(): String = getFaceUrl(this)

@JvmName("aitListOf")
fun Map<String, Any>?.getAitList(): String = getAitList(this)

/** Adds the place ([position], [topicId]) the message was sent from to its remote extension. */
fun IMMessage.putExtras(position: String?, topicId: String?) {
    val ext = HashMap<String, Any>(remoteExtension ?: emptyMap())
    position?.let { ext["position"] = it }
    topicId?.let { ext["topicId"] = it }
    remoteExtension = ext
}

/** Puts a face image's url ("faceUrl", empty for a text) into the message's remote extension. */
fun IMMessage.putFaceUrl(faceUrl: String?) {
    val ext = HashMap<String, Any>(remoteExtension ?: emptyMap())
    ext["faceUrl"] = faceUrl ?: ""
    remoteExtension = ext
}

@JvmName("putFaceUrlTo")
fun putFaceUrl(message: IMMessage, faceUrl: String?) = message.putFaceUrl(faceUrl)
