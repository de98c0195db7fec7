package o;

/**
 * Takes a prepareDialog and reports an int and a String.
 */
public interface isCancelable {
    void IconCompatParcelizer(prepareDialog get);

    int read();

    String write();
}
