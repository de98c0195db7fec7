/*
 * Click handler for one row of a NewPageDialog color list: it turns the holder's adapter position
 * into a ColorOption and has the dialog refresh the page background for that position.
 */
package o;

import android.view.View;

import com.pspdfkit.document.editor.page.NewPageDialog;

public final class ColorOptionClickListener implements View.OnClickListener {
    private NewPageDialog.IconCompatParcelizer holder;

    @Override
    public final void onClick(View view) {
        NewPageDialog.IconCompatParcelizer viewHolder = this.holder;
        NewPageDialog newPageDialog = viewHolder.this$0;
        // The position indexes ColorOption.values() directly, so the rows must be in the same
        // order as the enum constants.
        newPageDialog.colorOption = NewPageDialog.ColorOption.values()[viewHolder.getAdapterPosition()];
        viewHolder.this$0.refreshPageBackgroundColor(viewHolder.getAdapterPosition());
    }

    public ColorOptionClickListener(NewPageDialog.IconCompatParcelizer viewHolder) {
        this.holder = viewHolder;
    }
}
