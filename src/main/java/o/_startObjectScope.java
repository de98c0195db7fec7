package o;

public final class _startObjectScope extends _valueCompleteInt {
    public _startObjectScope() {
        super("usage_evt");
    }

    @Override
    public final int hashCode() {
        return 208747929;
    }
}
