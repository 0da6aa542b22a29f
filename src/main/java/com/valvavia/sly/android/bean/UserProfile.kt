/*
 * A serializable user profile that can be refreshed from three sources: another UserProfile, a
 * database entity aliased UserProfileEntity, or a User. Each copyFrom first works out whether any
 * of the fields it compares differ, then overwrites its fields and returns that flag, so callers
 * can tell whether a refresh changed anything. The dress lists are compared by joining the items'
 * toString output with commas. Entity dresses arrive as JSON and are parsed once, then used both
 * for the comparison and for the assignment. Dress URL lookups go through a map from dress id to
 * Dress that is filled the first time an id is missed.
 */
package com.valvavia.sly.android.bean

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.valvavia.sly.android.bean.outfit.Dress
import com.valvavia.sly.android.bean.society.Society
import com.valvavia.sly.android.db.UserProfile3 as UserProfileEntity
import java.io.Serializable

class UserProfile : Serializable {

    var age: Int? = null
    var avatar: String? = null
    var avatarFrame: String? = null
    var birthday: String? = null
    var bizCard: String? = null
    var constellation: String? = null
    /**
     * Never null: every copyFrom turns a missing display name into "".
     */
    var displayName = ""
    var fancs = 0   // 粉丝数
    var follows = 0 // 关注数
    var friends = 0 // 好友
    var gender = 0
    var growthValue: Int? = null
    /**
     * -1 is the value restored whenever a source gives no growth level.
     */
    var growthLevel = -1
    var id = 0L
    var intro: String? = null
    var member: String? = null
    var memberFlag = 0
    var nameplate: String? = null
    var nickname: String? = null
    var stars = 0
    var valid = true
    var status: Int? = null
    var badge: String? = null
    var region: String? = null
    var medals = 0  // 获得奖牌数

    var ts = 0L     // 当前版本的时间撮
    /**
     * Every UserProfile or entity copy falls back to 4 when the source is null.
     */
    var profileVersion = 4

    @Deprecated("use society")
    var societyNameplate: String? = null

    var society: Society? = null
    var dresses: List<Dress>? = null

    /**
     * Entries are only added, by getDressUrlById; the copyFrom methods replace dresses but never
     * touch this map.
     */
    private val dressMap: MutableMap<Int, Dress> by lazy {
        mutableMapOf()
    }

    fun getDressIdByType(type: Int): Int? {
        // Takes the first dress of that type; returns null when dresses is null or no dress
        // matches.
        return dresses?.firstOrNull { it.type == type }?.id
    }

    fun getDressUrlById(id: Int): String? {
        // On a miss the whole list is loaded into the map, and a later dress with the same id
        // overwrites an earlier one. For example, looking up id 7 with dresses [id 3, id 7 url u]
        // stores both and returns u. An id absent from the list rescans the list on every call.
        if (dressMap[id] == null) {
            dresses?.forEach {
                dressMap[it.id] = it
            }
        }
        return dressMap[id]?.url
    }

    fun copyFrom(source: UserProfile?): Boolean {
        // This must run before the assignments below, because once the fields are copied every
        // comparison would match and the result would be false.
        val isChanged = hasChanged(source)
        // A null source resets each field to its default (null, 0, "", -1, true, 4) and reports a
        // change.
        age = source?.age
        avatar = source?.avatar
        avatarFrame = source?.avatarFrame
        birthday = source?.birthday
        bizCard = source?.bizCard
        constellation = source?.constellation
        displayName = source?.displayName ?: ""
        fancs = source?.fancs ?: 0
        follows = source?.follows ?: 0
        gender = source?.gender ?: 0
        growthLevel = source?.growthLevel ?: -1
        growthValue = source?.growthValue
        id = source?.id ?: 0L
        intro = source?.intro
        member = source?.member
        memberFlag = source?.memberFlag ?: 0
        nameplate = source?.nameplate
        stars = source?.stars ?: 0
        valid = source?.valid ?: true
        status = source?.status
        societyNameplate = source?.societyNameplate
        society = source?.society
        dresses = source?.dresses
        badge = source?.badge
        medals = source?.medals ?: 0
        region = source?.region
        profileVersion = source?.profileVersion ?: 4
        ts = source?.ts ?: 0L
        return isChanged
    }

    fun copyFrom(entity: UserProfileEntity?): Boolean {
        // Invalid JSON becomes null, so a malformed column compares and assigns as "no dresses".
        val entityDresses = parseDresses(entity?.dresses)
        val isChanged = entity == null || age != entity.age
                || avatar != entity.avatar
                || avatarFrame != entity.avatarFrame
                || bizCard != entity.bizCard
                || constellation != entity.constellation
                || displayName != entity.displayName
                || fancs != entity.fancs
                || follows != entity.follows
                || gender != entity.gender
                || growthLevel != entity.growthLevel
                || id != entity.userid
                || intro != entity.intro
                || member != entity.member
                || nameplate != entity.nameplate
                || stars != entity.stars
                || valid != entity.isValid
                || status != entity.status
                || societyNameplate != entity.societyNameplate
                || society?.level != entity.societyLevel
                || society?.nameplate != entity.societyNameplate
                || badge != entity.badge
                || medals != entity.medals
                || region != entity.region
                || dresses?.joinToString(",") != entityDresses?.joinToString(",")
                || profileVersion != entity.profileVersion
                || ts != entity.ts

        age = entity?.age
        avatar = entity?.avatar
        avatarFrame = entity?.avatarFrame
        bizCard = entity?.bizCard
        constellation = entity?.constellation
        displayName = entity?.displayName ?: ""
        fancs = entity?.fancs ?: 0
        follows = entity?.follows ?: 0
        gender = entity?.gender ?: 0
        growthLevel = entity?.growthLevel ?: -1
        id = entity?.userid ?: 0L
        intro = entity?.intro
        member = entity?.member
        memberFlag = entity?.memberFlag ?: 0
        nameplate = entity?.nameplate
        stars = entity?.stars ?: 0
        valid = entity?.isValid ?: true
        status = entity?.status
        // 只有带公会等级时才更新公会信息
        val societyLevel = entity?.societyLevel ?: -1
        // With a null entity or a level of -1, the previous society is kept even though the other
        // fields are reset.
        if (societyLevel != -1) {
            // Example: level 3 builds a new Society with level 3 and the entity's
            // societyNameplate, replacing the old object rather than editing it.
            society = Society().apply {
                level = societyLevel
                nameplate = entity?.societyNameplate
            }
        }
        dresses = entityDresses
        badge = entity?.badge
        medals = entity?.medals ?: 0
        region = entity?.region
        profileVersion = entity?.profileVersion ?: 4
        ts = entity?.ts ?: 0L
        return isChanged
    }

    /**
     * Only the fields listed here are compared and assigned; age, birthday, member, stars, medals,
     * region, valid, profileVersion and ts keep their current values. A null source always reports
     * a change, because non-null fancs is compared with null.
     */
    fun copyFrom(source: User?): Boolean {
        val isChanged = avatar != source?.avatar
                || avatarFrame != source?.avatar_frame
                || bizCard != source?.biz_card
                || displayName != source?.display_name
                || fancs != source?.fancs
                || follows != source?.follows
                || gender != source?.gender
                || growthLevel != source?.growth_level
                || id != source?.uid
                || intro != source?.intro
                || nameplate != source?.nameplate
                || status != source?.status
                || societyNameplate != source?.society_nameplate
                || society?.level != source?.society?.level
                || society?.nameplate != source?.society?.nameplate
                || badge != source?.badge
                || dresses?.joinToString(",") != source?.dresses?.joinToString(",")

        avatar = source?.avatar
        avatarFrame = source?.avatar_frame
        bizCard = source?.biz_card
        displayName = source?.display_name ?: ""
        fancs = source?.fancs ?: 0
        follows = source?.follows ?: 0
        gender = source?.gender ?: 0
        growthLevel = source?.growth_level ?: -1
        id = source?.uid ?: 0L
        intro = source?.intro
        nameplate = source?.nameplate
        status = source?.status
        // 只有带公会等级时才更新公会信息
        if (source?.society?.level ?: -1 != -1) {
            society = Society().apply {
                level = source?.society?.level ?: -1
                nameplate = source?.society?.nameplate
            }
        }
        dresses = source?.dresses
        badge = source?.badge

        return isChanged
    }

    fun hasChanged(source: UserProfile?): Boolean {
        // Compares every field that copyFrom(UserProfile) copies except memberFlag; a null source
        // always counts as changed.
        return source == null || age != source.age
                || avatar != source.avatar
                || avatarFrame != source.avatarFrame
                || birthday != source.birthday
                || bizCard != source.bizCard
                || constellation != source.constellation
                || displayName != source.displayName
                || fancs != source.fancs
                || follows != source.follows
                || gender != source.gender
                || growthLevel != source.growthLevel
                || growthValue != source.growthValue
                || id != source.id
                || intro != source.intro
                || member != source.member
                || nameplate != source.nameplate
                || stars != source.stars
                || valid != source.valid
                || status != source.status
                || societyNameplate != source.societyNameplate
                || society?.toString() != source.society?.toString()
                || badge != source.badge
                || medals != source.medals
                || region != source.region
                || dresses?.joinToString(",") != source.dresses?.joinToString(",")
                || profileVersion != source.profileVersion
                || ts != source.ts
    }

    // 装扮以JSON保存, 解析失败时置空
    private fun parseDresses(json: String?): List<Dress>? {
        return try {
            // The anonymous TypeToken keeps the List<Dress> element type for Gson; any exception
            // during parsing yields null.
            GsonUtils.fromJson<List<Dress>>(json, object : TypeToken<List<Dress>>() {}.type)
        } catch (e: Exception) {
            null
        }
    }
}
