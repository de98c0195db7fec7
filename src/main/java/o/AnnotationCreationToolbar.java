/*
 * Provides a draggable contextual toolbar for choosing annotation creation tools, driven by a
 * bound getInputDecorator controller. attachController registers this object as a listener on the
 * controller's annotation manager and on the fragment's undo manager. It then builds tool,
 * undo/redo and picker items from the configuration, and calls refreshState to sync the selected
 * item, undo/redo enablement, picker visibility and item colors. Clicks go through
 * RemoteActionCompatParcelizer to the controller or the undo manager. Item-to-tool lookups try an
 * optional ItemToolMapper first and fall back to toolByItemId, which createMenuItems fills.
 */
package o;

import android.content.Context;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.grainger.nssm2020.R;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.internal.dq;
import com.pspdfkit.internal.h5;
import com.pspdfkit.internal.i9;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.l6;
import com.pspdfkit.internal.uf;
import com.pspdfkit.internal.ye;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;
import com.pspdfkit.ui.toolbar.AnnotationCreationToolMenuItem;
import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;
import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The controller may be null while nothing is attached, so read, updateItemColors,
 * updatePickerVisibility and refreshState check for it and return early; the listener overrides
 * below are the entry points the controller and undo manager call back into.
 */
@SuppressWarnings("Convert2Diamond")
public class AnnotationCreationToolbar extends canOmitFields<getInputDecorator> implements setRootValueSeparator.RemoteActionCompatParcelizer, setRootValueSeparator.write, writeBinary {
    /**
     * Used to inject styleable values.
     */
    private static final int[] STYLEABLE_ATTRS = isUpdated.MediaMetadataCompat.getActivityResultRegistry;
    /**
     * Default style attribute passed to obtainStyledAttributes together with STYLEABLE_ATTRS, both
     * when the colors are first read and again when menu icons are resolved in createMenuItems.
     */
    private static final int DEFAULT_STYLE_ATTR = 2130969476;

    /**
     * Optional external mapping from menu item IDs to tool/variant pairs; getToolForItem and
     * findItemId consult it before the built-in toolByItemId map.
     */
    public interface ItemToolMapper {
        SparseArray<Pair<AnnotationTool, AnnotationToolVariant>> getItemToolMap();

        /**
         * When this returns true, isToggleable treats every item ID as toggleable, not just the
         * IDs collected in toggleableItemIds.
         */
        boolean hasMappings();
    }

    /**
     * The icon color.
     */
    @ColorInt
    private int iconColor;
    /**
     * The accent color.
     */
    @ColorInt
    private int accentColor;
    /**
     * Undo and redo icon resources come from the theme, falling back to the built-in undo/redo
     * drawables; they feed both the separate undo/redo items and the combined group.
     */
    private int undoIconRes;
    private int redoIconRes;
    /**
     * The currently bound {@link getInputDecorator}.
     */
    private getInputDecorator controller;
    /**
     * A mapper of menu item IDs to the tools they represent, used to determine the active menu item
     * when the creation mode gets set programmatically.
     */
    private SparseArray<Pair<AnnotationTool, AnnotationToolVariant>> toolByItemId = new SparseArray<>();
    /**
     * A set of menu item IDs that represent toggleable tools.
     * Used to decide which items show the color and thickness of their tool.
     */
    private Set<Integer> toggleableItemIds = new HashSet<>();
    /**
     * Set through setItemToAnnotationToolMapper; setting it triggers no refresh, and lookups read
     * it fresh on each call.
     */
    private ItemToolMapper itemToolMapper;

    /**
     * Non-null only after attachUndoManager ran with the fragment configuration's
     * ComponentActivity$3() returning true; detachController removes the listener and clears it.
     */
    @Nullable
    private writeBooleanField undoManager;
    /**
     * Created in createMenuItems whenever the undo items are added, and passed into the combined
     * undo/redo group item.
     */
    private dq undoRedoButtons;

    /**
     * Each constructor runs initAttributes after the superclass constructor, so the ID, theme
     * colors and layout params exist before any controller is attached.
     */
    public AnnotationCreationToolbar(Context context) {
        super(context);
        initAttributes(context);
    }

    public AnnotationCreationToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context);
    }

    public AnnotationCreationToolbar(Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context);
    }

    /**
     * Reads icon/accent colors and undo/redo icons from the theme, then sets up dragging, the
     * preferred edge and the menu grouping rule.
     */
    private void initAttributes(Context context) {
        setId(R.id.pspdf__annotation_creation_toolbar);

        Theme theme = context.getTheme();
        // Passing a null attribute set means only the theme and the default style supply values,
        // not attributes declared on this view in XML.
        TypedArray themeStyledAttributes = theme.obtainStyledAttributes(null, STYLEABLE_ATTRS, DEFAULT_STYLE_ATTR, 0);

        // The first argument is a position inside STYLEABLE_ATTRS; the second is the fallback used
        // when the theme leaves that attribute unset.
        iconColor = themeStyledAttributes.getColor(6, AudioAttributesImplApi21Parcelizer());
        accentColor = themeStyledAttributes.getColor(7, AudioAttributesImplBaseParcelizer());
        undoIconRes = themeStyledAttributes.getResourceId(27, R.drawable.pspdf__ic_undo);
        redoIconRes = themeStyledAttributes.getResourceId(19, R.drawable.pspdf__ic_redo);

        // The TypedArray must be recycled once the values are copied into fields, and must not be
        // read afterwards.
        themeStyledAttributes.recycle();

        //noinspection deprecation
        write.setIconColor(iconColor);
        AudioAttributesCompatParcelizer(iconColor);
        setDraggable(true);

        // The initial edge is LEFT when l6.a(getContext(), 540) holds and TOP otherwise; the next
        // line lets the value returned through Registry$NoSourceEncoderAvailableException replace
        // that choice.
        ToolbarCoordinatorLayout.LayoutParams.Position edgePreference = l6.a(getContext(), 540) ? ToolbarCoordinatorLayout.LayoutParams.Position.LEFT : ToolbarCoordinatorLayout.LayoutParams.Position.TOP;
        edgePreference = Registry$NoSourceEncoderAvailableException.read(getContext()).read(this, edgePreference);

        // All positions are allowed so that the draggable toolbar can be docked at any edge,
        // starting at the preferred one.
        setLayoutParams(new ToolbarCoordinatorLayout.LayoutParams(edgePreference, EnumSet.allOf(ToolbarCoordinatorLayout.LayoutParams.Position.class)));
        setMenuItemGroupingRule(new getOutputTarget(getContext()));
        setUseBackButtonForCloseWhenHorizontal(false);
    }

    /**
     * Binds this toolbar to the given controller instance.
     */
    public final void attachController(@NonNull getInputDecorator controller) {
        // Unbind previous controller.
        detachController();

        // Detaching first removes the old controller's listeners and undo listener; the field must
        // be set before createMenuItems, which reads this controller's configuration.
        this.controller = controller;
        controller.getAnnotationManager().addOnAnnotationCreationModeSettingsChangeListener(this);
        controller.getAnnotationManager().addOnAnnotationCreationModeChangeListener(this);
        // Reads the fragment's configuration, so the controller must already have a fragment when
        // it is attached.
        attachUndoManager(this.controller);
        // Recreate menu items for the configuration of the new controller.
        setMenuItems(createMenuItems());
        // Runs after setMenuItems so that lookups by item ID find the newly built items.
        refreshState();
    }

    /**
     * Unbinds + removes listeners from the currently bound controller.
     */
    public final void detachController() {
        // A no-op when nothing is attached; the undo manager is only released in this branch,
        // together with the controller.
        if (this.controller != null) {
            this.controller.getAnnotationManager().removeOnAnnotationCreationModeSettingsChangeListener(this);
            this.controller.getAnnotationManager().removeOnAnnotationCreationModeChangeListener(this);
            this.controller = null;
            if (undoManager != null) {
                undoManager.removeOnUndoHistoryChangeListener(this);
                undoManager = null;
            }
        }
    }

    public void setItemToAnnotationToolMapper(@NonNull ItemToolMapper mapper) {
        itemToolMapper = mapper;
    }

    /**
     * Reports whether a controller is bound.
     */
    @Override
    public final boolean read() {
        return controller != null;
    }

    @NonNull
    @Override
    public final List<ContextualToolbarMenuItem> AudioAttributesCompatParcelizer(@NonNull List<ContextualToolbarMenuItem> rootItems) {
        List<Pair<AnnotationTool, AnnotationToolVariant>> menuItemsOrder = Registry$NoSourceEncoderAvailableException.read(getContext()).read();
        for (ContextualToolbarMenuItem item : rootItems) {
            if (!hasSelectableTool(item.getId(), rootItems)) {
                continue;
            }
            // Only items with a non-empty child list are groups; single items need no default.
            if (item.AudioAttributesImplApi21Parcelizer == null || item.AudioAttributesImplApi21Parcelizer.isEmpty()) {
                continue;
            }


            ContextualToolbarMenuItem selected = null;
            // Starting at Integer.MAX_VALUE means the first child found in the list always wins
            // the first comparison.
            int selectedPosition = Integer.MAX_VALUE;

            for (ContextualToolbarMenuItem child : item.AudioAttributesImplApi21Parcelizer) {
                Pair<AnnotationTool, AnnotationToolVariant> tool = getToolForItem(child.getId());
                int newPosition = menuItemsOrder.indexOf(tool);
                if (newPosition != -1 && newPosition < selectedPosition) {
                    selected = child;
                    selectedPosition = newPosition;
                }
            }

            if (selected != null) {
                item.setDefaultSelectedMenuItem(selected);
            } else if (item.AudioAttributesCompatParcelizer == null) {
                // Set default tool as the first item.
                item.setDefaultSelectedMenuItem(item.AudioAttributesImplApi21Parcelizer.get(0));
            }
        }

        // Trigger delayed layout update.
        postOnAnimation(new canWriteBinaryNatively(this));
        // The same list is returned, modified in place; the layout update is posted to the next
        // animation frame instead of running now.
        return rootItems;
    }

    @Override
    protected final void RemoteActionCompatParcelizer(@NonNull ContextualToolbarMenuItem item) {
        ik.b(controller != null, "Controller must be bind to the AnnotationCreationToolbar before menu clicks can be handled.");
        // Read before item may be replaced by the group's selected child, so it reflects the
        // clicked item itself.
        final boolean toggled = item.read;
        if (item.AudioAttributesCompatParcelizer != null) {
            item = item.AudioAttributesCompatParcelizer;
        }
        final boolean isEnabled = item.isEnabled();
        if (!isEnabled) return;
        if (item.getId() == R.id.pspdf__annotation_creation_toolbar_item_picker) {
            controller.toggleAnnotationInspector();
        } else if (item == write) {
            controller.exitActiveMode();
        } else if (item.getId() == R.id.pspdf__annotation_creation_toolbar_item_undo || item.getId() == R.id.pspdf__annotation_creation_toolbar_group_undo_redo) {
            if (undoManager != null && undoManager.canUndo()) {
                undoManager.undo();
            }
        } else if (item.getId() == R.id.pspdf__annotation_creation_toolbar_item_redo) {
            if (undoManager != null && undoManager.canRedo()) {
                undoManager.redo();
            }
        } else {
            Pair<AnnotationTool, AnnotationToolVariant> tool = getToolForItem(item.getId());
            if (tool != null) {
                AnnotationTool type = tool.first;
                AnnotationToolVariant variant = tool.second;
                // Skips the call only when no tool is active and the clicked item maps to NONE.
                if (controller.getActiveAnnotationTool() != AnnotationTool.NONE || type != AnnotationTool.NONE) {
                    // If the currently active tool was clicked again, deactivate it.
                    boolean deactivateTool = type == controller.getActiveAnnotationTool() && variant.equals(controller.getActiveAnnotationToolVariant()) && toggled;
                    type = deactivateTool ? AnnotationTool.NONE : type;
                    if (type == AnnotationTool.NONE) variant = AnnotationToolVariant.RemoteActionCompatParcelizer();
                    controller.changeAnnotationCreationMode(type, variant);
                }
            }
        }
    }

    @Override
    public final void AudioAttributesCompatParcelizer() {
        updateUndoRedoState();
    }

    @NonNull
    private List<ContextualToolbarMenuItem> createMenuItems() {
        final Context context = getContext();
        //noinspection deprecation
        write.setIconColor(iconColor);

        final i9 helper = uf.j();
        final PdfConfiguration configuration = controller != null ? controller.getConfiguration() : null;

        // Initial capacity only; the list grows as needed.
        List<ContextualToolbarMenuItem> items = new ArrayList<>(20);

        final TypedArray themeStyledAttributes = context.getTheme().obtainStyledAttributes(null, STYLEABLE_ATTRS, DEFAULT_STYLE_ATTR, 0);
        for (AnnotationCreationToolMenuItem menuItem : AnnotationCreationToolMenuItem.values()) {
            boolean hasPermissions = true;
            // The eraser needs both the INK annotation type and the ERASER tool to be allowed.
            if (menuItem == AnnotationCreationToolMenuItem.ERASER_ITEM) {
                if (configuration != null) {
                    hasPermissions = helper.a(configuration, AnnotationType.INK) &&
                            helper.a(configuration, AnnotationTool.ERASER);
                }
            } else if (configuration != null) {
                hasPermissions = helper.a(configuration, menuItem.IconCompatParcelizer);
            }
            if (hasPermissions) {
                // The icon resource is looked up in the theme at the enum's attribute position,
                // falling back to the enum's own resource; items whose icon resolves to null are
                // left out.
                Drawable icon = getSavedStateRegistry.write(context, themeStyledAttributes.getResourceId(menuItem.MediaBrowserCompat$CustomActionResultReceiver, menuItem.read));
                if (icon != null) {
                    @StringRes int titleRes = menuItem.MediaBrowserCompat$ItemReceiver;
                    String title = ye.a(context, titleRes, null);
                    // Tool items sit at START; undo/redo and the picker are placed at END.
                    ContextualToolbarMenuItem item = ContextualToolbarMenuItem.write(context, menuItem.write, icon, title, iconColor, accentColor, ContextualToolbarMenuItem.Position.START, true);
                    items.add(item);
                    // put overwrites any entry for the same ID; neither this map nor
                    // toggleableItemIds is cleared here, so entries from earlier builds remain.
                    toolByItemId.put(menuItem.write, new Pair<>(menuItem.IconCompatParcelizer, menuItem.AudioAttributesCompatParcelizer));
                    if (menuItem.AudioAttributesImplApi21Parcelizer) {
                        toggleableItemIds.add(menuItem.write);
                    }
                }
            }
        }
        themeStyledAttributes.recycle();

        // Undo items appear with no configuration or when ComponentActivity$3() is true; redo is
        // nested, so it can only appear together with undo.
        if (configuration == null || configuration.ComponentActivity$3()) {
            Drawable icon = getSavedStateRegistry.write(context, undoIconRes);
            String title = ye.a(context, 2132017790, null);
            ContextualToolbarMenuItem undoItem = ContextualToolbarMenuItem.write(context, R.id.pspdf__annotation_creation_toolbar_item_undo, icon, title, iconColor, accentColor, ContextualToolbarMenuItem.Position.END, false);
            items.add(undoItem);

            if (configuration == null || configuration.registerForActivityResult()) {
                Drawable redoIcon = getSavedStateRegistry.write(context, redoIconRes);
                String redoTitle = ye.a(context, 2132017716, null);
                ContextualToolbarMenuItem redoItem = ContextualToolbarMenuItem.write(context, R.id.pspdf__annotation_creation_toolbar_item_redo, redoIcon, redoTitle, iconColor, accentColor, ContextualToolbarMenuItem.Position.END, false);
                items.add(redoItem);
            }

            boolean showsUndo = configuration == null || configuration.ComponentActivity$3();
            boolean showsRedo = configuration == null || configuration.registerForActivityResult();

            // Alongside the separate items, a combined group is built whose item reuses the undo
            // item ID, so clicks on it reach the same undo branch.
            undoRedoButtons = new dq(context, showsUndo, showsRedo, undoIconRes, redoIconRes);
            ContextualToolbarMenuItem.Position group = ContextualToolbarMenuItem.Position.END;
            ContextualToolbarMenuItem undoRedoItem = ContextualToolbarMenuItem.write(context, R.id.pspdf__annotation_creation_toolbar_item_undo, undoRedoButtons, ye.a(context, 2132017790, null), iconColor, accentColor, group, false);

            ContextualToolbarMenuItem undoRedoGroup = ContextualToolbarMenuItem.AudioAttributesCompatParcelizer(R.id.pspdf__annotation_creation_toolbar_group_undo_redo, group, false, new ArrayList<>(), undoRedoItem);
            // With submenu opening disabled, a click on the group goes straight to the click
            // handler, which treats the group ID as undo.
            undoRedoGroup.setOpenSubmenuOnClick(false);
            undoRedoGroup.setCloseSubmenuOnItemClick(false);
            items.add(undoRedoGroup);
            // Returns early unless an undo manager is already attached, which attachController
            // does before building the menu.
            updateUndoRedoState();
        }

        Drawable icon = h5.a(context, iconColor, accentColor);
        String title = ye.a(context, 2132017584, null);
        ContextualToolbarMenuItem pickerItem = ContextualToolbarMenuItem.write(context, R.id.pspdf__annotation_creation_toolbar_item_picker, icon, title, iconColor, accentColor, ContextualToolbarMenuItem.Position.END, false);
        // Tinting is off because the icon is built with explicit colors; the item stays invisible
        // until updatePickerVisibility shows it.
        pickerItem.setTintingEnabled(false);
        pickerItem.setVisibility(View.INVISIBLE);
        items.add(pickerItem);

        return items;
    }

    /**
     * Recurses into groups first, then colors each item: a group uses its selected child's tool, a
     * single item its own. Only toggleable tools get the preference color and thickness; every
     * other item gets the reset sequence below.
     */
    final void updateItemColors(@NonNull List<ContextualToolbarMenuItem> items) {
        if (controller == null) {
            return;
        }

        for (ContextualToolbarMenuItem item : items) {
            boolean isGroup = item.AudioAttributesImplApi21Parcelizer != null && !item.AudioAttributesImplApi21Parcelizer.isEmpty();
            Pair<AnnotationTool, AnnotationToolVariant> tool = null;

            if (isGroup) {
                updateItemColors(item.AudioAttributesImplApi21Parcelizer);
            }

            boolean hasSubItems = item.AudioAttributesImplApi21Parcelizer != null && !item.AudioAttributesImplApi21Parcelizer.isEmpty();

            if (hasSubItems) {
                // For groups, use the tool of the currently selected sub-item.
                View selectedSubItem = item.AudioAttributesCompatParcelizer;
                if (selectedSubItem != null && isToggleable(selectedSubItem.getId())) {
                    tool = getToolForItem(selectedSubItem.getId());
                }
            } else if (isToggleable(item.getId())) {
                tool = getToolForItem(item.getId());
            }

            if (tool != null) {
                setStrokeColor annotationPreferences = controller.getAnnotationPreferences();
                item.write(annotationPreferences.getColor(tool.first, tool.second),
                        annotationPreferences.getThickness(tool.first, tool.second));
            } else {
                // Same reset sequence as in the settings callback: clears both
                // AudioAttributesImplApi26Parcelizer values and the
                // AudioAttributesImplBaseParcelizer flag, then calls
                // AudioAttributesCompatParcelizer().
                item.AudioAttributesImplApi26Parcelizer.write = null;
                item.AudioAttributesImplApi26Parcelizer.AudioAttributesCompatParcelizer = null;
                item.AudioAttributesImplBaseParcelizer = false;
                item.AudioAttributesCompatParcelizer();
            }
        }
    }

    @Override
    public void onAnnotationCreationModeSettingsChange(getInputDecorator controller) {
        updatePickerVisibility();

        if (this.controller != null) {
            final AnnotationTool activeTool = this.controller.getActiveAnnotationTool();
            final AnnotationToolVariant activeVariant = this.controller.getActiveAnnotationToolVariant();
            // Without both an active tool and a variant there is nothing to match against menu
            // items.
            if (activeTool == null || activeVariant == null) {
                return;
            }
            Integer menuItemId = findItemId(Pair.create(activeTool, activeVariant));
            if (menuItemId != null) {
                Integer parentItemId = null;
                // Scans only top-level items; if several groups have this child selected, the last
                // one found is used.
                for (ContextualToolbarMenuItem item : AudioAttributesImplApi21Parcelizer) {
                    if (item.AudioAttributesCompatParcelizer != null && item.AudioAttributesCompatParcelizer.getId() == menuItemId) {
                        parentItemId = item.getId();
                    }
                }

                ContextualToolbarMenuItem currentMenuItem = IconCompatParcelizer(menuItemId);
                ContextualToolbarMenuItem parentItem = parentItemId != null ? IconCompatParcelizer(parentItemId) : null;
                // Non-toggleable tools get their color values cleared on both the item and its
                // group.
                if (isToggleable(menuItemId)) {
                    int color = this.controller.getColor();
                    float thickness = this.controller.getThickness();
                    if (currentMenuItem != null) {
                        currentMenuItem.write(color, thickness);
                    }
                    if (parentItem != null) {
                        parentItem.write(color, thickness);
                    }
                } else {
                    if (currentMenuItem != null) {
                        currentMenuItem.AudioAttributesImplApi26Parcelizer.write = null;
                        currentMenuItem.AudioAttributesImplApi26Parcelizer.AudioAttributesCompatParcelizer = null;
                        currentMenuItem.AudioAttributesImplBaseParcelizer = false;
                        currentMenuItem.AudioAttributesCompatParcelizer();
                    }
                    if (parentItem != null) {
                        parentItem.AudioAttributesImplApi26Parcelizer.write = null;
                        parentItem.AudioAttributesImplApi26Parcelizer.AudioAttributesCompatParcelizer = null;
                        parentItem.AudioAttributesImplBaseParcelizer = false;
                        parentItem.AudioAttributesCompatParcelizer();
                    }
                }
            }
        }
    }

    @Override
    public void onChangeAnnotationCreationMode(getInputDecorator controller) {
        refreshState();
    }

    /**
     * Entering and exiting creation mode need no work here; attach, detach and mode changes keep
     * the state.
     */
    @Override
    public void onEnterAnnotationCreationMode(getInputDecorator controller) {
        // Do nothing.
    }

    @Override
    public void onExitAnnotationCreationMode(getInputDecorator controller) {
        // Do nothing.
    }

    /**
     * Shows the picker only when the controller asks for it, rebuilding its icon with the
     * controller's current color; otherwise the item is set INVISIBLE.
     */
    private void updatePickerVisibility() {
        if (controller == null) {
            return;
        }
        boolean displayPicker = controller.shouldDisplayPicker();
        ContextualToolbarMenuItem pickerItem = IconCompatParcelizer(R.id.pspdf__annotation_creation_toolbar_item_picker);
        if (pickerItem != null) {
            if (displayPicker) {
                pickerItem.setIcon(h5.a(getContext(), iconColor, controller.getColor()));
            }
        }
        read(R.id.pspdf__annotation_creation_toolbar_item_picker, displayPicker ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Example: with both actions shown, canUndo true and canRedo false, the group and undo item
     * are enabled and redo is disabled.
     */
    private void updateUndoRedoState() {
        if (undoManager == null) {
            return;
        }
        // Computes the same shown-flags as createMenuItems so that a hidden action never enables
        // the group.
        final PdfConfiguration configuration = controller != null ? controller.getConfiguration() : null;
        boolean showsUndo = configuration == null || configuration.ComponentActivity$3();
        boolean showsRedo = configuration == null || configuration.registerForActivityResult();

        boolean canUndo = undoManager.canUndo();
        boolean canRedo = undoManager.canRedo();

        AudioAttributesCompatParcelizer(R.id.pspdf__annotation_creation_toolbar_group_undo_redo,
                (showsUndo && canUndo) || (showsRedo && canRedo));
        AudioAttributesCompatParcelizer(R.id.pspdf__annotation_creation_toolbar_item_undo, canUndo);
        AudioAttributesCompatParcelizer(R.id.pspdf__annotation_creation_toolbar_item_redo, canRedo);

        undoRedoButtons.b(canUndo);
        undoRedoButtons.a(canRedo);
    }

    /**
     * Colors are updated last so they match the selection made just before; a NONE tool calls
     * write() instead of selecting an item.
     */
    private void refreshState() {
        if (controller == null) {
            return;
        }
        updateUndoRedoState();
        updatePickerVisibility();

        if (controller != null) {
            AnnotationTool tool = controller.getActiveAnnotationTool();
            AnnotationToolVariant variant = controller.getActiveAnnotationToolVariant();
            if (tool != null && variant != null) {
                // Activate corresponding toolbar item; prefer predefined itemID, otherwise use toolbar.
                if (tool == AnnotationTool.NONE) {
                    write();
                } else {
                    // A tool with no matching item ID leaves the selection as it is.
                    Integer menuItemId = findItemId(Pair.create(tool, variant));
                    if (menuItemId != null) {
                        ContextualToolbarMenuItem menuItem = IconCompatParcelizer(menuItemId);
                        if (menuItem != null) {
                            AudioAttributesCompatParcelizer(menuItem);
                        }
                    }
                }
            }
        }

        updateItemColors(AudioAttributesImplApi21Parcelizer);
    }

    /**
     * Fetches the undo manager only when the fragment configuration's ComponentActivity$3() is
     * true, and registers this toolbar for history changes.
     */
    private void attachUndoManager(getInputDecorator controller) {
        PdfFragment undoFragmentProvider = controller.getFragment();

        if (undoFragmentProvider.getConfiguration().ComponentActivity$3()) {
            undoManager = undoFragmentProvider.getUndoManager();
            undoManager.addOnUndoHistoryChangeListener(this);
        }
    }

    @Nullable
    private Integer findItemId(Pair<AnnotationTool, AnnotationToolVariant> tool) {
        Integer menuItemId = null;
        if (itemToolMapper != null) {
            SparseArray<Pair<AnnotationTool, AnnotationToolVariant>> map = itemToolMapper.getItemToolMap();
            for (int i = 0; i < map.size(); i++) {
                int id = map.keyAt(i);
                if (map.get(id).equals(tool)) {
                    menuItemId = id;
                }
            }
        }
        if (menuItemId == null) {
            for (int i = 0; i < toolByItemId.size(); i++) {
                int id = toolByItemId.keyAt(i);
                if (toolByItemId.get(id).equals(tool)) {
                    menuItemId = id;
                }
            }
        }
        return menuItemId;
    }

    /**
     * Any mapper reporting mappings makes every ID toggleable, whatever the built-in set holds.
     */
    private boolean isToggleable(int itemId) {
        boolean hasMappings = itemToolMapper != null && itemToolMapper.hasMappings();
        return hasMappings || toggleableItemIds.contains(itemId);
    }

    /**
     * An entry in the mapper overrides the built-in entry for the same ID.
     */
    private Pair<AnnotationTool, AnnotationToolVariant> getToolForItem(int itemId) {
        Pair<AnnotationTool, AnnotationToolVariant> tool = itemToolMapper != null ? itemToolMapper.getItemToolMap().get(itemId) : null;
        return tool != null ? tool : toolByItemId.get(itemId);
    }

    /**
     * Returns true when the given menu item either:
     * <ul>
     * <li>Represents an annotation creation tool.</li>
     * <li>Is a group with any child that represents an annotation creation tool.</li>
     * </ul>
     */
    private boolean hasSelectableTool(int itemId, List<ContextualToolbarMenuItem> availableItems) {
        Pair<AnnotationTool, AnnotationToolVariant> tool = getToolForItem(itemId);
        if (tool != null) {
            return true;
        }
        boolean selectable = false;
        // Not a tool itself, so the item is looked up in the given list and its children are
        // checked recursively, each level searching its own child list.
        ContextualToolbarMenuItem item = IconCompatParcelizer(itemId, availableItems);
        if (item != null) {
            boolean hasSubItems = item.AudioAttributesImplApi21Parcelizer != null && !item.AudioAttributesImplApi21Parcelizer.isEmpty();
            if (hasSubItems && item.AudioAttributesImplApi21Parcelizer != null) {
                for (ContextualToolbarMenuItem child : item.AudioAttributesImplApi21Parcelizer) {
                    // Any child that represents a tool makes the group selectable, whatever
                    // the other children give.
                    selectable |= hasSelectableTool(child.getId(), item.AudioAttributesImplApi21Parcelizer);
                }
            }
        }
        return selectable;
    }

}
