package o;

public final class ExportContactEvent extends _startNumberLeadingZero {
    public ExportContactEvent() {
        super("export_contact_evt");
    }
}
