/*
 * Immutable pair of a report and a session id, both rejected with NullPointerException when null,
 * compared by value against any resetFocusInfo.
 */
package o;

import java.util.Objects;

public final class nestedScrollByInternal
extends resetFocusInfo {
    private final fillRemainingScrollValues report;
    private final String sessionId;

    public nestedScrollByInternal(fillRemainingScrollValues report, String sessionId) {
        Objects.requireNonNull(report, "Null report");
        this.report = report;
        Objects.requireNonNull(sessionId, "Null sessionId");
        this.sessionId = sessionId;
    }

    @Override
    public fillRemainingScrollValues write() {
        return this.report;
    }

    @Override
    public String IconCompatParcelizer() {
        return this.sessionId;
    }

    public String toString() {
        return "CrashlyticsReportWithSessionId{report=" + this.report + ", sessionId=" + this.sessionId + "}";
    }

    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Equality reads the other object through its accessors, so any resetFocusInfo with an
        // equal report and session id matches, not only this class.
        if (object instanceof resetFocusInfo) {
            resetFocusInfo other = (resetFocusInfo)object;
            if (this.report.equals(other.write()) && this.sessionId.equals(other.IconCompatParcelizer())) return true;
            return false;
        }
        return false;
    }

    public int hashCode() {
        // Each field's hash is mixed with the multiplier 1000003 so the two fields weigh
        // differently; it uses the same two fields as equals, keeping the two consistent.
        return (this.report.hashCode() ^ 1000003) * 1000003 ^ this.sessionId.hashCode();
    }
}
