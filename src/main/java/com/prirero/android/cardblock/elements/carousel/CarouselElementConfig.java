/*
 * Jackson binds a carousel element's config, ignoring unknown keys. It holds the text, colors and
 * styles of the title and the detail label, the action the detail runs, the child card blocks with
 * their sizing, and the margins. Colors and styles stay raw strings and sizes stay boxed numbers,
 * so any of them is null when its key is absent. The carousel view takes int colors and
 * TextElementStyleType styles, so these strings are converted before they reach it.
 */
package com.prirero.android.cardblock.elements.carousel;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.data.CardBlockAction;
import com.prirero.android.cardblock.data.CardBlockInfo;
import com.prirero.android.cardblock.elements.CardElementMargin;

import java.util.List;

/** A carousel element's config: a title and a detail link over a row of card blocks, each page a share (weight) of the width. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CarouselElementConfig {
    /**
     * Colors are strings as the JSON gives them; the view's color setters take ints, so the
     * strings must be parsed first.
     */
    @JsonProperty("background_color") private String backgroundColor;
    @JsonProperty("title") private String title;
    @JsonProperty("title_color") private String titleColor;
    /**
     * Boxed so that a missing size reads as null rather than 0.
     */
    @JsonProperty("title_size") private Integer titleSize;
    @JsonProperty("title_style") private String titleStyle;
    @JsonProperty("detail_label") private String detailLabel;
    @JsonProperty("detail_label_color") private String detailLabelColor;
    @JsonProperty("detail_label_size") private Integer detailLabelSize;
    @JsonProperty("detail_label_style") private String detailLabelStyle;
    /**
     * Bound to CardBlockAction, which also implements CarouselDetailAction and supplies the
     * detail's script path and params.
     */
    @JsonProperty("detail_action") private CardBlockAction detailAction;
    /**
     * Each child is a full card block info whose data becomes CardBlockData only when read. A
     * carousel can therefore hold cards that carry further elements of their own.
     */
    @JsonProperty("children") private List<CardBlockInfo> children;
    /**
     * The share of the width each page takes. The view's setChildWeight takes a primitive double,
     * so a null here needs a default before it is passed.
     */
    @JsonProperty("child_weight") private Double childWeight;
    /**
     * Height of each child page. Like the weight, it is null when absent and needs a value before
     * the view's int setter.
     */
    @JsonProperty("child_height") private Integer childHeight;
    @JsonProperty("margin") private CardElementMargin cardElementMargin;

    public String getBackgroundColor() {
        return backgroundColor;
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

    public String getDetailLabel() {
        return detailLabel;
    }

    public String getDetailLabelColor() {
        return detailLabelColor;
    }

    public Integer getDetailLabelSize() {
        return detailLabelSize;
    }

    public String getDetailLabelStyle() {
        return detailLabelStyle;
    }

    public CardBlockAction getDetailAction() {
        return detailAction;
    }

    public List<CardBlockInfo> getChildren() {
        return children;
    }

    public Double getChildWeight() {
        return childWeight;
    }

    public Integer getChildHeight() {
        return childHeight;
    }

    public CardElementMargin getCardElementMargin() {
        return cardElementMargin;
    }
}
