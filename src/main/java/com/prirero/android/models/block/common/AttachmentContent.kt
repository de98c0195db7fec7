package com.prirero.android.models.block.common

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.block.BlockContent

/**
 * An attachment block's content: the attached file's url (null once removed), the gallery and
 * camera icons, the media types it takes and the longest video in seconds.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class AttachmentContent : BlockContent() {
    @JsonProperty("url")
    var url: String? = null

    @JsonProperty("gallery_icon_url")
    var galleryIconUrl: String = ""

    @JsonProperty("camera_icon_url")
    var cameraIconUrl: String = ""

    @JsonProperty("supported_types")
    var supportedTypes: ArrayList<String> = ArrayList()

    @JsonProperty("video_max_length")
    var videoMaxLength: Int = 0

    /** The remove button's label, and its own labels under a photo and under a video (empty: the plain one). */
    @JsonProperty("remove_label")
    var removeLabel: String = ""

    @JsonProperty("remove_photo_label")
    var removePhotoLabel: String = ""

    @JsonProperty("remove_video_label")
    var removeVideoLabel: String = ""
}
