package o

import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent

/**
 * Every instance reports a "video" event keyed by docId. The annotations give the snake_case JSON
 * keys, for example playlist_bandwidth.
 */
class _startUnexpectedValue(docId: String,
                            @JsonProperty("document_type")
                            docType: String?,
                            player: Player,
                            network: Network,
                            @JsonProperty("playlist_id")
                            playlistId: String?,
                            @JsonProperty("playlist_bandwidth")
                            playlistBandwidth: Int,
                            @JsonProperty("playlist_codecs")
                            playlistCodecs: String?,
                            @JsonProperty("playlist_resolution")
                            resolution: String,
                            @JsonProperty("playlist_uri")
                            playlistUri: List<String>) : PrireRoAnalyticsEvent("video", docId){
    /**
     * The player's counters map to the JSON keys buffer_count and video_time.
     */
    class Player(source: Source, @JsonProperty("buffer_count") bufferCount: Int, @JsonProperty("video_time") videoTime: Long) {
        class Source
    }

    class Network(effectiveType: String)

}
