package app.adapter;

/**
 * Wraps content with a hasBeenHandled flag that starts out false.
 */
public class ConsumableValue<T> {

  public boolean hasBeenHandled;
  public final T content;


  public ConsumableValue(T t) {
    this.content = t;
  }
}
