package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a screen that is named but not logged; ElrefenSessionTracker reads it at run time.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface UntrackedScreen {
  /**
   * RUNTIME retention lets reflection see it; TYPE allows it only on type declarations.
   */
  String value();
}
