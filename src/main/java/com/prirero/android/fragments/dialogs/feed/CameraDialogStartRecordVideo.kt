/*
 * Suspend function object that starts video recording. If fragment.prepareVideoRecorder succeeds,
 * it starts the media recorder and sets isRecording. Otherwise it releases the recorder.
 */
package com.prirero.android.fragments.dialogs.feed

import kotlinx.coroutines.CoroutineScope

internal class CameraDialogStartRecordVideo(private val fragment: CameraDialogFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (fragment.prepareVideoRecorder()) {
            fragment.mediaRecorder!!.start()
            fragment.isRecording = true
        } else {
            fragment.releaseMediaRecorder()
        }
    }
}
