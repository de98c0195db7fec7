/*
 * Retrofit interface that posts a map body to a URL given per call, returning only the response.
 */
package o

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface UrlPostApi {
    @POST
    suspend fun postToUrl(@Url url: String, @Body body: Map<String, @JvmSuppressWildcards Any>): Response<Unit>
}
