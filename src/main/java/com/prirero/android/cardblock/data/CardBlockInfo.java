/*
 * Turns the block's raw JSON data node into CardBlockData on the first request and keeps the
 * result for later calls.
 */
package com.prirero.android.cardblock.data;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.prirero.android.models.block.BlockInfo;
import com.prirero.android.models.block.MultipleActionBlockData;
import com.prirero.android.utils.ObjectMapperFactory;

/** The info of a card block, whose embedded data is read as a card's ({@link CardBlockData}). */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CardBlockInfo extends BlockInfo<CardBlockContent, MultipleActionBlockData<CardBlockContent>.Actions> {

    /**
     * Cache of the converted data. It is marked ignored, so Jackson neither reads nor writes it
     * with the block's JSON.
     */
    @JsonIgnore
    private CardBlockData cardBlockData;

    @JsonIgnore
    @Override
    public CardBlockData getEmbeddedBlockData() {
        // Converts only while nothing is cached and the data node exists and is not JSON null. A
        // missing or null node returns null, and the check runs again on the next call.
        if (cardBlockData == null && getData() != null && !getData().isNull()) {
            cardBlockData = ObjectMapperFactory.getMapper().convertValue(getData(), CardBlockData.class);
        }
        return cardBlockData;
    }
}
