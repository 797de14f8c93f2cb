/*
 * Lists the task kinds, each with its own string. toString returns that string and fromString maps
 * it back.
 */
package com.elrefen.messenger.pendingtasks.domain;

/**
 * The kinds of pending task.
 */
public enum TaskType {
  WALKTHROUGH("walkthrough"),
  PIM_SYNC("pimSync"),
  ADD_NICKNAME("addNickname"),
  PHONE_VERIFICATION("phoneVerification"),
  PROJECT_PHOTOS_SPLASH_SCREEN("projectPhotosSplashScreen");

  private final String value;

  TaskType(String value) {
    this.value = value;
  }

  @Override public String toString() {
    return value;
  }

  /**
   * Example: "pimSync" returns PIM_SYNC, but "PIM_SYNC" or "pimsync" throws
   * IllegalArgumentException, because the strings are compared exactly.
   */
  public static TaskType fromString(String value) {
    for (TaskType type : TaskType.values()) {
      if (value.equals(type.value)) {
        return type;
      }
    }

    throw new IllegalArgumentException("TaskType not found: " + value);
  }
}
