package o;

public final class _startNullToken extends _startNumberLeadingZero {
    public _startNullToken(boolean enabled) {
        super("nav_filter_evt");
        FilterProperty filterParams = new FilterProperty();
        filterParams.write = true;
        filterParams.RemoteActionCompatParcelizer = enabled;
        super.AudioAttributesCompatParcelizer(filterParams);
    }
}
