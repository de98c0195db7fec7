package o;

import com.grainger.nssm2020.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds four fixed layouts of the document-editing toolbar as lists of isClosed entries, going
 * from most grouped to fully spread out. Every list puts remove pages and duplicate pages first
 * and done last. The remaining actions sit inside the more group in the order rotate, import,
 * export, undo, redo, and each following list moves the group's first id out to the top level. The
 * last list has no group left. All four lists are filled once, in the static initializer, and the
 * order of the adds is the order of each list.
 */
public final class setFeatureMask {
    /**
     * Four entries: remove, duplicate, a more group holding the other five actions, then done.
     */
    public static final List<isClosed> read = new ArrayList(4);
    /**
     * Five entries: rotate moves out of the group, which keeps import, export, undo and redo.
     */
    public static final List<isClosed> AudioAttributesCompatParcelizer = new ArrayList(5);
    /**
     * Six entries: import also moves out, leaving export, undo and redo in the group.
     */
    public static final List<isClosed> RemoteActionCompatParcelizer = new ArrayList(6);
    /**
     * Eight entries with no group, so every action stands on its own, with done last.
     */
    public static final List<isClosed> write = new ArrayList(7);

    static {
        read.add(new isClosed(R.id.pspdf__document_editing_toolbar_item_remove_pages));
        read.add(new isClosed(R.id.pspdf__document_editing_toolbar_item_duplicate_pages));
        // The two-argument form pairs a group id with the ids nested under it, in the order given
        // by the array.
        read.add(new isClosed(R.id.pspdf__document_editing_toolbar_group_more, new int[]{R.id.pspdf__document_editing_toolbar_item_rotate_pages, R.id.pspdf__document_editing_toolbar_item_import_document, R.id.pspdf__document_editing_toolbar_item_export_pages, R.id.pspdf__document_editing_toolbar_item_undo, R.id.pspdf__document_editing_toolbar_item_redo}));
        read.add(new isClosed(R.id.pspdf__document_editing_toolbar_item_done));
        AudioAttributesCompatParcelizer.add(new isClosed(R.id.pspdf__document_editing_toolbar_item_remove_pages));
        AudioAttributesCompatParcelizer.add(new isClosed(R.id.pspdf__document_editing_toolbar_item_duplicate_pages));
        AudioAttributesCompatParcelizer.add(new isClosed(R.id.pspdf__document_editing_toolbar_item_rotate_pages));
        AudioAttributesCompatParcelizer.add(new isClosed(R.id.pspdf__document_editing_toolbar_group_more, new int[]{R.id.pspdf__document_editing_toolbar_item_import_document, R.id.pspdf__document_editing_toolbar_item_export_pages, R.id.pspdf__document_editing_toolbar_item_undo, R.id.pspdf__document_editing_toolbar_item_redo}));
        AudioAttributesCompatParcelizer.add(new isClosed(R.id.pspdf__document_editing_toolbar_item_done));
        RemoteActionCompatParcelizer.add(new isClosed(R.id.pspdf__document_editing_toolbar_item_remove_pages));
        RemoteActionCompatParcelizer.add(new isClosed(R.id.pspdf__document_editing_toolbar_item_duplicate_pages));
        RemoteActionCompatParcelizer.add(new isClosed(R.id.pspdf__document_editing_toolbar_item_rotate_pages));
        RemoteActionCompatParcelizer.add(new isClosed(R.id.pspdf__document_editing_toolbar_item_import_document));
        RemoteActionCompatParcelizer.add(new isClosed(R.id.pspdf__document_editing_toolbar_group_more, new int[]{R.id.pspdf__document_editing_toolbar_item_export_pages, R.id.pspdf__document_editing_toolbar_item_undo, R.id.pspdf__document_editing_toolbar_item_redo}));
        RemoteActionCompatParcelizer.add(new isClosed(R.id.pspdf__document_editing_toolbar_item_done));
        write.add(new isClosed(R.id.pspdf__document_editing_toolbar_item_remove_pages));
        write.add(new isClosed(R.id.pspdf__document_editing_toolbar_item_duplicate_pages));
        write.add(new isClosed(R.id.pspdf__document_editing_toolbar_item_rotate_pages));
        write.add(new isClosed(R.id.pspdf__document_editing_toolbar_item_import_document));
        write.add(new isClosed(R.id.pspdf__document_editing_toolbar_item_export_pages));
        write.add(new isClosed(R.id.pspdf__document_editing_toolbar_item_undo));
        write.add(new isClosed(R.id.pspdf__document_editing_toolbar_item_redo));
        write.add(new isClosed(R.id.pspdf__document_editing_toolbar_item_done));
    }
}
