/*
 * Builds the "nav_filter_evt" event with a filter property whose write flag is always true and
 * whose other flag holds enabled.
 */
package o;

public final class FilterEvent extends AnalyticsEvent {
    public FilterEvent(boolean enabled) {
        super("nav_filter_evt");
        FilterProperty filterParams = new FilterProperty();
        filterParams.write = true;
        filterParams.RemoteActionCompatParcelizer = enabled;
        super.setProperties(filterParams);
    }
}
