/*
 * Chooses a path lookup by URI kind. Document URIs are decoded per provider authority, other
 * content URIs are queried directly, and file URIs give their own path. Every provider lookup goes
 * through queryDataPath, which reads the data column of the first matching row and closes the
 * cursor.
 */
package o

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore

/**
 * Resolves document, content and file URIs to a file system path.
 * */
object UriPathResolver {

    fun resolve(context: Context, uri: Uri): String? {
        // Starting from an empty string means unmatched URIs, such as an unknown document
        // authority or another scheme, return "". null comes only from a query that found no row.
        var filePath: String? = ""
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if ("com.android.externalstorage.documents" == uri.authority) {
                // A document id like "primary:DCIM/a.jpg" maps to the external storage directory
                // plus "/DCIM/a.jpg"; other volumes leave the path empty.
                val split = DocumentsContract.getDocumentId(uri).split(":").toTypedArray()
                if (split[0].equals("primary", ignoreCase = true)) {
                    filePath = "${Environment.getExternalStorageDirectory()}/${split[1]}"
                }
            } else if ("com.android.providers.downloads.documents" == uri.authority) {
                val id = DocumentsContract.getDocumentId(uri)
                // The download id must parse as a Long, otherwise toLong throws out of resolve.
                val contentUri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"),
                    id.toLong()
                )
                filePath = queryDataPath(context, contentUri, null, null)
            } else if ("com.android.providers.media.documents" == uri.authority) {
                val split = DocumentsContract.getDocumentId(uri).split(":").toTypedArray()
                // An id like "image:42" queries the images table for _id 42; an unknown type
                // queries Uri.EMPTY.
                val contentUri = when (split[0]) {
                    "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    else -> Uri.EMPTY
                }
                filePath = queryDataPath(context, contentUri, "_id=?", arrayOf(split[1]))
            }
        } else if ("content".equals(uri.scheme, ignoreCase = true)) {
            filePath = queryDataPath(context, uri, null, null)
            // For the two photos authorities, a query without a result falls back to the URI's
            // last path segment.
            if (filePath == null
                && ("com.google.android.apps.photos.content" == uri.authority
                        || "com.google.android.apps.photos.contentprovider" == uri.authority)
            ) {
                filePath = uri.lastPathSegment ?: ""
            }
        } else if ("file".equals(uri.scheme, ignoreCase = true)) {
            filePath = uri.path ?: ""
        }
        return filePath
    }

    @SuppressLint("Recycle")
    private fun queryDataPath(
        context: Context,
        uri: Uri,
        selection: String?,
        selectionArgs: Array<String>?
    ): String? {
        var cursor: Cursor? = null
        val column = MediaStore.Images.Media.DATA
        val projection = arrayOf(column)
        try {
            cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                val column_index = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(column_index)
            }
        } finally {
            // The cursor is closed even when getColumnIndexOrThrow throws, and that exception
            // still reaches the caller.
            cursor?.close()
        }

        return null
    }

    @JvmStatic
    fun extensionOf(path: String): String {
        // The extension keeps its dot and starts at the last one: "archive.tar.gz" gives ".gz",
        // and "notes" gives "".
        val filetype = path.lastIndexOf(".")

        return if (filetype >= 0) {
            path.substring(filetype)
        } else {
            ""
        }
    }
}
