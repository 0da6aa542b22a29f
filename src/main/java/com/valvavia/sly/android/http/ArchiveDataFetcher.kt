/*
 * Fetches a game's archive list by sending two signed form POSTs at the same time. One asks for
 * official archives and the other for the first page of shared archives. Each request runs in its
 * own async block inside coroutineScope and turns any error into null, so a failure in one does
 * not throw out of the await below. Both bodies are read as strings and parsed with Gson into
 * ResponseItem wrappers. The two results are then merged into one RowX list.
 */
package com.valvavia.sly.android.http

import app.base.HttpRequester
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.google.gson.reflect.TypeToken
import com.valvavia.sly.android.bean.game.OfficalBean
import com.valvavia.sly.android.bean.society.RowX
import com.valvavia.sly.android.bean.society.SocietyArchiveList
import com.valvavia.sly.android.util.RequestSigner
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * 存档数据获取器
 * 负责从多个 API 获取游戏存档数据
 */
class ArchiveDataFetcher(private val gameId: Long) {

    /**
     * 获取存档数据（并发请求）
     * @return List<RowX> 合并后的存档列表
     */
    suspend fun fetch(): List<RowX> = coroutineScope {
        val httpApi = HttpRequester.httpApi()

        // 并发发起所有需要的请求
        val officalDeferred = async {
            try {
                val paramsMap = hashMapOf<String, String>()
                paramsMap["gameId"] = gameId.toString()
                val url = HttpUtil.buildApiUrl("/japi/yoo/game/officeArchives")
                val signedParams = RequestSigner.addCommonParamsOptional(paramsMap, true)
                httpApi.postForm(url, signedParams)
            } catch (e: Throwable) {
                null
            }
        }

        val shareDeferred = async {
            try {
                val paramsMap = hashMapOf<String, String>()
                paramsMap["gameId"] = gameId.toString()
                // Only page 1 with 50 rows is asked for, and later pages are not fetched.
                paramsMap["page"] = "1"
                paramsMap["size"] = "50"
                val url = HttpUtil.buildApiUrl("/japi/social/archive/my/game/share")
                val signedParams = RequestSigner.addCommonParamsOptional(paramsMap, true)
                httpApi.postForm(url, signedParams)
            } catch (e: Throwable) {
                null
            }
        }

        // 等待所有请求完成
        val officalResult = officalDeferred.await()
        val shareResult = shareDeferred.await()

        // Reading string() consumes each body. A failed request stays null here.
        val s1 = officalResult?.string()
        val s2 = shareResult?.string()
        LogUtils.d("fetchArchiveData1", "$s1, $s2")

        // The anonymous TypeToken keeps the generic argument, so Gson builds OfficalBean elements
        // and not plain maps.
        val officalList: ResponseItem<List<OfficalBean>>? =
            GsonUtils.fromJson(s1, object : TypeToken<ResponseItem<List<OfficalBean>>>() {}.type)

        val shareList: ResponseItem<SocietyArchiveList>? =
            GsonUtils.fromJson(s2, object : TypeToken<ResponseItem<SocietyArchiveList>>() {}.type)

        LogUtils.d("fetchArchiveData2", "${officalList?.data?.size}, ${shareList?.data?.rows?.size}")

        val list = mutableListOf<RowX>()
        // Official archives are never added one by one; only whether any exist matters. For
        // example, 4 official and 10 shared rows give 11 items with the marker first. If both
        // requests fail, the list is empty.
        if ((officalList?.data?.size ?: 0) > 0) {
            list.add(RowX(type = 3))// 有官方存档时插入一条 type 为 3 的标记行
        }
        shareList?.data?.rows?.let { list.addAll(it) }

        list
    }
}
