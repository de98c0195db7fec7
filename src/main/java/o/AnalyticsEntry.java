package o;

/**
 * An analytics event as the dispatcher keeps it: its properties (read) and its name (write).
 */
public interface AnalyticsEntry {

    AnalyticsProperties read();

    String write();
}
