/*
 * A TimedEvent named "usage_evt" with a constant hash code.
 */
package o;

public final class UsageEvent extends TimedEvent {
    public UsageEvent() {
        super("usage_evt");
    }

    @Override
    public final int hashCode() {
        return 208747929;
    }
}
