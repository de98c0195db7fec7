package com.prirero.android.helpers

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.net.URL

/**
 * Hands content to the other apps through the system share sheet.
 */
class ShareHelper {

    /**
     * Shares [content]: its "title" becomes the subject and the sheet's title; of its "data" list,
     * each item of type "image" goes as an image (its "content", an address, copied into the cache
     * and handed on through the app's FileProvider, typed by its "mime_type"), the "content" of
     * the others as the text, one line each.
     */
    fun share(fragment: Fragment, content: Map<*, *>) {
        val title = content["title"] as? String
        val items = (content["data"] as? List<*>).orEmpty().filterIsInstance<Map<*, *>>()
        val images = items.filter { it["type"] == "image" }
        val text = (items - images).mapNotNull { it["content"]?.toString() }.joinToString("\n")
        val context = fragment.requireContext().applicationContext
        fragment.lifecycleScope.launch {
            val streams = images.mapIndexedNotNull { index, item ->
                cached(context, item["content"]?.toString(), "shared_image_${index}_${System.currentTimeMillis()}.jpg")
            }
            val intent = if (streams.isEmpty()) Intent(Intent.ACTION_SEND).setType("text/plain")
            else Intent(Intent.ACTION_SEND_MULTIPLE)
                .setType(if (text.isEmpty()) images.map { it["mime_type"] as? String ?: "image/*" }.distinct().singleOrNull() ?: "image/*" else "*/*")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(streams))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, text)
            fragment.startActivity(Intent.createChooser(intent, title))
        }
    }

    /**
     * Shares the image at [url] (a content or file URI, or a web address): it is copied into the
     * cache as [fileName] and handed on through the app's FileProvider.
     */
    fun shareImage(fragment: Fragment, url: String?, fileName: String) {
        val context = fragment.requireContext().applicationContext
        fragment.lifecycleScope.launch {
            val stream = cached(context, url, fileName) ?: return@launch
            val intent = Intent(Intent.ACTION_SEND).setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, stream)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            fragment.startActivity(Intent.createChooser(intent, null))
        }
    }

    /** The image at [url] copied into the cache as [fileName], as a FileProvider URI; null without a URL or when it cannot be read. */
    private suspend fun cached(context: Context, url: String?, fileName: String): Uri? = withContext(Dispatchers.IO) {
        try {
            val uri = Uri.parse(url ?: return@withContext null)
            val input = if (uri.scheme == "http" || uri.scheme == "https") URL(url).openStream()
            else context.contentResolver.openInputStream(uri)
            val file = File(File(context.cacheDir, "internal_media").apply { mkdirs() }, fileName).also { out ->
                input?.use { i -> out.outputStream().use { i.copyTo(it) } }
            }
            FileProvider.getUriForFile(context, "com.grainger.nssm2020.fileprovider", file)
        } catch (e: IOException) {
            null
        }
    }
}
