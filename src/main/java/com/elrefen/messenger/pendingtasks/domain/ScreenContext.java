/*
 * Lists the screens, each with the string it carries. toString returns that string and fromString
 * maps it back.
 */
package com.elrefen.messenger.pendingtasks.domain;

/**
 * The screens that can ask for a pending task to execute.
 */
public enum ScreenContext {
  MAIN("main"),
  MAIN_WITH_RECENT("main_with_recent"),
  DIALER("dialer");

  private final String value;

  ScreenContext(String value) {
    this.value = value;
  }

  @Override public String toString() {
    return value;
  }

  /**
   * Matching is exact and case-sensitive. An unknown value throws IllegalArgumentException, and a
   * null value throws NullPointerException from the equals call.
   */
  public static ScreenContext fromString(String value) {
    for (ScreenContext screenContext : ScreenContext.values()) {
      if (value.equals(screenContext.value)) {
        return screenContext;
      }
    }

    throw new IllegalArgumentException("ScreenContext not found: " + value);
  }
}
