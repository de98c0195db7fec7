/*
 * Keeps a string-keyed map in a LiveData cache, filled from a bundled JSON resource or from
 * branding data, and persists fetched branding in SharedPreferences with a seven-day refresh
 * deadline. refreshBranding compares the clock with that deadline to choose between the stored
 * copy and a fetch, then merges the result over the current cache. It writes back to preferences
 * only after a successful fetch. sharedPreferences and dataSource must be assigned before
 * refreshBranding runs, because reading an unset lateinit property throws.
 */
package o

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext as IconCompatParcelizer
import kotlinx.coroutines.launch as RemoteActionCompatParcelizer
import com.grainger.nssm2020.R

import android.content.SharedPreferences
import android.content.res.Resources
import androidx.core.content.edit
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import java.util.concurrent.TimeUnit

object TranslationTree {
    lateinit var sharedPreferences: SharedPreferences
    lateinit var dataSource: BrandingDataSource

    val cache = androidx.lifecycle.MutableLiveData<Map<String, Any>>()

    /**
     * Callers get an empty map, never null, until the LiveData has been set.
     */
    val cachedMap: Map<String, Any>
        get() = cache.value ?: emptyMap()

    /**
     * Parses the bundled JSON and returns it without touching cache; any failure, including an
     * unreadable resource, is reported and yields an empty map.
     */
    fun loadBundled(resources: Resources): Map<String, Any> {
        return try {
            val inputStream = resources.openRawResource(R.raw.i18n)
            ObjectMapperFactory.getMapper().readValue(
                inputStream,
                object : TypeReference<Map<String, Any>>() {}
            )
        } catch (e: Throwable) {
            Logger.report(e)
            emptyMap()
        }
    }

    fun refreshBranding() {
        AppComponents.scope.RemoteActionCompatParcelizer {
            var fetched = false
            // Before the saved deadline the stored copy is used; with no deadline saved, the
            // default 0 is always in the past, so the first call fetches.
            val newBranding = if (System.currentTimeMillis() < sharedPreferences.getLong("tr.tree.branding.refresh", 0L)) {
                readStoredBranding()
            } else {
                val source = dataSource
                // the data source's loader, run on its IO dispatcher
                @Suppress("UNCHECKED_CAST")
                val load: suspend CoroutineScope.() -> NetworkResult<Map<String, Any>> = { source.fetchBranding() }
                when (val result = IconCompatParcelizer(source.ioDispatcher, load)) {
                    is NetworkResult.Success -> {
                        fetched = true
                        result.data
                    }
                    is NetworkResult.Error -> {
                        Logger.report(result.exception)
                        emptyMap()
                    }
                    else -> emptyMap()
                }
            }

            // On duplicate keys the newer value wins: existing {a=1, b=2} merged with {b=3} gives
            // {a=1, b=3}. An error merges an empty map, which leaves the entries unchanged.
            cache.value = mergeBranding(cachedMap, newBranding)
            // Only a successful fetch is saved, so after an error the deadline stays expired and
            // the next call fetches again.
            if (fetched) storeBranding(newBranding)
        }
    }

    private suspend fun readStoredBranding(): Map<String, Any> {
        return IconCompatParcelizer(Dispatchers.IO) {
            try {
                val data = sharedPreferences.getString("tr.tree.branding", "") ?: ""

                ObjectMapperFactory.getMapper().readValue(data, object : TypeReference<Map<String, Any>>() {})
            } catch (e: Throwable) {
                Logger.report(e)
                emptyMap()
            }
        }
    }

    private suspend fun mergeBranding(existing: Map<String, Any>, new: Map<String, Any>): Map<String, Any> {
        return IconCompatParcelizer(Dispatchers.IO) {
            try {
                existing + new
            } catch(e: Throwable) {
                Logger.report(e)
                existing
            }
        }
    }

    private suspend fun storeBranding(new: Map<String, Any>) {
        IconCompatParcelizer(Dispatchers.IO) {
            try {
                val value = ObjectMapperFactory.getMapper().writeValueAsString(new)

                sharedPreferences.edit {
                    putString("tr.tree.branding", value)
                    putLong("tr.tree.branding.refresh", System.currentTimeMillis()+ TimeUnit.DAYS.toMillis(7))
                }
            } catch(e: Throwable) {
                Logger.report(e)
            }
        }
    }
}
