/*
 * Declares lookups for annotation configuration. The get overloads return a configuration object
 * of the caller's chosen class, bounded by MasterKey$KeyScheme, for an annotation type, a tool, or
 * a tool with a variant. The other methods answer whether a property, or z-index editing, is
 * supported for a type or tool.
 */
package o;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.configuration.AnnotationProperty;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

public interface AnnotationConfigurationProvider {
    <T extends MasterKey$KeyScheme> T get(AnnotationType annotationType, Class<T> cls);

    <T extends MasterKey$KeyScheme> T get(AnnotationTool annotationTool, AnnotationToolVariant annotationToolVariant, Class<T> cls);

    <T extends MasterKey$KeyScheme> T get(AnnotationTool annotationTool, Class<T> cls);

    boolean isAnnotationPropertySupported(AnnotationType annotationType, AnnotationProperty annotationProperty);

    boolean isAnnotationPropertySupported(AnnotationTool annotationTool, AnnotationToolVariant annotationToolVariant, AnnotationProperty annotationProperty);

    boolean isZIndexEditingSupported(AnnotationType annotationType);
}
