/*
 * A contextual toolbar offering copy, highlight, speak, search, share and link actions on the
 * current text selection, driven by a requiresPropertyOrdering controller. Construction reads icon
 * colors and icon drawables from theme attributes, with built-in fallbacks. createMenuItems builds
 * the items only once a controller is set, and only once. It enables each item from the
 * controller's permission and configuration checks and, for copy and share, an application policy
 * check. Clicks reach RemoteActionCompatParcelizer. It needs both a controller and a non-null
 * selection, then dispatches on the item to the controller or to helpers. For share, copy and
 * speak it builds a perform_text_selection_action chain on uf.c().
 */
package o;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.grainger.nssm2020.R;
import com.pspdfkit.configuration.policy.ApplicationPolicy;
import com.pspdfkit.datastructures.TextSelection;
import com.pspdfkit.internal.e5;
import com.pspdfkit.internal.kp;
import com.pspdfkit.internal.uf;
import com.pspdfkit.internal.ye;
import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Toolbar for interacting with text selection.
 */
public class TextSelectionToolbar extends canOmitFields<requiresPropertyOrdering> {

    /**
     * Controller that manages this toolbar.
     */
    public requiresPropertyOrdering controller;

    /**
     * {@code true} if the menu items have been created, {@code false} otherwise.
     */
    public boolean menuInitialized = false;

    /**
     * Primary icon tint, read from styled index 2. It falls back to
     * AudioAttributesImplApi21Parcelizer().
     */
    private int iconColor;
    /**
     * Secondary icon tint, read from styled index 3. It falls back to
     * AudioAttributesImplBaseParcelizer().
     */
    private int secondaryIconColor;
    /**
     * Each icon drawable id comes from its own styled index in init and defaults to a bundled
     * drawable when the theme leaves it unset.
     */
    private int copyIconRes;
    private int highlightIconRes;
    private int speakIconRes;
    private int searchIconRes;
    private int shareIconRes;
    private int linkIconRes;

    /**
     * The getColor and getResourceId indices in init are positions within this attribute array, so
     * reordering it changes which value each field receives.
     */
    private static final int[] STYLEABLE = isUpdated.MediaMetadataCompat.addChildrenForExpandedActionView;
    /**
     * Theme attribute whose referenced style supplies the values. Since the AttributeSet passed in
     * is null, only the theme and this style contribute.
     */
    private static final int DEFAULT_STYLE_ATTR = 2130969754;

    /**
     * Every constructor calls init after super, so the id, colors and icon ids are set before any
     * menu can be built.
     */
    public TextSelectionToolbar(Context context) {
        super(context);
        init(context);
    }

    public TextSelectionToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextSelectionToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Reads from the context's theme rather than from the attrs given to the constructor, because
     * obtainStyledAttributes is passed null for the set.
     */
    private void init(Context context) {
        setId(R.id.pspdf__text_selection_toolbar);

        // Read icon colors and icon resources from the theme's toolbar style.
        final TypedArray array = context.getTheme().obtainStyledAttributes(null, STYLEABLE, DEFAULT_STYLE_ATTR, 0);

        this.iconColor = array.getColor(2, AudioAttributesImplApi21Parcelizer());
        this.secondaryIconColor = array.getColor(3, AudioAttributesImplBaseParcelizer());

        this.shareIconRes = array.getResourceId(6, R.drawable.pspdf__ic_share);
        this.copyIconRes = array.getResourceId(0, R.drawable.pspdf__ic_content_copy);
        this.speakIconRes = array.getResourceId(7, R.drawable.pspdf__ic_hearing);
        this.highlightIconRes = array.getResourceId(1, R.drawable.pspdf__ic_highlight);
        this.searchIconRes = array.getResourceId(5, R.drawable.pspdf__ic_search);
        this.linkIconRes = array.getResourceId(4, R.drawable.pspdf__ic_link);

        // The TypedArray must be recycled once its values are copied into fields. It is not read
        // after this point.
        array.recycle();

        // write, the item that exits active mode when clicked, is tinted with iconColor.
        // AudioAttributesCompatParcelizer receives the same color.
        write.setIconColor(iconColor);
        AudioAttributesCompatParcelizer(iconColor);
    }

    /**
     * Returns without building while controller is unset. After the first successful build it does
     * nothing, so later permission or configuration changes do not reach items already built. A
     * capacity of five is only a hint; the list grows to six when share is added.
     */
    public final void createMenuItems() {
        // Copied to a local so every check below reads the same controller even if the field is
        // reassigned.
        final requiresPropertyOrdering controller = this.controller;
        if (controller == null) { return; }

        if (!menuInitialized) {
            List<ContextualToolbarMenuItem> menuItems;
            final Context context = getContext();
            menuItems = new ArrayList<>(5);

            // Create a copy menu item.
            ContextualToolbarMenuItem copy = ContextualToolbarMenuItem.write(context, R.id.pspdf__text_selection_toolbar_item_copy, getSavedStateRegistry.write(context, copyIconRes), ye.a(context, 2132017425, null), iconColor, secondaryIconColor, ContextualToolbarMenuItem.Position.END, false);
            // Copy needs document permission for text extraction and a passing TEXT_COPY_PASTE
            // policy check.
            copy.setEnabled((controller == null || controller.isTextExtractionEnabledByDocumentPermissions()) && isAdapterPositionUnknown.write().RemoteActionCompatParcelizer(ApplicationPolicy.PolicyEvent.TEXT_COPY_PASTE));
            menuItems.add(copy);

            ContextualToolbarMenuItem highlight = ContextualToolbarMenuItem.write(context, R.id.pspdf__text_selection_toolbar_item_highlight, getSavedStateRegistry.write(context, highlightIconRes), ye.a(context, 2132017587, null), iconColor, secondaryIconColor, ContextualToolbarMenuItem.Position.END, false);
            // Highlight depends only on configuration, not on document permissions.
            highlight.setEnabled(controller == null || controller.isTextHighlightingEnabledByConfiguration());
            menuItems.add(highlight);

            // Speaking is allowed by either the text extraction or the text speak permission.
            ContextualToolbarMenuItem speak = ContextualToolbarMenuItem.write(context, R.id.pspdf__text_selection_toolbar_item_speak, getSavedStateRegistry.write(context, speakIconRes), ye.a(context, 2132017426, null), iconColor, secondaryIconColor, ContextualToolbarMenuItem.Position.END, false);
            // For example, a document that blocks extraction but allows speaking still enables
            // this item.
            speak.setEnabled(controller == null || controller.isTextExtractionEnabledByDocumentPermissions() || controller.isTextSpeakEnabledByDocumentPermissions());
            menuItems.add(speak);

            // Search gets no setEnabled call, so no permission or configuration check applies to
            // it.
            menuItems.add(ContextualToolbarMenuItem.write(context, R.id.pspdf__text_selection_toolbar_item_search, getSavedStateRegistry.write(context, searchIconRes), ye.a(context, 2132017432, null), iconColor, secondaryIconColor, ContextualToolbarMenuItem.Position.END, false));

            // Share is added only when configuration allows sharing. It is then enabled by the
            // same two checks as copy. Without share the menu holds five items: copy, highlight,
            // speak, search and link.
            if (controller != null && controller.isTextSharingEnabledByConfiguration()) {
                ContextualToolbarMenuItem share = ContextualToolbarMenuItem.write(context, R.id.pspdf__text_selection_toolbar_item_share, getSavedStateRegistry.write(context, shareIconRes), ye.a(context, 2132017755, null), iconColor, secondaryIconColor, ContextualToolbarMenuItem.Position.END, false);
                share.setEnabled(controller.isTextExtractionEnabledByDocumentPermissions() && isAdapterPositionUnknown.write().RemoteActionCompatParcelizer(ApplicationPolicy.PolicyEvent.TEXT_COPY_PASTE));
                menuItems.add(share);
            }

            ContextualToolbarMenuItem link = ContextualToolbarMenuItem.write(context, R.id.pspdf__text_selection_toolbar_item_link, getSavedStateRegistry.write(context, linkIconRes), ye.a(context, 2132017513, null), iconColor, secondaryIconColor, ContextualToolbarMenuItem.Position.END, false);
            // Link is enabled by configuration alone.
            link.setEnabled(controller != null && controller.isLinkCreationEnabledByConfiguration());
            menuItems.add(link);

            setMenuItems(menuItems);

            // Set only after setMenuItems returns, so a failure while building leaves the flag
            // false and a later call builds again.
            menuInitialized = true;
        }
    }

    @Override
    protected final void RemoteActionCompatParcelizer(ContextualToolbarMenuItem item) {
        final TextSelection selection;
        if (this.controller != null) {
            selection = this.controller.getTextSelection();
        } else {
            selection = null;
        }

        // Without both a controller and a selection, every click is ignored, including a click on
        // write.
        if (controller == null || selection == null) {
            return;
        }

        final int id = item.getId();
        // write is matched by identity and checked before any id, so it always exits active mode.
        if (item == write) {
            controller.exitActiveMode();
        } else if (id == R.id.pspdf__text_selection_toolbar_item_share) {
            // selection.IconCompatParcelizer is the text shared, copied or spoken. Share does
            // nothing when it is empty. Events carry selection.write as page_index.
            if (!TextUtils.isEmpty(selection.IconCompatParcelizer)) {
                final Context context = getContext();
                final String text = selection.IconCompatParcelizer;
                if (!TextUtils.isEmpty(text)) {
                    context.startActivity(Intent.createChooser(setOnPageChangeListener.RemoteActionCompatParcelizer(text), null));
                }

                uf.c().a("perform_text_selection_action").a("action", "share").a("page_index", selection.write).a();
            }
        } else if (id == R.id.pspdf__text_selection_toolbar_item_copy) {
            // Copy is the only action here, apart from write, that exits active mode afterwards.
            // The other actions leave the selection active.
            e5.a(selection.IconCompatParcelizer, "", getContext(), 2132017787);
            controller.exitActiveMode();

            uf.c().a("perform_text_selection_action").a("action", "clipboard").a("page_index", selection.write).a();
        } else if (id == R.id.pspdf__text_selection_toolbar_item_highlight) {
            controller.highlightSelectedText();
        } else if (id == R.id.pspdf__text_selection_toolbar_item_speak) {
            // Speak passes the selected text to kp.a and leaves the selection active.
            kp.a(getContext(), selection.IconCompatParcelizer);
            uf.c().a("perform_text_selection_action").a("action", "tts").a("page_index", selection.write).a();
        } else if (id == R.id.pspdf__text_selection_toolbar_item_search) {
            if (controller != null) {
                controller.searchSelectedText();
            }
        } else if (id == R.id.pspdf__text_selection_toolbar_item_link) {
            if (controller != null) {
                controller.createLinkAboveSelectedText();
            }
        }
    }

    /**
     * True only while a controller is attached. Without one, createMenuItems builds nothing and
     * clicks are ignored.
     */
    @Override
    public final boolean read() {
        return controller != null;
    }
}
