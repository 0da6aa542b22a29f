/*
 * Holds string key names for a mic index, an avatar URL, two users' ids and names, and a gift's
 * name, count and image, as compile-time constants.
 */
package app.chat.extras

interface ExtraKeys {
    // --- 核心设计：静态内部类 (单例模式) ---
    companion object ExtraKeysHolder {
        const val micIndexKey = "micIndex"
        const val faceUrlKey = "faceUrl"
        const val userIdAKey = "userIdA"
        const val userNameAKey = "userNameA"
        const val userIdBKey = "userIdB"
        const val userNameBKey = "userNameB"
        const val giftNameKey = "giftName"
        const val giftNumKey = "giftNum"
        const val giftImageKey = "giftImage"
    }
}
