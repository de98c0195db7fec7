/*
 * Reads a block's raw "data" node through the shared mapper into the MultipleActionBlockData class
 * its block type names, and keeps the result for later calls.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.prirero.android.utils.ObjectMapperFactory;

/** The info of a block whose embedded data is a {@link MultipleActionBlockData} of the given content. */
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class AdjustableSizeBlockInfo<C extends BlockContent> extends BlockInfo<C, MultipleActionBlockData<C>.Actions> {

    @JsonIgnore
    private MultipleActionBlockData<C> multipleActionBlockData;

    @SuppressWarnings("unchecked")
    @androidx.annotation.NonNull
    @JsonIgnore
    @Override
    public MultipleActionBlockData<C> getEmbeddedBlockData() {
        // Converts only on the first call that finds a data node that is not JSON null; later
        // calls return the kept object unchanged.
        if (multipleActionBlockData == null && getData() != null && !getData().isNull()) {
            // Unchecked cast: the type from dataType must be a MultipleActionBlockData for this to
            // hold.
            multipleActionBlockData = (MultipleActionBlockData<C>) ObjectMapperFactory.getMapper()
                    .convertValue(getData(), getBlockType().dataType(ObjectMapperFactory.getMapper().getTypeFactory()));
        }
        return multipleActionBlockData;
    }
}
