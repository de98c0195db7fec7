package o;

public final class _startNullToken extends AnalyticsEvent {
    public _startNullToken(boolean enabled) {
        super("nav_filter_evt");
        FilterProperty filterParams = new FilterProperty();
        filterParams.write = true;
        filterParams.RemoteActionCompatParcelizer = enabled;
        super.AudioAttributesCompatParcelizer(filterParams);
    }
}
