/*
 * Declares the contract for an editor over a paged document: state queries, operations on the
 * selected pages, import, export and saving, and undo and redo.
 */
package o;

import android.content.Context;
import android.view.View;

import java.util.List;
import java.util.Set;

public interface DocumentEditor extends EditorBase {

	boolean isRedoEnabled();

	boolean isUndoEnabled();

	boolean isExportEnabled();

	boolean isDocumentEmpty();

	void exportSelectedPages(Context context);

	void importDocument(Context context);

	void duplicateSelectedPages();

	Set<Integer> getSelectedPages();

	void performSaving(Context context, View scrollView);

	void removeSelectedPages();

	void rotateSelectedPages();

    EditingManager getDocumentEditingManager();

    /**
     * Undo and redo return lists of page snapshots, so callers get the resulting pages back.
     */
    List<PageSnapshot> undo();

    List<PageSnapshot> redo();
}
