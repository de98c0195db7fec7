package o;

import java.util.Objects;

public class _valueCompleteInt extends AnalyticsEvent {
    public _valueCompleteInt(String str) {
        super(str);
        super.AudioAttributesCompatParcelizer(new DurationProperty());
    }

    /**
     * Equality and hash use only eventName. hashCode needs a non-null eventName, while equals
     * accepts null.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof _valueCompleteInt)) {
            return false;
        }
        return Objects.equals(this.eventName, ((AnalyticsEvent) obj).eventName);
    }

    @Override
    public int hashCode() {
        return this.eventName.hashCode();
    }
}
