package com.prirero.android.helpers

import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.net.URL

/**
 * Hands content to the other apps through the system share sheet.
 */
class ShareHelper {

    /**
     * Shares [content]: its "title" becomes the subject and the sheet's title, and the "content" of
     * each item of its "data" list, text or an image's address, one line each, the text.
     */
    fun share(fragment: Fragment, content: Map<*, *>) {
        val title = content["title"] as? String
        val text = (content["data"] as? List<*>).orEmpty()
            .mapNotNull { (it as? Map<*, *>)?.get("content")?.toString() }
            .joinToString("\n")
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, title)
            .putExtra(Intent.EXTRA_TEXT, text)
        fragment.startActivity(Intent.createChooser(intent, title))
    }

    /**
     * Shares the image at [url] (a content or file URI, or a web address): it is copied into the
     * cache as [fileName] and handed on through the app's FileProvider.
     */
    fun shareImage(fragment: Fragment, url: String?, fileName: String) {
        val context = fragment.requireContext().applicationContext
        fragment.lifecycleScope.launch {
            val file = withContext(Dispatchers.IO) {
                val uri = Uri.parse(url ?: return@withContext null)
                val input = if (uri.scheme == "http" || uri.scheme == "https") URL(url).openStream()
                else context.contentResolver.openInputStream(uri)
                File(File(context.cacheDir, "internal_media").apply { mkdirs() }, fileName).also { out ->
                    input?.use { i -> out.outputStream().use { i.copyTo(it) } }
                }
            } ?: return@launch
            val stream = FileProvider.getUriForFile(context, "com.grainger.nssm2020.fileprovider", file)
            val intent = Intent(Intent.ACTION_SEND).setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, stream)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            fragment.startActivity(Intent.createChooser(intent, null))
        }
    }
}
