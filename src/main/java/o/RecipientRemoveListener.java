/*
 * Click handler that removes a recipient chip. It reads the Recipient stored as the chip view's
 * tag, removes it from the presenter's added recipients, offers it again through the recipient
 * adapter, and removes the chip from the recipient input container.
 */
package o;

import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.models.Recipient;

public final class RecipientRemoveListener implements View.OnClickListener {
    private ViewGroup container;
    private NewMessagePresenter generator;

    public RecipientRemoveListener(NewMessagePresenter generator, ViewGroup viewGroup) {
        this.generator = generator;
        this.container = viewGroup;
    }

    @Override
    public final void onClick(View view) {
        NewMessagePresenter generator = this.generator;
        ViewGroup viewGroup = this.container;
        Recipient recipient = (Recipient) viewGroup.getTag();
        generator.getAddedRecipients().remove(recipient);
        generator.getRecipientAdapter().add(recipient);
        generator.getViews().getRecipientInput().getContainer().removeView(viewGroup);
    }
}
