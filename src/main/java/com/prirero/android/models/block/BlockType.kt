package com.prirero.android.models.block

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.type.TypeFactory
import com.grainger.nssm2020.R
import com.prirero.android.cardblock.CardBlockCreator
import com.prirero.android.cardblock.data.CardBlockData
import com.prirero.android.models.block.common.AttachmentBlockCreator
import com.prirero.android.models.block.common.HintEditTextBlockCreator
import com.prirero.android.models.block.common.ListHeaderBlockCreator
import com.prirero.android.models.block.common.SeparatorBlockCreator
import com.prirero.android.models.block.common.ToggleBlockCreator
import com.prirero.android.models.block.common.select.SelectBlockCreator
import com.prirero.android.modules.feed.CommentBlockCreator
import com.prirero.android.modules.feed.InlineBlockCreator
import com.prirero.android.modules.feed.TopicBlockCreator
import com.prirero.android.modules.meeting.MeetingBlockCreator
import com.prirero.android.utils.ObjectMapperFactory

/**
 * The block types, under the names the blocks' "type" gives: each names the creator that builds
 * it and its layouts (plain, and raised on a card where it has one). The content class, the
 * actions and the view holder are the creator's own type arguments; a type whose creator reads
 * its data into a class of its own names that class. The view type is the ordinal.
 */
enum class BlockType(
    private val creatorClass: Class<out BlockCreator<*, *, *>>?,
    @LayoutRes private val layout: Int,
    @LayoutRes private val elevatedLayout: Int,
    val isDefaultElevation: Boolean,
    /** The class the block's data is read into, where the creator needs its own. */
    private val dataClass: Class<*>? = null
) {
    @JsonProperty("text") TEXT(TextBlockCreator::class.java, R.layout.block_text, R.layout.block_text_elevated, true),
    @JsonProperty("card") CARD(CardBlockCreator::class.java, R.layout.block_card, R.layout.block_card_elevated, true, CardBlockData::class.java),
    @JsonProperty("slider") SLIDER(SliderBlockCreator::class.java, R.layout.block_slider_elevated, 0, true, SliderBlockData::class.java),
    @JsonProperty("banner_image") BANNER_IMAGE(null, R.layout.block_image, R.layout.block_image_elevated, false),
    @JsonProperty("edit_text") EDIT_TEXT(HintEditTextBlockCreator::class.java, R.layout.block_hint_edit_text, R.layout.block_hint_edit_text_elevated, false),
    @JsonProperty("attachment") ATTACHMENT(AttachmentBlockCreator::class.java, R.layout.block_attachment_content, R.layout.block_attachment_elevated, false),
    @JsonProperty("toggle") TOGGLE(ToggleBlockCreator::class.java, R.layout.block_toggle, R.layout.block_toggle_elevated, false),
    @JsonProperty("select") SELECT(SelectBlockCreator::class.java, R.layout.block_select, 0, false),
    @JsonProperty("separator") SEPARATOR(SeparatorBlockCreator::class.java, R.layout.block_separator, 0, false),
    @JsonProperty("list_header") LIST_HEADER(ListHeaderBlockCreator::class.java, R.layout.block_list_header, 0, false),
    @JsonProperty("feed_inline") FEED_INLINE(InlineBlockCreator::class.java, R.layout.block_feed_inline, 0, false),
    @JsonProperty("feed_topic") FEED_TOPIC(TopicBlockCreator::class.java, R.layout.block_feed_topic, R.layout.block_feed_topic_elevated, true),
    @JsonProperty("feed_comment") FEED_COMMENT(CommentBlockCreator::class.java, R.layout.block_feed_comment, R.layout.block_feed_comment_elevated, true),
    @JsonProperty("meeting") MEETING(MeetingBlockCreator::class.java, R.layout.block_meeting, 0, true);

    val viewType: Int
        get() = ordinal

    private fun creatorClass(): Class<out BlockCreator<*, *, *>> =
        creatorClass ?: throw UnsupportedOperationException("No block creator for block type $this")

    /** The creator's type arguments for BlockCreator's C (content), A (actions) and H (view holder). */
    private fun creatorTypes(typeFactory: TypeFactory): Array<JavaType> =
        typeFactory.constructType(creatorClass()).findTypeParameters(BlockCreator::class.java)

    /** The type the block's data is read into: named actions for the new creators, else the creator's own. */
    fun dataType(typeFactory: TypeFactory): JavaType {
        if (dataClass != null) {
            return typeFactory.constructType(dataClass)
        }
        val types = creatorTypes(typeFactory)
        return if (NewBlockCreator::class.java.isAssignableFrom(creatorClass())) {
            typeFactory.constructParametricType(MultipleActionBlockData::class.java, types[0])
        } else {
            typeFactory.constructParametricType(BlockData::class.java, types[0], types[1])
        }
    }

    fun newCreator(): BlockCreator<*, *, *> =
        creatorClass().getDeclaredConstructor().apply { isAccessible = true }.newInstance()

    /** Inflates the block's layout (raised when asked and the type has one) into its creator's view holder. */
    fun createBlockViewHolder(blocksContainer: ViewGroup, elevated: Boolean): BlockCreator.BlockViewHolder {
        val holderClass = creatorTypes(ObjectMapperFactory.getMapper().typeFactory)[2].rawClass
        val layoutId = if (elevated && elevatedLayout != 0) elevatedLayout else layout
        val blockView = LayoutInflater.from(blocksContainer.context).inflate(layoutId, blocksContainer, false) as ViewGroup
        return holderClass.getDeclaredConstructor(ViewGroup::class.java).apply { isAccessible = true }
            .newInstance(blockView) as BlockCreator.BlockViewHolder
    }

    companion object {
        @JvmStatic
        fun fromViewType(viewType: Int): BlockType = values()[viewType]
    }
}
