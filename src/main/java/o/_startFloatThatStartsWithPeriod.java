package o;

public final class _startFloatThatStartsWithPeriod extends _startNumberLeadingZero {
    public _startFloatThatStartsWithPeriod() {
        super("export_contact_evt");
    }
}
