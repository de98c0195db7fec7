/*
 * Turns a RenderValues map into a MessageRowInfo for a message row. Both building entry points run
 * buildMessageRow, which lets the superclass fill the shared fields and then reads body, time,
 * status, level and two colors from fixed keys. The two factory methods return a fresh, empty
 * MessageRowInfo.
 */
package o;

import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.MessageRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.utils.RenderValues;

public final class MessageRowInfoCalculator extends GenericRowInfoCalculator {
    private static String levelKey = "level";
    private static String levelColorKey = "level_color";
    private static String timeKey = "time";
    private static String textColorKey = "text_color";
    private static String creationTimeKey = "creation_formatted_time";
    private static String bodyKey = "body";

    public final BaseRowInfo RemoteActionCompatParcelizer(RenderValues renderValues) {
        return buildMessageRow(renderValues);
    }

    public final RowInfo preCalculateRow(RenderValues renderValues) {
        return buildMessageRow(renderValues);
    }

    private MessageRowInfo buildMessageRow(RenderValues renderValues) {
        // The cast requires the superclass call to produce a MessageRowInfo; any other type throws
        // ClassCastException.
        MessageRowInfo messageRowInfo = (MessageRowInfo) super.RemoteActionCompatParcelizer(renderValues);
        messageRowInfo.messageText = renderString(renderValues, bodyKey);
        // A creation_formatted_time entry wins, and only when it is absent is the time key
        // rendered instead.
        messageRowInfo.time = renderValues.get(creationTimeKey) == null ? renderString(renderValues, timeKey) : renderValues.get(creationTimeKey).toString();
        messageRowInfo.readStatus = renderString(renderValues, "status");
        Object obj = renderValues.get(levelKey);
        // A missing level becomes the empty string so toUpperCase never sees null; a level of
        // "warn" is stored as "WARN".
        if (obj == null) {
            obj = "";
        }
        messageRowInfo.level = obj.toString().toUpperCase();
        ThemeHelper instance = ThemeHelper.getInstanceSync();
        obj = renderValues.get(levelColorKey);
        if (obj == null) {
            obj = "";
        }
        // A missing entry is looked up as the empty name, with -1 passed as the fallback argument.
        messageRowInfo.levelColor = instance.colorOrDefault(obj.toString(), -1);
        instance = ThemeHelper.getInstanceSync();
        obj = renderValues.get(textColorKey);
        if (obj == null) {
            obj = "";
        }
        messageRowInfo.textColor = instance.colorOrDefault(obj.toString(), -1);
        return messageRowInfo;
    }

    public final BaseRowInfo AudioAttributesCompatParcelizer() {
        return new MessageRowInfo();
    }

    public final RowInfo createInfoObject() {
        return new MessageRowInfo();
    }
}
