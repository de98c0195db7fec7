/*
 * Keeps settings for several unrelated outputs in one mutable holder. The companion turns arrays
 * of holders into framework RemoteInput objects, and toNativeItemConfiguration renders a blank PDF
 * page of pageSize and wraps it with position, zOrder and matrix for the native layer. exitScene
 * runs exitAction only while this holder is the scene tagged on sceneRoot. As an InputConnection
 * it answers text queries from textFieldValue, and the remaining editing calls return false
 * without touching state. endBatchEdit counts batchDepth down and hands queued editCommands to
 * eventCallback at depth zero, while closeConnection empties that queue, resets the depth and
 * clears isActive.
 */
package o

import android.app.RemoteInput
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.graphics.pdf.PdfDocument
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.inputmethod.CompletionInfo
import android.view.inputmethod.CorrectionInfo
import android.view.inputmethod.ExtractedText
import android.view.inputmethod.ExtractedTextRequest
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputContentInfo

import androidx.core.graphics.drawable.IconCompat

import com.grainger.nssm2020.R
import com.pspdfkit.document.processor.PagePosition
import com.pspdfkit.document.processor.PageZOrder
import com.pspdfkit.internal.b6
import com.pspdfkit.internal.jni.NativeItemConfiguration
import com.pspdfkit.internal.jni.NativeItemRelativePosition
import com.pspdfkit.internal.jni.NativeItemZPosition
import com.pspdfkit.internal.rf
import com.pspdfkit.utils.Size

import java.io.ByteArrayOutputStream
import java.io.IOException

class EvictionWrite internal constructor() : createMatcher, InputConnection {
    @JvmField var icon: IconCompat? = null
    @JvmField var allowedDataTypes: Set<String>? = null
    @JvmField var allowFreeFormInput: Boolean = false
    @JvmField var channelId: String? = null
    @JvmField var number: Int = 0
    @JvmField var hint: CharSequence? = null
    @JvmField var groupKey: String? = null
    @JvmField var resultKey: String? = null
    @JvmField var color: Int = 0
    @JvmField var visibility: Int = 0
    @JvmField var label: CharSequence? = null
    @JvmField var extras: Bundle? = null
    @JvmField var progress: Int = 0
    @JvmField var progressMax: Int = 0
    @JvmField var token: fakeDragBy? = null
    @JvmField var priority: Int = 0
    @JvmField var adapter: PagerAdapter? = null
    /**
     * Nesting depth of batch edits; endBatchEditInternal decrements it and flushes editCommands
     * only when it lands on zero.
     */
    private var batchDepth: Int = 0
    @JvmField var choices: Array<CharSequence>? = null
    @JvmField var badgeIconType: Int = 0
    @JvmField var drawable: Drawable? = null
    /**
     * Edit commands held back until a batch ends; this list must be non-null before
     * endBatchEditInternal runs, because it is dereferenced there unconditionally.
     */
    private var editCommands: MutableList<`Camera2Config$DefaultProvider`>? = null
    private var exitAction: Runnable? = null
    /**
     * Passed to RemoteInput.Builder.setEditChoicesBeforeSending, and only on Android Q and above.
     */
    private var editChoicesBeforeSending: Int = 0
    /**
     * Text and selection behind the InputConnection queries; getCursorCapsMode and getSelectedText
     * require it to be set, while getExtractedText and the cursor text getters return null without
     * it.
     */
    private var textFieldValue: `SaveableStateHolderImpl$Companion$Saver$1`? = null
    private var isActive: Boolean = false
    /**
     * Receives each flushed batch of edit commands, so it must be set before a batch ends with
     * commands queued.
     */
    private var eventCallback: `ComposableLambdaImpl$invoke$4`? = null
    /**
     * Size of the blank page built by toNativeItemConfiguration; it must be set before that call,
     * and fractional dimensions are rounded up.
     */
    @JvmField var pageSize: Size? = null
    /**
     * Optional; mapped by ordinal onto NativeItemRelativePosition, so both enums must keep their
     * constants in the same order.
     */
    @JvmField var position: PagePosition? = null
    /**
     * View whose transition_current_scene tag decides whether exitScene runs exitAction.
     */
    private var sceneRoot: ViewGroup? = null
    @JvmField var matrix: Matrix? = null
    /**
     * Required by toNativeItemConfiguration and mapped by ordinal onto NativeItemZPosition, so
     * both enums must list their constants in matching order.
     */
    @JvmField var zOrder: PageZOrder? = null
    @JvmField var sortKey: String? = null
    @JvmField var groupAlertBehavior: Int = 0
    @JvmField var smallIconLevel: Int = 0

    companion object {
        /**
         * Builds framework RemoteInput objects from the given entries.
         */
        @JvmStatic
        fun toRemoteInputs(writes: Array<EvictionWrite>?): Array<RemoteInput>? {
            // A null array yields null; otherwise each entry becomes one RemoteInput, in the same
            // order as the input array.
            return writes?.let { remoteInputs ->
                return remoteInputs.map {
                    RemoteInput.Builder(it.resultKey)
                        .setLabel(it.label)
                        .setChoices(it.choices)
                        .setAllowFreeFormInput(it.allowFreeFormInput)
                        .addExtras(it.extras).apply {
                            // setAllowDataType exists only from API 26, so allowed data types are
                            // dropped on older releases; each listed type is enabled with true.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                it.allowedDataTypes?.forEach { type ->
                                    setAllowDataType(type, true)
                                }
                            }
                            // setEditChoicesBeforeSending needs API 29, so the stored value is
                            // ignored below it.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                setEditChoicesBeforeSending(it.editChoicesBeforeSending)
                            }
                        }
                        .build()
                }.toTypedArray()
            }
        }
    }

    /** Leaves one batch level and flushes the queued edit commands once the outermost batch ends. */
    private fun endBatchEditInternal(): Boolean {
        // The depth is decremented before the check, so a call at depth 1 drops to 0 and flushes,
        // while a call at depth 2 only unwinds one level.
        batchDepth -= 1
        if (batchDepth == 0 && editCommands!!.isNotEmpty()) {
            // A copy is passed so that the clear on the next line does not empty the list the
            // callback received.
            eventCallback!!.AudioAttributesCompatParcelizer(editCommands!!.toMutableList())
            editCommands!!.clear()
        }
        // True while an outer batch is still open, and false once the outermost batch has ended.
        return batchDepth > 0
    }

    /** Runs the exit action if this is the scene currently set on the scene root. */
    fun exitScene() {
        // Compares the tagged object by identity; a null sceneRoot or a different tagged scene
        // skips the exit action.
        if (sceneRoot?.getTag(R.id.transition_current_scene) as EvictionWrite? === this) {
            val action = exitAction
            action?.run()
        }
    }

    /** Renders an empty page of the configured size to PDF and wraps it as a native item configuration. */
    fun toNativeItemConfiguration(): NativeItemConfiguration {
        val document = PdfDocument()
        // Page dimensions are rounded up to whole numbers for PdfDocument.PageInfo; for example,
        // 595.3 by 841.9 becomes a 596 by 842 page.
        val width = Math.ceil(pageSize!!.width.toDouble()).toInt()
        val height = pageSize!!.height.toDouble()
        val page = document.startPage(PdfDocument.PageInfo.Builder(width, Math.ceil(height).toInt(), 0).create())
        // Offsets the canvas vertically by the gap between the rounded and the requested height;
        // for example, 842 minus 841.9 gives 0.1.
        page.canvas.translate(
            0.0f,
            Math.ceil(pageSize!!.height.toDouble()).toFloat() - pageSize!!.height
        )
        document.finishPage(page)
        // Starts with a 512-byte buffer, which grows as the PDF is written.
        val stream = ByteArrayOutputStream(512)
        try {
            // A write failure is rethrown as IllegalStateException, and the finally block closes
            // the document either way.
            document.writeTo(stream)
        } catch (e: IOException) {
            throw IllegalStateException("Couldn't write the document canvas to an output stream.", e)
        } finally {
            document.close()
        }
        // The finished PDF bytes are wrapped by rf and then turned into the native data descriptor
        // passed below.
        val data = rf(stream.toByteArray())
        // A null position passes through as null; otherwise the constant at the same ordinal is
        // used.
        val relativePosition = position?.let { NativeItemRelativePosition.values()[it.ordinal] }
        // zOrder has no fallback, so a null value throws here.
        val zPosition = NativeItemZPosition.values()[zOrder!!.ordinal]
        return NativeItemConfiguration(
            null,
            b6.createNativeDataDescriptor(data),
            null,
            relativePosition,
            zPosition,
            matrix
        )
    }

    override fun beginBatchEdit(): Boolean {
        return false
    }

    override fun clearMetaKeyStates(states: Int): Boolean {
        return false
    }

    /**
     * Drops any queued commands without sending them to eventCallback, and resets the depth so a
     * later connection starts outside any batch.
     */
    override fun closeConnection() {
        editCommands?.clear()
        batchDepth = 0
        isActive = false
    }

    override fun commitCompletion(text: CompletionInfo?): Boolean {
        return false
    }

    override fun commitContent(
        inputContentInfo: InputContentInfo,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        return false
    }

    override fun commitCorrection(correctionInfo: CorrectionInfo?): Boolean {
        return false
    }

    override fun commitText(text: CharSequence?, newCursorPosition: Int): Boolean {
        return false
    }

    override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
        return false
    }

    override fun deleteSurroundingTextInCodePoints(beforeLength: Int, afterLength: Int): Boolean {
        return false
    }

    override fun endBatchEdit(): Boolean {
        return endBatchEditInternal()
    }

    override fun finishComposingText(): Boolean {
        return false
    }

    /**
     * Caps mode is taken at the offset that getExtractedText reports as selectionStart; this
     * throws if textFieldValue is null.
     */
    override fun getCursorCapsMode(reqModes: Int): Int {
        val value = textFieldValue!!
        return TextUtils.getCapsMode(
            value.IconCompatParcelizer.write,
            `PausableMonotonicFrameClock$withFrameNanos$1`.AudioAttributesImplBaseParcelizer(value.AudioAttributesCompatParcelizer),
            reqModes
        )
    }

    override fun getExtractedText(request: ExtractedTextRequest?, flags: Int): ExtractedText? {
        if ((flags and InputConnection.GET_EXTRACTED_TEXT_MONITOR) != 0 && request != null) {
            val token = request.token
        }
        // With no current value there is nothing to extract, so null is returned.
        val value = textFieldValue ?: return null
        val extracted = ExtractedText()
        extracted.text = value.IconCompatParcelizer.write
        // startOffset 0 means the offsets count from the start of the text.
        extracted.startOffset = 0
        extracted.partialEndOffset = value.IconCompatParcelizer.write.length
        // A partialStartOffset of -1 marks the whole text as sent rather than a changed range, as
        // the ExtractedText contract defines.
        extracted.partialStartOffset = -1
        extracted.selectionStart =
            `PausableMonotonicFrameClock$withFrameNanos$1`.AudioAttributesImplBaseParcelizer(value.AudioAttributesCompatParcelizer)
        extracted.selectionEnd =
            `PausableMonotonicFrameClock$withFrameNanos$1`.AudioAttributesCompatParcelizer(value.AudioAttributesCompatParcelizer)
        // The flag is set only when the text has no newline; for example, "ab" gets
        // FLAG_SINGLE_LINE and "a\nb" gets 0.
        extracted.flags = if (!value.IconCompatParcelizer.write.contains('\n')) ExtractedText.FLAG_SINGLE_LINE else 0
        return extracted
    }

    /**
     * Returning null keeps the default thread for InputConnection callbacks.
     */
    override fun getHandler(): Handler? {
        return null
    }

    override fun getSelectedText(flags: Int): CharSequence? {
        // When the read check on the selection holds, nothing is returned; otherwise the slice
        // between the selectionStart and selectionEnd offsets used by getExtractedText comes back
        // as a String.
        return if (`PausableMonotonicFrameClock$withFrameNanos$1`.read(textFieldValue!!.AudioAttributesCompatParcelizer)) {
            null
        } else {
            val value = textFieldValue!!
            val text = value.IconCompatParcelizer
            val selection = value.AudioAttributesCompatParcelizer
            text.write(
                `PausableMonotonicFrameClock$withFrameNanos$1`.AudioAttributesImplBaseParcelizer(selection),
                `PausableMonotonicFrameClock$withFrameNanos$1`.AudioAttributesCompatParcelizer(selection)
            ).toString()
        }
    }

    override fun getTextAfterCursor(length: Int, flags: Int): CharSequence? {
        val value = textFieldValue ?: return null
        // Slices from the selectionEnd offset forward by length characters, clamped to the end of
        // the text; for example, text length 10, end 7 and length 5 give the range 7 to 10.
        return value.IconCompatParcelizer.write(
            `PausableMonotonicFrameClock$withFrameNanos$1`.AudioAttributesCompatParcelizer(value.AudioAttributesCompatParcelizer),
            Math.min(
                `PausableMonotonicFrameClock$withFrameNanos$1`.AudioAttributesCompatParcelizer(value.AudioAttributesCompatParcelizer) + length,
                value.IconCompatParcelizer.write.length
            )
        ).toString()
    }

    override fun getTextBeforeCursor(length: Int, flags: Int): CharSequence? {
        val value = textFieldValue ?: return null
        // Slices up to length characters ending at the selectionStart offset, clamped at 0; for
        // example, start 3 and length 5 give the range 0 to 3.
        return value.IconCompatParcelizer.write(
            Math.max(
                0,
                `PausableMonotonicFrameClock$withFrameNanos$1`.AudioAttributesImplBaseParcelizer(value.AudioAttributesCompatParcelizer) - length
            ),
            `PausableMonotonicFrameClock$withFrameNanos$1`.AudioAttributesImplBaseParcelizer(value.AudioAttributesCompatParcelizer)
        ).toString()
    }

    override fun performContextMenuAction(id: Int): Boolean {
        return false
    }

    override fun performEditorAction(editorAction: Int): Boolean {
        return false
    }

    override fun performPrivateCommand(action: String?, data: Bundle?): Boolean {
        return false
    }

    override fun reportFullscreenMode(enabled: Boolean): Boolean {
        return false
    }

    override fun requestCursorUpdates(cursorUpdateMode: Int): Boolean {
        return false
    }

    override fun sendKeyEvent(event: KeyEvent): Boolean {
        return false
    }

    override fun setComposingRegion(start: Int, end: Int): Boolean {
        return false
    }

    override fun setComposingText(text: CharSequence?, newCursorPosition: Int): Boolean {
        return false
    }

    override fun setSelection(start: Int, end: Int): Boolean {
        return false
    }

    override fun RemoteActionCompatParcelizer(value: Long, density: `SnapshotStateList$retainAll$1`): Float {
        return 0.0F
    }

    override fun toString(): String {
        return "ZeroCornerSize"
    }
}
