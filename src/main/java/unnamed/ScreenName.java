package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The name a screen is tracked under; ElrefenSessionTracker reads it at run time.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ScreenName {
  /**
   * Runtime retention is required because the name is read reflectively while the app runs.
   */
  String value();
}
