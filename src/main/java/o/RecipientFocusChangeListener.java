/*
 * Clears the presenter's recipient input whenever the watched view loses focus; gaining focus
 * changes nothing, and the presenter is fixed at construction.
 */
package o;

import android.view.View;

public final class RecipientFocusChangeListener implements View.OnFocusChangeListener {
    private NewMessagePresenter searchHolder;

    public RecipientFocusChangeListener(NewMessagePresenter searchHolder) {
        this.searchHolder = searchHolder;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        NewMessagePresenter searchHolder = this.searchHolder;
        if (!hasFocus) {
            searchHolder.getViews().getRecipientInput().setText("");
        }
    }
}
