/*
 * Callback with one method that receives a getDragDirs value.
 */
package o;

public interface onSelectedChanged {
    void setShapeAppearanceModel(getDragDirs getdragdirs);
}
