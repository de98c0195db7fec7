/*
 * Lets a caller ask whether a form field can be cleared, then clear it.
 */
package o;

public interface FormFieldClearer {
    boolean canClearFormField();

    boolean clearFormField();
}
