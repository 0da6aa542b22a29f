package com.valvavia.sly.android.db

import com.valvavia.sly.android.bean.society.Society

<<<<<<< HEAD
/**
 * The societies whose detail page was loaded in this run, kept in memory by society number.
 */
class SocietyCache private constructor() {
    private val societies = HashMap<String, Society>()

    fun put(society: Society) {
        societies[society.societyNo] = society
=======
/** The societies the app has loaded, by society number; a newer load of a society replaces the older. */
class SocietyCache private constructor() {

    private val societies = HashMap<String, Society>()

    fun put(society: Society?) {
        val no = society?.societyNo ?: return
        societies[no] = society
>>>>>>> base5
    }

    companion object {
        private val instance = SocietyCache()

        @JvmStatic
        fun get(): SocietyCache = instance
    }
}
