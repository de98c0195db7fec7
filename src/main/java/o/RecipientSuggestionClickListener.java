/*
 * Item-click listener that passes the tapped suggestion to the presenter.
 */
package o;

import android.view.View;
import android.widget.AdapterView;

import com.prirero.android.models.Recipient;

public final class RecipientSuggestionClickListener implements AdapterView.OnItemClickListener {
    private NewMessagePresenter listener;

    public RecipientSuggestionClickListener(NewMessagePresenter listener) {
        this.listener = listener;
    }

    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // The adapter item at the clicked position must be a Recipient, or the cast throws.
        this.listener.addRecipient((Recipient) adapterView.getItemAtPosition(i));
    }
}
