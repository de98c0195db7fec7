/*
 * Serves every image address string as load data: a UrlKey made from the address, plus an
 * OkHttpFetcher on the shared client.
 */
package o

import java.io.InputStream
import okhttp3.OkHttpClient

class OkHttpStreamLoader(private val client: OkHttpClient) : Loader<String, InputStream> {

    override fun buildLoadData(imageUri: String, width: Int, height: Int, options: LoadOptions): Loader.LoadResult<InputStream> =
        Loader.LoadResult(UrlKey(imageUri), OkHttpFetcher(client, imageUri))

    /**
     * Accepts every string model without checking it.
     */
    override fun handles(model: String) = true

    class Factory(private val client: OkHttpClient) : LoaderFactory<String, InputStream> {
        /**
         * The multiFactory argument is unused; each call builds a new loader on the same client.
         */
        override fun build(multiFactory: MultiLoaderFactory): Loader<String, InputStream> {
            return OkHttpStreamLoader(client)
        }
    }
}
