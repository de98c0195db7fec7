/*
 * An analytics event named "export_contact_evt" that sets no properties of its own.
 */
package o;

public final class ExportContactEvent extends AnalyticsEvent {
    public ExportContactEvent() {
        super("export_contact_evt");
    }
}
