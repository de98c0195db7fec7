/*
 * Page-editing toolbar that reads its icon colors and icons from the theme, places itself, sets
 * its back icon and grouping rule, and builds its menu. After that, the public controller field
 * drives everything. updateMenuState enables or hides items from the controller's selection, undo,
 * redo, export and empty-document state. RemoteActionCompatParcelizer forwards each click to the
 * matching controller action and then refreshes that state. A selection change triggers the same
 * refresh. While controller is null, clicks and refreshes do nothing.
 */
package o;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.grainger.nssm2020.R;
import com.pspdfkit.internal.l6;
import com.pspdfkit.internal.ye;
import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;
import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * Toolbar for in-document page editing.
 */
public class DocumentEditingToolbar extends canOmitFields<rebuild> implements
    JsonFactoryBuilder.RemoteActionCompatParcelizer {

  /**
   * Attribute array read in init. The numeric indexes passed to getColor and getResourceId there
   * are positions in this array, so reordering it changes which attribute fills which field.
   */
  private static final int[] toolbarStyleable = isUpdated.MediaMetadataCompat.setTheme;
  /**
   * Passed as the default style attribute when init reads the theme. The three-argument
   * constructor's parameter of the same name shadows this constant and goes only to super.
   */
  private static final int defStyleAttr = 2130969533;
  /**
   * Left null by every constructor. updateMenuState, click handling and read() all check it before
   * use.
   */
  public rebuild controller;
  /**
   * Tint shared by every menu item and, through the call in init, by the back item and the
   * toolbar's own icon color setting.
   */
  private int iconColor;
  private int disabledIconColor;
  /**
   * Drawable IDs resolved from the theme in init, each falling back to a bundled drawable when the
   * theme sets none.
   */
  private int undoIconRes;
  private int redoIconRes;
  private int rotateIconRes;
  private int removeIconRes;
  private int exportIconRes;
  private int importIconRes;
  private int moreIconRes;
  private int doneIconRes;
  private int duplicateIconRes;

  /**
   * Every constructor runs init after super, so the theme is read and the menu is built before the
   * view is used.
   */
  public DocumentEditingToolbar(Context context) {
    super(context);
    init(context);
  }

  public DocumentEditingToolbar(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public DocumentEditingToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  /**
   * Builds items in list order. Every item starts at Position.START except done, which sits at
   * END. The icon and color fields must already be set by init.
   */
  private List<ContextualToolbarMenuItem> buildMenuItems() {
    Context context = getContext();

    List<ContextualToolbarMenuItem> items = new ArrayList<>();

    items.add(ContextualToolbarMenuItem.write(context, R.id.pspdf__document_editing_toolbar_item_rotate_pages,
        getSavedStateRegistry.write(context, rotateIconRes), ye.a(context, 2132017727, null), iconColor, disabledIconColor,
        ContextualToolbarMenuItem.Position.START, false));

    items.add(ContextualToolbarMenuItem.write(context, R.id.pspdf__document_editing_toolbar_item_duplicate_pages,
        getSavedStateRegistry.write(context, duplicateIconRes), ye.a(context, 2132017581, null), iconColor, disabledIconColor,
        ContextualToolbarMenuItem.Position.START, false));

    items.add(ContextualToolbarMenuItem.write(context, R.id.pspdf__document_editing_toolbar_item_remove_pages,
        getSavedStateRegistry.write(context, removeIconRes), ye.a(context, 2132017524, null), iconColor, disabledIconColor,
        ContextualToolbarMenuItem.Position.START, false));

    items.add(ContextualToolbarMenuItem.write(context, R.id.pspdf__document_editing_toolbar_item_done,
        getSavedStateRegistry.write(context, doneIconRes), ye.a(context, 2132017729, null), iconColor, disabledIconColor,
        ContextualToolbarMenuItem.Position.END, false));

    final ContextualToolbarMenuItem undoMenuItem = ContextualToolbarMenuItem.write(context,
        R.id.pspdf__document_editing_toolbar_item_undo,
        getSavedStateRegistry.write(context, undoIconRes),
        ye.a(context, 2132017790, null), iconColor, disabledIconColor,
        ContextualToolbarMenuItem.Position.START, false);
    // During construction controller is still null, so undo and redo start disabled until
    // updateMenuState runs with a controller attached.
    undoMenuItem.setEnabled(controller != null && controller.isUndoEnabled());
    items.add(undoMenuItem);

    final ContextualToolbarMenuItem redoMenuItem = ContextualToolbarMenuItem.write(context,
        R.id.pspdf__document_editing_toolbar_item_redo,
        getSavedStateRegistry.write(context, redoIconRes),
        ye.a(context, 2132017716, null), iconColor, disabledIconColor,
        ContextualToolbarMenuItem.Position.START, false);
    redoMenuItem.setEnabled(controller != null && controller.isRedoEnabled());
    items.add(redoMenuItem);

    // This item is not added on its own. It is handed, with an empty item list, to the grouped
    // entry added next under the same group ID.
    final ContextualToolbarMenuItem moreItem = ContextualToolbarMenuItem.write(context,
        R.id.pspdf__document_editing_toolbar_group_more,
        getSavedStateRegistry.write(context, moreIconRes),
        ye.a(context, 2132017640, null), iconColor, disabledIconColor,
        ContextualToolbarMenuItem.Position.START, false);

    items.add(ContextualToolbarMenuItem.AudioAttributesCompatParcelizer(R.id.pspdf__document_editing_toolbar_group_more,
        ContextualToolbarMenuItem.Position.START, false, new ArrayList<>(), moreItem));

    items.add(ContextualToolbarMenuItem.write(context, R.id.pspdf__document_editing_toolbar_item_export_pages,
        getSavedStateRegistry.write(context, exportIconRes), ye.a(context, 2132017610, null), iconColor, disabledIconColor,
        ContextualToolbarMenuItem.Position.START, false));

    items.add(ContextualToolbarMenuItem.write(context, R.id.pspdf__document_editing_toolbar_item_import_document,
        getSavedStateRegistry.write(context, importIconRes), ye.a(context, 2132017625, null), iconColor, disabledIconColor,
        ContextualToolbarMenuItem.Position.START, false));

    return items;
  }

  private void init(Context context) {
    setId(R.id.pspdf__document_editing_toolbar);

    // With a null AttributeSet, values come only from the theme and the defStyleAttr constant, not
    // from XML attributes on this view.
    final TypedArray attrs = context.getTheme().obtainStyledAttributes(null, toolbarStyleable, defStyleAttr, 0);
    iconColor = attrs.getColor(
        3,
        AudioAttributesImplApi21Parcelizer());
    disabledIconColor = attrs.getColor(
        4,
        AudioAttributesImplBaseParcelizer());
    undoIconRes = attrs.getResourceId(
        10,
        R.drawable.pspdf__ic_undo);
    redoIconRes = attrs.getResourceId(
        7,
        R.drawable.pspdf__ic_redo);
    rotateIconRes = attrs.getResourceId(
        9,
        R.drawable.pspdf__ic_rotate_page);
    removeIconRes = attrs.getResourceId(
        8,
        R.drawable.pspdf__ic_delete);
    exportIconRes = attrs.getResourceId(
        2,
        R.drawable.pspdf__ic_export_pages);
    importIconRes = attrs.getResourceId(
        5,
        R.drawable.pspdf__ic_import_document);
    duplicateIconRes = attrs.getResourceId(
        1,
        R.drawable.pspdf__ic_duplicate_page);
    moreIconRes = attrs.getResourceId(
        6,
        R.drawable.pspdf__ic_more_horizontal);
    doneIconRes = attrs.getResourceId(
        0,
        R.drawable.pspdf__ic_done);
    // Recycled only after the last read, since a recycled TypedArray must not be read again.
    attrs.recycle();


    // write is the inherited item that the click handler compares by identity to exit the active
    // mode. Here it gets the normal icon color and a back-arrow icon.
    write.setIconColor(iconColor);
    write.setIcon(getSavedStateRegistry.write(context, R.drawable.pspdf__ic_arrow_back));
    AudioAttributesCompatParcelizer(iconColor);

    setDraggable(true);

    // Starts at TOP and switches to LEFT when l6.a(getContext(), 540) returns true. The result is
    // passed with this view to the read call below, and that call's return value is the position
    // actually used. The layout params still allow every position.
    ToolbarCoordinatorLayout.LayoutParams.Position positionForInitialNoModeMenu = ToolbarCoordinatorLayout.LayoutParams.Position.TOP;
    if (l6.a(getContext(), 540)) {
      positionForInitialNoModeMenu = ToolbarCoordinatorLayout.LayoutParams.Position.LEFT;
    }
    ToolbarCoordinatorLayout.LayoutParams.Position position =
        Registry$NoSourceEncoderAvailableException.read(getContext())
            .read(this, positionForInitialNoModeMenu);
    setLayoutParams(new ToolbarCoordinatorLayout.LayoutParams(position, EnumSet.allOf(ToolbarCoordinatorLayout.LayoutParams.Position.class)));

    setUseBackButtonForCloseWhenHorizontal(false);

    setMenuItemGroupingRule(new overrideFormatFeatures(context));

    // Runs last because buildMenuItems reads the colors and icon IDs set above.
    setMenuItems(buildMenuItems());
  }

  /**
   * Worked case: with no pages selected, undo available and a non-empty document, duplicate,
   * rotate, export and remove are disabled, while undo and done are enabled. Export is hidden
   * whenever the controller disallows export, whatever the selection.
   */
  public final void updateMenuState() {
    if (controller == null) return;

    boolean hasSelection = !controller.getSelectedPages().isEmpty();

    AudioAttributesCompatParcelizer(R.id.pspdf__document_editing_toolbar_item_duplicate_pages, hasSelection);
    AudioAttributesCompatParcelizer(R.id.pspdf__document_editing_toolbar_item_rotate_pages, hasSelection);
    AudioAttributesCompatParcelizer(R.id.pspdf__document_editing_toolbar_item_export_pages, hasSelection);
    AudioAttributesCompatParcelizer(R.id.pspdf__document_editing_toolbar_item_remove_pages, hasSelection);

    read(R.id.pspdf__document_editing_toolbar_item_export_pages, controller.isExportEnabled() ? VISIBLE : GONE);
    AudioAttributesCompatParcelizer(R.id.pspdf__document_editing_toolbar_item_undo, controller.isUndoEnabled());
    AudioAttributesCompatParcelizer(R.id.pspdf__document_editing_toolbar_item_redo, controller.isRedoEnabled());
    // Done needs both an undoable change and at least one page. After an edit that leaves the
    // document empty, done stays disabled even though undo is enabled.
    AudioAttributesCompatParcelizer(R.id.pspdf__document_editing_toolbar_item_done, controller.isUndoEnabled() && !controller.isDocumentEmpty());
  }

  @Override
  protected final void RemoteActionCompatParcelizer(final ContextualToolbarMenuItem item) {
    if (controller == null) {
      return;
    }

    final int id = item.getId();
    if (item == write) {
      controller.exitActiveMode();
    } else if (id == R.id.pspdf__document_editing_toolbar_item_remove_pages) {
      controller.removeSelectedPages();
    } else if (id == R.id.pspdf__document_editing_toolbar_item_undo) {
      controller.undo();
    } else if (id == R.id.pspdf__document_editing_toolbar_item_redo) {
      controller.redo();
    } else if (id == R.id.pspdf__document_editing_toolbar_item_export_pages) {
      controller.exportSelectedPages(getContext());
    } else if (id == R.id.pspdf__document_editing_toolbar_item_import_document) {
      controller.importDocument(getContext());
    } else if (id == R.id.pspdf__document_editing_toolbar_item_done) {
      controller.performSaving(getContext(), item);
    } else if (id == R.id.pspdf__document_editing_toolbar_item_rotate_pages) {
      controller.rotateSelectedPages();
    } else if (id == R.id.pspdf__document_editing_toolbar_item_duplicate_pages) {
      controller.duplicateSelectedPages();
    }

    updateMenuState();
  }

  @Override
  public void onDocumentEditingPageSelectionChanged(final rebuild controller) {
    updateMenuState();
  }

  @Override
  public final boolean read() {
    return controller != null;
  }

}
