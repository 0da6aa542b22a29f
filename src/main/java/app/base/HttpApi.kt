/*
 * Declares Retrofit endpoints that each take their full target through @Url, so one interface
 * reaches any path. Every method is a suspend function that returns the raw ResponseBody, which
 * the caller parses and closes. Retrofit throws HttpException on a non-2xx status. The methods
 * differ only in HTTP verb and in where data goes: @HeaderMap headers, @QueryMap query strings,
 * URL-encoded fields, a prebuilt RequestBody, or multipart parts.
 */
package app.base

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

interface HttpApi {
    @GET
    suspend fun getWithHeaders(
        @Url url: String?,
        @HeaderMap headers: Map<String?, String>?
    ): ResponseBody?

    @POST
    suspend fun postJsonWithHeaders(
        @Url url: String?,
        @HeaderMap headers: Map<String?, String?>?,
        @Body body: RequestBody?
    ): ResponseBody?

    @FormUrlEncoded
    @POST
    suspend fun postFormWithHeaders(
        @Url url: String?,
        @HeaderMap headers: Map<String?, String>?,
        @FieldMap fields: Map<String, String>?
    ): ResponseBody

    @FormUrlEncoded
    @POST
    suspend fun postForm(
        @Url url: String?,
        @FieldMap fields: Map<String, String>?
    ): ResponseBody?

    @POST
    suspend fun postEmpty(@Url url: String?): ResponseBody?

    @GET
    suspend fun getRaw(@Url url: String?): ResponseBody

    @FormUrlEncoded
    @POST
    suspend fun submitFormWithHeaders(
        @Url url: String?,
        @HeaderMap headers: Map<String?, String?>?,
        @FieldMap form: Map<String?, String?>?
    ): ResponseBody

    /**
     * The fields go in the URL's query, as the body already fills the request body.
     */
    @POST
    suspend fun postFormWithBody(
        @Url url: String?,
        @QueryMap fields: Map<String, String?>?,
        @Body body: RequestBody?
    ): ResponseBody

    // GET + @Streaming
    @Streaming
    @GET
    suspend fun getStream(@Url url: String?): ResponseBody

    // PUT
    @FormUrlEncoded
    @PUT
    suspend fun putForm(
        @Url url: String?,
        @FieldMap fields: Map<String, String>?
    ): ResponseBody

    // PATCH
    @FormUrlEncoded
    @PATCH
    suspend fun patchForm(
        @Url url: String?,
        @FieldMap fields: Map<String, String>?
    ): ResponseBody

    // Header + Query
    @GET
    suspend fun getWithHeadersQuery(
        @Url url: String?,
        @HeaderMap headers: Map<String, String>?,
        @QueryMap query: Map<String, String?>?
    ): ResponseBody

    @GET
    suspend fun getWithQuery(
        @Url url: String?,
        @QueryMap query: Map<String, String>?
    ): ResponseBody

    @FormUrlEncoded
    @POST
    suspend fun postFormWithHeaderOptions(
        @Url url: String?,
        @HeaderMap headers: Map<String?, String>?,
        @FieldMap params: Map<String, String>?
    ): ResponseBody

    @FormUrlEncoded
    @HTTP(method = "DELETE", hasBody = true)
    suspend fun deleteForm(
        @Url url: String?,
        @FieldMap fields: Map<String, String>?
    ): ResponseBody

    /**
     * The RequestBody's own media type becomes the request's Content-Type.
     */
    @POST
    suspend fun postBody(
        @Url url: String?,
        @Body body: RequestBody?
    ): ResponseBody

    @Multipart
    @POST
    suspend fun uploadMultipart(
        @Url url: String?,
        @QueryMap query: Map<String, String?>?,
        @Part parts: List<MultipartBody.Part?>?
    ): ResponseBody
}
