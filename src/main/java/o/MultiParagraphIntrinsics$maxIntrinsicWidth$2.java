/*
 * Abstract type that holds one mutable static instance of itself, null until something assigns it.
 */
package o;

public abstract class MultiParagraphIntrinsics$maxIntrinsicWidth$2 {
    public static MultiParagraphIntrinsics$maxIntrinsicWidth$2 RemoteActionCompatParcelizer;
}
