/*
 * Shows a PSPDFKit PDF viewer for one DocumentNavDoc, switching the grid, search, creation,
 * toolbar and thumbnail views through ViewerControls as viewer and remote events arrive, and
 * syncing highlight and note annotations with a remote repository. onRead stores a creator name,
 * registers this object as document and mode-change listener and sets features from the
 * DocumentNavDoc flags. onDocumentLoaded then keeps the document and, when annotations are
 * allowed, fetches the remote annotation document and adds its highlights and notes to the pages.
 * Leaving creation or editing mode with a modified document uploads every note and highlight
 * through buildDocumentMap and saveAnnotations. Every save outcome ends in onDetached.
 */
package o

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import kotlinx.coroutines.withContext

import android.graphics.Color
import android.graphics.PointF
import android.graphics.RectF
import android.text.TextUtils
import android.view.MotionEvent
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.annotations.HighlightAnnotation
import com.pspdfkit.annotations.NoteAnnotation
import com.pspdfkit.document.DocumentSaveOptions
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException
import com.pspdfkit.listeners.DocumentListener
import com.pspdfkit.preferences.PSPDFKitPreferences
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController
import com.pspdfkit.ui.special_mode.controller.TextSelectionController
import com.pspdfkit.ui.special_mode.manager.AnnotationManager
import com.pspdfkit.ui.special_mode.manager.TextSelectionManager
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.navdoc.DocumentNavDoc
import com.prirero.android.models.pdf.PdfAnnotation
import com.prirero.android.models.pdf.PdfAnnotationAnswer
import com.prirero.android.models.pdf.PdfAnnotationDocument
import com.prirero.android.models.pdf.PdfAnnotationType
import com.prirero.android.models.pdf.PdfRect
import com.prirero.android.models.pdf.QuadPoints
import com.prirero.android.models.result.NetworkResult
import java.io.File
import java.io.IOException
import java.util.EnumSet
import kotlinx.coroutines.CoroutineExceptionHandler

class AnnotationPresenter(private val pdfView: ViewerController.ViewerControls,
                          private val navDocument: DocumentNavDoc) :
        ViewerController.ViewerListener,
        DocumentListener,
        AnnotationManager.OnAnnotationCreationModeChangeListener,
        AnnotationManager.OnAnnotationEditingModeChangeListener,
        TextSelectionManager.OnTextSelectionModeChangeListener {

    /**
     * The value of AppComponents.translator is discarded; only the access itself runs, before
     * prireRoApplication below is initialised.
     */
    init {
        AppComponents.translator
    }

    private val prireRoApplication = App.get()

    /**
     * Assigned in onRead; using it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var pspdfKitPreferences: PSPDFKitPreferences
    /**
     * Assigned in onDocumentLoaded; onDetached and onCustomActionResult check isInitialized, but
     * onPageChanged() and the exit-mode callbacks use it directly.
     */
    private lateinit var pdfDocument: PdfDocument

    /**
     * Zero-based page index set by onPageChanged(document, page) and read by the no-argument
     * onPageChanged; it starts at the first page.
     */
    private var currentPagePosition: Int = 0
    /**
     * Set to true by onItemReceived and cleared by onRemoteAction, so a grid or search view that
     * was open can be shown again.
     */
    private var searchWasVisible = false
    private var gridWasVisible = false

    /**
     * Runs on detach and after every save outcome; once a document is loaded, the controllers,
     * toolbar and listeners are released only while wasModified() is false, so a modified document
     * keeps them bound.
     */
    override fun onDetached() {

        if (::pdfDocument.isInitialized) {
            if (!pdfDocument.wasModified()) {
                pdfView.unbindAnnotationEditingController()
                pdfView.unbindAnnotationCreationController()
                pdfView.unbindTextSelectionController()
                pdfView.removeToolbar()
                unregisterListeners()
            }
        }

        // Runs whether or not the teardown above ran, undoing the portrait lock that onRead may
        // set.
        pdfView.clearScreenOrientationMode()
    }

    /**
     * Mirrors the four registrations made in onRead.
     */
    private fun unregisterListeners() {
        pdfView.unregisterDocumentListener(this)
        pdfView.unregisterAnnotationCreationModeChangeListener(this)
        pdfView.unregisterAnnotationEditingModeChangeListener(this)
        pdfView.unregisterTextSelectionModeChangeListener(this)
    }

    /**
     * Closes grid and creation first, so at most the search view stays visible after the toggle.
     */
    override fun onAttached() {
        pdfView.hideGridView()
        pdfView.hideCreationView()

        if (pdfView.isSearchViewVisible()) {
            pdfView.hideSearchView()
        } else {
            pdfView.showSearchView()
        }
    }

    /**
     * Same pattern as onAttached, but the grid view is the one toggled.
     */
    override fun onWrite() {
        pdfView.hideSearchView()
        pdfView.hideCreationView()

        if (pdfView.isGridViewVisible()) {
            pdfView.hideGridView()
        } else {
            pdfView.showGridView()
        }
    }

    /**
     * Switches to the creation view and enables text highlighting only when the current page has
     * text; a page whose extracted text is empty gets highlighting disabled.
     */
    override fun onPageChanged() {
        pdfView.hideSearchView()
        pdfView.hideGridView()

        pdfView.hideToolbar()
        pdfView.showCreationView()

        val currentPageText: String = pdfDocument.getPageText(currentPagePosition)

        if (currentPageText.isNotEmpty()) {
            pdfView.enableTextHighlight()
        } else {
            pdfView.disableTextHighlight()
        }
    }

    /**
     * Does nothing until a document is loaded; save errors are only logged, so the analytics event
     * and share view still follow a failed save.
     */
    override fun onCustomActionResult() {

        if (::pdfDocument.isInitialized) {
            try {

                // Save the pdf locally before sharing it
                pdfDocument.saveIfModified()

            } catch (e: IOException) {
                Logger.error(e.message)
            } catch (e: InvalidPSPDFKitLicenseException) {
                Logger.error(e.message)
            }

            val dbRepository: AnalyticsDispatcher = AnalyticsDispatcher.getInstance()

            val doc: AnalyticsEvent = SharedDocumentEvent(navDocument)

            // Store the document record when it is required
            if (AnalyticsDispatcher.isValid(doc) && !AnalyticsDispatcher.isDoNotTrack()) {
                dbRepository.route(doc)
            }

            pdfView.showShareView(navDocument.title)
        }

    }

    /**
     * Closes at most one overlay per call, checking creation, then grid, then search; with grid
     * and search both open, the first call hides the grid, the second hides search and the third
     * returns false.
     */
    override fun isReady(): Boolean {
        if (pdfView.isCreationViewVisible()) {
            pdfView.hideCreationView()
            return true
        }

        if (pdfView.isGridViewVisible()) {
            pdfView.hideGridView()
            return true
        }

        if (pdfView.isSearchViewVisible()) {
            pdfView.hideSearchView()
            return true
        }

        return false
    }

    /**
     * Only records which of grid and search were open and leaves them shown; the creation view is
     * the only one hidden here.
     */
    override fun onItemReceived() {
        if (pdfView.isGridViewVisible()) {
            gridWasVisible = true
        }

        if (pdfView.isSearchViewVisible()) {
            searchWasVisible = true
        }

        if (pdfView.isCreationViewVisible()) {
            pdfView.hideCreationView()
        }
    }

    /**
     * Each flag is reset before its view is shown, so a second call without a new onItemReceived
     * does nothing.
     */
    override fun onRemoteAction() {
        if (gridWasVisible) {
            gridWasVisible = false
            pdfView.showGridView()
        }

        if (searchWasVisible) {
            searchWasVisible = false
            pdfView.showSearchView()
        }
    }

    /**
     * The document goes to the thumbnail bar, search and grid views before it is stored in
     * pdfDocument.
     */
    override fun onDocumentLoaded(document: PdfDocument) {

        pdfView.setThumbnailBarDocument(document)
        pdfView.setModularSearchViewDocument(document)
        pdfView.setThumbnailGridDocument(document)

        pdfDocument = document

        if (navDocument.isAnyAnnotationsAllowed) {
            loadAnnotationDocument(document)
        } else {
            pdfView.showToastMessage("Annotations not allowed")
        }

        // A one-page document hides the thumbnail bar even when the page bar is enabled.
        if (pdfDocument.getPageCount() == 1) {
            pdfView.hideThumbnailBar()
        }
    }

    /**
     * Each call makes its own CoroutineScope with a new Job on the main dispatcher; the Job is not
     * kept, so this class holds no handle to cancel the load.
     */
    private fun loadAnnotationDocument(pspdfDocument: PdfDocument) {

        // Receives any exception thrown in the coroutine, including the unwrapped cause rethrown
        // below.
        val errorHandler = CoroutineExceptionHandler { _, exception ->
            Logger.report(exception)
        }

        CoroutineScope(
                        Job() + Dispatchers.Main).launch(
                errorHandler) {

            // The active event supplies the node URL and eid, which are passed with docId to build
            // the request URL.
            val event: PrireRoEvent = AppComponents.repository.activeEvent
            val nodeUrl = event.nodeUrl
            val eid = event.eid
            val docId = navDocument.docId

            // Resolve the annotation document url reflectively
            val url = try {
                (nextLongValue.write(32 - Color.alpha(0), Color.red(0),
                        TextUtils.indexOf("", "", 0).toChar()) as Class<*>)
                        .getMethod("AudioAttributesCompatParcelizer", String::class.java, String::class.java,
                                String::class.java)
                        .invoke(null, nodeUrl, eid, docId) as String
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            val userAuthPort = AppComponents.repository

            // Any result other than NetworkResult.Success is dropped without a message.
            val annotationDocumentResult = userAuthPort.loadAnnotationDocument(url)

            if (annotationDocumentResult is NetworkResult.Success) {
                val pdfAnnotationDocument: PdfAnnotationDocument = annotationDocumentResult.data

                // Highlights are added before notes; both take the same fetched document.
                addHighlightAnnotations(this@AnnotationPresenter, pspdfDocument, pdfAnnotationDocument)
                addNoteAnnotations(this@AnnotationPresenter, pspdfDocument, pdfAnnotationDocument)
            }
        }
    }

    private fun showToastMessage(message: String) {
        pdfView.showToastMessage(message)
    }

    companion object {

        /**
         * Builds the request body for saveAnnotations from the presenter's DocumentNavDoc and
         * every NOTE and HIGHLIGHT annotation in the document.
         */
        fun buildDocumentMap(presenter: AnnotationPresenter, pdfDocument: PdfDocument): Map<String, Any?> {

            val doc = mutableMapOf<String, Any?>()

            // Put the document "_id" field only if it's not null
            if (presenter.navDocument.docId != null) {
                doc.put("_id", presenter.navDocument.docId)
                doc.put("fp_ext_id", presenter.navDocument.docId)
            }

            // Written even when null, since the map allows null values.
            doc.put("parent_doc_id", presenter.navDocument.parentDocId)
            doc.put("fp_owner", AppComponents.repository.activeEvent.pid)
            doc.put("type", "pdf")
            doc.put("fp_type", "note")

            val annotations: MutableCollection<PdfAnnotation> = mutableListOf()

            val pspdfAnnotations = pdfDocument.getAnnotationProvider()
                    .getAllAnnotationsOfType(EnumSet.of(AnnotationType.NOTE, AnnotationType.HIGHLIGHT))

            pspdfAnnotations.forEach { annotation ->
                if (annotation.getType() == AnnotationType.HIGHLIGHT) {
                    val highlightAnnotation = annotation as HighlightAnnotation

                    // Each rectangle becomes its own entry, so a highlight over three text lines
                    // yields three entries that repeat the same highlighted text and contents.
                    val pdfRects: List<RectF> = highlightAnnotation.getRects()

                    pdfRects.forEach { rect ->

                        val pageZeroBased = highlightAnnotation.getPageIndex()

                        // Corners are ordered top-left, top-right, bottom-left, bottom-right.
                        val quad = QuadPoints(
                                rect.left,
                                rect.top,
                                rect.right,
                                rect.top,
                                rect.left,
                                rect.bottom,
                                rect.right,
                                rect.bottom
                        )

                        // The page index becomes one-based (index 0 is page 1), and the created
                        // date in milliseconds becomes whole seconds (1500 ms gives 1), with 0
                        // when there is no date. PdfRect takes bottom, top, left, right by
                        // position, and addHighlightAnnotations reads lowerLeftX, upperRightY,
                        // upperRightX and lowerLeftY back, so the field order of PdfRect decides
                        // what a round trip returns.
                        val pdfAnnotation = PdfAnnotation(pageZeroBased + 1,
                                listOf(quad),
                                PdfAnnotationType.HIGHLIGHT.stringValue,
                                (highlightAnnotation.getCreatedDate()?.time?.div(1000))
                                        ?: 0L,
                                highlightAnnotation.getHighlightedText(),
                                PdfRect(
                                        rect.bottom,
                                        rect.top,
                                        rect.left,
                                        rect.right,
                                ),
                                contents = highlightAnnotation.getContents() ?: "",
                        )

                        annotations.add(pdfAnnotation)
                    }
                }

                if (annotation.getType() == AnnotationType.NOTE) {

                    val noteAnnotation = annotation as NoteAnnotation

                    val pageZeroBased = noteAnnotation.getPageIndex()

                    // The stored position is the bounding box's left and top minus 30, so a box at
                    // left 100 and top 200 is stored as 70, 170; addNoteAnnotations adds the 30
                    // back. No rectangle or quad points are sent for notes.
                    val pdfAnnotation = PdfAnnotation(page = pageZeroBased + 1,
                            type = PdfAnnotationType.TEXT.stringValue,
                            timeStamp = (noteAnnotation.getCreatedDate()?.time?.div(1000))
                                    ?: 0L,
                            notePosX = noteAnnotation.getBoundingBox(null).left - 30f,
                            notePosY = noteAnnotation.getBoundingBox(null).top - 30f,
                            contents = noteAnnotation.getContents() ?: "",
                    )

                    annotations.add(pdfAnnotation)
                }
            }

            doc.put("annotations", annotations)

            return doc
        }

        /**
         * Adds one yellow HighlightAnnotation per stored HIGHLIGHT entry, whatever colour it had,
         * with the one-based page turned back into an index (page 1 gives 0); entries are not
         * merged, so three stored lines become three highlights.
         */
        private suspend fun addHighlightAnnotations(presenter: AnnotationPresenter, pspdfDocument: PdfDocument, pdfAnnotationDocument: PdfAnnotationDocument) {
            val annotations = pdfAnnotationDocument.annotations

            annotations.filter { it.type == PdfAnnotationType.HIGHLIGHT.stringValue }.forEach { annotation ->
                val highlight = annotation.highlightPdfRect

                val rectList = mutableListOf<RectF>()

                // A missing highlightPdfRect leaves the rectangle list empty, and the annotation
                // is still created and added.
                if (highlight != null) {
                    // RectF takes left, top, right, bottom, filled from lower-left x, upper-right
                    // y, upper-right x and lower-left y.
                    rectList.add(
                            RectF(
                                    highlight.lowerLeftX,
                                    highlight.upperRightY,
                                    highlight.upperRightX,
                                    highlight.lowerLeftY
                            )
                    )
                }

                val highlightAnnotation = HighlightAnnotation(annotation.page - 1, rectList)

                highlightAnnotation.setColor(Color.YELLOW)

                highlightAnnotation.setContents(annotation.contents)

                // The annotation is in the document before the view is told, whether or not
                // notifyAnnotationChanged then shows it or a toast.
                pspdfDocument.getAnnotationProvider().addAnnotationToPage(highlightAnnotation)

                // Notify the view about the added annotation
                withContext(Dispatchers.Main) {
                    notifyAnnotationChanged(presenter, highlightAnnotation)
                }
            }

        }

        /**
         * Adds one yellow NoteAnnotation per stored TEXT entry, with the page turned back into an
         * index as for highlights.
         */
        private suspend fun addNoteAnnotations(presenter: AnnotationPresenter, pspdfDocument: PdfDocument, pdfAnnotationDocument: PdfAnnotationDocument) {
            val annotations = pdfAnnotationDocument.annotations

            annotations.filter { it.type == PdfAnnotationType.TEXT.stringValue }.forEach { annotation ->

                val posX = annotation.notePosX
                val posY = annotation.notePosY

                val rect =
                        if (posX != null && posY != null) {
                            // Builds a 30 by 30 box from the stored position moved back by the 30
                            // subtracted on save, e.g. 70, 170 gives 100..130 by 200..230; if
                            // either coordinate is missing the note goes to the page origin.
                            RectF(posX + 30f, posY + 30f, posX + 60f, posY + 60f)
                        } else {
                            RectF(0f, 0f, 30f, 30f)
                        }

                val noteAnnotation = NoteAnnotation(annotation.page - 1,
                        rect,
                        annotation.contents,
                        "Note",)

                noteAnnotation.setColor(Color.YELLOW)

                pspdfDocument.getAnnotationProvider().addAnnotationToPage(noteAnnotation)

                // Notify the view about the added annotation
                withContext(Dispatchers.Main) {
                    notifyAnnotationChanged(presenter, noteAnnotation)
                }

            }

        }

        /**
         * Gated on isHighlightAnnotationsAllowed, not the isAnyAnnotationsAllowed flag that
         * allowed the load, so notes also show a toast per annotation when highlights are not
         * allowed; the annotation stays in the document either way.
         */
        fun notifyAnnotationChanged(presenter: AnnotationPresenter, annotation: Annotation) {

            if (presenter.navDocument.isHighlightAnnotationsAllowed) {
                presenter.pdfView.notifyAnnotationHasChanged(annotation)
            } else {
                presenter.pdfView.showToastMessage("Annotations not allowed!")
            }

        }

    }

    override fun onDocumentLoadFailed(exception: Throwable?) {
    }

    /**
     * Returning true lets each save go ahead.
     */
    override fun onDocumentSave(document: PdfDocument?, data: DocumentSaveOptions?): Boolean {
        return true
    }

    /**
     * Saved, failed and cancelled saves all end in onDetached.
     */
    override fun onDocumentSaved(document: PdfDocument) {
        onDetached()
    }

    override fun onDocumentSaveFailed(document: PdfDocument, exception: Throwable) {
        Logger.warn("onDocumentSaveFailed: " + exception.message)
        onDetached()
    }

    override fun onDocumentSaveCancelled(document: PdfDocument) {
        onDetached()
    }

    /**
     * Returning false leaves the click to the viewer's own handling; true consumes it while the
     * creation view is open.
     */
    override fun onPageClick(pdfDocument: PdfDocument, pageIndex: Int, event: MotionEvent?, pagePosition: PointF?, clickedAnnotation: Annotation?): Boolean {

        // Only allow page click behaviour outside of creation view.
        if (!pdfView.isCreationViewVisible()) {

            if (pdfView.isToolbarVisible()) {
                pdfView.hideToolbar()
            } else {
                pdfView.showToolbar()
            }

            // The thumbnail bar toggles only for documents with the page bar enabled; the toolbar
            // toggles for every document.
            if (navDocument.isPageBarEnabled) {
                if (pdfView.isThumbnailBarVisible()) {
                    pdfView.hideThumbnailBar()
                } else {
                    pdfView.showThumbnailBar()
                }
            }

            return false
        }

        // Return true because we are in annotation creation view.
        return true
    }

    override fun onDocumentClick(): Boolean {
        return false
    }

    /**
     * Only records the page; the view changes happen in the no-argument onPageChanged.
     */
    override fun onPageChanged(pspdfDocument: PdfDocument, page: Int) {
        currentPagePosition = page
    }

    override fun onDocumentZoomed(document: PdfDocument?, pageIndex: Int, scaleFactor: Float) {
    }

    override fun onPageUpdated(document: PdfDocument?, pageIndex: Int) {

    }

    override fun onEnterAnnotationCreationMode(controller: AnnotationCreationController) {
        pdfView.bindAnnotationCreationController(controller)
        pdfView.hideToolbar()
    }

    override fun onChangeAnnotationCreationMode(controller: AnnotationCreationController) {
    }

    /**
     * saveAnnotations runs asynchronously, so the controller is unbound and the toolbar shown
     * before the upload ends.
     */
    override fun onExitAnnotationCreationMode(controller: AnnotationCreationController) {
        if (pdfDocument.wasModified()) {
            saveAnnotations(pdfDocument)
        }

        pdfView.unbindAnnotationCreationController()
        pdfView.showToolbar()
    }

    /**
     * Unlike creation mode, editing mode also shows the thumbnail bar.
     */
    override fun onEnterAnnotationEditingMode(controller: AnnotationEditingController) {
        pdfView.bindAnnotationEditingController(controller)
        pdfView.hideToolbar()
        pdfView.showThumbnailBar()
    }

    override fun onChangeAnnotationEditingMode(controller: AnnotationEditingController) {
    }

    /**
     * Same save-then-unbind order as onExitAnnotationCreationMode.
     */
    override fun onExitAnnotationEditingMode(controller: AnnotationEditingController) {
        if (pdfDocument.wasModified()) {
            saveAnnotations(pdfDocument)
        }

        pdfView.unbindAnnotationEditingController()
        pdfView.showToolbar()
    }

    /**
     * Text selection never triggers a save on exit.
     */
    override fun onEnterTextSelectionMode(controller: TextSelectionController) {
        pdfView.bindTextSelectionController(controller)
        pdfView.hideToolbar()
        pdfView.showThumbnailBar()
    }

    override fun onExitTextSelectionMode(controller: TextSelectionController) {
        pdfView.unbindTextSelectionController()
        pdfView.showToolbar()
    }


    /**
     * Saves the PSPDF annotations of the document remotely.
     *
     * @param pspdfDocument the PSPDF document where all the annotations has been made.
     *
     */
    private fun saveAnnotations(pspdfDocument: PdfDocument) {

        // Gets exceptions thrown inside the coroutine, such as one from URL resolution,
        // buildDocumentMap or the save call.
        val errorHandler = CoroutineExceptionHandler { _, exception ->
            Logger.report(exception)
        }

        // A new, unkept scope per call, as in loadAnnotationDocument, so two quick mode exits can
        // run two uploads at once.
        CoroutineScope(
                        Job() + Dispatchers.Main).launch(
                errorHandler) {

            val event: PrireRoEvent = AppComponents.repository.activeEvent
            val nodeUrl = event.nodeUrl
            val eid = event.eid
            val docId = navDocument.docId

            // Resolve the annotation document url reflectively
            val url = try {
                (nextLongValue.write(32 - TextUtils.indexOf("", "", 0, 0), Color.alpha(0),
                        (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar()) as Class<*>)
                        .getMethod("AudioAttributesCompatParcelizer", String::class.java, String::class.java,
                                String::class.java)
                        .invoke(null, nodeUrl, eid, docId) as String
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // Built inside the coroutine, so it captures the annotations present when it runs, not
            // when saveAnnotations was called.
            val doc = buildDocumentMap(this@AnnotationPresenter, pspdfDocument)

            val map: MutableMap<String, Any> = mutableMapOf()

            // The server receives the document map wrapped under the single key "doc".
            map.put("doc", doc)

            val userAuthPort = AppComponents.repository

            val saveAnnotationResult = userAuthPort.saveAnnotationDocument(url, map)

            if (saveAnnotationResult is NetworkResult.Success) {
                val answer: PdfAnnotationAnswer = saveAnnotationResult.data
                // A {status=created} answer carries the id of the new document
                if (answer.documentStatus == "created") {
                    navDocument.docId = answer.documentId
                }
            } else {
                // Every non-Success result is cast to NetworkResult.Error; the user sees a toast
                // and the exception is reported.
                val error = saveAnnotationResult as NetworkResult.Error

                showToastMessage("Error while trying to save the pdf annotations")

                Logger.report(error.exception)
            }

        }
    }


    /**
     * Stores the creator name, registers the four listeners that unregisterListeners removes, then
     * sets each feature from a DocumentNavDoc flag.
     */
    override fun onRead() {
        pspdfKitPreferences = PSPDFKitPreferences.get(prireRoApplication)

        // Check if we have previously stored the annotation creator name in the PSPDFKit
        // preferences. If not, retrieve it from the live user information.
        if (pspdfKitPreferences.preferences.getString("pref_annotation_creator_name", null) == null) {
            val event: PrireRoEvent = AppComponents.repository.activeEvent
            val userFirstName = event.userFirstName
            val userLastName = event.userLastName


            // Store the first- and last name as the annotation creator name
            pspdfKitPreferences.preferences.edit().putString("pref_annotation_creator_name", "$userFirstName $userLastName").apply()
        }

        pdfView.registerDocumentListener(this)
        pdfView.registerAnnotationCreationModeChangeListener(this)
        pdfView.registerAnnotationEditingModeChangeListener(this)
        pdfView.registerTextSelectionModeChangeListener(this)

        pdfView.addToolbar()

        // The grid is turned off when either live slides or live voting is enabled.
        if (navDocument.isLiveSlidesEnabled || navDocument.isLiveVotingEnabled) {
            pdfView.disableGrid()
        } else {
            pdfView.enableGrid()
        }

        if (navDocument.isTextSearchEnabled) {
            pdfView.enableSearch()
        } else {
            pdfView.disableSearch()
        }

        if (navDocument.isFileSharingEnabled) {
            pdfView.enableSharing()
        } else {
            pdfView.disableSharing()
        }

        if (navDocument.isAnyAnnotationsAllowed) {
            pdfView.enableEdit()
        } else {
            pdfView.disableEdit()
        }

        if (!navDocument.isPageBarEnabled) {
            pdfView.hideThumbnailBar()
        }

        // Q&A is disabled for every document, whatever the flags.
        pdfView.disableQnA()

        pdfView.setToolbarTitle(navDocument.title)

        // The lock stays until onDetached clears the orientation mode.
        if (navDocument.isPortraitOnly) {
            pdfView.lockScreenInPortraitMode()
        }
    }

    /**
     * Creates a file named [fileName] in the directory given by [directoryProvider].
     *
     */
    class AnnotationFile(var fileName: String,
                         var directoryProvider: DirectoryProvider) {
        /**
         * Returns true only when the file did not exist and was created; an existing file returns
         * false, and an IOException is logged through LogUtil.writeData and also returns false,
         * while other exceptions propagate.
         */
        fun read(): Boolean {
            try {
                // The directory comes from directoryProvider on each call, so a changed provider
                // or file name takes effect on the next read.
                val file = File(directoryProvider.getOrCreateDirectory(), fileName)

                return file.createNewFile()

            } catch (e: IOException) {
                LogUtil.writeData()
            }

            return false
        }
    }

}
