/*
 * Describes an analytics event sent under the name video for a document, with each constructor
 * value kept as a field. JsonProperty annotations give snake_case names for the document type and
 * playlist values. Player and Network group the player counters and the connection type as nested
 * objects.
 */
package o

import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent

/**
 * Bandwidth is a non-null Int and resolution a non-null String, while the codecs, playlist id and
 * document type may be null.
 */
class VideoStatsEvent(docId: String,
                            @JsonProperty("document_type")
                            val docType: String?,
                            val player: Player,
                            val network: Network,
                            @JsonProperty("playlist_id")
                            val playlistId: String?,
                            @JsonProperty("playlist_bandwidth")
                            val playlistBandwidth: Int,
                            @JsonProperty("playlist_codecs")
                            val playlistCodecs: String?,
                            @JsonProperty("playlist_resolution")
                            val resolution: String,
                            @JsonProperty("playlist_uri")
                            val playlistUri: List<String>) : PrireRoAnalyticsEvent("video", docId){
    class Player(source: Source, @JsonProperty("buffer_count") val bufferCount: Int, @JsonProperty("video_time") val videoTime: Long) {
        class Source
    }

    class Network(val effectiveType: String)

}
