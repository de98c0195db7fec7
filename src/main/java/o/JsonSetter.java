/*
 * Adapts the editor's a1.a callback to its JsonSetter$Value, forwarding each dismissal and its
 * instant-comment-empty flag to the value's listener when one is set.
 */
package o;

import com.pspdfkit.internal.a1;

public final class JsonSetter implements a1.a {
    private JsonSetter$Value value;

    public final void a(a1 editor, boolean instantCommentEmpty) {
        JsonSetter$Value value = this.value;
        JsonSetter$Value.Listener listener = value.listener;
        if (listener != null) {
            listener.onAnnotationEditorDismissed(value, instantCommentEmpty);
        }
    }

    public JsonSetter(JsonSetter$Value value) {
        this.value = value;
    }
}
