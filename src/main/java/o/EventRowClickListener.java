/*
 * Click listener bound to one row: each click passes that row's EventRowInfo and the clicked view
 * to the adapter's onRowClicked.
 */
package o;

import android.view.View;

import com.prirero.android.eventlist.EventRowAdapter;
import com.prirero.android.eventlist.data.EventRowInfo;

public final class EventRowClickListener implements View.OnClickListener {
   private EventRowAdapter handler;
   private EventRowInfo info;
   private int position;

   public EventRowClickListener(EventRowAdapter handler, int position, EventRowInfo info) {
      this.handler = handler;
      this.position = position;
      this.info = info;
   }

   public final void onClick(View view) {
      this.handler.onRowClicked(this.info, view);
   }
}
