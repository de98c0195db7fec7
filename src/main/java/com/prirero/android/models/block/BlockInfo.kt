package com.prirero.android.models.block

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.cardblock.data.CardBlockInfo
import com.prirero.android.modules.feed.CommentBlockInfo
import com.prirero.android.modules.feed.InlineBlockInfo
import com.prirero.android.modules.feed.TopicBlockInfo
import com.prirero.android.models.DataSource
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory

/**
 * One block of a blocks screen, as the nav document or its data source lists it: its id and type,
 * where it sits (ui), and its data, embedded ("data") or loaded from its own data source ("ds").
 * The type picks the creator that builds the block's view and the class its data is read into.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "type",
    visible = true, defaultImpl = BlockInfo::class)
@JsonSubTypes(JsonSubTypes.Type(value = CardBlockInfo::class, name = "card"),
    JsonSubTypes.Type(value = InlineBlockInfo::class, name = "feed_inline"),
    JsonSubTypes.Type(value = TopicBlockInfo::class, name = "feed_topic"),
    JsonSubTypes.Type(value = CommentBlockInfo::class, name = "feed_comment"))
open class BlockInfo<C : BlockContent, A> {

    @JsonProperty("id")
    var id: String = ""

    @JsonProperty("type")
    lateinit var blockType: BlockType

    @JsonProperty("ui")
    var uiInfo: UiInfo? = null

    @JsonProperty("data")
    var data: JsonNode? = null

    @JsonProperty("ds")
    var dataSource: DataSource? = null

    /** The key under which a form block's value is posted. */
    @JsonProperty("input_key")
    var blockInputKey: String? = null

    @JsonProperty("reload_on")
    var reloadOn: List<String>? = null

    /** The page params that load the blocks after this one; set on the last block of a page. */
    @JsonProperty("next_page")
    var nextPage: Map<String, Any>? = null

    @JsonIgnore
    private var blockData: BlockData<C, A>? = null

    /** The embedded data read into the class of this block's type; null when it has none. */
    open val embeddedBlockData: BlockData<C, A>?
        @JsonIgnore get() {
            if (blockData == null && data != null && !data!!.isNull) {
                val mapper = ObjectMapperFactory.getMapper()
                blockData = mapper.convertValue(data, blockType.dataType(mapper.typeFactory))
            }
            return blockData
        }

    /** [value] read into the class of this block's type, as the embedded data is. */
    fun readBlockData(value: Any): BlockData<C, A> {
        val mapper = ObjectMapperFactory.getMapper()
        return mapper.convertValue(value, blockType.dataType(mapper.typeFactory))
    }

    /** Loads the block's data from its data source; null when it has none. */
    val sourceLoader: SourceLoader?
        @JsonIgnore get() = dataSource?.let { SourceLoader.forDataSource(it, id) }

    /** A new creator for this block's type, holding this info. */
    val newBlockCreator: BlockCreator<C, A, *>
        @JsonIgnore get() {
            @Suppress("UNCHECKED_CAST")
            val creator = blockType.newCreator() as BlockCreator<C, A, BlockCreator.BlockViewHolder>
            return creator.initInfo(this)
        }

    override fun equals(other: Any?): Boolean =
        other is BlockInfo<*, *> && other.javaClass == javaClass && other.id == id && other.blockType == blockType &&
            other.data == data

    override fun hashCode(): Int = id.hashCode()

    /** Where the block sits in the grid: its width, its height in rows, and whether the next one goes under it. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class UiInfo {
        @JsonProperty("width")
        var width: Width = Width.FULL

        @JsonProperty("height")
        var height: Height = Height.SINGLE

        @JsonProperty("next_below")
        var isNextBlockBelowRequired: Boolean = false

        enum class Width {
            @JsonProperty("full") FULL,
            @JsonProperty("half") HALF
        }

        enum class Height(val heightMultiplier: Int) {
            @JsonProperty("single") SINGLE(1),
            @JsonProperty("double") DOUBLE(2),
            @JsonProperty("triple") TRIPLE(3)
        }
    }
}
