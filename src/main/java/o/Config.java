/*
 * Abstract value type exposing twelve getters, eleven returning String and field8 returning
 * Integer, paired with an abstract Builder. The Builder's setters each return the Builder so calls
 * can be chained, and build() turns the collected values into a Config. Concrete subclasses supply
 * storage and construction.
 */
package o;

public abstract class Config {
    public abstract String field1();

    public abstract String field2();

    public abstract String field3();

    public abstract String field4();

    public abstract String field5();

    public abstract String field6();

    public abstract String field7();

    public abstract Integer field8();

    public abstract String field9();

    public abstract String field10();

    public abstract String field11();

    public abstract String field12();

    /**
     * Each setter returns a Builder so several values can be set in one chained expression before
     * build().
     */
    public static abstract class Builder {
        public abstract Builder field10(String value);

        public abstract Builder field8(Integer value);

        public abstract Builder field11(String value);

        public abstract Builder field12(String value);

        public abstract Builder field1(String value);

        public abstract Builder field2(String value);

        public abstract Builder field3(String value);

        public abstract Builder field4(String value);

        public abstract Builder field5(String value);

        public abstract Builder field6(String value);

        public abstract Builder field7(String value);

        public abstract Builder mediaItem(String value);

        public abstract Config build();
    }
}
