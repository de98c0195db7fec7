package o;

import android.view.View;

public final class AnnotateClickListener implements View.OnClickListener {
    private PdfToolbarButtons stream;

    public AnnotateClickListener(PdfToolbarButtons mergedStream) {
        this.stream = mergedStream;
    }

    @Override
    public final void onClick(View view) {
        // Every click on the annotate button starts editing.
        this.stream.listener.onEditClicked();
    }
}
