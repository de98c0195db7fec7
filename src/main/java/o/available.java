package o;

import android.view.View;

public final class available implements View.OnClickListener {
    private MergedStream stream;

    public available(MergedStream mergedStream) {
        this.stream = mergedStream;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every click is forwarded to onGridClicked on the stream's
        // AudioAttributesCompatParcelizer.
        this.stream.AudioAttributesCompatParcelizer.onGridClicked();
    }
}
