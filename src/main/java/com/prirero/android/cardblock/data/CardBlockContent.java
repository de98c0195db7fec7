package com.prirero.android.cardblock.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.prirero.android.models.block.BlockContent;

/** A card block's content: its title; what the card shows comes from its elements. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CardBlockContent extends BlockContent {
}
