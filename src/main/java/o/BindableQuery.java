package o;

/**
 * Takes a StatementBinder and reports an int and a String.
 */
public interface BindableQuery {
    void bindTo(StatementBinder get);

    int getArgCount();

    String getSql();
}
