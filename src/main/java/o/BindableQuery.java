package o;

/**
 * Takes a StatementBinder and reports an int and a String.
 */
public interface BindableQuery {
    void IconCompatParcelizer(StatementBinder get);

    int read();

    String write();
}
