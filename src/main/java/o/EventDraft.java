/*
 * Describes an event by an Integer code, a transport Priority and a payload of type T.
 */
package o;

import com.google.android.datatransport.Priority;

public abstract class EventDraft<T> {

    public abstract Integer getCode();

    public abstract Priority getPriority();

    public abstract T getPayload();
}
