/*
 * Presents an editable note inside a navigation view. On construction it either starts a blank
 * note or loads a NoteDocument through the nav doc's source loader, and then keeps a flat list of
 * text and image elements in step, index for index, with the child views of the NoteNavUi. When
 * the doc's allow_rich_media_text feature is on, the note is a sequence of elements with an edit
 * field kept at the bottom; otherwise the UI shows plain content. Editing methods change the
 * element list first, then adjust or rebuild the views and set hasChanges. saveNote filters out
 * empty elements and hands the document to the save app script, and the nested CompressedPayload
 * gzips a byte array on demand for a Crashlytics file payload.
 */
package o

import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

import android.net.Uri
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.EditText
import android.widget.ExpandableListView
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DataSource
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.notes.NoteNavUi
import com.prirero.android.notes.model.NoteDocument
import com.prirero.android.notes.model.NoteDocument.ImageNoteElement
import com.prirero.android.notes.model.NoteDocument.NoteElement
import com.prirero.android.notes.model.NoteDocument.TextNoteElement
import com.prirero.android.notes.model.NoteNavDoc
import com.prirero.android.notes.model.NoteParentInfo
import com.prirero.android.utils.ObjectMapperFactory
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Locale
import java.util.zip.GZIPOutputStream

/**
 * The nav doc is reached as RatingCompat and the UI through currentFragment. The init block runs
 * during construction, so ui() and the nav doc must already be non-null at that point.
 */
class NotePresenter(
    frg: NoteNavUi,
    navDoc: NoteNavDoc,
    view: View
) : BaseNavView<NoteNavDoc, NoteNavUi>(frg, navDoc, view) {
    /**
     * Assigned in init for a new note, or later when the load coroutine yields a document. Reading
     * it before either of these throws UninitializedPropertyAccessException, and filterElements,
     * saveNote and refreshNote all read it.
     */
    lateinit var noteDocument: NoteDocument
    override fun `MediaBrowserCompat$MediaItem`(): BaseNavView.IconCompatParcelizer? {
        return null
    }

    /**
     * Set to true by insertImage and removeElement. Nothing in this class sets it back to false.
     */
    var hasChanges: Boolean = false
    /** Set once the note has been handed to the save script. */
    var noteSaved: Boolean = false

    fun ui(): NoteNavUi? = currentFragment()
    /**
     * Holds the element most recently made by newTextElement. insertImage appends it again after
     * removing an empty field at the cursor.
     */
    var lastTextElement: TextNoteElement? = null

    private fun newTextElement(): TextNoteElement {
        lastTextElement = TextNoteElement()
        lastTextElement!!.type = NoteElement.Type.TEXT
        return lastTextElement as TextNoteElement
    }

    /**
     * The getter is true only when the nav doc has no docId and the backing field is still false.
     * Setting it to true therefore makes even a doc without an id count as existing.
     */
    var isNewNote: Boolean = false
        get() {
            return RatingCompat!!.docId == null && !field
        }
        set(value) {
            field = value
        }

    /**
     * Must match the UI's child views index for index, because removeElement and insertImage use
     * one index for both. In rich mode refreshNote makes this the same list object as
     * noteDocument.noteElements, so edits here change the document.
     */
    var elements: MutableList<NoteElement> = mutableListOf()
    /**
     * insertImage places a new image relative to this element and to the cursor in its view. Null
     * means the image is appended at the end.
     */
    var activeElement: NoteElement? = null

    init {
        val bar: NoteNavUi? = ui()
        // The media bar is shown only when the allow_rich_media_text feature is true.
        if (allowRichMediaText()) bar!!.showMediaBar() else bar!!.hideMediaBar()

        if (isNewNote) {
            ui()!!.removeNoteParent()
            noteDocument = NoteDocument()
            // The new note takes the parent doc id from the nav doc, so refreshNote can later load
            // that parent.
            noteDocument.parentDocId = (RatingCompat as NoteNavDoc?)!!.parentDocId
            // A new note starts with one empty text element, which matches the bottom edit field
            // created on the next line.
            addElement(null, newTextElement())
            ui()!!.createEditTextOnBottom()
            updateUi()
        } else {
            // The load runs in the view lifecycle owner's scope, so the coroutine is cancelled
            // when the view is destroyed.
            val owner = navFragment!!.viewLifecycleOwner

            owner.lifecycleScope.launch(block = {
                val navDoc: NoteNavDoc? = navDocOf(this@NotePresenter) as NoteNavDoc?
                val source: SourceLoader? = navDoc!!.sourceLoader
                if (source == null) {
                    // Without a source loader nothing is loaded, and noteDocument stays
                    // unassigned.
                    return@launch
                };

                // Enum sources load straight from the data source; all other types go through
                // repository.activeEventOrNull, and without it the flow is the fixed fallback value below.
                val noteFlow = if (DataSource.Type.Enum == source!!.dataSource.sourceType) {
                    val valueParam : TypeReference<NoteDocument> = object : TypeReference<NoteDocument>() {}
                    // Enum sources carry the note itself in their params map; Jackson converts
                    // that map into a NoteDocument, which is emitted once.
                    val function: suspend kotlinx.coroutines.flow.FlowCollector<Any?>.() -> Unit = { emit(PrireRoRepository.objectMapper.convertValue(source.dataSource.params, valueParam)) }
                    val valParam = flow(function)
                    valParam.flowOn(source.dispatcher)
                } else if (source.repository.activeEventOrNull == null) {
                    emptyFlow<Any?>()
                } else {
                    val activeEvent = source.repository.activeEvent
                    val nodeUrl = activeEvent.nodeUrl
                    val eid = activeEvent.eid
                    val headers = source.renderedHeaders

                    // Each branch yields the request URL, the HTTP method and an optional payload.
                    // The code after the when acts only on GET or POST.
                    val (requestUrl: String, _method: String, reqPayload: Map<String, Any?>?) = when (source.dataSource.sourceType) {
                        DataSource.Type.URL -> {
                            // A missing method becomes an empty string, which later ends in the
                            // unknown method error.
                            val method = (source.dataSource.method ?: "").uppercase(Locale.getDefault())
                            // Base URL resolved through a reflective call
                            val baseUrl: String? = try {
                                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                                (nextLongValue.write(
                                    80 - AndroidCharacter.getMirror('0').code,
                                    if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1,
                                    (ViewConfiguration.getJumpTapTimeout() shr 16).toChar()
                                ) as Class<*>)
                                    .getMethod("read", String::class.java, String::class.java)
                                    .invoke(null, nodeUrl, eid) as String?
                            } catch (e: Throwable) {
                                // Reflective calls wrap failures in InvocationTargetException, so
                                // the cause is rethrown to surface the real error. Other
                                // throwables that have no cause are rethrown as they are.
                                throw e.cause ?: e
                            }
                            // The rendered source URL is appended to the resolved base. URL
                            // sources use whatever method the data source declares.
                            val graphQikUrl: String = baseUrl + source.getRenderedString(source.dataSource.sourceUrl)
                            Triple(graphQikUrl, method, null)
                        }
                        // JavaScript sources are always sent as POST, with the rendered params, to
                        // the resolved script URL.
                        DataSource.Type.JavaScript -> {
                            val renderedString = source.getRenderedString(source.dataSource.jsPath)
                            // App script URL resolved through a reflective call
                            val appScriptUrl: String = try {
                                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                                (nextLongValue.write(
                                    32 - (ViewConfiguration.getTapTimeout() shr 16),
                                    -1 - TextUtils.indexOf("", '0', 0, 0),
                                    (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1).toChar()
                                ) as Class<*>)
                                    .getMethod("write", String::class.java, String::class.java, String::class.java)
                                    .invoke(null, nodeUrl, eid, renderedString) as String
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            Triple(
                                appScriptUrl,
                                "POST",
                                source.renderedParams
                            )
                        }
                        else -> error("Unknown ds type for: ${source.docId} - ${source.dataSource.sourceType}")
                    }

                    // The comparison is case-sensitive. The URL branch upper-cases its method, and
                    // the JavaScript branch supplies "POST" literally.
                    if (_method == "GET") {
                        val repository = source.repository
                        val valueParam: TypeReference<NoteDocument> = object : TypeReference<NoteDocument>() {}
                        val function : suspend FlowCollector<Any?>.() -> Unit = { getNoteDocument(repository, requestUrl, headers, false, valueParam) }
                        val valParam = flow(function)

                        // A failed request becomes a single null value, so the load ends without a
                        // document instead of throwing out of the coroutine.
                        val functionParcelizer : suspend FlowCollector<Any?>.(Throwable) -> Unit = { emit(null) }
                        val docRefs = valParam.catch(functionParcelizer)
                        // The GET request runs on the repository's dispatcher.
                        docRefs.flowOn(
                            
                            repository.dispatcher
                        )
                    } else if (_method == "POST") {
                        val repository = source.repository
                        // buildRequestParams receives an empty map when the source has no rendered
                        // params.
                        val payload = repository.buildRequestParams(
                            reqPayload ?: mapOf<String, Any?>()
                        )

                        val valueParam : TypeReference<NoteDocument> = object : TypeReference<NoteDocument>() {}
                        val function : suspend FlowCollector<Any?>.() -> Unit = { postNoteDocument(repository, requestUrl, payload, headers, false, valueParam) }
                        val valParam = flow(function)

                        val caller : suspend FlowCollector<Any?>.(Throwable) -> Unit = { emit(null) }
                        valParam.catch(caller)
                    } else {
                        // Any method other than GET or POST ends the coroutine with an
                        // IllegalStateException.
                        error("Unknown method type for: ${source.docId}")
                    }
                }
    
                val handlerData = noteFlow ?: return@launch
                val doc = handlerData.firstOrNull() as NoteDocument?

                if (doc == null) {
                    // A null result, from an empty flow or a failed request, leaves the view as it
                    // is.
                    Unit
                } else {
                    // The document is assigned before refreshNote runs, because refreshNote reads
                    // it.
                    noteDocument = doc;
                    refreshNote(this@NotePresenter)
                }
            })
        }
        // This runs after both branches. For an existing note it runs before the load finishes,
        // because launch returns at once.
        RemoteActionCompatParcelizer()
    }

    companion object {
        /**
         * Gives the coroutine lambda in init access to the presenter's nav doc.
         */
        fun navDocOf(content: NotePresenter): NavDoc? {
            return content.RatingCompat
        }

        /**
         * For each action map whose method equals runscript, ignoring case, this makes sure its
         * params map has an inner params entry and adds the params, converted to AppScriptInfo, to
         * parent.actions. For other methods it only makes sure a params entry exists. For example,
         * {method: "RunScript", params: {}} gains params.params = {} and adds one AppScriptInfo,
         * while {method: "open"} gains empty params and adds nothing.
         */
        fun fillActionParams(parent: NoteParentInfo) {
            val actionsData = parent.actionsData
            for (actionData in actionsData) {
                var fill = true;
                if (actionData["method"] != null && (actionData["method"] as String?).equals("runscript", true)) {
                    if (actionData["params"] != null) {
                        // The casts assume params is a HashMap; any other map type throws
                        // ClassCastException here.
                        if ((actionData["params"] as HashMap<String, Any?>)["params"] as HashMap<*, *>? == null) {
                            (actionData["params"] as HashMap<String, Any?>)["params"] = HashMap<String, Any>()
                        }
                    }
                } else {
                    if (actionData["params"] == null) {
                        actionData["params"] = HashMap<String, Any>()
                    }
                    fill = false;
                }
                if (fill) {
                    parent.actions.add(
                        ObjectMapperFactory.getMapper().convertValue(
                            actionData["params"],
                            AppScriptInfo::class.java
                        )
                    )
                }
            }
        }
        fun setDocument(content: NotePresenter, noteDocument: NoteDocument) {
            content.noteDocument = noteDocument;
        }
        /**
         * The loaded document is drawn only while the fragment is active. Parent loading, hint
         * updates and focus still run when it is not.
         */
        fun refreshNote(content: NotePresenter) {
            if (content.ui()!!.isActive) {
                if (content.allowRichMediaText()) {
                    // Reuses the document's element list, creating and attaching an empty one when
                    // it is null, so later edits to elements write into the document.
                    content.elements = content.noteDocument.noteElements ?: mutableListOf<NoteElement>().also { content.noteDocument.noteElements = it }
                    content.ui()!!.setNoteItems(content.elements)
                    // An edit field and a matching text element are appended when the note is
                    // empty or ends in an image, so there is always somewhere to type after the
                    // last item.
                    if (content.elements.isEmpty() || content.elements.last().type == NoteDocument.NoteElement.Type.IMAGE) {
                        content.ui()!!.createEditTextOnBottom()
                        content.addElement(null, content.newTextElement())
                    }
                } else {
                    content.ui()!!.setNoteContents(content.noteDocument.content)
                }
            }

            // The parent is loaded only when the note names a non-empty parent id and the nav doc
            // defines a parent action. That action's params are replaced by a map holding just
            // that id.
            if (content.noteDocument.parentDocId?.isNotEmpty() == true && content.RatingCompat!!.actions.parent != null) {
                val parentAction = content.RatingCompat!!.actions.parent!!
                val params: MutableMap<String, Any> = LinkedHashMap()
                params["id"] = content.noteDocument.parentDocId!!
                parentAction.params = params
                content.navFragment!!.viewLifecycleOwner.lifecycleScope
                    .launch { NoteParentLoader(parentAction, content)() }
            } else {
                content.ui()!!.removeNoteParent()
            }

            content.updateUi()
            content.focusLastEditText()
        }
    }

    /**
     * Applies the same empty-or-ends-in-image rule as refreshNote, but only adds a view, not an
     * element, and then refreshes the hint labels.
     */
    private fun updateUi() {
        if (allowRichMediaText() && (elements.isEmpty() || elements.last().type == NoteElement.Type.IMAGE)) {
            ui()!!.createEditTextOnBottom()
        }
        ui()!!.updateHintLabels()
    }

    /**
     * Does nothing when the element is not in the list. Otherwise it removes the element and its
     * view, moves focus to the neighbouring view, and may merge text, filter the list and rebuild
     * the views.
     */
    fun removeElement(noteElement: NoteElement?, view: View?) {
        var insertIndex: Int = elements.indexOf(noteElement)
        if (insertIndex != -1) {
            elements.remove(noteElement)

            ui()!!.removeView(view!!)
            if (insertIndex > 0) {
                // The view at insertIndex - 1 belongs to the previous element, provided views and
                // elements line up one to one.
                val v: View = ui()!!.getChildAt(insertIndex - 1)
                v.requestFocus()
                if (v is EditText) {
                    // Merge the following text element into the focused one
                    if (insertIndex < elements.size && elements[insertIndex].type == NoteElement.Type.TEXT) {
                        val nextTextElement: NoteElement = elements[insertIndex]
                        val text: String? = (nextTextElement as TextNoteElement).text
                        v.setText(
                            v.text
                                .append("\n")
                                .append(text ?: "")
                        )
                        elements.remove(nextTextElement)
                        ui()!!.removeViewAt(insertIndex)
                    }
                    // Moves the cursor to the end of the focused, possibly merged, text.
                    v.setSelection(v.text.length)
                }
            } else {
                if (ui()!!.getChildCount() > 0) {
                    // When the first element is removed, the view now at index 0 gets focus.
                    ui()!!.getChildAt(insertIndex).requestFocus()
                } else {
                    if (elements.isNotEmpty() && elements[0].type == NoteElement.Type.TEXT) {
                        ui()!!.getChildAt(0).requestFocus()
                    } else {
                        // When no views are left and the list does not start with text, a fresh
                        // edit field is created.
                        ui()!!.createEditTextOnBottom()
                    }
                }
            }

            // The count and last element are recorded before filtering so that a dropped trailing
            // text field can be restored and a shrunken list detected.
            val count = elements.size
            val last = elements.lastOrNull()
            filterElements(elements)
            // The field after the last image keeps its element; the views of dropped elements go
            if (last is TextNoteElement && elements.lastOrNull()?.type == NoteElement.Type.IMAGE) elements.add(last)
            // In that example the size goes from 3 to 2, so all views are cleared and rebuilt from
            // elements to restore the one-to-one indexes.
            if (elements.size < count) {
                while (ui()!!.getChildCount() > 0) ui()!!.removeViewAt(0)
                ui()!!.setNoteItems(elements)
            }
            updateUi()
            hasChanges = true
        }
    }

    /**
     * The filter runs on noteDocument's own element list and removes entries from it, while the
     * doc argument is what gets serialized.
     */
    @Throws(IOException::class)
    fun saveNote(doc: NoteDocument) {
        // When noteElements is null, a throwaway empty list is passed, which in rich mode returns
        // false, so nothing is saved.
        if (!filterElements(noteDocument.noteElements ?: mutableListOf())) {
            return
        }
        // Without a save action on the nav doc, nothing happens.
        RatingCompat!!
            .actions
            .save
            ?.let {
                try {
                    // The document is converted into a map and sent as the action's params under
                    // the key "note".
                    val map = ObjectMapperFactory.getMapper().convertValue(doc, Map::class.java) as Map<String, Any>
                    it.params = mapOf("note" to map)
                    AppComponents.appScriptsExecutor.executeAppScript(it);
                } catch (e: Throwable) {
                    // Any failure in the conversion or the script call is wrapped and logged, not
                    // thrown to the caller.
                    IOException("Unable to save note: js is failed.", e).logError()
                }
            }
    }

    // Drops empty and unknown elements; returns whether anything is left to save
    private fun filterElements(elements: MutableList<NoteElement>): Boolean {
        // In plain-text mode nothing is filtered and the result is always true.
        if (allowRichMediaText()) {
            // This checks the document's list, not the argument: in rich mode a null document list
            // returns false even when the argument has items.
            if (noteDocument.noteElements == null || elements.size == 0) {
                return false
            }

            // Removing through the iterator lets entries go during the loop without breaking the
            // traversal.
            val iterator = elements.iterator()
            while (iterator.hasNext()) {
                val el = iterator.next()
                when (el.type) {
                    NoteElement.Type.TEXT -> {
                        if (TextUtils.isEmpty((el as TextNoteElement).text)) {
                            iterator.remove()
                        }
                    }
                    NoteElement.Type.IMAGE -> {
                        if (TextUtils.isEmpty((el as ImageNoteElement).url)) {
                            iterator.remove()
                        }
                    }
                    else -> {
                        // Every type other than TEXT and IMAGE is removed.
                        iterator.remove()
                    }
                }
            }

            return elements.isNotEmpty()
        }

        return true
    }

    /**
     * Builds an image element from the URI, then places it according to activeElement and the
     * cursor position in that element's view.
     */
    fun insertImage(imageUri: Uri) {
        val newElement: ImageNoteElement = ImageNoteElement()
        newElement.url = imageUri.toString()
        newElement.type = NoteElement.Type.IMAGE
        // The timestamp, in whole seconds, doubles as the view tag that removeLastImage looks up.
        newElement.timestamp = System.currentTimeMillis() / 1000
        val relevantImageData: HashMap<String, Any> = HashMap()
        relevantImageData["content_type"] = "image/jpeg"
        relevantImageData["data"] = imageUri.toString()
        newElement.imageData = relevantImageData

        // With no active element, the image and a new text field after it are appended.
        if (activeElement == null) {
            addElement(null, newElement)
            addElement(null, newTextElement())
        } else if (elements.indexOf(activeElement!!) != -1) {
            val insertIndex = elements.indexOf(activeElement!!)
            val textViewIndex = elements.indexOf(activeElement!!)
            // The active element's view sits at the same index. If that view is not an EditText,
            // no image is inserted, though setNoteItems still runs.
            val v = if (textViewIndex == -1) null else ui()!!.getChildAt(textViewIndex)
            if (v is EditText) {
                val textView: EditText = v
                val nextTextElement = elements[insertIndex]
                val content = textView.text.toString()
                val pos = textView.selectionStart
                // With the cursor at the start, an empty field is removed and the image takes its
                // index, followed by lastTextElement at the end. A non-empty field is pushed down
                // by inserting the image before it.
                if (pos == 0) {
                    if (content.isEmpty()) {
                        removeElement(nextTextElement, textView)
                        addElement(insertIndex, newElement)
                        addElement(null, lastTextElement!!)
                    } else {
                        addElement(insertIndex, newElement)
                    }
                } else if (textView.selectionStart == content.length) {
                    textView.setText(content + " ")
                    addElement(insertIndex + 1, newElement)
                    addElement(null, newTextElement())
                } else {
                    // Split the text at the cursor and put the image in between
                    val content1 = content.substring(0, textView.selectionStart).trimEnd().toString()
                    val content2 =
                        content.substring(textView.selectionStart).trimStart().toString()
                    (activeElement as TextNoteElement).text = "$content1 "
                    addElement(insertIndex + 1, newElement)
                    val newTextElement = newTextElement()
                    newTextElement.text = content2
                    addElement(insertIndex + 2, newTextElement)
                }
            }
        } else {
            addElement(null, newElement)
            addElement(null, newTextElement())
        }

        // The whole list is pushed to the UI after any insertion.
        ui()!!.setNoteItems(elements)
        updateUi()
        hasChanges = true
    }

    /**
     * A null index appends. Any other index inserts and shifts later elements. Only the list
     * changes, not the views.
     */
    private fun addElement(index: Int?, noteElement: NoteElement) {
        if (index != null) {
            elements.add(index, noteElement)
        } else {
            elements.add(noteElement)
        }
    }

    fun allowRichMediaText(): Boolean {
        // A missing key gives false. A present value that is not a Boolean throws
        // ClassCastException.
        val allowRich: Any? = RatingCompat!!.features["allow_rich_media_text"]
        return  allowRich != null && allowRich as Boolean
    }

    /**
     * Focuses the last view if it is an EditText; otherwise it creates a bottom field. A false
     * result from requestFocus does not trigger a new field. The keyboard is then shown for
     * whichever view was chosen.
     */
    fun focusLastEditText() {
        if (ui()!!.getChildCount() > 0) {
            var lastView: View = ui()!!.getChildAt(ui()!!.getChildCount() - 1)
            val lastText: EditText? = if (lastView is EditText) lastView else null
            if (lastText?.requestFocus() == null) {
                lastView = ui()!!.createEditTextOnBottom()
            }
            ui()!!.showKeyboard(lastView)
        }
    }

    /**
     * Scans from the end for the newest image. Any exception during the scan returns null.
     */
    private fun findLastImage(): ImageNoteElement? {
        return try {
            for (i in elements.size - 1 downTo 0) {
                val element = elements[i]
                if (element is ImageNoteElement) {
                    return element
                }
            }
            null
        } catch (ex: Exception) {
            null
        }
    }

    fun removeLastImage() {
        val imageElement: ImageNoteElement? = findLastImage()
        if (imageElement != null) {
            // The image view is found by its timestamp tag; if no view has that tag, nothing is
            // removed.
            val imageView = ui()!!.getImageViewWithTag(imageElement.timestamp)
            if (imageView != null) {
                removeElement(imageElement, imageView)
            }
        }
    }

    /**
     * Wraps a named byte payload as a Crashlytics native session file: key becomes the file name
     * and label the reports endpoint filename. The private no-arg constructor leaves all three
     * fields null.
     */
    class CompressedPayload(private var key: String?, private var label: String?, private var payload: ByteArray?) : NativeSessionFile {
        private constructor() : this(null, null, null)

        private fun gzip(): ByteArray? {
            // A null or empty payload yields null, so asFilePayload then returns null as well.
            return if (payload == null || payload!!.isEmpty()) return null else try {
                ByteArrayOutputStream().use { byteArrayOutputStream ->
                    GZIPOutputStream(byteArrayOutputStream).use { gzipOutputStream ->
                        gzipOutputStream.write(payload)
                        // finish writes the gzip trailer before the bytes are read, so the array
                        // is complete while both streams are still open.
                        gzipOutputStream.finish()
                        byteArrayOutputStream.toByteArray()
                    }
                }
            } catch (ex: IOException) {
                // An IO failure during compression gives null instead of throwing.
                null
            }
        }

        override fun asFilePayload(): CrashlyticsReport.FilesPayload.File? {
            val bytes = gzip()
            // When there are bytes to send, key must be non-null, or the !! throws.
            return if (bytes == null) null else CrashlyticsReport.FilesPayload.File.builder()
                .setContents(bytes).setFilename(key!!).build()
        }

        override fun getReportsEndpointFilename(): String? {
            return label
        }

        override fun getStream(): InputStream? {
            // The stream gives the raw, uncompressed bytes, not the gzip output.
            return if (payload == null || payload!!.isEmpty()) null else ByteArrayInputStream(payload)
        }
    }
}
