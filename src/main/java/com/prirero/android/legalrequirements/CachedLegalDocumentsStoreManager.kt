/*
 * Persists cached legal-document data in one SharedPreferences file, with objects serialised as
 * JSON by ObjectMapperFactory's mapper. HTML document links are keyed by their url, PDF link
 * arrays by branding name, and ETags by file name. All three kinds share one key space, so a
 * colliding key overwrites the other entry, and clear() wipes all of them at once. The read
 * methods catch errors: a missing key or a JSON parse failure gives an empty default instead of an
 * exception.
 */
package com.prirero.android.legalrequirements

import android.content.SharedPreferences
import com.fasterxml.jackson.module.kotlin.readValue
import com.prirero.android.legalrequirements.data.CachedLegalDocumentLink
import com.prirero.android.legalrequirements.data.CachedLegalPdfLink
import com.prirero.android.utils.ObjectMapperFactory
import o.Logger
import o.AppComponents

/**
 * The default preferences come from AppComponents.createPrefs with the fixed file name in the
 * companion. Another instance can be injected instead.
 */
class CachedLegalDocumentsStoreManager(
    private val sharedPreferences: SharedPreferences = AppComponents.createPrefs(CACHED_LEGAL_DOCUMENT_NAME)
) {

    fun storeHtmlDocument(cachedLegalDocumentLink: CachedLegalDocumentLink) {
        val editor = sharedPreferences.edit()

        editor.putString(
            cachedLegalDocumentLink.url,
            ObjectMapperFactory.getMapper().writeValueAsString(cachedLegalDocumentLink)
        )

        // apply() writes to disk asynchronously. A read made right afterwards already sees the new
        // value in memory.
        editor.apply()
    }

    fun getHtmlDocument(url: String): CachedLegalDocumentLink {
        return try {
            // Both a missing key and bad JSON give a default CachedLegalDocumentLink, so callers
            // cannot tell the two apart. Only the parse failure is reported to Logger.
            sharedPreferences.getString(url, null)
                ?.let { ObjectMapperFactory.getMapper().readValue<CachedLegalDocumentLink>(it) }
                ?: CachedLegalDocumentLink()
        } catch (e: Exception) {
            Logger.report(e)
            CachedLegalDocumentLink()
        }
    }

    fun storePdfLinks(brandingName: String, cachedLegalPdfLinks: Array<CachedLegalPdfLink>) {
        val editor = sharedPreferences.edit()

        editor.putString(
            brandingName,
            ObjectMapperFactory.getMapper().writeValueAsString(cachedLegalPdfLinks)
        )

        editor.apply()
    }

    fun getPdfLinks(brandingName: String): Array<CachedLegalPdfLink> {
        return try {
            // The JSON holds the whole array stored by storePdfLinks. A missing entry or a parse
            // failure gives an empty array.
            sharedPreferences.getString(brandingName, null)
                ?.let { ObjectMapperFactory.getMapper().readValue<Array<CachedLegalPdfLink>>(it) }
                ?: emptyArray()
        } catch (e: Exception) {
            Logger.report(e)
            emptyArray()
        }

    }

    fun storeETag(fileName: String, eTag: String) {
        val editor = sharedPreferences.edit()
        editor.putString(
            fileName,
            eTag
        )
        editor.apply()
    }

    fun getETag(fileName: String): String {
        // Because a default is supplied and storeETag only takes non-null strings, the !! holds.
        // An unknown file name yields the empty default, which callers compare against their own
        // markers.
        return sharedPreferences.getString(fileName, "")!!
    }

    fun clear() {
        val editor = sharedPreferences.edit()

        // Removes every key in this file, including PDF ETags and PDF link arrays, not only the
        // HTML documents.
        editor.clear()

        editor.apply()
    }

    companion object {
        private const val CACHED_LEGAL_DOCUMENT_NAME = "CachedLegalDocuments"
    }
}
