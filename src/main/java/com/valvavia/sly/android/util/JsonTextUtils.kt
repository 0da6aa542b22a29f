/*
 * Collects stateless helpers for Gson JSON trees and for text. On the JSON side, a string is
 * parsed into a JsonObject, and the element readers (opt*, to*OrNull, getString, getInt) return a
 * fallback or null instead of throwing when an element is missing, of the wrong kind, or fails to
 * convert. On the text side, the helpers trim, collapse newlines, strip whitespace or characters
 * by regex, convert between underscore and camel case, and test for blank or literal "null"
 * values. Many public functions are thin aliases that delegate to another one, so behavior changes
 * belong in the function they delegate to.
 */
package com.valvavia.sly.android.util

import android.text.TextUtils
import androidx.core.util.Pair
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import java.util.Locale
import java.util.regex.Pattern

object JsonTextUtils {

    /**
     * Subclass of TypeToken so that its type carries JsonObject into Gson's fromJson.
     */
    class JsonObjectTypeToken :  TypeToken<JsonObject>()

    fun getStringField(json: String?, field: String?): String? {
        json?:return null
        /**
         * Gson returns null for empty input, so "" gives null below; a new Gson is built on every
         * call.
         */
        val jsonObject = Gson().fromJson<JsonObject?>(json,JsonObjectTypeToken().type)
        val element = jsonObject?.get(field)

        /**
         * Primitives and arrays go through asString, which throws for an array that does not hold
         * exactly one element; that case and every other kind (object, JsonNull, absent) give
         * null. Example: {"a":["x"]} gives "x", {"a":["x","y"]} gives null.
         */
        return  when{
            element is JsonArray  ||  element is JsonPrimitive ->{
                try { element?.asString}catch (e:Exception){null}
            }
            else -> null
        }
    }

    /**
     * Later pairs with the same key overwrite earlier ones because addProperty replaces; no pairs
     * gives "{}".
     */
    fun pairsToJson(vararg keyValues: Pair<String, String>): String {
        val jsonObject = JsonObject().apply {
            for (pair in keyValues) {
                addProperty(pair.first, pair.second)
            }
        }
        return Gson().toJson(jsonObject)
    }

    fun matchesRegex(str: CharSequence?, regex: String): Boolean {
        str?:return false
        // matches() needs the whole input to match, not a substring; the pattern is compiled on
        // each call.
        return Pattern.compile(regex).matcher(str).matches()
    }

    /**
     * Returns the trimmed text as a String, but when trimming leaves nothing it returns the input
     * unchanged, so "   " stays "   " and null stays null.
     */
    fun trimLines(str: CharSequence?): CharSequence? {
        val result = str?.trim()?.toString()
        return when {
            !result.isNullOrEmpty() ->
                if (result.endsWith("\n")) trimLines(result.substringBefore("\n")) else result
            else -> str
        }
    }

    /**
     * Trims, then collapses each run of newlines to one, e.g. "  a\n\n\nb " becomes "a\nb"; null
     * stays null because the safe call skips replaceRegex.
     */
    fun normalizeNewlines(text: CharSequence?): CharSequence? {
        return text?.let {
            trimLines(it)
        }?.replaceRegex("\\n+", "\n")
    }

    fun normalize(text: CharSequence?): CharSequence? = normalizeNewlines(text)

    /**
     * Uppercases the character after each underscore and drops the underscore, using the default
     * locale: "user_name_id" becomes "userNameId", while a trailing underscore has nothing to
     * match and stays.
     */
    fun underscoreToCamel(text: String?): String? {
        text ?: return null
        return Pattern.compile("_(\\w)").matcher(text).let {
            val buffer = StringBuffer()
            it?.apply {
                while (find()) {
                    appendReplacement(buffer, group(1).uppercase(Locale.getDefault()))
                }
            }?.appendTail(buffer)
            buffer.toString()
        }
    }

    /**
     * Reads an int from a primitive or a single-element array; a failed conversion or any other
     * element kind gives fallback. Example: primitive "12" gives 12, "abc" gives fallback.
     */
    inline fun <reified T : JsonElement> optInt(element: T?, fallback: Int = 0): Int =
        when (element) {
            is JsonArray, is JsonPrimitive -> {
                try {
                    element.asInt
                }catch (exception:Exception){
                    fallback
                }
            }

            else -> fallback
        }

    /**
     * Returns the same element reference when it is a JsonObject, else null.
     */
    inline fun <reified T : JsonElement> toJsonObject(element: T?):JsonObject? =
        when (element) {
            is JsonObject -> {
                element
            }
            else -> null
        }

    inline fun <reified T : JsonElement> optString(element: T?, default: String = ""): String =
        when (element) {
            is JsonArray,  is JsonPrimitive -> {
                try {
                    element.asString
                }catch (exception:Exception){
                    default
                }
            }

            else -> default
        }

    /**
     * Same conversion as optInt, but null takes the place of the fallback, so callers can tell a
     * missing or bad value from 0.
     */
    inline fun <reified T : JsonElement> toIntOrNull(element: T?): Int? =
        when (element) {
            is JsonArray, is JsonPrimitive -> {
                try { element?.asInt}catch (e:Exception){null}
            }
            else -> null
        }

    inline fun <reified T : JsonElement> toStringOrNull(element: T?): String? =
        when (element) {
            is JsonArray, is JsonPrimitive -> {
                try { element?.asString}catch (e:Exception){null}
            }
            else -> null
        }

    /**
     * Removes every match of [pattern]; by default runs of word joiners (U+2060).
     */
    fun removePattern(text: CharSequence?, pattern: String = "\\u2060+"): String? {
        // The regex is built before the null check, so an invalid pattern throws even when text is
        // null.
        val regex = Regex(pattern)
        return text?.let { regex.replace(it, "") }
    }

   /**
    * Null or empty input returns "", not null. The default pattern removes every whitespace
    * character: "a b\tc\n" becomes "abc".
    */
   fun CharSequence?.replaceRegex(regex:String ="\\s*|\t|\r|\n",replacement:String = ""): String{
        if (TextUtils.isEmpty(this)) return ""
        return  Pattern.compile(regex).matcher(this!!).replaceAll(replacement)
    }

    /**
     * Null or unparseable text gives 0.0: "1.5" gives 1.5, "abc" gives 0.0.
     */
    fun String?.parseDoubleOrZero(defValue: Int = 0): Double= this?.toDoubleOrNull()?:0.0

    /**
     * "12" gives 12, while "1.5" and null give 0.
     */
    fun String?.parseLongOrZero(defValue: Int = 0):Long=  this?.toLongOrNull()?:0L

    @JvmName("dumpFieldsOf")
    fun dumpFields(obj: Any?): String = obj.dumpFields()

    /**
     * Lists only fields declared on the object's own class, private and static included, as one
     * "name:value" line each; null gives "".
     */
    fun Any?.dumpFields(): String {
        val sb = StringBuilder()
        this?.javaClass?.declaredFields?.forEach {
            it.isAccessible = true
            sb.append("${it.name}:${it.get(this)}\n")
        }
        return sb.toString()
    }

    fun String?.camelToSnake():String?{
        // "userName" becomes "user_Name": an underscore goes only at a lowercase-to-uppercase
        // boundary, and case is kept.
        return this?.replace(Regex("([a-z])([A-Z])"),"$1_$2")
    }

     /**
      * True for null, empty or all-whitespace text, and for the word "null" in any case with
      * blanks around it, such as " NULL ", when the trimmed value is a String.
      */
     fun CharSequence?.isBlankOrNull() =  isNullOrEmpty() || isBlank() || (this@isBlankOrNull?.trim() as? String)
         .equals("null", ignoreCase = true) || TextUtils.isEmpty(this)

    /** [isBlankOrNull] called as a plain function: blank, null or the text "null". */
    @JvmName("isBlankOrNullText")
    fun isBlankOrNull(text: CharSequence?): Boolean = text.isBlankOrNull()

    fun isNullOrBlankOrNull(text: CharSequence?): Boolean = isBlankOrNull(text)

    fun isEmpty(text: CharSequence?): Boolean = TextUtils.isEmpty(text)

    /** A config element as text, [default] when absent. */
    fun getString(element: JsonElement?, default: String = ""): String = optString(element, default)

    fun getInt(element: JsonElement?, default: Int = 0): Int = optInt(element, default)

    /**
     * A new Gson is built on each call; null serializes as "null".
     */
    fun toJson(value: Any?): String = Gson().toJson(value)

    fun filter(text: String?): String = filterInvalidChars(text)

    fun sanitizeText(text: String?): String = filterInvalidChars(text)

    /** [text] without any whitespace (a target value of blanks counts as none). */
    fun trimTextSpace(text: CharSequence?): String = text.replaceRegex()

    /** [text] on one line, its line breaks dropped, for callers that measure it and break it themselves. */
    fun formatText(text: CharSequence?): String = text.replaceRegex("[\\r\\n]+")

    /**
     * Alias of trimTextSpace: removes all whitespace and returns "" for null.
     */
    fun stripValue(text: CharSequence?): String = trimTextSpace(text)

    /** True for a value left at its blank or "null" default. */
    fun isDefaultValue(text: CharSequence?): Boolean = isBlankOrNull(text)

    /** The text of an input without its leading and trailing blanks. */
    fun trimText(text: CharSequence?): String = text?.toString()?.trim() ?: ""

    /** [text] without control characters and emoji (surrogate pairs), which names may not hold. */
    fun filterInvalidChars(text: String?): String =
        text?.filter { !Character.isISOControl(it) && !Character.isSurrogate(it) } ?: ""
}
