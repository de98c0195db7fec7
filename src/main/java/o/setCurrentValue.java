/*
 * Holds five fixed layouts of the annotation editing toolbar, each an ordered list of entries
 * built once in the static initializer. An entry is either a group id with the item ids it
 * contains, or a single item id on its own. Every list covers the same eleven items. The lists run
 * from fewest, widest groups to no groups at all: later lists pull delete, edit, note and share
 * out of their groups one step at a time. The last list holds every item singly.
 */
package o;

import com.grainger.nssm2020.R;

import java.util.ArrayList;
import java.util.List;

public final class setCurrentValue {
    /**
     * Four entries, all groups; the only list where delete sits inside the edit/share group.
     */
    public static final List<isClosed> RemoteActionCompatParcelizer = new ArrayList<>(4);
    /**
     * Five entries: delete leaves its group and stands alone at the end, and undo/redo now follows
     * the edit/share group.
     */
    public static final List<isClosed> IconCompatParcelizer = new ArrayList<>(5);
    /**
     * Six entries: edit also stands alone, placed before undo/redo, and the edit/share group keeps
     * only note and share.
     */
    public static final List<isClosed> read = new ArrayList<>(6);
    /**
     * Seven entries: only copy/cut, inspector and undo/redo stay grouped, while note, edit, share
     * and delete each stand alone.
     */
    public static final List<isClosed> AudioAttributesCompatParcelizer = new ArrayList<>(7);
    /**
     * Eleven single items with no groups, in the same order as the previous list once its groups
     * are flattened.
     */
    public static final List<isClosed> write = new ArrayList<>(9);

    static {
        // One group id can carry a different item array in each list; e.g. edit/share holds four
        // items here, three in the next list and two in the one after.
        RemoteActionCompatParcelizer.add(new isClosed(R.id.pspdf__annotation_editing_toolbar_group_copy_cut, new int[]{R.id.pspdf__annotation_editing_toolbar_item_copy, R.id.pspdf__annotation_editing_toolbar_item_cut}));
        RemoteActionCompatParcelizer.add(new isClosed(R.id.pspdf__annotation_editing_toolbar_group_inspector, new int[]{R.id.pspdf__annotation_editing_toolbar_item_picker, R.id.pspdf__annotation_editing_toolbar_item_play, R.id.pspdf__annotation_editing_toolbar_item_record}));
        RemoteActionCompatParcelizer.add(new isClosed(R.id.pspdf__annotation_editing_toolbar_group_undo_redo, new int[]{R.id.pspdf__annotation_editing_toolbar_item_undo, R.id.pspdf__annotation_editing_toolbar_item_redo}));
        RemoteActionCompatParcelizer.add(new isClosed(R.id.pspdf__annotation_editing_toolbar_group_edit_share, new int[]{R.id.pspdf__annotation_editing_toolbar_item_delete, R.id.pspdf__annotation_editing_toolbar_item_annotation_note, R.id.pspdf__annotation_editing_toolbar_item_edit, R.id.pspdf__annotation_editing_toolbar_item_share}));
        IconCompatParcelizer.add(new isClosed(R.id.pspdf__annotation_editing_toolbar_group_copy_cut, new int[]{R.id.pspdf__annotation_editing_toolbar_item_copy, R.id.pspdf__annotation_editing_toolbar_item_cut}));
        IconCompatParcelizer.add(new isClosed(R.id.pspdf__annotation_editing_toolbar_group_inspector, new int[]{R.id.pspdf__annotation_editing_toolbar_item_picker, R.id.pspdf__annotation_editing_toolbar_item_play, R.id.pspdf__annotation_editing_toolbar_item_record}));
        IconCompatParcelizer.add(new isClosed(R.id.pspdf__annotation_editing_toolbar_group_edit_share, new int[]{R.id.pspdf__annotation_editing_toolbar_item_annotation_note, R.id.pspdf__annotation_editing_toolbar_item_edit, R.id.pspdf__annotation_editing_toolbar_item_share}));
        IconCompatParcelizer.add(new isClosed(R.id.pspdf__annotation_editing_toolbar_group_undo_redo, new int[]{R.id.pspdf__annotation_editing_toolbar_item_undo, R.id.pspdf__annotation_editing_toolbar_item_redo}));
        // Built from one id with no item array, this entry stands for a single item outside any
        // group.
        IconCompatParcelizer.add(new isClosed(R.id.pspdf__annotation_editing_toolbar_item_delete));
        read.add(new isClosed(R.id.pspdf__annotation_editing_toolbar_group_copy_cut, new int[]{R.id.pspdf__annotation_editing_toolbar_item_copy, R.id.pspdf__annotation_editing_toolbar_item_cut}));
        read.add(new isClosed(R.id.pspdf__annotation_editing_toolbar_group_inspector, new int[]{R.id.pspdf__annotation_editing_toolbar_item_picker, R.id.pspdf__annotation_editing_toolbar_item_play, R.id.pspdf__annotation_editing_toolbar_item_record}));
        read.add(new isClosed(R.id.pspdf__annotation_editing_toolbar_item_edit));
        read.add(new isClosed(R.id.pspdf__annotation_editing_toolbar_group_undo_redo, new int[]{R.id.pspdf__annotation_editing_toolbar_item_undo, R.id.pspdf__annotation_editing_toolbar_item_redo}));
        read.add(new isClosed(R.id.pspdf__annotation_editing_toolbar_group_edit_share, new int[]{R.id.pspdf__annotation_editing_toolbar_item_annotation_note, R.id.pspdf__annotation_editing_toolbar_item_share}));
        read.add(new isClosed(R.id.pspdf__annotation_editing_toolbar_item_delete));
        AudioAttributesCompatParcelizer.add(new isClosed(R.id.pspdf__annotation_editing_toolbar_group_copy_cut, new int[]{R.id.pspdf__annotation_editing_toolbar_item_copy, R.id.pspdf__annotation_editing_toolbar_item_cut}));
        AudioAttributesCompatParcelizer.add(new isClosed(R.id.pspdf__annotation_editing_toolbar_group_inspector, new int[]{R.id.pspdf__annotation_editing_toolbar_item_picker, R.id.pspdf__annotation_editing_toolbar_item_play, R.id.pspdf__annotation_editing_toolbar_item_record}));
        AudioAttributesCompatParcelizer.add(new isClosed(R.id.pspdf__annotation_editing_toolbar_item_annotation_note));
        AudioAttributesCompatParcelizer.add(new isClosed(R.id.pspdf__annotation_editing_toolbar_item_edit));
        AudioAttributesCompatParcelizer.add(new isClosed(R.id.pspdf__annotation_editing_toolbar_group_undo_redo, new int[]{R.id.pspdf__annotation_editing_toolbar_item_undo, R.id.pspdf__annotation_editing_toolbar_item_redo}));
        AudioAttributesCompatParcelizer.add(new isClosed(R.id.pspdf__annotation_editing_toolbar_item_share));
        AudioAttributesCompatParcelizer.add(new isClosed(R.id.pspdf__annotation_editing_toolbar_item_delete));
        // Each item id appears once here and no group id appears, so no item is nested.
        write.add(new isClosed(R.id.pspdf__annotation_editing_toolbar_item_copy));
        write.add(new isClosed(R.id.pspdf__annotation_editing_toolbar_item_cut));
        write.add(new isClosed(R.id.pspdf__annotation_editing_toolbar_item_picker));
        write.add(new isClosed(R.id.pspdf__annotation_editing_toolbar_item_play));
        write.add(new isClosed(R.id.pspdf__annotation_editing_toolbar_item_record));
        write.add(new isClosed(R.id.pspdf__annotation_editing_toolbar_item_annotation_note));
        write.add(new isClosed(R.id.pspdf__annotation_editing_toolbar_item_edit));
        write.add(new isClosed(R.id.pspdf__annotation_editing_toolbar_item_undo));
        write.add(new isClosed(R.id.pspdf__annotation_editing_toolbar_item_redo));
        write.add(new isClosed(R.id.pspdf__annotation_editing_toolbar_item_share));
        write.add(new isClosed(R.id.pspdf__annotation_editing_toolbar_item_delete));
    }
}
