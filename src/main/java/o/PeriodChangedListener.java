/*
 * Observer that ignores the changed value and, on each change, passes the held
 * _parseFloatThatStartsWithPeriod to its static RemoteActionCompatParcelizer.
 */
package o;

public final class PeriodChangedListener implements AndroidView_androidKt$AndroidView$$inlined$ComposeNode$1 {
    private _parseFloatThatStartsWithPeriod period;

    public PeriodChangedListener(_parseFloatThatStartsWithPeriod outer) {
        this.period = outer;
    }

    public void onChanged(Object value) {
        _parseFloatThatStartsWithPeriod.RemoteActionCompatParcelizer(this.period);
    }
}
