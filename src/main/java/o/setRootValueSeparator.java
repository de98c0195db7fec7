package o;

/**
 * Registration of annotation creation, editing and update listeners.
 */
public interface setRootValueSeparator {

    /**
     * Listener for annotation selection.
     */
    interface read {

        /**
         * Called when an annotation is selected.
         *
         * @param annotation         The annotation that is being selected.
         * @param selectionByUserTap Indicates if the annotation has been selected by user tap
         *                           gesture.
         */
        void onAnnotationSelected(isScrap annotation, boolean selectionByUserTap);

        /**
         * Called before an annotation is selected.
         *
         * @param type               The tool type of the annotation that is to be selected.
         * @param annotation         The annotation that is being selected.
         * @param selectionByUserTap Indicates if the annotation has been selected by user tap
         *                           gesture.
         * @return Whether the annotation should be selected.
         */
        boolean onPrepareAnnotationSelection(requiresCustomCodec type, isScrap annotation, boolean selectionByUserTap);
    }

    /**
     * Listener called when an annotation is deselected.
     */
    interface IconCompatParcelizer {

        /**
         * Called when an annotation is deselected.
         *
         * @param annotation The annotation that is being deselected.
         */
        void onAnnotationDeselected(isScrap annotation, boolean selectionWillRemain);
    }

    /**
     * Listener for monitoring the editing mode of annotations.
     */
    interface AudioAttributesCompatParcelizer {

        /**
         * Called when a user enters annotation editing mode.
         *
         * @param state The state of the entered annotation editing mode.
         */
        void onEnterAnnotationEditingMode(hasFormat state);

        /**
         * Called when a user changes editing mode.
         *
         * @param state The state of the changed annotation editing mode.
         */
        void onChangeAnnotationEditingMode(hasFormat state);

        /**
         * Called when a user exits editing mode.
         *
         * @param state The state of the exited annotation editing mode.
         */
        void onExitAnnotationEditingMode(hasFormat state);
    }

    /**
     * Listener for monitoring the creation mode of annotations.
     */
    interface write {

        /**
         * Called when a user enters annotation creation mode.
         *
         * @param state The state of the entered annotation creation mode.
         */
        void onEnterAnnotationCreationMode(getInputDecorator state);

        /**
         * Called when a user changes annotation creation mode.
         *
         * @param state The state of the changed annotation creation mode.
         */
        void onChangeAnnotationCreationMode(getInputDecorator state);

        /**
         * Called when a user exits annotation creation mode.
         *
         * @param state The annotation creation state that was just exited.
         */
        void onExitAnnotationCreationMode(getInputDecorator state);
    }

    /**
     * Listener called when annotation creation settings have changed.
     */
    interface RemoteActionCompatParcelizer {

        /**
         * Called when annotation creation settings change.
         *
         * @param state New annotation creation state.
         */
        void onAnnotationCreationModeSettingsChange(getInputDecorator state);
    }

    /**
     * Adds a listener for monitoring the current editing mode of annotations.
     *
     * @param editingModeListener The listener to add.
     */
    void addOnAnnotationEditingModeChangeListener(AudioAttributesCompatParcelizer editingModeListener);

    /**
     * Removes a listener that was previously added with {@link #addOnAnnotationEditingModeChangeListener(AudioAttributesCompatParcelizer)}.
     *
     * @param editingModeListener A listener to remove.
     * @see #addOnAnnotationEditingModeChangeListener(AudioAttributesCompatParcelizer)
     */
    void removeOnAnnotationEditingModeChangeListener(AudioAttributesCompatParcelizer editingModeListener);

    /**
     * Adds a listener that gets notified whenever annotations are updated.
     *
     * @param listener A listener to add.
     */
    void addOnAnnotationUpdatedListener(resetInternal.AudioAttributesCompatParcelizer listener);

    /**
     * Removes a listener that was previously added with {@link #addOnAnnotationUpdatedListener(resetInternal.AudioAttributesCompatParcelizer)}.
     *
     * @param listener A listener to remove.
     * @see #addOnAnnotationUpdatedListener(resetInternal.AudioAttributesCompatParcelizer)
     */
    void removeOnAnnotationUpdatedListener(resetInternal.AudioAttributesCompatParcelizer listener);

    /**
     * Adds a listener for monitoring the annotation creation mode.
     *
     * @param listener The listener to add.
     */
    void addOnAnnotationCreationModeChangeListener(write listener);

    /**
     * Removes a listener that was previously added with {@link #addOnAnnotationCreationModeChangeListener(write)}.
     *
     * @see #addOnAnnotationCreationModeChangeListener(write)
     */
    void removeOnAnnotationCreationModeChangeListener(write listener);

    /**
     * Adds a listener that gets called when annotation creation settings change.
     *
     * @param listener Listener to be added.
     */
    void addOnAnnotationCreationModeSettingsChangeListener(RemoteActionCompatParcelizer listener);

    /**
     * Removes a listener that was previously added with {@link #addOnAnnotationCreationModeSettingsChangeListener(RemoteActionCompatParcelizer)}.
     *
     * @see #addOnAnnotationCreationModeSettingsChangeListener(RemoteActionCompatParcelizer)
     */
    void removeOnAnnotationCreationModeSettingsChangeListener(RemoteActionCompatParcelizer listener);
}
