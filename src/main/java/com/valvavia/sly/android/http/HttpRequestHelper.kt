package com.valvavia.sly.android.http

import app.base.BaseView
import app.base.HttpRequester
import com.valvavia.sly.android.activity.ArtGalleryActivity
import com.valvavia.sly.android.bean.ArtGalleryBean
import com.valvavia.sly.android.util.RequestSigner

/** The game pages' requests, under the names those pages call them by; each answer goes back to the page that asked. */
object HttpRequestHelper {

    /** Runs [block] once the backend's pre-check for [code] (279: a party game room) passes, as [HttpUtilV2.preCheckAuthorizeWithCallback]. */
    @JvmStatic
    fun requestWithCode(view: BaseView, code: Int, block: () -> Unit) = HttpUtilV2.preCheckAuthorizeWithCallback(view, code, block)

    /** Adds the game [gameId] of [gameType] to the user's play records (those `/japi/yoo/game/record/list` gives); the answer needs no handling. */
    @JvmStatic
    fun fetchGameRecord(view: BaseView, gameId: Long, gameType: Int) {
        val params = HashMap<String, String>()
        params["gameId"] = gameId.toString()
        params["gameType"] = gameType.toString()
        HttpRequester.post(
            HttpUtil.buildApiUrl("/japi/yoo/game/record/add"),
            RequestSigner.addCommonParamsOptional(params, true),
            object : ResultHandler<Any>(view, 0) {}
        )
    }

    /** Joins the world channel of game [gameId], as [HttpUtilV2.joinWorldChannel]; a room page hears the answer as a [channel.WorldChannelJoinListener]. */
    @JvmStatic
    @JvmOverloads
    fun joinWorldChannel(view: BaseView, gameId: Long, code: Int = 0) = HttpUtilV2.joinWorldChannel(view, gameId, code)

    /** A game's action [type] from the game page: joins its world channel under that code, as the Shark room does. */
    @JvmStatic
    fun requestGameAction(view: BaseView, gameId: Long, type: Int) = joinWorldChannel(view, gameId, type)

    /** The user's game and room for the float ball, as [HttpUtilV2.getGameFloatBall]. */
    @JvmStatic
    fun requestGameFloat(view: BaseView) = HttpUtilV2.getGameFloatBall(view)

    /** The user's society (for sharing from room [ddRid]), as [HttpUtil.getMySociety]. */
    @JvmStatic
    fun requestSocietyInfo(view: BaseView, ddRid: String) = HttpUtil.getMySociety(view)

    /** The works of the draw-and-guess gallery of game [gameId]; the gallery shows them. */
    @JvmStatic
    fun getArtGalleryList(view: BaseView, gameId: Long) {
        HttpRequester.get(
            HttpUtil.buildApiUrl("/japi/yoo/partyGame/draw/list"),
            RequestSigner.addCommonParamsOptional(mapOf("gameId" to gameId), true),
            object : ResultHandler<List<ArtGalleryBean>>(view, 0) {
                override fun handle(bean: ResponseItem<List<ArtGalleryBean>>) {
                    (targetView() as? ArtGalleryActivity)?.updateGalleryData(bean)
                }
            }
        )
    }

    /** The gallery of game [gameId] asked for again (after a change seen in the preview). */
    @JvmStatic
    fun reloadArtGalleryList(view: BaseView, gameId: Long) = getArtGalleryList(view, gameId)

    /** Deletes the work [id] of the gallery; once deleted it leaves the list. */
    @JvmStatic
    fun deleteArtGallery(context: BaseView, id: Int) {
        HttpRequester.post(
            HttpUtil.buildApiUrl("/japi/yoo/partyGame/draw/delete"),
            RequestSigner.addCommonParamsOptional(mapOf("id" to id), true),
            object : ResultHandler<Any>(context, 0) {
                override fun handle(bean: ResponseItem<Any>) {
                    (targetView() as? ArtGalleryActivity)?.removeItemById(id)
                }
            }
        )
    }

    /** The detail of the game room [ddRid], as [HttpUtil.requestGameRoom]. */
    @JvmStatic
    fun getGameRoomDetail(view: BaseView, ddRid: String?) = HttpUtil.requestGameRoom(view, ddRid)

    /** Follows [userId] ([followType] 1) or ends the follow (2), as [HttpUtil.followUser]. */
    @JvmStatic
    fun followUser(view: BaseView, userId: Long, followType: Int) = HttpUtil.followUser(view, userId.toString(), followType)
}
