package com.aspose.tasks;
import com.aspose.tasks.private_.runtime.ClosableIterator;


final class ProjectScope implements ClosableIterator, AutoCloseable {

    private FieldValueAccessor savedState;
    private Project project;

    private boolean closed;

    ProjectScope(Project project) {
        this.project = project;
        savedState = project.getCalculationStrategy();

        this.project.setCalculationStrategy(new NeverEnabledRule());
    }

    @Override
    public final void dispose() {
        if (closed) {
            return;
        }

        closed = true;
        project.setCalculationStrategy(savedState);
    }

    @Override
    public final void close() {
        dispose();
    }
}
