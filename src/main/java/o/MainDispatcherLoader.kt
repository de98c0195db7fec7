/*
 * Chooses the main coroutine dispatcher once, when the object is first used. Factories come from
 * asLong.write.AudioAttributesCompatParcelizer() or from ServiceLoader. The factory with the
 * highest loadPriority goes to MediaBrowserCompat.CustomActionResultReceiver.read together with
 * the whole list. An empty list or any thrown error falls back to decimalValue.
 */
package o

import kotlinx.coroutines.MainCoroutineDispatcher

import java.util.ServiceLoader

import kotlinx.coroutines.internal.MainDispatcherFactory

/**
 * Loads the main dispatcher from the available [MainDispatcherFactory] services.
 */
object MainDispatcherLoader {
    /**
     * A missing value gives true; a present value gives true only for "true" in any letter case.
     */
    private val fastServiceLoader =
            floatValue.write("kotlinx.coroutines.fast.service.loader")?.toBoolean() ?: true

    /**
     * Declared after fastServiceLoader so that field is already initialized when this initializer
     * reads it.
     */
    @JvmField
    val mainDispatcher: MainCoroutineDispatcher = loadMainDispatcher()

    private fun loadMainDispatcher(): MainCoroutineDispatcher {
        return try {
            val factories = if (fastServiceLoader) {
                asLong.write.AudioAttributesCompatParcelizer()
            } else {
                ServiceLoader.load(
                        MainDispatcherFactory::class.java,
                        MainDispatcherFactory::class.java.classLoader
                ).iterator().asSequence().toList()
            }
            @Suppress("ConvertCallChainIntoSequence")
            factories.maxByOrNull { it.loadPriority }
                    ?.let { MediaBrowserCompat.CustomActionResultReceiver.read(it, factories) }
                    ?: decimalValue(null, null)
        } catch (e: Throwable) {
            decimalValue(e, null)
        }
    }
}
