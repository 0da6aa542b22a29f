/*
 * Groups five nested holders, each with one nullable string for a society, room, post, game or
 * URL.
 */
package com.valvavia.sly.android.bean.dssp

class DsspSectionBean {

    class SocietyBean{
        var society:String?=null
    }

    class RoomBean{
        var room:String?=null
    }

    class PostBean{
        var post:String?=null
    }

    class GameBean{
        var game:String?=null
    }

    class URLBean{
        var url:String?=null
    }
}
