/*
 * Swaps the project's calculation-mode holder for a NeverEnabledRule when constructed, and puts
 * the saved holder back on the first dispose or close.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.runtime.ClosableIterator;


final class ProjectScope implements ClosableIterator, AutoCloseable {

    private FieldHandler savedState;
    private Project project;

    private boolean closed;

    ProjectScope(Project project) {
        this.project = project;
        savedState = project.getCalcMode();

        this.project.setCalcModeHolder(new NeverEnabledRule());
    }

    @Override
    public final void dispose() {
        // Later calls return early, so the saved holder is restored only once.
        if (closed) {
            return;
        }

        closed = true;
        project.setCalcModeHolder(savedState);
    }

    @Override
    public final void close() {
        dispose();
    }
}
