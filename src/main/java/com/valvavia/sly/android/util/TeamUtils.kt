/*
 * Helpers for NetEase NIM team lookups, Bundle extras and number formatting. The team functions
 * are asynchronous: fetchTeam and fetchTeams query TeamService and pass the result to an optional
 * callback, fetchGroupTypeById builds on fetchTeam, and fetchGroupType uses a team cached on a
 * RecentContactEx before it queries. The anon-group checks compare the groupType value with
 * "anongroup". The numeric helpers scale values by ten for display, the Bundle readers parse the
 * text of whatever a key holds, and the collection helpers remove entries in place.
 */
package com.valvavia.sly.android.util

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.core.util.Consumer
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.model.Team
import com.valvavia.sly.android.bean.nimmessage.RecentContactEx
import java.lang.reflect.Type
import java.math.BigDecimal

object TeamUtils {

    /**
     * A null id calls back with null at once. Otherwise the callback runs when the query finishes,
     * and only result is passed on, whatever the code or exception.
     */
    fun fetchTeam(teamId: String?, callback: Consumer<Team>? = null) {
        if (teamId == null) {
            callback?.accept(null)
        } else {
            NIMClient.getService(TeamService::class.java)
                .queryTeam(teamId)
                .setCallback(
                    object : RequestCallbackWrapper<Team>() {
                        override fun onResult(code: Int, result: Team?, exception: Throwable?) {
                            callback?.accept(result)
                        }
                    }
                )
        }
    }

    /**
     * A null or empty list calls back with null straight away, without a query.
     */
    fun fetchTeams(teams: List<String>?, callback: ((List<Team>?) -> Unit)? = null) {
        if (teams.isNullOrEmpty()) {
            callback?.invoke(null)
        } else {
            NIMClient.getService(TeamService::class.java)
                .queryTeamListById(teams)
                .setCallback(object : RequestCallbackWrapper<List<Team>?>() {
                    override fun onResult(code: Int, result: List<Team>?, exception: Throwable?) {
                        callback?.invoke(result)
                    }
                })
        }
    }

    /**
     * If recentContact is null the callback never runs, because fetchGroupType returns early.
     */
    fun checkAnonGroup(recentContact: RecentContactEx?, callback: ((Boolean) -> Unit)? = null) {
        fetchGroupType(recentContact) { anonGroup ->
            callback?.invoke(TextUtils.equals(anonGroup, "anongroup"))
        }
    }

    /**
     * Always goes through fetchTeam and reads groupType from the raw extServer text.
     * TextUtils.equals gives false when the read value is null.
     */
    fun checkAnonGroupById(teamId: String?, callback: ((Boolean) -> Unit)? = null) {
        fetchGroupTypeById(teamId) { extServer ->
            callback?.invoke(
                TextUtils.equals(JsonTextUtils.getStringField(extServer, "groupType"), "anongroup")
            )
        }
    }

    /**
     * Synchronous check for a team already at hand. A null team or extServer gives false, since
     * TextUtils.equals(null, "anongroup") is false.
     */
    fun isAnonGroup(team: Team?): Boolean {
        val groupType = team?.extServer?.let { JsonTextUtils.getStringField(it, "groupType") }
        return TextUtils.equals(groupType, "anongroup")
    }

    // Delivers the team's raw extServer JSON
    fun fetchGroupTypeById(teamId: String?, callback: Consumer<String?>? = null) {
        if (teamId == null) {
            callback?.accept(null)
        } else {
            fetchTeam(teamId) { team ->
                callback?.accept(team?.extServer)
            }
        }
    }

    /**
     * A null recentContact returns without calling back. A team cached in mLocalAttr answers
     * synchronously. Otherwise the queried team is stored there first, so later calls for the same
     * contact skip the query, unless the query gave null.
     */
    fun fetchGroupType(recentContact: RecentContactEx?, callback: Consumer<String?>? = null) {
        if (recentContact == null) {
            return
        }
        val localAttr = recentContact.mLocalAttr
        if (localAttr.team != null) {
            val team = localAttr.team
            val groupType = if (team?.extServer != null) {
                JsonTextUtils.getStringField(
                    team.extServer,
                    "groupType"
                )
            } else {
                null
            }
            callback?.accept(groupType)
        } else {
            NIMClient.getService(TeamService::class.java)
                .queryTeam(recentContact.recentContact.contactId)
                .setCallback(
                    object : RequestCallbackWrapper<Team>() {
                        override fun onResult(code: Int, result: Team?, exception: Throwable?) {
                            recentContact.mLocalAttr.team = result
                            val groupType = if (result?.extServer != null) {
                                JsonTextUtils.getStringField(
                                    result.extServer,
                                    "groupType"
                                )
                            } else {
                                null
                            }
                            callback?.accept(groupType)
                        }
                    }
                )
        }
    }

    fun runIfTrue(condition: Boolean, afterCheck: (() -> Unit)) {
        if (condition) afterCheck()
    }

    /**
     * deepCopy is a public inline function, and such functions cannot reference private members,
     * so it reads TAG through this accessor.
     */
    fun getTag(): String = TAG

    /**
     * Reified T lets the anonymous TypeToken subclass capture the full generic type, for example
     * List<Team>, which a plain class literal would lose.
     */
    inline fun <reified T> getTypeToken(): Type = object : TypeToken<T>() {}.type

    /**
     * The default factor 0.1 scales down, so 15f gives 1.5f; null stays null.
     */
    fun multiplyFloat(src: Float?, multiply: Float = 1f / 10f): Float? {
        return src?.times(multiply)
    }

    fun multiplyFloatBy(src: Float?, multiply: Float = 10f): Float? {
        return src?.times(multiply)
    }

    /**
     * Scales by ten and drops a zero fraction: 1.5f gives "15", 0.25f gives "2.5", and null or 0
     * gives "0".
     */
    fun formatFloat(src: Float?): String {
        val displayValue = multiplyFloatBy(src)?.takeIf { it != 0f }?.let { value ->
            if (value.toInt().toFloat() == value) {
                value.toInt().toString()
            } else {
                value.toString()
            }
        }
        return displayValue ?: "0"
    }

    /**
     * Text that does not parse as a float becomes null and so formats as "0".
     */
    fun formatNumericString(src: String?): String {
        return formatFloat(src?.toFloatOrNull())
    }

    /**
     * Same scaling as formatFloat, but returns a Float: 1.5f gives 15f, and null gives 0f.
     */
    fun toFloatValue(src: Float?): Float {
        val floatValue = multiplyFloatBy(src)?.let { value ->
            if (value.toInt().toFloat() == value) value.toInt().toFloat() else value
        }
        return if (floatValue == null || floatValue == 0f) 0f else floatValue
    }

    /**
     * BigDecimal keeps the decimal digits exact: "1.25" gives "12.5", and "100" gives "1000"
     * because toPlainString avoids the 1E+3 form. Null gives null, and non-numeric text throws
     * NumberFormatException.
     */
    fun formatNumericOrNull(src: String?): String? {
        return src?.let { BigDecimal(it).multiply(BigDecimal.TEN).stripTrailingZeros().toPlainString() }
    }

    /**
     * The stored value is read through toString whatever its type, so a String "5" and an Int 5
     * both give 5. A missing key or a null bundle becomes the text "null", which does not parse,
     * so defaultValue is returned.
     */
    fun getIntegerExtra(bundle: Bundle?, key: String, defaultValue: Int? = null): Int? {
        val value = bundle?.get(key).toString().takeIf { it != null }?.toIntOrNull()
        return value ?: defaultValue
    }

    /**
     * Same text-based parsing as getIntegerExtra, so a missing or unparsable value falls back to
     * defaultValue.
     */
    fun getLongExtra(bundle: Bundle?, key: String, defaultValue: Long? = null): Long? {
        val value = bundle?.get(key).toString().takeIf { it != null }?.toLongOrNull()
        return value ?: defaultValue
    }

    /**
     * Same text-based parsing as getIntegerExtra; "2.5" and a stored Double 2.5 both give 2.5.
     */
    fun getDoubleExtra(bundle: Bundle?, key: String, defaultValue: Double? = null): Double? {
        val value = bundle?.get(key).toString().takeIf { it != null }?.toDoubleOrNull()
        return value ?: defaultValue
    }

    /**
     * Same text-based parsing as getIntegerExtra, read as a Float.
     */
    fun getFloatExtra(bundle: Bundle?, key: String, defaultValue: Float? = null): Float? {
        val value = bundle?.get(key).toString().takeIf { it != null }?.toFloatOrNull()
        return value ?: defaultValue
    }

    /**
     * No parsing here: any stored value comes back as its toString, and only a missing value or
     * bundle gives defaultValue.
     */
    fun getStringExtra(bundle: Bundle?, key: String, defaultValue: String? = null): String? {
        return bundle?.get(key)?.toString() ?: defaultValue
    }

    /**
     * Removes matches in place through the iterator, which avoids the
     * ConcurrentModificationException that removing inside a for loop raises. Returns the same
     * list object.
     */
    fun <T> removeMatching(transform: MutableList<T>?, predicate: ((T) -> Boolean)): MutableList<T>? {
        if (transform == null) {
            return null
        }

        val iterator = transform.iterator()
        while (iterator.hasNext()) {
            if (predicate(iterator.next())) {
                iterator.remove()
            }
        }

        return transform
    }

    /**
     * Copies by turning the value into JSON and back with Gson, so only what Gson writes out is
     * kept. Any exception is logged under TAG, and null is returned.
     */
    inline fun <reified T> deepCopy(transform: T?): T? {
        var copy: T? = null
        try {
            val gson = Gson()
            val json = Gson().toJson(transform)
            copy = gson.fromJson(json, object : TypeToken<T>() {}.type)
        } catch (e: Exception) {
            Log.e(getTag(), "deepCopy", e)
        }
        return copy
    }

    /**
     * Map counterpart of removeMatching: the predicate sees the key and the value, and matching
     * entries are removed in place through the entry iterator.
     */
    fun <K, V> removeMatchingEntries(
        transform: MutableMap<K, V>?,
        predicate: ((K, V) -> Boolean)
    ): MutableMap<K, V>? {
        if (transform == null) return null
        val iterator: MutableIterator<MutableMap.MutableEntry<K, V>> =
            transform.iterator()
        var entry: MutableMap.MutableEntry<K, V>
        while (iterator.hasNext()) {
            entry = iterator.next()
            if (predicate(entry.key, entry.value)) {
                iterator.remove()
            }
        }
        return transform
    }

    private val TAG = "Utils"
}
