/*
 * Shows a contextual toolbar for the annotation selected in an editing session and runs the
 * actions chosen from it. attach() stores the controller, registers the annotation, editing-mode
 * and undo-history listeners, then builds the menu and refreshes its state. The menu is built
 * again on each editing-mode change. Item enabled and visibility state is refreshed whenever the
 * annotation is updated or the undo history changes. Clicks go to the controller, the undo
 * manager, the fragment's paste manager or a d2 share helper. release() must be called to remove
 * the listeners and drop every reference that attach() or a share click created.
 */
package o

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.grainger.nssm2020.R
import com.pspdfkit.annotations.AnnotationFlags
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.annotations.configuration.AnnotationProperty
import com.pspdfkit.annotations.sound.AudioEncoding
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.configuration.sharing.ShareFeatures
import com.pspdfkit.document.DocumentPermissions
import com.pspdfkit.internal.d2
import com.pspdfkit.internal.dq
import com.pspdfkit.internal.h5
import com.pspdfkit.internal.i9
import com.pspdfkit.internal.kk
import com.pspdfkit.internal.t5
import com.pspdfkit.internal.uf
import com.pspdfkit.internal.ye
import com.pspdfkit.internal.z
import com.pspdfkit.ui.PdfFragment
import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem
import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem.Position

open class AnnotationEditingToolbar : ContextualToolbar<AnnotationEditingController>, AnnotationListener, AnnotationEditingModeListener, EditingStateListener {

   /**
    * Drawable resource ids read from the theme in readStyledAttributes, each with a bundled
    * default; they are turned into drawables only when buildMenuItems creates the items.
    */
   private var instantCommentIconRes: Int = 0
   /**
    * Created on each share click from d2.a(...); release() calls a() on it and clears it. A second
    * share click replaces it without calling a() on the previous one.
    */
   private var shareController: d2? = null
   private var deleteIconRes: Int = 0
   /**
    * Colour passed as the secondary colour of every item; the picker icon also uses it as its fill
    * until updateItemsState repaints it with the annotation's colour.
    */
   private var secondaryColor: Int = 0
   private var cutIconRes: Int = 0
   private var repliesIconRes: Int = 0
   private var primaryColor: Int = 0
   private var playIconRes: Int = 0
   private var editIconRes: Int = 0
   private var recordIconRes: Int = 0
   private var shareIconRes: Int = 0
   private var undoIconRes: Int = 0
   private var copyIconRes: Int = 0
   /**
    * Controller of the current editing session; null means the toolbar is inactive (see isActive).
    * Every builder, predicate and click handler reads this field, not a parameter.
    */
   internal var controller: AnnotationEditingController? = null
   /**
    * Set only by attach(). release() needs it because onChangeAnnotationEditingMode(null) clears
    * controller, and the listeners registered in attach() must still be removed.
    */
   private var attachedController: AnnotationEditingController? = null
   /**
    * Drawable of the collapsed undo/redo group, recreated on every buildMenuItems call;
    * updateUndoRedoState pushes the undo and redo availability into it through b() and a().
    */
   private var undoRedoMenuGroup: dq? = null
   /**
    * Non-null only when registerUndoHistoryListener found the configuration's
    * `ComponentActivity$3`() flag set. While it is null, updateUndoRedoState does nothing and undo
    * and redo clicks are ignored.
    */
   private var undoManager: UndoManager? = null
   private var redoIconRes: Int = 0

   /**
    * All three constructors finish with init(), so the id, colours, icons and grouping rule are
    * set however the view is inflated.
    */
   constructor(context: Context) : super(context) {
      this.init(context)
   }

   constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
      this.init(context)
   }

   constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
      context,
      attrs,
      defStyleAttr
   ) {
      this.init(context)
   }

   /**
    * Returns an empty list when nothing is selected. When the selection passes the i9 check and
    * its IconCompatParcelizer.a(2000, false) test, the list holds only a delete item. Otherwise
    * items are appended in this order: undo/redo group, note, picker, edit, play/record, share,
    * delete, copy, cut. Example: a SOUND annotation without instant comments, with SOUND_SHARING
    * enabled and both undo flags on, gets the group, play, record, share and delete. It also gets
    * copy and cut when the copy checks pass, but no picker.
    */
   private fun buildMenuItems(controller: AnnotationEditingController): MutableList<ContextualToolbarMenuItem> {
      val context: Context = this.getContext()
      val selectedAnnotation: Annotation? = controller.getCurrentlySelectedAnnotation()
      val fragment: PdfFragment = controller.getFragment()
      // The list grows past this capacity when more than four items apply.
      val items: MutableList<ContextualToolbarMenuItem> = ArrayList(4)
      if (selectedAnnotation == null) {
         return items
      } else {
         val internal: i9 = uf.j()
         var isEditableAnnotation: Boolean = false

         // Both flags are read while holding the monitor of the i9 instance, so they are taken
         // together as one snapshot.
         synchronized(internal) {
            isEditableAnnotation = !internal.d() && internal.s()
         }

         // On this path the method returns at once, so the selection gets none of the other items,
         // not even undo.
         if (isEditableAnnotation && selectedAnnotation.IconCompatParcelizer.a(2000, false)) {
            items.add(
               ContextualToolbarMenuItem.write(
                  context,
                  R.id.pspdf__annotation_editing_toolbar_item_delete,
                  getSavedStateRegistry.write(context, this.deleteIconRes),
                  ye.a(context, 2132017522, null),
                  this.primaryColor,
                  this.secondaryColor,
                  Position.END,
                  false
               )
            )
            return items
         } else {
            val configuration: PdfConfiguration? = controller.getConfiguration()
            // Whether the annotation has instant comments. This decides between the
            // instant-comment and replies icons and titles, and it suppresses the picker, share,
            // delete, copy and cut items.
            val isInstantComment: Boolean = selectedAnnotation.AudioAttributesImplApi26Parcelizer.hasInstantComments()
            val currentController: AnnotationEditingController? = this.controller
            // Undo/redo needs a selection that is not a FILE annotation and an undo flag that is
            // not disabled; a null configuration counts as enabled. The test reads the controller
            // field, which callers set to the same object they pass in.
            if (currentController != null && currentController.getCurrentlySelectedAnnotation() != null && this.controller!!
                  .getCurrentlySelectedAnnotation()!!.`MediaBrowserCompat$CustomActionResultReceiver`() != AnnotationType.FILE && (configuration == null || configuration.`ComponentActivity$3`())
            ) {
               val undoIcon: Drawable = getSavedStateRegistry.write(context, this.undoIconRes)
               val position: Position = Position.END
               val undoRedoItems: MutableList<ContextualToolbarMenuItem> = ArrayList()
               undoRedoItems.add(
                  ContextualToolbarMenuItem.write(
                     context,
                     R.id.pspdf__annotation_editing_toolbar_item_undo,
                     undoIcon,
                     ye.a(context, 2132017790, null),
                     this.primaryColor,
                     this.secondaryColor,
                     position,
                     false
                  )
               )
               // Redo is offered only when its own flag allows it, so the group can hold just the
               // undo item.
               if (configuration == null || configuration.registerForActivityResult()) {
                  undoRedoItems.add(
                     ContextualToolbarMenuItem.write(
                        context,
                        R.id.pspdf__annotation_editing_toolbar_item_redo,
                        getSavedStateRegistry.write(context, this.redoIconRes),
                        ye.a(context, 2132017716, null),
                        this.primaryColor,
                        this.secondaryColor,
                        position,
                        false
                     )
                  )
               }

               val undoEnabled: Boolean = configuration?.`ComponentActivity$3`() ?: true
               val redoEnabled: Boolean = configuration?.registerForActivityResult() ?: true
               // The dq drawable receives both feature flags and both icon ids so the collapsed
               // group can show undo and redo together.
               val menuGroup: dq = dq(
                  context,
                  undoEnabled,
                  redoEnabled,
                  this.undoIconRes,
                  this.redoIconRes
               )
               this.undoRedoMenuGroup = menuGroup
               // The collapsed group carries the undo item's id, but onMenuItemClicked treats both
               // the undo id and the group id as undo.
               val undoRedoItem: ContextualToolbarMenuItem = ContextualToolbarMenuItem.write(
                  context,
                  R.id.pspdf__annotation_editing_toolbar_item_undo,
                  menuGroup,
                  ye.a(context, 2132017790, null),
                  this.primaryColor,
                  this.secondaryColor,
                  position,
                  false
               )
               val undoRedoGroup: ContextualToolbarMenuItem = ContextualToolbarMenuItem.AudioAttributesCompatParcelizer(
                  R.id.pspdf__annotation_editing_toolbar_group_undo_redo,
                  position,
                  false,
                  undoRedoItems,
                  undoRedoItem
               )
               // With both flags off, a click on the group is not meant to open or close the
               // submenu; onMenuItemClicked handles it as an undo.
               undoRedoGroup.setOpenSubmenuOnClick(false)
               undoRedoGroup.setCloseSubmenuOnItemClick(false)
               items.add(undoRedoGroup)
               // Pushes the current undo/redo availability into the new dq drawable. The callers
               // run updateUndoRedoState again after setMenuItems, once the items are in the
               // toolbar.
               this.updateUndoRedoState()
            }

            // Asks the fragment's annotation configuration whether the ANNOTATION_NOTE property
            // applies to this annotation type; both conditions of the note button below require
            // it.
            val noteCreationSupported: Boolean =
               fragment.getAnnotationConfiguration().isAnnotationPropertySupported(
                  selectedAnnotation.`MediaBrowserCompat$CustomActionResultReceiver`(),
                  AnnotationProperty.ANNOTATION_NOTE
               )
            // The note button appears when kk.n accepts the annotation, or for a FREETEXT
            // annotation when uf.j().b(...) accepts the fragment configuration; both cases also
            // need note support.
            val showNoteEditorButton: Boolean = kk.n(selectedAnnotation) && noteCreationSupported
               || selectedAnnotation.`MediaBrowserCompat$CustomActionResultReceiver`() == AnnotationType.FREETEXT && noteCreationSupported && uf.j()
               .b(fragment.getConfiguration())
            if (showNoteEditorButton) {
               val iconResId: Int
               val titleResId: Int
               if (isInstantComment) {
                  iconResId = instantCommentIconRes
                  titleResId = 2132017650
               } else {
                  iconResId = repliesIconRes
                  titleResId = 2132017593
               }

               val itemNote: ContextualToolbarMenuItem = ContextualToolbarMenuItem.write(
                  context,
                  R.id.pspdf__annotation_editing_toolbar_item_annotation_note,
                  getSavedStateRegistry.write(context, iconResId),
                  ye.a(context, titleResId, null),
                  this.primaryColor,
                  this.secondaryColor,
                  Position.END,
                  false
               )
               itemNote.setDisplayOutsideOfSubmenuIfPossible(true)
               items.add(itemNote)
            }

            // The picker is left out for NOTE and SOUND annotations and for annotations with
            // instant comments. updateItemsState can also hide it later through
            // shouldDisplayPicker().
            if (!isInstantComment && selectedAnnotation.`MediaBrowserCompat$CustomActionResultReceiver`() != AnnotationType.NOTE && selectedAnnotation.`MediaBrowserCompat$CustomActionResultReceiver`() != AnnotationType.SOUND) {
               val menuItem: ContextualToolbarMenuItem = ContextualToolbarMenuItem.write(
                  context,
                  R.id.pspdf__annotation_editing_toolbar_item_picker,
                  h5.a(
                     context,
                     this.primaryColor,
                     this.secondaryColor
                  ),
                  ye.a(context, 2132017584, null),
                  this.primaryColor,
                  this.secondaryColor,
                  Position.END,
                  false
               )
               // Tinting is disabled so the two colours drawn by h5.a stay visible;
               // updateItemsState later replaces the icon with one coloured by the annotation.
               menuItem.setTintingEnabled(false)
               items.add(menuItem)
            }

            // Only NOTE annotations get the edit item. Its click, like the picker's, goes to
            // openEditor(false), which opens the note editor for a NOTE.
            if (selectedAnnotation.`MediaBrowserCompat$CustomActionResultReceiver`() == AnnotationType.NOTE) {
               val iconResId: Int
               val titleResId: Int
               if (isInstantComment) {
                  iconResId = instantCommentIconRes
                  titleResId = 2132017650
               } else {
                  iconResId = editIconRes
                  titleResId = 2132017582
               }

               items.add(
                  ContextualToolbarMenuItem.write(
                     context,
                     R.id.pspdf__annotation_editing_toolbar_item_edit,
                     getSavedStateRegistry.write(context, iconResId),
                     ye.a(context, titleResId, null),
                     this.primaryColor,
                     this.secondaryColor,
                     Position.END,
                     false
                  )
               )
            }

            // Both audio items are always added for SOUND annotations; updateItemsState then shows
            // or hides each one as the controller's shouldDisplay* methods decide.
            if (selectedAnnotation.`MediaBrowserCompat$CustomActionResultReceiver`() == AnnotationType.SOUND) {
               val position: Position = Position.END
               val playIcon: Drawable = getSavedStateRegistry.write(context, playIconRes)
               val itemPlay: ContextualToolbarMenuItem = ContextualToolbarMenuItem.write(
                  context,
                  R.id.pspdf__annotation_editing_toolbar_item_play,
                  playIcon,
                  ye.a(context, 2132017481, null),
                  this.primaryColor,
                  this.secondaryColor,
                  position,
                  false
               )
               itemPlay.setDisplayOutsideOfSubmenuIfPossible(true)
               items.add(itemPlay)
               val recordIcon: Drawable = getSavedStateRegistry.write(context, recordIconRes)
               val itemRecord: ContextualToolbarMenuItem = ContextualToolbarMenuItem.write(
                  context,
                  R.id.pspdf__annotation_editing_toolbar_item_record,
                  recordIcon,
                  ye.a(context, 2132017482, null),
                  this.primaryColor,
                  this.secondaryColor,
                  position,
                  false
               )
               itemRecord.setDisplayOutsideOfSubmenuIfPossible(true)
               items.add(itemRecord)
            }

            // The share item is added when any share feature matches the annotation type. Whether
            // it is enabled depends on canShareSelectedAnnotation, which also checks the extract
            // permission and the content itself.
            if (!isInstantComment && (this.canShareFreeTextOrNote() || this.isEmbeddedFileShareable() || this.canShareImage() || this.canShareSound())) {
               val item: ContextualToolbarMenuItem = ContextualToolbarMenuItem.write(
                  context,
                  R.id.pspdf__annotation_editing_toolbar_item_share,
                  getSavedStateRegistry.write(context, this.shareIconRes),
                  ye.a(context, 2132017755, null),
                  this.primaryColor,
                  this.secondaryColor,
                  Position.END,
                  false
               )
               item.setDisplayOutsideOfSubmenuIfPossible(true)
               items.add(item)
            }

            if (!isInstantComment) {
               val deleteController: AnnotationEditingController? = this.controller
               // FILE annotations never get a delete item on this path.
               if (deleteController != null && deleteController.getCurrentlySelectedAnnotation() != null && this.controller!!
                     .getCurrentlySelectedAnnotation()!!.`MediaBrowserCompat$CustomActionResultReceiver`() != AnnotationType.FILE
               ) {
                  items.add(
                     ContextualToolbarMenuItem.write(
                        context,
                        R.id.pspdf__annotation_editing_toolbar_item_delete,
                        getSavedStateRegistry.write(context, this.deleteIconRes),
                        ye.a(context, 2132017522, null),
                        this.primaryColor,
                        this.secondaryColor,
                        Position.END,
                        false
                     )
                  )
               }
            }

            if (!isInstantComment) {
               val copyController: AnnotationEditingController? = this.controller
               // Copy needs the `onCreate()` flag on the fragment configuration and uf.d().a(...)
               // accepting the selection. Copy and cut are the only items placed at
               // Position.START.
               if (copyController != null && copyController.getFragment().getConfiguration().onCreate() && this.controller!!
                     .getCurrentlySelectedAnnotation() != null && uf.d()
                     .a(this.controller!!.getCurrentlySelectedAnnotation()!!)
               ) {
                  val position: Position = Position.START
                  val copyIcon: Drawable = getSavedStateRegistry.write(context, this.copyIconRes)
                  items.add(
                     ContextualToolbarMenuItem.write(
                        context,
                        R.id.pspdf__annotation_editing_toolbar_item_copy,
                        copyIcon,
                        ye.a(context, 2132017512, null),
                        this.primaryColor,
                        this.secondaryColor,
                        position,
                        false
                     )
                  )
                  val cutController: AnnotationEditingController? = this.controller
                  // Cut is only offered together with copy, and only when the selection is not
                  // locked for content changes and its AudioAttributesImplApi26Parcelizer() test
                  // is false; updateItemsState uses the same test to disable delete.
                  if (cutController != null && cutController.getCurrentlySelectedAnnotation() != null && !this.controller!!
                        .getCurrentlySelectedAnnotation()!!.AudioAttributesImplApi26Parcelizer()
                     && !this.controller!!
                        .getCurrentlySelectedAnnotation()!!
                        .RemoteActionCompatParcelizer(AnnotationFlags.LOCKEDCONTENTS)
                  ) {
                     items.add(
                        ContextualToolbarMenuItem.write(
                           context,
                           R.id.pspdf__annotation_editing_toolbar_item_cut,
                           getSavedStateRegistry.write(context, this.cutIconRes),
                           ye.a(context, 2132017519, null),
                           this.primaryColor,
                           this.secondaryColor,
                           position,
                           false
                        )
                     )
                  }
               }
            }

            return items
         }
      }
   }

   /**
    * Runs from attach() after the controller field is set. Without the `ComponentActivity$3`()
    * flag no listener is added and undoManager stays null.
    */
   private fun registerUndoHistoryListener() {
      val controller: AnnotationEditingController = this.controller ?: return
      val fragment: PdfFragment = controller.getFragment()
      if (fragment.getConfiguration().`ComponentActivity$3`()) {
         this.undoManager = fragment.getUndoManager()
         this.undoManager!!.addOnUndoHistoryChangeListener(this)
      }
   }

   /**
    * Called by the undo manager whenever its history changes; refreshes only the undo/redo items,
    * not the rest of the menu.
    */
   final override fun onUndoHistoryChanged() {
      this.updateUndoRedoState()
   }

   /**
    * NOTE annotations always open the note editor, whatever editNote says. For any other type,
    * editNote=true opens the editor for the annotation, and false toggles the annotation
    * inspector; the picker click takes the false path.
    */
   private fun openEditor(editNote: Boolean) {
      val controller: AnnotationEditingController = this.controller ?: return
      val selectedAnnotation: Annotation = controller.getCurrentlySelectedAnnotation() ?: return
      if (selectedAnnotation.`MediaBrowserCompat$CustomActionResultReceiver`() == AnnotationType.NOTE) {
         this.controller!!.showAnnotationEditor(selectedAnnotation as NoteAnnotation)
      } else if (editNote) {
         this.controller!!.showAnnotationEditor(selectedAnnotation)
      } else {
         this.controller!!.toggleAnnotationInspector()
      }
   }

   /**
    * True only for a selected FILE annotation while EMBEDDED_FILE_SHARING is among the
    * configuration's share features.
    */
   private fun isEmbeddedFileShareable(): Boolean {
      return this.isShareFeatureEnabled(ShareFeatures.EMBEDDED_FILE_SHARING) && this.controller != null && this.controller!!
         .getCurrentlySelectedAnnotation() != null && this.controller!!
         .getCurrentlySelectedAnnotation()!!
         .`MediaBrowserCompat$CustomActionResultReceiver`() == AnnotationType.FILE
   }

   /**
    * False with no controller or no loaded document; otherwise depends on the document's EXTRACT
    * permission. Every branch of canShareSelectedAnnotation requires it.
    */
   private fun canExtractDocument(): Boolean {
      return this.controller != null && this.controller!!.getFragment().getDocument() != null && this.controller!!
         .getFragment()
         .getDocument()!!
         .getPermissions()
         .contains(DocumentPermissions.EXTRACT)
   }

   /**
    * The annotation must be a STAMP and its RatingCompat() test must be true; the cast is reached
    * only after the type check succeeds.
    */
   private fun canShareImage(): Boolean {
      return this.isShareFeatureEnabled(ShareFeatures.IMAGE_SHARING) && this.controller != null && this.controller!!
         .getCurrentlySelectedAnnotation() != null && this.controller!!
         .getCurrentlySelectedAnnotation()!!
         .`MediaBrowserCompat$CustomActionResultReceiver`() == AnnotationType.STAMP && (this.controller!!
         .getCurrentlySelectedAnnotation() as StampAnnotation).RatingCompat()
   }

   /**
    * The group is enabled when at least one allowed action is possible. Example: undo allowed but
    * the history empty, redo allowed and possible: false || true, so the group is enabled. The
    * inner items follow canUndo and canRedo alone.
    */
   private fun updateUndoRedoState() {
      val undoManager: UndoManager = this.undoManager ?: return
      val controller: AnnotationEditingController? = this.controller
      val configuration: PdfConfiguration? = controller?.getConfiguration()
      val undoFeatureEnabled: Boolean = configuration?.`ComponentActivity$3`() ?: true
      val redoFeatureEnabled: Boolean =
         configuration?.registerForActivityResult() ?: true
      val canUndo: Boolean = undoManager.canUndo()
      val canRedo: Boolean = undoManager.canRedo()
      this.updateMenuItemEnabled(
         R.id.pspdf__annotation_editing_toolbar_group_undo_redo,
         undoFeatureEnabled && canUndo || redoFeatureEnabled && canRedo
      )
      this.updateMenuItemEnabled(R.id.pspdf__annotation_editing_toolbar_item_undo, canUndo)
      this.updateMenuItemEnabled(R.id.pspdf__annotation_editing_toolbar_item_redo, canRedo)
      val menuGroup: dq? = this.undoRedoMenuGroup
      if (menuGroup != null) {
         menuGroup.b(canUndo)
         menuGroup.a(canRedo)
      }
   }

   /**
    * Does nothing without a selection. Each lookup may return null when buildMenuItems did not add
    * that item, for example the picker for a NOTE, so every step checks for null.
    */
   private fun updateItemsState() {
      if (this.controller != null && this.controller!!.getCurrentlySelectedAnnotation() != null) {
         val pickerItem: ContextualToolbarMenuItem? = this.findMenuItem(R.id.pspdf__annotation_editing_toolbar_item_picker)
         if (pickerItem != null) {
            // The icon is rebuilt each time so its fill follows the annotation's current colour
            // from kk.a. Locked content leaves the picker visible but disabled. Visibility values
            // 0 and 8 are View.VISIBLE and View.GONE.
            if (this.controller!!.shouldDisplayPicker()) {
               val isLocked: Boolean = this.controller!!.getCurrentlySelectedAnnotation()!!
                  .RemoteActionCompatParcelizer(AnnotationFlags.LOCKEDCONTENTS)
               val annotationColor: Int = kk.a(this.controller!!.getCurrentlySelectedAnnotation()!!)
               pickerItem.setIcon(
                  h5.a(
                     this.getContext(),
                     this.primaryColor,
                     annotationColor
                  )
               )
               pickerItem.setEnabled(!isLocked)
               pickerItem.setVisibility(0)
            } else {
               pickerItem.setVisibility(8)
            }
         }

         var menuView: View? = this.findMenuItem(R.id.pspdf__annotation_editing_toolbar_item_delete)
         if (menuView != null) {
            // Same AudioAttributesImplApi26Parcelizer() test that keeps the cut item out of the
            // menu; here it disables delete instead of removing it.
            menuView.setEnabled(!this.controller!!.getCurrentlySelectedAnnotation()!!.AudioAttributesImplApi26Parcelizer())
         }

         menuView = this.findMenuItem(R.id.pspdf__annotation_editing_toolbar_item_share)
         if (menuView != null) {
            // Enabled only when canShareSelectedAnnotation accepts the content, which is stricter
            // than the feature checks that decided whether the item exists.
            menuView.setEnabled(this.canShareSelectedAnnotation())
         }

         menuView = this.findMenuItem(R.id.pspdf__annotation_editing_toolbar_item_play)
         if (menuView != null) {
            if (this.controller!!.shouldDisplayPlayAudioButton()) {
               menuView.setVisibility(0)
            } else {
               menuView.setVisibility(8)
            }
         }

         menuView = this.findMenuItem(R.id.pspdf__annotation_editing_toolbar_item_record)
         if (menuView != null) {
            if (this.controller!!.shouldDisplayRecordAudioButton()) {
               menuView.setVisibility(0)
            } else {
               menuView.setVisibility(8)
            }
         }
      }
   }

   /**
    * Covers only FREETEXT and NOTE, each with its own share feature; any other type, or no
    * selection, gives false.
    */
   private fun canShareFreeTextOrNote(): Boolean {
      if (this.controller != null) {
         val selectedAnnotation: Annotation? = this.controller!!.getCurrentlySelectedAnnotation()
         if (selectedAnnotation != null) {
            if (selectedAnnotation.`MediaBrowserCompat$CustomActionResultReceiver`() == AnnotationType.FREETEXT) {
               return this.isShareFeatureEnabled(ShareFeatures.FREE_TEXT_ANNOTATION_SHARING)
            }

            if (selectedAnnotation.`MediaBrowserCompat$CustomActionResultReceiver`() == AnnotationType.NOTE) {
               return this.isShareFeatureEnabled(ShareFeatures.NOTE_ANNOTATION_SHARING)
            }
         }
      }

      return false
   }

   /**
    * Type and feature check only; whether the audio can actually be shared is decided in
    * canShareSelectedAnnotation.
    */
   private fun canShareSound(): Boolean {
      return this.isShareFeatureEnabled(ShareFeatures.SOUND_SHARING) && this.controller != null && this.controller!!
         .getCurrentlySelectedAnnotation() != null && this.controller!!
         .getCurrentlySelectedAnnotation()!!
         .`MediaBrowserCompat$CustomActionResultReceiver`() == AnnotationType.SOUND
   }

   /**
    * Looks the feature up in the set returned by the configuration's
    * AudioAttributesImplApi21Parcelizer(); false without a controller.
    */
   private fun isShareFeatureEnabled(feature: ShareFeatures): Boolean {
      return this.controller != null && this.controller!!
         .getFragment()
         .getConfiguration()
         .AudioAttributesImplApi21Parcelizer()
         .contains(feature)
   }

   /**
    * No AttributeSet is passed, so values come only from the theme, through defaultStyleAttr, or
    * from the defaults given here. Each getColor/getResourceId index points into styleableAttrs.
    * The TypedArray is recycled at the end, so it must not be read after this method.
    */
   private fun readStyledAttributes(context: Context) {
      val array: TypedArray = context.getTheme()
         .obtainStyledAttributes(null as AttributeSet?, styleableAttrs, defaultStyleAttr, 0)
      var styleIndex: Int = ToolbarStyleable.parseResult
      var defaultValue: Int = defaultPrimaryColor()
      this.primaryColor = array.getColor(6, defaultValue)
      styleIndex = ToolbarStyleable.Keep
      defaultValue = defaultSecondaryColor()
      this.secondaryColor = array.getColor(7, defaultValue)
      styleIndex = ToolbarStyleable.resolveDialogTheme
      defaultValue = R.drawable.pspdf__ic_edit
      this.editIconRes = array.getResourceId(5, defaultValue)
      styleIndex = ToolbarStyleable.setHasDecor
      defaultValue = R.drawable.pspdf__ic_delete
      this.deleteIconRes = array.getResourceId(4, defaultValue)
      styleIndex = ToolbarStyleable.onKeyDown
      defaultValue = R.drawable.pspdf__ic_share
      this.shareIconRes = array.getResourceId(11, defaultValue)
      styleIndex = ToolbarStyleable.IntentSenderRequest
      defaultValue = R.drawable.pspdf__ic_replies
      this.repliesIconRes = array.getResourceId(1, defaultValue)
      styleIndex = ToolbarStyleable.`OnBackPressedDispatcher$LifecycleOnBackPressedCancellable`
      defaultValue = R.drawable.pspdf__ic_instant_comment
      this.instantCommentIconRes = array.getResourceId(0, defaultValue)
      styleIndex = ToolbarStyleable.createIntent
      defaultValue = R.drawable.pspdf__ic_content_copy
      this.copyIconRes = array.getResourceId(2, defaultValue)
      styleIndex = ToolbarStyleable.getSynchronousResult
      defaultValue = R.drawable.pspdf__ic_content_cut
      this.cutIconRes = array.getResourceId(3, defaultValue)
      styleIndex = ToolbarStyleable.onKeyUp
      defaultValue = R.drawable.pspdf__ic_undo
      this.undoIconRes = array.getResourceId(12, defaultValue)
      styleIndex = ToolbarStyleable.getListView
      defaultValue = R.drawable.pspdf__ic_redo
      this.redoIconRes = array.getResourceId(10, defaultValue)
      styleIndex = ToolbarStyleable.getButton
      defaultValue = R.drawable.pspdf__ic_play
      this.playIconRes = array.getResourceId(8, defaultValue)
      styleIndex = ToolbarStyleable.setButton
      defaultValue = R.drawable.pspdf__ic_record
      this.recordIconRes = array.getResourceId(9, defaultValue)
      array.recycle()
   }

   /**
    * readStyledAttributes must run before the colour calls, because primaryColor is still 0 until
    * then.
    */
   private fun init(context: Context) {
      this.setId(R.id.pspdf__annotation_editing_toolbar)
      this.readStyledAttributes(context)
      // Colours the item referenced by write, which onMenuItemClicked treats as the exit-mode
      // action.
      this.write.setIconColor(this.primaryColor)
      this.applyIconColor(this.primaryColor)
      this.setMenuItemGroupingRule(MenuItemGroupingRule(this.getContext()))
   }

   /**
    * Does nothing to the listeners when attach() never ran. The share helper is released even
    * without a controller. The view stays usable: a later attach() registers everything again.
    */
   fun release() {
      val attached: AnnotationEditingController? = this.attachedController ?: this.controller
      if (attached != null) {
         attached.getAnnotationManager().removeOnAnnotationUpdatedListener(this)
         attached.getAnnotationManager().removeOnAnnotationEditingModeChangeListener(this)
         this.controller = null
         this.attachedController = null
         if (this.undoManager != null) {
            this.undoManager!!.removeOnUndoHistoryChangeListener(this)
            this.undoManager = null
         }
      }

      if (this.shareController != null) {
         this.shareController!!.a()
         this.shareController = null
      }
   }

   override fun onAnnotationCreated(annotation: Annotation) {
   }

   override fun onAnnotationRemoved(annotation: Annotation) {
   }

   /**
    * Only the enabled and visibility state is refreshed here; the set of items is rebuilt only by
    * attach() and onChangeAnnotationEditingMode.
    */
   override fun onAnnotationUpdated(annotation: Annotation) {
      this.updateItemsState()
   }

   override fun onAnnotationZOrderChanged(pageIndex: Int, oldOrder: List<Annotation?>, newOrder: List<Annotation?>) {
   }

   /**
    * Becomes false after release() or an editing-mode change with a null controller.
    */
   final override fun isActive(): Boolean {
      return this.controller != null
   }

   override fun onEnterAnnotationEditingMode(controller: AnnotationEditingController) {
   }

   /**
    * A null controller clears the session but leaves the menu and the listeners as they are;
    * release() still reaches them through attachedController. A non-null controller rebuilds the
    * whole menu for the new selection.
    */
   override fun onChangeAnnotationEditingMode(controller: AnnotationEditingController?) {
      this.controller = controller
      if (controller != null) {
         this.setMenuItems(this.buildMenuItems(controller))
         this.updateItemsState()
         this.updateUndoRedoState()
      }
   }

   override fun onExitAnnotationEditingMode(controller: AnnotationEditingController) {
   }

   /**
    * Calling attach() again without release() adds the listeners a second time. The undo listener
    * is added before the menu is built, so updateUndoRedoState can use undoManager.
    */
   fun attach(controller: AnnotationEditingController) {
      this.controller = controller
      this.attachedController = controller
      controller.getAnnotationManager().addOnAnnotationUpdatedListener(this)
      controller.getAnnotationManager().addOnAnnotationEditingModeChangeListener(this)
      this.registerUndoHistoryListener()
      val currentController: AnnotationEditingController? = this.controller
      if (currentController != null) {
         this.setMenuItems(this.buildMenuItems(currentController))
         this.updateItemsState()
         this.updateUndoRedoState()
      }
   }

   /**
    * When the item has an AudioAttributesCompatParcelizer item, that item's id and enabled state
    * decide the action. Disabled items and clicks without a controller are ignored. Edit and
    * picker both end in openEditor(false); the note item ends in openEditor(true).
    */
   protected final override fun onMenuItemClicked(item: ContextualToolbarMenuItem) {
      var clickedItem: ContextualToolbarMenuItem? = item
      if (item.AudioAttributesCompatParcelizer != null) {
         clickedItem = item.AudioAttributesCompatParcelizer
      }

      if (clickedItem != null && this.controller != null) {
         if (clickedItem.isEnabled()) {
            val id: Int = clickedItem.getId()
            if (id == this.write.getId()) {
               this.controller!!.exitActiveMode()
            } else if (id != R.id.pspdf__annotation_editing_toolbar_item_edit && id != R.id.pspdf__annotation_editing_toolbar_item_picker) {
               if (id == R.id.pspdf__annotation_editing_toolbar_item_annotation_note) {
                  this.openEditor(true)
               } else if (id == R.id.pspdf__annotation_editing_toolbar_item_share) {
                  if (this.controller != null) {
                     val selectedAnnotation: Annotation? = this.controller!!.getCurrentlySelectedAnnotation()
                     if (selectedAnnotation != null && this.canShareSelectedAnnotation()) {
                        // The share helper is built and started only when
                        // canShareSelectedAnnotation agrees, so a stale enabled state cannot start
                        // sharing for content that fails the checks.
                        this.shareController = d2.a(this.controller!!.getFragment(), selectedAnnotation)
                        this.shareController!!.b()
                     }
                  }
               } else if (id == R.id.pspdf__annotation_editing_toolbar_item_delete) {
                  this.controller!!.deleteCurrentlySelectedAnnotation()
               } else if (id != R.id.pspdf__annotation_editing_toolbar_item_undo && id != R.id.pspdf__annotation_editing_toolbar_group_undo_redo) {
                  if (id == R.id.pspdf__annotation_editing_toolbar_item_redo) {
                     // Undo and redo check availability again, because a click can arrive before
                     // the history listener has refreshed the items.
                     if (this.undoManager != null && this.undoManager!!.canRedo()) {
                        this.undoManager!!.redo()
                     }
                  } else if (id == R.id.pspdf__annotation_editing_toolbar_item_play) {
                     this.controller!!.enterAudioPlaybackMode()
                  } else if (id == R.id.pspdf__annotation_editing_toolbar_item_record) {
                     this.controller!!.enterAudioRecordingMode()
                  } else {
                     // Only copy and cut reach this branch among the ids built here. Both need the
                     // fragment's paste manager; if it or the selection is null, the click does
                     // nothing.
                     val selectedAnnotation: Annotation? = this.controller!!.getCurrentlySelectedAnnotation()
                     val pasteManager: t5? = this.controller!!.getFragment().getInternal().getPasteManager()
                     if (selectedAnnotation != null && pasteManager != null) {
                        if (id == R.id.pspdf__annotation_editing_toolbar_item_copy) {
                           // Copy passes a CopyResultCallback bound to this toolbar to the object
                           // returned by a(...); cut calls the same method name on b(...)'s result
                           // without a callback.
                           pasteManager.a(selectedAnnotation).AudioAttributesCompatParcelizer(CopyResultCallback(this))
                        } else if (clickedItem.getId() == R.id.pspdf__annotation_editing_toolbar_item_cut) {
                           pasteManager.b(selectedAnnotation).AudioAttributesCompatParcelizer()
                        }
                     }
                  }
               } else {
                  if (this.undoManager != null && this.undoManager!!.canUndo()) {
                     this.undoManager!!.undo()
                  }
               }
            } else {
               this.openEditor(false)
            }
         }
      }
   }

   /**
    * Checks the cases in order and returns true at the first that passes: FREETEXT/NOTE with
    * non-empty RemoteActionCompatParcelizer() text, then a FILE whose RatingCompat() is non-null,
    * then a shareable STAMP. Failing those, the sound check decides. Every case requires the
    * EXTRACT permission. Example: a NOTE with empty text fails the first case and, not being a
    * FILE, STAMP or SOUND, returns false.
    */
   private fun canShareSelectedAnnotation(): Boolean {
      val canShareFreeTextOrNote: Boolean = this.canShareFreeTextOrNote()
      var canShare: Boolean = true
      if (!(canShareFreeTextOrNote && this.canExtractDocument() && this.controller != null && this.controller!!
            .getCurrentlySelectedAnnotation() != null && !TextUtils.isEmpty(this.controller!!.getCurrentlySelectedAnnotation()!!.RemoteActionCompatParcelizer()))
      ) {
         val canShareEmbeddedFile: Boolean = this.isEmbeddedFileShareable() && this.canExtractDocument() && this.controller != null && this.controller!!
            .getCurrentlySelectedAnnotation() != null && this.controller!!
            .getCurrentlySelectedAnnotation()!!
            .`MediaBrowserCompat$CustomActionResultReceiver`() == AnnotationType.FILE && (this.controller!!
            .getCurrentlySelectedAnnotation() as FileAnnotation).RatingCompat() != null
         // Reaching the sound check means the file case failed and the image case lacks either its
         // feature check or the extract permission.
         if (!canShareEmbeddedFile && (!this.canShareImage() || !this.canExtractDocument())) {
            val canShareSoundFile: Boolean =
               if (!(this.canShareSound() && this.canExtractDocument()) || this.controller == null || this.controller!!
                     .getCurrentlySelectedAnnotation() == null || this.controller!!
                     .getCurrentlySelectedAnnotation()!!
                     .`MediaBrowserCompat$CustomActionResultReceiver`() != AnnotationType.SOUND
               ) {
                  false
               } else {
                  val sound: SoundAnnotation = this.controller!!.getCurrentlySelectedAnnotation() as SoundAnnotation
                  // The z object must exist and its j() test must pass before the encoding read
                  // through IconCompatParcelizer.a(10004, ...) is compared, with SIGNED as the
                  // fallback value.
                  val audioSource: z? = sound.`MediaBrowserCompat$CustomActionResultReceiver`
                  // Only signed audio data can be shared
                  var isSigned: Boolean = false
                  if (audioSource != null) {
                     if (audioSource.j()) {
                        if (sound.IconCompatParcelizer.a(10004, AudioEncoding::class.java, AudioEncoding.SIGNED) == AudioEncoding.SIGNED) {
                           isSigned = true
                        }
                     }
                  }

                  isSigned
               }

            // canShare starts true, so the result here is just canShareSoundFile.
            if (!canShareSoundFile) {
               canShare = false
            }

            return canShare
         } else {
            return true
         }
      } else {
         return true
      }
   }

   companion object {
      /**
       * Attribute array passed to obtainStyledAttributes in readStyledAttributes; the numeric
       * indexes used there refer to positions in this array.
       */
      private val styleableAttrs: IntArray = ToolbarStyleable.`ActivityResultRegistry$1`
      /**
       * Passed as the defStyleAttr argument of obtainStyledAttributes, so a theme can style the
       * toolbar without XML attributes.
       */
      private const val defaultStyleAttr: Int = 2130969477
   }
}
