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

  /**
   * Returns the content and marks it handled, or null if it was already handled.
   */
  public T consume() {
    if (hasBeenHandled) {
      return null;
    }
    hasBeenHandled = true;
    return content;
  }
}
