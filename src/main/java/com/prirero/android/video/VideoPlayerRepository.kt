package com.prirero.android.video

import android.content.Context
import o.AppComponents
import o.PlaybackController

/**
 * Holds the one player that the feed's inline videos share, so scrolling from one post to the
 * next hands the same player over. It exists once setup(context) has run.
 */
class VideoPlayerRepository private constructor(context: Context) {

    val playerCacheManager = PlaybackController(context, AppComponents.scope, AppComponents.okHttpClient)

    companion object {
        @Volatile
        private var instance: VideoPlayerRepository? = null

        /** Builds the shared player once, on the application context; later calls keep it. */
        @JvmStatic
        @Synchronized
        fun setup(context: Context) {
            if (instance == null) instance = VideoPlayerRepository(context.applicationContext)
        }

        @JvmStatic
        fun getInstance(): VideoPlayerRepository? = instance
    }
}
