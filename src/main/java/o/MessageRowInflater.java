package o;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.grainger.nssm2020.R;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.MessageRowInfo;

/**
 * Inflates message rows (conversationmessage_row, mailmessagerow_nav): the generic row plus the
 * message body, its time, an orb for a message not yet read and, in the cell layout, the level
 * label in its colours. Views absent from a layout stay null and are skipped.
 */
public final class MessageRowInflater extends GenericRowInflater {

    @Override
    public final RowInflater.IconCompatParcelizer IconCompatParcelizer(View view) {
        ViewHolder holder = new ViewHolder(view);
        if (holder.AudioAttributesImplApi26Parcelizer == null) {
            // Message layouts show the sender's picture in place of the row image.
            holder.AudioAttributesImplApi26Parcelizer = view.findViewById(R.id.image_sender);
        }
        holder.body = view.findViewById(R.id.body);
        holder.time = view.findViewById(R.id.time);
        holder.orb = view.findViewById(R.id.image_orb);
        holder.label = view.findViewById(R.id.label);
        return holder;
    }

    @Override
    public final void read(RowInflater.IconCompatParcelizer holder, BaseRowInfo baseRowInfo) {
        ViewHolder viewHolder = (ViewHolder) holder;
        MessageRowInfo messageRowInfo = (MessageRowInfo) baseRowInfo;
        super.read(viewHolder, messageRowInfo);
        setText(viewHolder.body, messageRowInfo.messageText);
        setText(viewHolder.time, messageRowInfo.time);
        if (viewHolder.orb != null) {
            String status = messageRowInfo.readStatus;
            boolean unread = !TextUtils.isEmpty(status) && !"read".equalsIgnoreCase(status);
            viewHolder.orb.setVisibility(unread ? View.VISIBLE : View.GONE);
        }
        if (viewHolder.label != null) {
            setText(viewHolder.label, messageRowInfo.level);
            viewHolder.label.setBackgroundTintList(ColorStateList.valueOf(messageRowInfo.levelColor));
            viewHolder.label.setTextColor(messageRowInfo.textColor);
        }
    }

    private static void setText(TextView view, String text) {
        if (view == null) {
            return;
        }
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public static final class ViewHolder extends RowInflater.IconCompatParcelizer {
        TextView body;
        TextView time;
        ImageView orb;
        TextView label;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
