/*
 * Runnable that hides the view held in the subtypes' write field; 8 is View.GONE, so the view
 * takes no layout space.
 */
package o;

public final class withValueNulls implements java.lang.Runnable {
    private o.JsonSubTypes subTypes;

    public withValueNulls(o.JsonSubTypes jsonSubTypes) {
        this.subTypes = jsonSubTypes;
    }

    public final void run() {
        this.subTypes.write.setVisibility(8);
    }
}
