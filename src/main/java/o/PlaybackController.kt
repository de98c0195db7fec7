/*
 * Wraps one ExoPlayer at a time to play DASH, HLS or progressive media from a URL, loaded through
 * OkHttp with optional request headers, and passes player events on to the MediaPlayerListener
 * objects in listeners. play(url, ...) builds a new media source only when the URL differs from
 * mediaUrl; after release(), the next such call also creates a new player. Entries into buffering
 * are counted and reset when the player becomes ready. Becoming ready also restarts a coroutine
 * that reports format, codec, buffering and position statistics 30 seconds later and then keeps
 * rescheduling itself. ID3 text frames are read as JSON maps and passed on as metadata.
 */
package o

import android.content.Context
import android.net.Uri
import androidx.core.net.toUri
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsManifest
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.util.DebugTextViewHelper
import com.google.android.exoplayer2.util.Util
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prirero.android.utils.ObjectMapperFactory
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient

class PlaybackController(private val context: Context, private val scope: CoroutineScope?, okHttpClient: okhttp3.OkHttpClient) {
    /**
     * This factory instance is shared, so the headers that createMediaSource sets on it apply to
     * the data sources it creates afterwards.
     */
    private val okHttpFactory = OkHttpDataSource.Factory(okHttpClient).setUserAgent(Util.getUserAgent(context, "PrireRo"))
    /**
     * DefaultDataSource sends network URIs through the OkHttp factory and opens local schemes
     * itself.
     */
    private val dataSourceFactory = DefaultDataSource.Factory(context, okHttpFactory)
    val listeners: MutableList<MediaPlayerListener> = mutableListOf()
    var prepared = false
    /**
     * play() swaps in a new instance after release(), so code that kept the old reference still
     * holds the released player.
     */
    var player: ExoPlayer = createPlayer(context)
    /**
     * Set by release() and read by play() when the URL changes, because a released ExoPlayer
     * cannot be prepared again.
     */
    private var needsNewPlayer = false
    /**
     * Incremented and reset from player callbacks and read by the statistics coroutine.
     */
    private val bufferingCount = AtomicInteger(0)
    private var statsJob: Job? = null
    /**
     * Decides whether play() builds a new source, and is attached to crash reports and statistics.
     */
    var mediaUrl: String? = null
    /** Set by the screen that shows the player while it is in picture-in-picture. */
    var isInPictureInPicture = false

    fun setMuted(muted: Boolean) {
        val volume = if (muted) 0f else 1f
        player.volume = volume
        // Listeners are notified on every call, even when the muted state has not changed.
        listeners.forEach { listener ->
            listener.onMutedStateChanged(muted)
        }
    }

    fun setRepeat(repeat: Boolean) {
        player.repeatMode = if (repeat) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
    }

    /**
     * Each player made here gets its own listener, which forwards events to the shared listeners
     * list.
     */
    private fun createPlayer(context: Context): ExoPlayer {
        return ExoPlayer.Builder(context).build().apply {
            addListener(object : Player.Listener {

                override fun onRenderedFirstFrame() {
                    super.onRenderedFirstFrame()
                    listeners.forEach { listener ->
                        listener.onRenderedFirstFrame()
                    }
                }

                override fun onIsLoadingChanged(isLoading: Boolean) {
                    super.onIsLoadingChanged(isLoading)
                    listeners.forEach { listener ->
                        listener.onLoadingChanged(isLoading)
                    }
                }

                override fun onPlaybackStateChanged(playbackState: Int) {
                    super.onPlaybackStateChanged(playbackState)
                    when (playbackState) {

                        Player.STATE_BUFFERING -> {
                            // Ready resets this to zero, so a report usually shows zero. For
                            // example, if the player stalls at 10 s after ready and becomes ready
                            // again at 12 s, the count returns to 0 and the report moves to 42 s.
                            // A nonzero value means the player was still buffering when the report
                            // ran.
                            bufferingCount.incrementAndGet()
                        }

                        Player.STATE_READY -> {
                            bufferingCount.set(0)
                            // Cancels the pending report, so statistics always come 30 seconds
                            // after the most recent ready state.
                            restartStatsJob()
                        }

                        else -> {}
                    }
                }

                // ID3 text frames may carry JSON; only maps tagged "prirero_metadata" reach the listeners
                override fun onMetadata(metadata: Metadata) {
                    super.onMetadata(metadata)
                    try {
                        for (i in 0 until metadata.length()) {
                            val meta = metadata[i]
                            if (meta is TextInformationFrame) {
                                val objectMapper = ObjectMapperFactory.getMapper()
                                // readValue throws on a value that is not a JSON object, which
                                // also skips any frames after it in this batch.
                                val map = objectMapper.readValue(meta.value, object : TypeReference<Map<String, Any>>() {})
                                if (map["tag_id"] == "prirero_metadata") {
                                    listeners.forEach { it.onMetaData(map) }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        val crashReporter = FirebaseCrashlytics.getInstance()
                        // The keys are set just before recording so this report carries them, then
                        // overwritten so later, unrelated reports do not show stale values.
                        crashReporter.setCustomKey("mediaUrl", mediaUrl ?: "unknown")
                        crashReporter.setCustomKey("metadata", metadata.toString())
                        crashReporter.recordException(e)
                        crashReporter.setCustomKey("mediaUrl", "null")
                        crashReporter.setCustomKey("metadata", "null")
                    }
                }

                // Errors other than falling behind the live window go only to the superclass and
                // are not passed to listeners.
                override fun onPlayerError(error: PlaybackException) {
                    super.onPlayerError(error)
                    if (error.cause is BehindLiveWindowException) {
                        // Prepare this player again after it fell behind the live window.
                        this@apply.prepare()
                    }
                }
            })
        }
    }

    fun play(url: String, startPositionMs: Long? = null, mediaHeaders: Map<String, String>? = null) {
        // A repeated URL only seeks and resumes; the mediaHeaders argument is ignored in that
        // branch.
        if (url != mediaUrl) {
            if (needsNewPlayer) {
                player = createPlayer(context)
                needsNewPlayer = false
            }
            mediaUrl = url
            val mediaUri = Uri.parse(url)
            val mediaSource = createMediaSource(mediaUri, mediaHeaders)
            player.apply {
                startPositionMs?.also { seekTo(it) }
                playWhenReady = true
                setMediaSource(mediaSource)
                prepare()
            }
        } else {
            player.apply {
                startPositionMs?.also { seekTo(it) }
                playWhenReady = true
            }
        }
    }

    fun pause() {
        player.playWhenReady = false
    }

    fun play() {
        player.playWhenReady = true
    }

    fun isLive(): Boolean {
        // A dynamic item is one whose timeline can still change, even if it is not flagged as
        // live.
        return player.isCurrentMediaItemLive || player.isCurrentMediaItemDynamic
    }

    fun reset() {
        // Clearing mediaUrl makes the next play() take the new-URL branch even for the same URL,
        // and that branch creates a fresh player.
        mediaUrl = null
        release()
    }

    fun matchesMediaUrl(uri: Uri): Boolean =
        mediaUrl?.let { Util.areEqual(it.toUri(), uri) } ?: false

    fun release() {
        statsJob?.cancel()
        prepared = false
        needsNewPlayer = true
        debugHelper?.stop()
        debugHelper = null
        player.release()
    }

    private var debugHelper: DebugTextViewHelper? = null

    private fun createMediaSource(uri: Uri, mediaHeaders: Map<String, String>?): MediaSource {
        // Null headers clear any headers set for a previous source.
        okHttpFactory.setDefaultRequestProperties(mediaHeaders ?: emptyMap())

        // The type is taken from the path extension: .mpd is DASH, .m3u8 is HLS and other paths
        // such as .mp4 are progressive; types like Smooth Streaming (.ism) throw.
        return when (val contentType = Util.inferContentType(uri, null)) {
            C.TYPE_DASH -> DashMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
            C.TYPE_HLS -> HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
            C.TYPE_OTHER -> ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
            else -> throw IllegalStateException("Unsupported type: $contentType")
        }
    }

    // Reports playback statistics to the listeners 30 seconds after the player got ready, then schedules itself again.
    private fun restartStatsJob() {
        statsJob?.cancel()
        // With a null scope no statistics are ever reported.
        statsJob = scope?.launch {
            delay(30000L)
            val videoFormat = player.videoFormat
            // Items with no video format, such as audio-only ones, are not reported but still
            // reschedule.
            if (videoFormat != null) {
                // Falls back to the container type of the HLS variant that is now playing.
                val containerMimeType = videoFormat.containerMimeType ?: containerMimeType(player.currentManifest)
                val mediaUri = manifestBaseUri(player.currentManifest).orEmpty().toUri()
                // A base URI ending in abc123.m3u8 gives "abc123"; for non-HLS content the URI is
                // empty, so the format id is used.
                val assetId = mediaUri.lastPathSegment?.split(".")?.firstOrNull() ?: videoFormat.id
                // Joins video and audio codecs, for example "avc1.64001f,mp4a.40.2".
                val codecs = player.audioFormat?.let { "${videoFormat.codecs},${it.codecs}" } ?: videoFormat.codecs
                val bitrate = videoFormat.bitrate
                val resolution = "${videoFormat.width}x${videoFormat.height}"
                val bufferingCount = bufferingCount.get()
                // Whole seconds, so 95500 ms becomes 95.
                val playbackPosition = player.currentPosition / 1000

                listeners.forEach { listener ->
                    listener.sendStatistics(assetId, mediaUrl, containerMimeType, codecs, resolution, bitrate, bufferingCount, playbackPosition, mediaUri.toString())
                }
            }
            // Reschedules itself, so reports repeat every 30 seconds until a new ready state or
            // release() cancels the job.
            restartStatsJob()
        }
    }

    companion object {

        @JvmStatic
        fun isSupportedMediaUrl(url: String?): Boolean {
            // Tests the URI path, so a query string does not matter: a path /live/a.m3u8 with
            // query ?t=1 still returns true.
            return url
                ?.toUri()
                ?.path
                ?.let { host ->
                    listOf(".mpd", ".m3u8", ".mp4").fold(false) { acc, extension ->
                        acc || host.endsWith(extension)
                    }
                } ?: false
        }

        /**
         * Finds the variant whose URL equals the base URI of the current media playlist. Returns
         * null for non-HLS manifests or when no variant matches.
         */
        private fun containerMimeType(manifest: Any?): String? = manifest
            ?.takeIf { it is HlsManifest }
            ?.let { hlsManifest ->
                (hlsManifest as HlsManifest).mediaPlaylist.baseUri.toUri()
                    .let { baseUri ->
                        hlsManifest.multivariantPlaylist.variants.firstOrNull { baseUri == it.url }
                            ?.let { variant ->
                                variant.format?.containerMimeType
                            }
                    }
            }

        /**
         * Returns null for non-HLS content, which gives the statistics an empty media URI.
         */
        private fun manifestBaseUri(manifest: Any?): String? = manifest
            ?.takeIf { it is HlsManifest }
            ?.let { hlsManifest ->
                (hlsManifest as HlsManifest).mediaPlaylist.baseUri
            }
    }
}
