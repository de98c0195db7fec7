/*
 * Analytics event named nav_search_evt that attaches a fresh search property with its boolean flag
 * set to false.
 */
package o;

public final class NavSearchEvent extends AnalyticsEvent {
    public NavSearchEvent() {
        super("nav_search_evt");
        SearchProperty searchOptions = new SearchProperty();
        searchOptions.IconCompatParcelizer = false;
        super.setProperties(searchOptions);
    }
}
