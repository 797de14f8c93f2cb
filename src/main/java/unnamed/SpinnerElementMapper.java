/*
 * Wraps each string in a SpinnerElement.Default and uses the string for both constructor
 * arguments.
 */
package unnamed;

import at.favre.lib.hood.interfaces.values.SpinnerElement;

import com.annimon.stream.function.Function;

public final class SpinnerElementMapper implements Function {
  public static final SpinnerElementMapper INSTANCE = new SpinnerElementMapper();

  @Override
  public final Object apply(Object repr) {
    String it = (String) repr;
    // The same string fills both arguments, so "x" becomes Default("x", "x").
    return new SpinnerElement.Default(it, it);
  }

  private SpinnerElementMapper() {
  }
}
