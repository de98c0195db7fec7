/*
 * Callback with one method that is handed a PagerAdapter.
 */
package o;

public interface JsonPropertyOrder {
    void onDocumentInfoChangesSaved(PagerAdapter pagerAdapter);
}
