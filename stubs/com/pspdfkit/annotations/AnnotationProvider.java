package com.pspdfkit.annotations;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * Stand-in for PSPDFKit's annotation store of a document (see README): the annotations added to
 * its pages, kept in memory; adding one marks the document modified.
 */
public class AnnotationProvider {
    private final List<Annotation> annotations = new ArrayList<>();
    private final Runnable onModified;

    public AnnotationProvider(Runnable onModified) {
        this.onModified = onModified;
    }

    public synchronized List<Annotation> getAllAnnotationsOfType(EnumSet<AnnotationType> types) {
        List<Annotation> result = new ArrayList<>();
        for (Annotation annotation : annotations) {
            if (types.contains(annotation.getType())) {
                result.add(annotation);
            }
        }
        return result;
    }

    public synchronized void addAnnotationToPage(Annotation annotation) {
        annotations.add(annotation);
        onModified.run();
    }
}
