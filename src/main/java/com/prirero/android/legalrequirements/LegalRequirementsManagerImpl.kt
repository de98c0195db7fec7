package com.prirero.android.legalrequirements

import java.io.File
import java.io.IOException
import java.io.InputStream

@Throws(IOException::class)
fun File.copyInputStreamToFile(inputStream: InputStream) {
    // Both streams close even if copying fails, and any existing file content is replaced.
    inputStream.use { input ->
        this.outputStream().use { fileOut ->
            input.copyTo(fileOut)
        }
    }
}
