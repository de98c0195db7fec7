/*
 * Captures the generic List<BlockInfo<*, *>> type at runtime for Jackson deserialization.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class BlocksListNavFragmentMediaBrowserCompatItemReceiver : TypeReference<List<BlockInfo<*, *>>>()
