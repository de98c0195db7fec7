/*
 * Declares contracts only, with no behaviour. One nested interface has a single no-argument
 * method. Another exposes a Fragment, a hide() call and a fingerprint CryptoObject setter. The
 * outer method takes an item count, a key function of the index, and item content for lazy lists.
 */
package o

import android.hardware.fingerprint.FingerprintManager

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.fragment.app.Fragment

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function4

interface includeNull {
    interface AudioAttributesCompatParcelizer {
        fun IconCompatParcelizer()
    }

    interface write {
        fun getParentView(): Fragment
        fun hide()
        fun setCryptoObject(fingerprintManagerCryptoObject: FingerprintManager.CryptoObject)
    }

    /**
     * key maps each index to an item key. itemContent receives the item scope, the index, a
     * Composer and change flags.
     */
    fun write(
        count: Int,
        key: Function1<in Int, Any?>,
        itemContent: Function4<in LazyItemScope, in Int, in Composer, in Int, Unit>
    )
}
