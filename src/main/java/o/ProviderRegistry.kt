/*
 * Resolves one Provider per process on first request and caches it. Lookup order is the stored
 * holder, then the application context if it is a ProviderHolder, then the default factory.
 */
package o

import android.content.Context

object ProviderRegistry {
    private var holder: ProviderHolder? = null

    @Volatile
    private var instance: Provider? = null

    @JvmStatic
    fun getProvider(context: Context): Provider = instance ?: resolve(context)

    private fun resolve(context: Context): Provider =
        synchronized(this) {
            // Re-check under the lock, so threads that raced past the volatile read reuse the
            // first result.
            instance?.let { return@synchronized it }
            (holder?.provider ?: when (val app = context.applicationContext) {
                is ProviderHolder -> app.provider
                else -> null
            } ?: Provider.Factory.createDefault(context)).also {
                // Drops the holder once a provider is cached.
                holder = null
                instance = it
            }
        }
}
