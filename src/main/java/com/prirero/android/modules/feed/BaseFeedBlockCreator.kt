package com.prirero.android.modules.feed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.AppScriptButton
import com.prirero.android.models.block.BlockContent
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.models.block.NewBlockCreator
import com.prirero.android.modules.feed.data.BaseFeedContent
import com.prirero.android.modules.feed.data.FeedToolbarActions
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.ReloadTriggers
import java.io.IOException
import o.Logger
import o.DocumentReloadReceiver as readValuesAs
import com.grainger.nssm2020.R

abstract class BaseFeedBlockCreator<C : BaseFeedContent, H : BlockCreator.BlockViewHolder> : NewBlockCreator<C, H>() {

    /**
     * A reloadOn list on the block info replaces the parent's triggers entirely.
     */
    override val reloadTriggers: ReloadTriggers
        get() = if (blockInfo!!.reloadOn != null) {
            ReloadTriggers(blockInfo!!.reloadOn)
        } else {
            super.reloadTriggers!!
        }

    override val blockReloadReceiver: BaseAppReloadReceiver get() = object : readValuesAs() {
        override fun onDocumentChanged(changedDoc: HashMap<String, Any?>) {
            this@BaseFeedBlockCreator.onReloadTriggered()
        }

        override fun onNotify() {
            this@BaseFeedBlockCreator.onReloadTriggered()
        }

        override fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any?>) {
            this@BaseFeedBlockCreator.onNotificationData(notificationType, notificationData)
            // This posted rebuild runs for every notification type, including ones the handler
            // above ignored. For insert and remove it follows the rebuild already done inside the
            // handler.
            viewHolder.blockView.post {
                createInnerBlocks()
            }
        }
    }

    private fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any?>) {
        when (notificationType) {
            "blocks:insert" -> {
                // The target id is matched ignoring case; a notification for another block returns
                // here without touching the inline list.
                if ((notificationData["target"] as String?).equals(id, ignoreCase = true)) {
                    // check if the block already exists:
                    val newInlineBlock = objectMapper.convertValue(
                        notificationData["block"], InlineBlockInfo::class.java
                    )
                    // This relies on InlineBlockInfo equality, so a repeated insert of an equal
                    // block adds nothing, although the rebuild below still runs.
                    if (!(blockContent as BaseFeedContent).inlineBlocks.contains(newInlineBlock)) {
                        (blockContent as BaseFeedContent).inlineBlocks.add(newInlineBlock)
                    }
                } else {
                    return
                }
            }
            "blocks:update" -> {
                if ((notificationData["target"] as String?).equals(id, ignoreCase = true)) {
                    // do a partial update:
                    var success = true

                    // "updates" must be present and be a map, because this non-null cast throws
                    // otherwise. "content" and "actions" may each be absent.
                    val updatesMap = notificationData["updates"] as Map<String, Any?>
                    val contentMap = updatesMap["content"] as Map<String, Any?>?
                    val actionsMap = updatesMap["actions"] as Map<String, Any?>?
                    if (contentMap != null) {
                        try {
                            // readerForUpdating merges into the existing content object, so fields
                            // missing from the map keep their current values.
                            objectMapper.readerForUpdating(blockContent)
                                .readValue<Any>(objectMapper.writeValueAsBytes(contentMap))
                        } catch (e: IOException) {
                            Logger.log(javaClass.toString(), "Parsing failed onUpdate")
                            success = false
                        }
                    }
                    if (actionsMap != null) {
                        try {
                            objectMapper.readerForUpdating(actions)
                                .readValue<Any>(objectMapper.writeValueAsBytes(actionsMap))
                        } catch (e: IOException) {
                            Logger.log(javaClass.toString(), "Parsing failed onUpdate")
                            success = false
                        }
                    }
                    // The view is set up again only if both merges parsed. If one fails, the other
                    // may already be applied to the data while the view stays as it was.
                    if (success) setupBlockView()
                }
                // A partial update refreshes through setupBlockView and skips the
                // createInnerBlocks call at the end.
                return
            }
            "blocks:remove" -> {
                val removedBlock = notificationData["target"] as String?
                // remove the block if it exists, otherwise nothing to rebuild:
                val iterator = (blockContent as BaseFeedContent).inlineBlocks.iterator()
                // This scans for the first inline block whose id matches the target, ignoring
                // case. If none matches, it returns without a rebuild, and only that first match
                // is removed.
                do {
                    if (!iterator.hasNext()) return
                } while (!iterator.next().id.equals(removedBlock, ignoreCase = true))
                iterator.remove()
            }
            else -> return
        }
        createInnerBlocks()
    }

    /**
     * Get footer action list from parent block info, if exists (special "footerActions" field).
     * @see FeedToolbarActions
     *
     * If exists footer presets, show given actions
     * otherwise show buttons from footerBlock (if defined)
     * otherwise show buttons from parent.
     *
     * @param multipleBlockDataActions - action list from parent block
     * @return List of actions to display
     */
    internal fun getFooterActionList(
        multipleBlockDataActions: MultipleActionBlockData<*>.Actions
    ): List<AppScriptButton> {
        val feedToolbarActions = multipleBlockDataActions.feedToolbarActions
        // Precedence is footer presets, then footerBlock buttons, then the parent's left actions,
        // so an empty list falls through to the next source.
        return if (hasFooterActions(feedToolbarActions)) {
            feedToolbarActions.footerActions
        } else if (hasBlockActions(feedToolbarActions)) {
            feedToolbarActions.footerBlock
        } else {
            multipleBlockDataActions.leftActions
        }
    }

    /**
     * "Footer presets" - list of id's that are displayed in toolbar.
     * If empty "footer presets" are missing, fill screen using "footerBlock" buttons
     *
     * @param feedToolbarActions - feed toolbar actions
     * @return true if there is some footer preset action list
     */
    internal fun hasFooterActions(feedToolbarActions: FeedToolbarActions): Boolean {
        return !feedToolbarActions.footerActions.isEmpty()
    }

    /**
     * "Footer actions" are the buttons that are displayed at the bottom of the block.
     * If the list is empty, leftActions are used to populate footer buttons.
     *
     * @param feedToolbarActions - feed toolbar actions
     * @return true if there is some block actions defined
     */
    internal fun hasBlockActions(feedToolbarActions: FeedToolbarActions): Boolean {
        return !feedToolbarActions.footerBlock.isEmpty()
    }

    /**
     * Check if left action list is not empty
     */
    internal fun hasLeftActions(feedActions: MultipleActionBlockData<C>.Actions): Boolean {
        return !feedActions.leftActions.isEmpty()
    }

    /**
     * Check if right action list is not empty
     */
    internal fun hasRightActions(feedActions: MultipleActionBlockData<C>.Actions): Boolean {
        return !feedActions.rightActions.isEmpty()
    }

    internal fun cleanActionsContainer(actionsContainer: ViewGroup) {
        actionsContainer.removeAllViews()
    }

    internal fun showOrHideActionContainer(
        actions: List<*>,
        actionsContainer: ViewGroup
    ) {
        if (isActionListEmpty(actions)) {
            actionsContainer.visibility = View.GONE
        } else {
            actionsContainer.visibility = View.VISIBLE
        }
    }

    internal fun isActionListEmpty(actions: List<*>): Boolean {
        return actions.isEmpty()
    }

    abstract protected fun createInnerBlocks()

    internal fun getFooterToolbarTextSize(context: Context): Float {
        return context.resources.getDimension(R.dimen.feed_footer_action_text_size)
    }

    internal fun getFooterBlockTextSize(context: Context): Float {
        return context.resources.getDimension(R.dimen.feed_footer_text_size)
    }

    companion object {
        /**
         * One mapper is shared by every feed block creator instance.
         */
        private val objectMapper = ObjectMapperFactory.getMapper()
    }
}

/** The feed creators read BlockCreator's holder, content, actions and info through these calls. */
internal fun <H : BlockCreator.BlockViewHolder> BlockCreator<*, *, H>.getViewHolder(): H = viewHolder
internal fun <C : BlockContent> BlockCreator<C, *, *>.getBlockContent(): C = blockContent
internal fun <A> BlockCreator<*, A, *>.getActions(): A = actions
internal val BlockCreator<*, *, *>.blockInfo: BlockInfo<*, *>? get() = getBlockInfo()
internal fun ContrastModeHelper.getContrastModeColor(color: ContrastModeColor): Int = resolveColor(color)
