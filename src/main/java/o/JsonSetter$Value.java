/*
 * Finds or creates the annotation editor fragment and pairs it with its FragmentManager and an
 * optional dismissal listener. create chooses the eh editor for annotations with instant comments,
 * ones passing kk.n, notes, or free text allowed by the configuration check, then binds it to the
 * PdfFragment; attach reuses an editor already registered under the shared tag.
 */
package o;

import androidx.fragment.app.FragmentManager;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.a1;
import com.pspdfkit.internal.eh;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.kk;
import com.pspdfkit.internal.sh;
import com.pspdfkit.internal.uf;
import com.pspdfkit.ui.PdfFragment;

public class JsonSetter$Value {
    /**
     * Assigned by the caller after creation; while it is null, JsonSetter drops dismissal events.
     */
    public Listener listener;
    public a1 editor;
    public final FragmentManager fragmentManager;

    public interface Listener {
        void onAnnotationEditorDismissed(JsonSetter$Value value, boolean instantCommentEmpty);
    }

    private JsonSetter$Value(a1 editor, FragmentManager fragmentManager) {
        this.editor = editor;
        this.fragmentManager = fragmentManager;
        // The callback reads listener from this object at dismissal time, so setting listener
        // after construction still takes effect.
        editor.a(new JsonSetter(this));
    }

    private static a1 findOrCreateEditor(Class<? extends a1> editorClass, FragmentManager fm) {
        // An editor already added under this tag is reused instead of a second one being created.
        a1 fragment = (a1) fm.findFragmentByTag("PSPDFKit.AnnotationEditor");
        if (fragment == null) {
            try {
                fragment = (a1) editorClass.getDeclaredConstructor().newInstance();
            } catch (Exception th) {
                // Reflection requires a public no-argument constructor; any failure is rethrown
                // with its cause attached.
                IllegalStateException e = new IllegalStateException("Could not instantiate annotation editor fragment. Fragment requires a public empty " + "constructor!", th);
                throw e;
            }
        }
        return fragment;
    }

    public static JsonSetter$Value create(isScrap annotation, PdfFragment fragment, sh onEditRecordedListener) {
        a1 annotationEditor = null;
        ik.a(annotation, "annotation");
        ik.a(fragment, "fragment");
        ik.a(onEditRecordedListener, "onEditRecordedListener");
        if (annotation.AudioAttributesImplApi26Parcelizer.hasInstantComments()) {
            annotationEditor = findOrCreateEditor(eh.class, fragment.requireFragmentManager());
        }
        if (kk.n(annotation) || (annotation.MediaBrowserCompat$CustomActionResultReceiver() == AnnotationType.NOTE) || (annotation.MediaBrowserCompat$CustomActionResultReceiver() == AnnotationType.FREETEXT && uf.j().b(fragment.getConfiguration()))) {
            // Same class as the branch above, so either condition alone is enough to get an
            // editor.
            annotationEditor = findOrCreateEditor(eh.class, fragment.requireFragmentManager());
        }
        // Also null when no condition above matched.
        if (annotationEditor == null || fragment.getDocument() == null) {
            return null;
        }
        JsonSetter$Value editorAttachInfo = new JsonSetter$Value(annotationEditor, fragment.requireFragmentManager());
        // Binds the PdfFragment and edit listener, then loads the annotation.
        annotationEditor.b(fragment, onEditRecordedListener);
        annotationEditor.a(annotation);
        return editorAttachInfo;
    }

    public static JsonSetter$Value attach(PdfFragment fragment, sh onEditRecordedListener) {
        ik.a(onEditRecordedListener, "onEditRecordedListener");
        // Checked first because requireFragmentManager throws when there is no manager.
        if (fragment.getFragmentManager() == null) {
            return null;
        }
        a1 editor = (a1) fragment.requireFragmentManager().findFragmentByTag("PSPDFKit.AnnotationEditor");
        if (editor == null || fragment.getDocument() == null) {
            return null;
        }
        editor.a(fragment, onEditRecordedListener);
        return new JsonSetter$Value(editor, fragment.requireFragmentManager());
    }
}
