/*
 * Suspend function object that stops recording and returns the compressed video's Uri, or null,
 * from stopRecordAndCompressVideo.
 */
package com.prirero.android.fragments.dialogs.feed

import android.net.Uri
import kotlinx.coroutines.CoroutineScope

internal class CameraDialogStopRecordVideoUri(private val fragment: CameraDialogFragment) : suspend (CoroutineScope) -> Uri? {
    override suspend fun invoke(scope: CoroutineScope): Uri? {
        return fragment.stopRecordAndCompressVideo()
    }
}
