/*
 * Replaces the project's calc-mode holder with a FalseCondition while open and restores the saved
 * holder on close or dispose; the closed flag makes repeat calls do nothing.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.runtime.ClosableIterator;


final class ProjectStateScope implements ClosableIterator, AutoCloseable {
  ProjectStateScope(Project p) {
    closed = false;
    project = p;
    savedState = p.getCalcMode();
    project.setCalcModeHolder(new FalseCondition());
  }

  private boolean closed;

  private Project project;

  private FieldHandler savedState;

  @Override
  public final void close() {
    dispose();
  }

  @Override
  public final void dispose() {
    if (closed) {
      return;
    }
    closed = true;
    project.setCalcModeHolder(savedState);
  }
}
