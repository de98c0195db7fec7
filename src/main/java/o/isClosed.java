/*
 * Holds a toolbar menu group id with an optional int array, checking the id against a fixed list
 * of allowed group ids. An unlisted id given with a non-null array builds a message naming the id
 * and the allowed ones, and three known item ids are swapped for their matching group ids before
 * being stored.
 */
package o;

import android.content.Context;

import com.grainger.nssm2020.R;
import com.pspdfkit.internal.uf;
import com.pspdfkit.internal.ul;
import com.pspdfkit.internal.v;

import java.util.Arrays;
import java.util.List;

public final class isClosed {
	private static final List<Integer> VALID_GROUP_IDS = Arrays.asList(Integer.valueOf(R.id.pspdf__annotation_creation_toolbar_group_markup), Integer.valueOf(R.id.pspdf__annotation_creation_toolbar_group_drawing), Integer.valueOf(R.id.pspdf__annotation_creation_toolbar_group_writing), Integer.valueOf(R.id.pspdf__annotation_creation_toolbar_group_multimedia), Integer.valueOf(R.id.pspdf__annotation_creation_toolbar_group_undo_redo), Integer.valueOf(R.id.pspdf__annotation_editing_toolbar_group_undo_redo), Integer.valueOf(R.id.pspdf__annotation_editing_toolbar_group_copy_cut), Integer.valueOf(R.id.pspdf__annotation_editing_toolbar_group_inspector), Integer.valueOf(R.id.pspdf__annotation_editing_toolbar_group_edit_share), Integer.valueOf(R.id.pspdf__document_editing_toolbar_group_more));
	public final int[] extras;
	public final int groupId;

	public isClosed(int i) {
		this(i, null);
	}

	public isClosed(int i, int[] iArr) {
		String format;
		// With a null array every id is accepted and stored unchanged, even an item id that would
		// otherwise be remapped.
		if (!VALID_GROUP_IDS.contains(Integer.valueOf(i)) && iArr != null) {
			String resourceEntryName = "unknown";
			String validIds = "start with pspdf__annotation_creation_toolbar_group or pspdf__annotation_editing_toolbar_group";
			// Without a context the message keeps the generic name and hint instead of resolving
			// resource names.
			Context context = uf.e();
			if (context != null) {
				resourceEntryName = context.getResources().getResourceEntryName(i);
				StringBuilder builder = v.a("are ");
				builder.append(ul.a(VALID_GROUP_IDS, context));
				validIds = builder.toString();
			}
			format = String.format("Illegal id (%s) was passed in for group MenuItem. Valid ids %s. This will throw an exception starting with PSPDFKit for Android 7.0", resourceEntryName, validIds);
			new IllegalArgumentException(format);
			// Map legacy item ids to their group ids
			if (i == R.id.pspdf__annotation_creation_toolbar_item_undo_redo) {
				i = R.id.pspdf__annotation_creation_toolbar_group_undo_redo;
			} else if (i == R.id.pspdf__annotation_editing_toolbar_item_undo_redo) {
				i = R.id.pspdf__annotation_editing_toolbar_group_undo_redo;
			} else if (i == R.id.pspdf__document_editing_toolbar_item_more) {
				i = R.id.pspdf__document_editing_toolbar_group_more;
			}
		}
		// For example, the creation toolbar undo/redo item id passed with an array ends up stored
		// as the creation toolbar undo/redo group id.
		this.groupId = i;
		this.extras = iArr;
	}
}
