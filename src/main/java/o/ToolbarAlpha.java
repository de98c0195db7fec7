/*
 * A marker interface that adds no members to MasterKey$KeyScheme.
 */
package o;

public interface ToolbarAlpha extends MasterKey$KeyScheme {
}
