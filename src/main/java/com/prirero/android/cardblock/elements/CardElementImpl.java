/*
 * Jackson reads each card element by its "type" property. The JsonSubTypes table maps that name to
 * a concrete view class, and because the property is EXISTING_PROPERTY and visible, the same value
 * also fills elementType. The "config" object is bound to the subclass's type argument T, and
 * setParent stores the card's view for the subclass to build with.
 */
package com.prirero.android.cardblock.elements;

import android.view.View;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.prirero.android.cardblock.elements.actions.ActionsElementViewImpl;
import com.prirero.android.cardblock.elements.carousel.CarouselElementViewImpl;
import com.prirero.android.cardblock.elements.divider.DividerElementViewImpl;
import com.prirero.android.cardblock.elements.image.ImageElementViewImpl;
import com.prirero.android.cardblock.elements.mediatext.MediaTextElementViewImpl;
import com.prirero.android.cardblock.elements.tag.TagElementViewImpl;

/**
 * Base of the card elements. A card's JSON lists its elements as {"type": ..., "config": {...}}:
 * the type picks the element class, and the config is bound to that element's config class.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "type", visible = true)
@JsonSubTypes({
        // Each name here must match a CardElementType JSON name, so a new element kind needs an
        // entry both here and in CardElementType.
        @JsonSubTypes.Type(value = ActionsElementViewImpl.class, name = "actions"),
        @JsonSubTypes.Type(value = CarouselElementViewImpl.class, name = "carousel"),
        @JsonSubTypes.Type(value = DividerElementViewImpl.class, name = "divider"),
        @JsonSubTypes.Type(value = ImageElementViewImpl.class, name = "image"),
        @JsonSubTypes.Type(value = MediaTextElementViewImpl.class, name = "mediatext"),
        @JsonSubTypes.Type(value = TagElementViewImpl.class, name = "tag")
})
public abstract class CardElementImpl<T> implements CardElement {

    // Filled from the same "type" value that chose the subclass, mapped through CardElementType's
    // JSON names.
    @JsonProperty("type")
    private CardElementType elementType;

    // Bound to the concrete type the subclass fixes for T; null when the JSON has no "config".
    @JsonProperty("config")
    private T cardElementConfig;

    /** The card's view; the element builds its views with its context. */
    @JsonIgnore
    protected View parent;

    public T getCardElementConfig() {
        return cardElementConfig;
    }

    public void setCardElementConfig(T cardElementConfig) {
        this.cardElementConfig = cardElementConfig;
    }

    // Stores the card's view for the element's own setup; this field is never read from JSON.
    public void setParent(View parent) {
        this.parent = parent;
    }

    @Override
    public CardElementType getElementType() {
        return elementType;
    }
}
