package app.client.common.core.cache

/** A user's id with the avatar and name shown for them. */
data class UserInfoItem(val userId: Long, val avatar: String?, val name: String?)
