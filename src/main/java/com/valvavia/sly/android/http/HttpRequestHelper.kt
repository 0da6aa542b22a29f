package com.valvavia.sly.android.http

import app.base.BaseView
import app.base.HttpRequester
import com.valvavia.sly.android.activity.ArtGalleryActivity
import com.valvavia.sly.android.bean.ArtGalleryBean
import com.valvavia.sly.android.util.RequestSigner

/** The requests the game screens make through this helper; each answer goes back to the screen that asked. */
object HttpRequestHelper {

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
}
