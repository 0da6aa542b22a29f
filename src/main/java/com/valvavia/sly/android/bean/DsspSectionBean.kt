/*
 * Groups two mutable holder classes, one for a URL and one for a game string, both null until set.
 */
package com.valvavia.sly.android.bean

class DsspSectionBean {
    class URLBean {
        var url: String? = null
    }

    class GameBean {
        var game: String? = null
    }

}
