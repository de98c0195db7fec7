/*
 * An abstract base holding one public, mutable string field for subclasses.
 */
package o;

public abstract class DefaultImageHeaderParser$Reader$EndOfFileException {
    public String write;
}
