/*
 * Shows and edits one note as a vertical list of text editors and image containers, and saves,
 * deletes or shares it when the user leaves or picks a menu item. Layout views are looked up in
 * onCreateView and contrast theming runs in onViewCreated. The NoteNavPresenter is built in
 * onActivityCreated before click listeners are wired, so view fields exist before the presenter
 * and listeners use them. The presenter holds the note data (elements, noteDocument, hasChanges)
 * and calls public methods here, such as setNoteItems, createEditTextOnBottom and removeImageView,
 * to change the layout. Images come in through activity-result launchers: a permission request,
 * then either a content picker or a camera capture into a cache file, with the resulting URI
 * passed to presenter.insertImage.
 */
package com.prirero.android.notes

import android.Manifest
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.navigation.fragment.NavHostFragment
import com.fasterxml.jackson.databind.node.NullNode
import com.grainger.nssm2020.R
import com.prirero.android.fragments.NavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ShareHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notes.model.NoteDocument
import com.prirero.android.notes.model.NoteDocument.ImageNoteElement
import com.prirero.android.notes.model.NoteDocument.TextNoteElement
import com.prirero.android.notes.model.NoteNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import java.io.File
import java.io.IOException
import java.util.Date
import com.prirero.android.helpers.PermissionHelper
import o.AppComponents
import o.ViewExtensions.DebouncedClickListener
import o.DeviceUtils
import o.logError
import o.BackspaceEditText as EditTextWithBackspace
import o.CameraHelper as BitmapUtils
import o.ImageProgressView as ImageContainerView
import o.GlideImageLoader as ImageLoader

class NoteNavUi : NavFragment<NoteNavDoc, NoteNavPresenter>() {

    /**
     * Content URI string of the file the camera writes to. It is set just before the TakePicture
     * launch and read in its callback. It is saved under URI_KEY and restored in onCreate so it
     * outlives recreation of the fragment; an empty value means no capture is pending.
     */
    private var pendingImageUri: String = ""
    /**
     * Number of images from the first setNoteItems call whose load has not finished yet;
     * scrollOnInitialLoad waits for it to reach zero.
     */
    private var imagesToLoad = 0

    private val contrastModeHelper = AppComponents.contrastModeHelper

    /**
     * Launched only after storage permission is granted. A non-null picked URI goes to the
     * presenter and marks the fragment as returned from a result; a cancelled pick delivers null
     * and changes nothing.
     */
    private val pickImagePermissionRequest =
        registerForActivityResult(ActivityResultContracts.GetContent()) { imageUri ->
            if (imageUri != null) {
                presenter.insertImage(imageUri)
                openedFromResult = true
            }
        }

    /**
     * The callback only gets a success flag, so the target URI comes from pendingImageUri. A
     * failed or cancelled capture, or an empty pending URI, inserts nothing.
     */
    private val takePhotoPermissionRequest =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess ->
            if (isSuccess && !TextUtils.isEmpty(pendingImageUri)) {
                presenter.insertImage(Uri.parse(pendingImageUri))
            }
        }

    /**
     * On grant, opens the content picker for any image type. On denial, shows a dialog whose
     * positive button opens the app settings screen.
     */
    private val storagePermissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                pickImagePermissionRequest.launch("image/*")
            } else {
                val dialogBuilder = AlertDialog.Builder(requireContext())
                dialogBuilder.setTitle("Grant permissions")
                    .setPositiveButton("Settings") { _, _ ->
                        PermissionHelper.openAppSettings(requireActivity())
                    }
                    .setNegativeButton("Cancel", null)
                    .setMessage("You have to grant access to the storage in order to select a photo")
                    .create().show()
            }
        }

    private val cameraPermissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                // The file name is note_image_ followed by the current millisecond time, e.g.
                // note_image_12345, with no extension. Each capture gets a new file unless two
                // happen in the same millisecond.
                val timeStamp = "note_image_${System.currentTimeMillis()}"
                // mkdir creates the internal_media folder in the app cache and does nothing if the
                // folder already exists.
                val myFilesDir = File(requireContext().cacheDir, "internal_media").apply { mkdir() }
                val image = File(myFilesDir, timeStamp)
                // FileProvider turns the private cache file into a content URI the camera app can
                // write to; the authority must match a provider declared in the app manifest.
                val imageUri = FileProvider.getUriForFile(
                    requireContext(),
                    "com.grainger.nssm2020.fileprovider",
                    image
                )
                // Stored before launching because the TakePicture callback receives only a
                // boolean.
                pendingImageUri = imageUri.toString()
                takePhotoPermissionRequest.launch(imageUri)
            } else {
                val dialogBuilder = AlertDialog.Builder(requireContext())
                dialogBuilder.setTitle("Grant permissions")
                    .setPositiveButton("Settings") { _, _ ->
                        PermissionHelper.openAppSettings(requireActivity())
                    }
                    .setNegativeButton("Cancel", null)
                    .setMessage("You have to grant permissions in order to take a photo")
                    .create().show()
            }
        }

    /**
     * True after a picked image was inserted; onResume clears it and isOpenedFromResult exposes it
     * to other code.
     */
    private var openedFromResult = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Restores the pending camera URI; savedInstanceState is null on first creation.
        if (savedInstanceState != null) {
            pendingImageUri = savedInstanceState.getString(URI_KEY, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // initViews must run here, before onViewCreated, because themeUIForContrastMode reads
        // attachImages, gallery and camera.
        return inflateFragmentView(inflater, container, R.layout.note_nav).also {
            initViews(it)
        }
    }

    /**
     * Assigned in onActivityCreated; reading it earlier throws because it is lateinit.
     */
    protected lateinit var presenter: NoteNavPresenter

    override fun onReloadTriggered() {}

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The callback is bound to the view lifecycle, so it is removed when the view is
        // destroyed. System back follows the same save-or-delete path as the toolbar home button.
        requireActivity().onBackPressedDispatcher.addCallback(
            this.viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPressed()
                }
            }
        )

        // The presenter needs the inflated view, so it is created only after onCreateView.
        // initListeners follows because its click handlers call the presenter.
        presenter = NoteNavPresenter(this, navDoc, requireView())
        initListeners()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        themeUIForContrastMode()
    }

    private fun themeUIForContrastMode() {
        // Default appearance keeps the layout colours; any other appearance repaints backgrounds
        // and icon tints.
        if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Default) {
            return
        }

        Themer.applyBackground(
            requireView().findViewById(R.id.noteRL),
            NullNode.getInstance(),
            ContrastModeColor.Background4
        )
        
        Themer.applyBackground(
            attachImages,
            NullNode.getInstance(),
            ContrastModeColor.Background4
        )

        // Both media icons get the same Foreground1 tint, with Color.WHITE passed as the second
        // argument to resolveColor.
        gallery?.imageTintList = ColorStateList.valueOf(
            contrastModeHelper.resolveColor(
                ContrastModeColor.Foreground1,
                Color.WHITE
            )
        )
        camera?.imageTintList = ColorStateList.valueOf(
            contrastModeHelper.resolveColor(
                ContrastModeColor.Foreground1,
                Color.WHITE
            )
        )
    }

    private fun initViews(view: View) {
        // A field stays null if its id is missing from the layout; most later uses dereference
        // these fields with !!.
        notesLayout = view.findViewById(R.id.notesLayout)
        noteParent = view.findViewById(R.id.noteParent)
        parentTitle = view.findViewById(R.id.parentTitle)
        separator = view.findViewById(R.id.noteSeparator)
        popupMenuAnchor = view.findViewById(R.id.popupMenuAnchor)
        scrollView = view.findViewById(R.id.noteScrollView)

        attachImages = view.findViewById(R.id.attachImagesLayout)
        gallery = view.findViewById(R.id.ivGallery)
        camera = view.findViewById(R.id.ivCamera)
    }

    private fun initListeners() {
        // Tapping empty space in the note list moves focus to the last editor.
        notesLayout?.setOnClickListener {
            presenter.focusLastEditText()
        }
        // Each media icon hides the keyboard and requests its permission first; the
        // granted-permission callbacks above then launch the picker or camera. Both icons pass
        // 2000 to DebouncedClickListener.
        gallery?.setOnClickListener(
            DebouncedClickListener(2000) {
                hideKeyboard()
                storagePermissionRequest.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        )
        camera?.setOnClickListener(
            DebouncedClickListener(2000) {
                hideKeyboard()
                cameraPermissionRequest.launch(Manifest.permission.CAMERA)
            }
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any item, including unknown ones, makes the method return true.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        } else if (item.itemId == R.id.menu_share) {
            val data = ArrayList<Map<String, Any>>()
            for (element in presenter.elements) {
                val entry = HashMap<String, Any>()
                if (element is TextNoteElement) {
                    entry["type"] = "text"
                    entry["mime_type"] = "text/plain"
                    entry["content"] = element.text ?: ""
                } else if (element is ImageNoteElement) {
                    entry["type"] = "image"
                    entry["mime_type"] = "image/*"
                    entry["content"] = element.url ?: ""
                }
                data.add(entry)
            }
            val contentToShare = HashMap<String, Any>()
            contentToShare["title"] = "Shared notes"
            contentToShare["data"] = data
            // Passes the map to shareAllNotesItems on the fragment returned by
            // presenter.currentFragment(), which must not be null here.
            presenter.currentFragment()!!.shareAllNotesItems(contentToShare)
        }
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // The menu is inflated into the fragment's toolbar, not into the menu passed in.
        setToolbarMenu()
    }

    override fun providesOptionsMenu() = true

    private fun setToolbarMenu() {
        // toolbar must be non-null by the time the options menu is created.
        toolbar!!.inflateMenu(R.menu.notes)
        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            toolbar?.menu?.findItem(R.id.menu_share)?.let {
                Themer.tintMenuItemIcon(it, ContrastModeColor.Primary)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Clears the flag set by the image picker callback.
        openedFromResult = false
    }

    fun onBackPressed() {
        // New notes skip the emptiness check. An empty new note reaches the save path and is saved
        // only if presenter.hasChanges is set.
        if (!presenter.isNewNote) {
            // A rich note counts as empty when it has no elements; a plain note counts as empty
            // when its content is null or "".
            val isEmpty = if (presenter.allowRichMediaText()) {
                presenter.elements.isEmpty()
            } else {
                presenter.noteDocument.content.isNullOrEmpty()
            }
            if (isEmpty) {
                // An empty note is deleted instead of saved
                val deleteButton = (presenter.navDoc!! as NoteNavDoc).actions.deleteButton
                if (deleteButton != null) {
                    try {
                        // The cloneParams() result gets the note, converted by Jackson into a map,
                        // under "note" and is set back on the button before the script runs.
                        val params = deleteButton.cloneParams()
                        @Suppress("UNCHECKED_CAST")
                        params["note"] = ObjectMapperFactory.getMapper()
                            .convertValue(presenter.noteDocument, Map::class.java) as Map<String, Any>
                        deleteButton.params = params
                        AppComponents.appScriptsExecutor.executeAppScript(deleteButton)
                    } catch (e: Exception) {
                        // A failure while running the delete script is logged.
                        IOException("Unable to delete note: js is failed.", e).logError()
                    }
                }
                // Returning here skips both the save path and the navigateUp call below.
                return
            }
        }
        // Nothing is saved when hasChanges is false; navigation up happens either way.
        if (presenter.hasChanges) {
            if (presenter.allowRichMediaText()) {
                // In rich mode the current element list is assigned to the document before saving;
                // this branch sets no timestamps.
                presenter.noteDocument.noteElements = presenter.elements
                presenter.saveNote(presenter.noteDocument)
                presenter.noteSaved = true
            } else {
                val noteDocument = presenter.noteDocument
                val content = noteDocument.content
                noteDocument.content = content
                val now = Date()
                // Timestamps are whole seconds: 12_345_678 ms divided by 1000 gives 12_345, and
                // the remainder is dropped.
                noteDocument.timestampEditedPersistent = now.time / 1000L
                // Only new notes get a creation timestamp; edits to existing notes keep theirs.
                if (presenter.isNewNote) {
                    noteDocument.timestampPersistent = now.time / 1000L
                }
                presenter.saveNote(noteDocument)
                presenter.noteSaved = true
            }
        }
        NavHostFragment.findNavController(this).navigateUp()
    }

    /**
     * Assigned in initViews and used to scroll the note to its end once.
     */
    private lateinit var scrollView: ScrollView
    /**
     * Set once the initial scroll has been posted. Later setNoteItems calls then neither count
     * images nor scroll again.
     */
    private var alreadyScrolled: Boolean = false

    fun setNoteItems(elements: List<NoteDocument.NoteElement>?) {
        // A null or empty list leaves the current views in place instead of clearing them.
        if (elements == null || elements.isEmpty()) {
            return
        }

        // Rebuilds the layout from scratch, so views for elements not in the list are dropped.
        notesLayout!!.removeAllViews()

        // Prepare to scroll editText to bottom
        if (!alreadyScrolled) {
            // Example: [text, image, image] sets imagesToLoad to 2, so the call below does nothing
            // and the scroll waits for both image callbacks. With no images the count stays 0 and
            // the scroll is posted at once.
            for (element in elements) {
                if (element.type == NoteDocument.NoteElement.Type.IMAGE) {
                    imagesToLoad += 1
                }
            }
            scrollOnInitialLoad()
        }

        // Elements with a null type are skipped and get no view.
        for (element in elements) when (element.type ?: continue) {
            NoteDocument.NoteElement.Type.TEXT -> {
                notesLayout!!.addView(createEditTextView(element as TextNoteElement))
            }
            NoteDocument.NoteElement.Type.IMAGE -> {
                with(ImageContainerView(requireContext())) {
                    element as ImageNoteElement
                    // The tag links the view to its element; removeImageView and
                    // getImageViewWithTag find the view by this value.
                    tag = element.timestamp
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    // The highlight and the progress spinner both use the theme's primary colour.
                    highlight.backgroundTintList = ColorStateList.valueOf(Themer.getColorPrimary())
                    progress.indeterminateDrawable.setColorFilter(
                        Themer.getColorPrimary(),
                        PorterDuff.Mode.SRC_ATOP
                    )
                    notesLayout!!.addView(this)
                    // The spinner stays visible until one of the load callbacks below runs.
                    progress.visibility = View.VISIBLE
                    // Both callbacks hide the spinner and count the image as done, so a failed
                    // load still lets the initial scroll happen. Only success sets the bitmap,
                    // converted from the Drawable by BitmapUtils.drawableToBitmap.
                    ImageLoader.AudioAttributesCompatParcelizer(element.url, image, object : ImageLoader.AudioAttributesCompatParcelizer() {
                        override fun onLoadingFailed(e: Exception?) {
                            progress.visibility = View.GONE
                            imagesToLoad -= 1
                            scrollOnInitialLoad()
                        }

                        override fun onLoadingComplete(d: Drawable?) {
                            progress.visibility = View.GONE
                            imagesToLoad -= 1
                            scrollOnInitialLoad()
                            image.setImageBitmap(BitmapUtils.drawableToBitmap(d))
                        }
                    })
                    // Focusing the image makes it the presenter's active element.
                    setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            presenter.activeElement = element
                        }
                    }
                    // A long press highlights the image and shows a popup anchored at
                    // popupMenuAnchor rather than at the image. Dismissing the popup hides the
                    // highlight again.
                    setOnLongClickListener {
                        highlight.visibility = View.VISIBLE
                        with(PopupMenu(context, popupMenuAnchor).apply {
                            menu.add(0, MENU_ID_SHARE, 0, trHelper.translate(I18N_SHARE))
                            menu.add(0, MENU_ID_DELETE, 0, trHelper.translate(I18N_DELETE))
                            setOnMenuItemClickListener {
                                when (it.itemId) {
                                    MENU_ID_DELETE -> {
                                        // this@with is the image container, the receiver of the
                                        // outer with, so the presenter gets both the element and
                                        // its view.
                                        presenter.removeElement(element, this@with)
                                        true
                                    }
                                    MENU_ID_SHARE -> {
                                        shareImage(element as ImageNoteElement)
                                        true
                                    }
                                    else -> false
                                }
                            }
                            setOnDismissListener {
                                highlight.visibility = View.GONE
                            }
                        }) {
                            show()
                        }
                        // Returning false leaves the long click unconsumed.
                        false
                    }
                    // Pressing delete while the image has focus removes it and marks the note
                    // changed. If it was the last child, a bottom editor is added so the note
                    // still has a place to type. The key event is not consumed.
                    setOnKeyListener { _, keyCode, _ ->
                        if (hasFocus() && keyCode == KeyEvent.KEYCODE_DEL) {
                            presenter.hasChanges = true
                            presenter.removeElement(element, this)

                            if (notesLayout!!.childCount == 0) {
                                createEditTextOnBottom()
                            }
                        }
                        false
                    }
                }
            }
        }
    }

    private fun shareImage(element: ImageNoteElement) {
        // The shared file name uses the current millisecond time with a .jpg suffix, e.g.
        // note_image_12345.jpg.
        ShareHelper().shareImage(
            this,
            element.url,
            "note_image_${System.currentTimeMillis()}.jpg"
        )
    }

    private fun scrollOnInitialLoad() {
        // Runs at most once: after the scroll is posted, alreadyScrolled blocks later calls.
        if (!alreadyScrolled && imagesToLoad == 0) {
            // The scroll is posted rather than run directly so it happens after the children just
            // added have been laid out.
            scrollView.post { scrollView.fullScroll(View.FOCUS_DOWN) }
            alreadyScrolled = true
        }
    }

    /**
     * The bottom editor writes into presenter.lastTextElement, or into the plain content when the
     * note does not use elements.
     */
    fun createEditTextOnBottom(): EditText =
        EditTextWithBackspace(requireContext()) { presenter.removeLastImage() }.also { editText ->
            editText.id = R.id.notes_edit_text_bottom
            editText.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            editText.background = null
            notesLayout!!.addView(editText)
            // Focus makes presenter.lastTextElement the active element, whatever it holds at that
            // moment.
            editText.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    presenter.activeElement = presenter.lastTextElement
                }
            }
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                }

                override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

                override fun afterTextChanged(editable: Editable) {
                    // In rich mode lastTextElement must be non-null, or the !! below throws on the
                    // first edit.
                    if (presenter.allowRichMediaText()) {
                        presenter.hasChanges = true
                        presenter.lastTextElement!!.text = editable.toString()
                    } else {
                        val text = editable.toString()
                        presenter.hasChanges = true
                        presenter.noteDocument.content = text
                    }

                    // When the editor is cleared and the layout has other children, the last text
                    // element and this editor are removed, and a lone editor is kept even when
                    // empty. Example: childCount 3 with empty text removes it, while childCount 1
                    // keeps it.
                    if (TextUtils.isEmpty(editable.toString()) && presenter.currentFragment()!!.getChildCount() > 1) {
                        presenter.removeElement(presenter.lastTextElement, editText)
                    }
                }
            })
            styleEditTextForContrastMode(editText)
        }

    /**
     * Plain-text editor for notes without elements. It writes straight into noteDocument.content
     * and, unlike the other editors, has no focus handler and no contrast styling.
     */
    @Deprecated("")
    fun setNoteContents(note: String?) {
        val editText = EditText(requireContext()).apply {
            id = R.id.notes_edit_text
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            setText(note)
            background = null
        }

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(s: Editable) {
                val text = s.toString()
                presenter.hasChanges = true
                presenter.noteDocument.content = text
            }
        })
        notesLayout!!.addView(editText)
    }

    fun showNoteParent(title: String?, parentScriptInfos: List<AppScriptInfo>) {
        noteParent!!.visibility = View.VISIBLE
        // Runs each parent script in list order; a failing script is logged and the remaining
        // scripts still run.
        noteParent!!.setOnClickListener {
            for (appScriptInfo in parentScriptInfos) {
                try {
                    AppComponents.appScriptsExecutor.executeAppScript(appScriptInfo)
                } catch (exception: Exception) {
                    exception.logError()
                }
            }
        }
        parentTitle!!.text = title
        separator!!.visibility = View.VISIBLE

        // scale the separator up horizontally from its centre
        val anim =
            ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        // The scale starts after a 400 ms delay and runs for 400 ms, so the separator reaches full
        // width 800 ms after the call; fillAfter keeps it at full width afterwards.
        anim.interpolator = DecelerateInterpolator()
        anim.startOffset = 400
        anim.fillAfter = true
        anim.duration = 400
        separator!!.startAnimation(anim)
    }

    fun removeNoteParent() {
        // Hides the row and separator but leaves the click handler set by showNoteParent in place.
        noteParent!!.visibility = View.GONE
        separator!!.visibility = View.GONE
    }

    /**
     * Editors built from existing text elements write every edit into that element and mark the
     * note changed. Unlike the bottom editor, they never remove themselves when emptied.
     */
    private fun createEditTextView(element: TextNoteElement): EditText =
        EditTextWithBackspace(requireContext()) { presenter.removeLastImage() }.apply {
            id = R.id.notes_edit_text
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            setText(element.text)
            background = null
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                }

                override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
                override fun afterTextChanged(editable: Editable) {
                    presenter.hasChanges = true
                    element.text = editable.toString()
                }
            })
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    presenter.activeElement = element
                }
            }
            styleEditTextForContrastMode(this)
        }

    /**
     * Editor text uses Foreground1 and hints use Foreground2; in Default appearance the editor
     * keeps its own colours.
     */
    private fun styleEditTextForContrastMode(editText: EditText) {
        if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Default) {
            return
        }

        editText.setTextColor(
            contrastModeHelper.resolveColor(
                ContrastModeColor.Foreground1,
                Color.WHITE
            )
        )
        editText.setHintTextColor(
            contrastModeHelper.resolveColor(
                ContrastModeColor.Foreground2,
                Color.WHITE
            )
        )
    }

    fun showMediaBar() {
        attachImages?.visibility = View.VISIBLE
    }

    fun hideMediaBar() {
        attachImages?.visibility = View.GONE
    }

    fun updateHintLabels() {
        // Only an EditText at index 0 gets the hint, and every other EditText loses it. Example:
        // [text, image, text] hints only the first text, while [image, text] shows no hint at all.
        for (i in 0 until notesLayout!!.childCount) {
            val childAt = notesLayout!!.getChildAt(i)
            if (childAt is EditText) {
                childAt.hint =
                    if (i == 0) {
                        trHelper.translate(I18N_NOTE_HINT)
                    } else {
                        null
                    }
            }
        }
    }

    /**
     * These accessors let the presenter inspect layout children by index.
     */
    fun getChildAt(i: Int) = notesLayout!!.getChildAt(i)

    fun getChildCount() = notesLayout!!.childCount

    fun removeImageView(imageTimestamp: Long) {
        // A timestamp with no matching view is ignored.
        val frame = notesLayout!!.findViewWithTag<View>(imageTimestamp)
        if (frame != null) {
            removeView(frame)
        }
    }

    fun getImageViewWithTag(tag: Long) =
        notesLayout!!.findViewWithTag<ImageContainerView>(tag)

    fun removeView(imageContainer: View) {
        notesLayout!!.removeView(imageContainer)
    }

    fun removeViewAt(position: Int) {
        notesLayout!!.removeViewAt(position)
    }

    fun isOpenedFromResult() = openedFromResult

    fun showKeyboard(editText: View) {
        DeviceUtils.showKeyboard(context, editText)
    }

    fun hideKeyboard() {
        DeviceUtils.hideKeyboard(activity)
    }

    /**
     * Unlike onBackPressed, this navigates up without saving or deleting.
     */
    fun closeView() {
        hideKeyboard()
        NavHostFragment.findNavController(this).navigateUp()
    }

    fun shareAllNotesItems(contentToShare: Map<String, *>) {
        ShareHelper().share(this, contentToShare)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Persists the pending camera URI so onCreate can restore it.
        outState.putString(URI_KEY, pendingImageUri)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clears the listeners set in initListeners, whose lambdas reference the presenter.
        notesLayout?.setOnClickListener(null)
        gallery?.setOnClickListener(null)
        camera?.setOnClickListener(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The launchers are registered when the fragment is constructed, so they are released here
        // at the end of its life.
        pickImagePermissionRequest.unregister()
        takePhotoPermissionRequest.unregister()
        cameraPermissionRequest.unregister()
        storagePermissionRequest.unregister()
    }

    companion object {
        /**
         * The I18N keys are passed to trHelper.translate; the menu ids only need to differ from
         * each other within the image popup.
         */
        private const val I18N_DELETE = "general.delete"
        private const val I18N_NOTE_HINT = "note_nav.write_note_hint"
        private const val I18N_SHARE = "general.share"
        private const val MENU_ID_DELETE = 1
        private const val MENU_ID_SHARE = 2
        private const val URI_KEY = "NoteNavUi.pendingImageUri"
    }

    /**
     * Filled in initViews and not reset in onDestroyView. Most methods dereference these fields
     * with !!, so calling those methods before onCreateView throws.
     */
    private var notesLayout: LinearLayout? = null
    private var noteParent: View? = null
    private var parentTitle: TextView? = null
    private var separator: View? = null
    private var popupMenuAnchor: View? = null

    private var attachImages: View? = null
    private var gallery: ImageView? = null
    private var camera: ImageView? = null
}
