/*
 * Runs an ActionCommand chosen only at execution time: execute asks resolveCommand for it and runs
 * it. withOffset stores an x/y offset for subclasses and returns this for chaining.
 */
package com.elrefen.messenger.ui.component.view.actions;

/**
 * Define an ActionCommand that resolves the command to execute
 */
public abstract class MultiActionCommand implements ActionCommand {
  protected float offsetX = 0;
  protected float offsetY = 0;

  @Override
  public final void execute() {
    ActionCommand command = resolveCommand();
    command.execute();
  }

  public abstract ActionCommand resolveCommand();

  public final MultiActionCommand withOffset(float offsetX, float offsetY) {
    this.offsetX = offsetX;
    this.offsetY = offsetY;
    return this;
  }
}
