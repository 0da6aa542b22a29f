package app.push

/** The JSON list of users a message mentions ("aitList" of its remote extension); "" when none. */
fun Map<String, Any?>?.getAitList(): String = this?.get("aitList")?.toString() ?: ""

@JvmName("aitListOf")
fun getAitList(extension: Map<String, Any?>?): String = extension.getAitList()
