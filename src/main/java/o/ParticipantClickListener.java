/*
 * Binds one participant to a click: each tap passes the stored participant to the adapter's
 * onParticipantClicked. Both are fixed at construction.
 */
package o;

import android.view.View;

import com.prirero.android.ui.virtualsessions.model.Participant;

public final class ParticipantClickListener implements View.OnClickListener {
    private ParticipantAdapter handler;
    private Participant participant;

    public ParticipantClickListener(ParticipantAdapter handler, Participant participant) {
        this.handler = handler;
        this.participant = participant;
    }

    @Override
    public final void onClick(View v) {
        this.handler.onParticipantClicked(this.participant);
    }
}
