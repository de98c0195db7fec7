/*
 * Declares the contracts between a document viewer screen and the code around it, with no
 * behaviour of its own. The outer interface yields scroll states from a direction flag and a
 * gesture. ViewerControls lets callers drive the viewer's toolbar, panels, modes, listeners and
 * controllers, and ViewerListener carries events back the other way. Most controls come as matched
 * pairs (show and hide, enable and disable, register and unregister, bind and unbind), so the
 * partner call is the way to undo whatever one call turns on.
 */
package o

import com.pspdfkit.annotations.Annotation
import com.pspdfkit.document.PdfDocument as Document
import com.pspdfkit.listeners.DocumentListener
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController
import com.pspdfkit.ui.special_mode.controller.TextSelectionController
import com.pspdfkit.ui.special_mode.manager.AnnotationManager.OnAnnotationCreationModeChangeListener as AnnotationCreationModeListener
import com.pspdfkit.ui.special_mode.manager.AnnotationManager.OnAnnotationEditingModeChangeListener as AnnotationEditingModeListener
import com.pspdfkit.ui.special_mode.manager.TextSelectionManager.OnTextSelectionModeChangeListener as TextSelectionModeListener

interface ViewerController {
    /**
     * Has the same signature as createScrollState, so the two differ only in what each
     * implementation does with the arguments; the Measurement type argument is nullable.
     */
    fun updateScrollState(horizontal: Boolean, orientation: GestureEvent): AccessibilityScrollState<Measurement?>

    fun createScrollState(horizontal: Boolean, orientation: GestureEvent): AccessibilityScrollState<Measurement?>

    interface ViewerControls {
        fun showToolbar()
        fun hideToolbar()
        fun setToolbarTitle(title: String?)
        fun disableEdit()
        fun enableEdit()
        fun showCreationView()
        fun hideCreationView()
        fun isToolbarVisible(): Boolean
        fun isCreationViewVisible(): Boolean
        // Each register method has an unregister partner that takes the same listener type.
        fun registerAnnotationCreationModeChangeListener(listener: AnnotationCreationModeListener)
        fun unregisterAnnotationCreationModeChangeListener(listener: AnnotationCreationModeListener)
        fun registerAnnotationEditingModeChangeListener(listener: AnnotationEditingModeListener)
        fun unregisterAnnotationEditingModeChangeListener(listener: AnnotationEditingModeListener)
        fun notifyAnnotationHasChanged(annotation: Annotation?)
        fun addToolbar()
        fun removeToolbar()
        fun enableSharing()
        fun disableSharing()
        fun showShareView(documentPath: String?)
        fun showToastMessage(message: String?)

        fun enableSearch()
        fun disableSearch()
        fun enableGrid()
        fun disableGrid()
        fun enableTextHighlight()
        fun disableTextHighlight()
        fun disableQnA()
        fun showSearchView()
        fun hideSearchView()
        fun isSearchViewVisible(): Boolean
        fun showThumbnailBar()
        fun hideThumbnailBar()
        // The document setters accept null, as do the listener and controller parameters further
        // down.
        fun setThumbnailBarDocument(document: Document?)
        fun isThumbnailBarVisible(): Boolean
        fun showGridView()
        fun hideGridView()
        fun setThumbnailGridDocument(document: Document?)
        fun isGridViewVisible(): Boolean
        fun registerDocumentListener(listener: DocumentListener?)
        fun unregisterDocumentListener(listener: DocumentListener?)
        fun registerTextSelectionModeChangeListener(listener: TextSelectionModeListener?)
        fun unregisterTextSelectionModeChangeListener(listener: TextSelectionModeListener?)
        fun setModularSearchViewDocument(document: Document?)
        // This call pins the screen to portrait, and clearScreenOrientationMode is its partner
        // that lifts the lock.
        fun lockScreenInPortraitMode()
        fun clearScreenOrientationMode()

        // Unlike the listener methods, the unbind calls take no argument, so the controller to
        // release is never passed back in.
        fun bindTextSelectionController(textSelectionController: TextSelectionController?)
        fun unbindTextSelectionController()
        fun bindAnnotationCreationController(annotationCreationController: AnnotationCreationController?)
        fun unbindAnnotationCreationController()
        fun bindAnnotationEditingController(annotationEditingController: AnnotationEditingController?)
        fun unbindAnnotationEditingController()
    }

    /**
     * Callbacks from the viewer to its host; isReady is the only member here that returns a value,
     * letting the viewer ask about state rather than only notify.
     */
    interface ViewerListener {
        fun onRemoteAction()
        fun onItemReceived()
        fun onAttached()
        fun onDetached()
        fun onRead()
        fun onWrite()
        fun onPageChanged()
        fun isReady(): Boolean
        fun onCustomActionResult()
    }
}
