package o;

/**
 * Provides access to the loaded document.
 */
public interface setRootAlpha {

    /**
     * Returns the current document.
     */
    PagerAdapter getDocument();

    /**
     * Returns the image document source.
     */
    getAlpha getImageDocumentSource();
}
