package o;

/**
 * Single-method callback handed an isThrowable value through read.
 */
public interface _allocMore {
  public void read(isThrowable r);
}
