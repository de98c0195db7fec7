/*
 * Holds a media-text element's settings as Jackson parses them from JSON, one @JsonProperty field
 * per key with unknown keys ignored. Every field can be null and is read-only from outside;
 * MediaTextElementPresenterImpl decides which parts show and fills in defaults for what is
 * missing.
 */
package com.prirero.android.cardblock.elements.mediatext;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.data.CardBlockAction;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementPosition;
import com.prirero.android.cardblock.elements.CardElementShape;

/** A media-text element's config: an image beside a title, a subtitle and a side title that may run an action. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MediaTextElementConfig {
    /**
     * Null or empty gives a fully transparent background in the presenter.
     */
    @JsonProperty("background_color") private String backgroundColor;
    /**
     * An empty or missing URL hides the image, and then none of the other image settings are
     * applied.
     */
    @JsonProperty("image_url") private String imageUrl;
    /**
     * Parsed straight into the CardElementPosition enum; when absent the presenter places the
     * image on the LEFT.
     */
    @JsonProperty("image_position") private CardElementPosition imagePosition;
    /**
     * The presenter uses SQUARE when this is absent.
     */
    @JsonProperty("image_shape") private CardElementShape imageShape;
    /**
     * Width and height each fall back to 48 when missing, zero or negative.
     */
    @JsonProperty("image_width") private Integer imageWidth;
    @JsonProperty("image_height") private Integer imageHeight;
    @JsonProperty("image_corner_radius") private Integer imageCornerRadius;
    @JsonProperty("title") private String title;
    @JsonProperty("title_color") private String titleColor;
    @JsonProperty("title_size") private Integer titleSize;
    @JsonProperty("title_style") private String titleStyle;
    /**
     * A missing or non-positive limit is passed to the view as 0.
     */
    @JsonProperty("title_max_lines") private Integer titleMaxLines;
    @JsonProperty("subtitle") private String subtitle;
    @JsonProperty("subtitle_color") private String subtitleColor;
    @JsonProperty("subtitle_size") private Integer subtitleSize;
    @JsonProperty("subtitle_style") private String subtitleStyle;
    @JsonProperty("subtitle_max_lines") private Integer subtitleMaxLines;
    @JsonProperty("side_title") private String sideTitle;
    @JsonProperty("side_title_color") private String sideTitleColor;
    @JsonProperty("side_title_size") private Integer sideTitleSize;
    @JsonProperty("side_title_style") private String sideTitleStyle;
    /**
     * The presenter uses RIGHT when this is absent.
     */
    @JsonProperty("side_title_position") private CardElementPosition sideTitlePosition;
    /**
     * Handed directly to the view as the side title's action, so CardBlockAction must implement
     * MediaTextSideTitleAction; it is wired only when a side title is set and its action path is
     * non-empty.
     */
    @JsonProperty("side_title_action") private CardBlockAction sideTitleAction;
    /**
     * The presenter fills this in place: sides left null are set to 8 on this same object.
     */
    @JsonProperty("margin") private CardElementMargin cardElementMargin;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public CardElementPosition getImagePosition() {
        return imagePosition;
    }

    public CardElementShape getImageShape() {
        return imageShape;
    }

    public Integer getImageWidth() {
        return imageWidth;
    }

    public Integer getImageHeight() {
        return imageHeight;
    }

    public Integer getImageCornerRadius() {
        return imageCornerRadius;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public Integer getTitleSize() {
        return titleSize;
    }

    public String getTitleStyle() {
        return titleStyle;
    }

    public Integer getTitleMaxLines() {
        return titleMaxLines;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSubtitleColor() {
        return subtitleColor;
    }

    public Integer getSubtitleSize() {
        return subtitleSize;
    }

    public String getSubtitleStyle() {
        return subtitleStyle;
    }

    public Integer getSubtitleMaxLines() {
        return subtitleMaxLines;
    }

    public String getSideTitle() {
        return sideTitle;
    }

    public String getSideTitleColor() {
        return sideTitleColor;
    }

    public Integer getSideTitleSize() {
        return sideTitleSize;
    }

    public String getSideTitleStyle() {
        return sideTitleStyle;
    }

    public CardElementPosition getSideTitlePosition() {
        return sideTitlePosition;
    }

    public CardBlockAction getSideTitleAction() {
        return sideTitleAction;
    }

    public CardElementMargin getCardElementMargin() {
        return cardElementMargin;
    }
}
