package com.elrefen.messenger.ui.component.view.actions;

/**
 * Something the user can make happen from a view: a tap on a bubble, an option, a menu entry.
 */
public interface ActionCommand {
  /** Does nothing: for views that have no action. */
  ActionCommand NONE = () -> { };

  /**
   * Carries out the action; NONE lets callers skip null checks.
   */
  void execute();
}
