/*
 * Builds a fresh Project from the source runner's project and runs two risk visitors over its
 * tasks. build copies the tasks under calculation mode 0, switches to mode 2 and applies
 * RiskDurationAlgorithm. It then reschedules the root under mode 1 and finally applies
 * RiskAnalysisAlgorithm with the runner's peeked result.
 */
package com.aspose.tasks;

/**
 * Builds a copy of the source project and applies the visitors to its tasks.
 */
class ProjectBuilder {
    private final RiskAnalysisRunner source;

    private Project project;

    public ProjectBuilder(RiskAnalysisRunner source) {
        this.source = source;
    }

    public final void build() {
        project = new Project();
        project.set(Prj.NAME.Clone(), StringDecoder.decode(new byte[]{}));
        project.setCalculationMode(0);
        source.getProject().copyTasksTo(project);
        project.setCalculationMode(2);
        applyInitialState();
        recalculateTasks();
        applyStructure();
    }

    private void recalculateTasks() {
        // Runs between the two visitors, so the analysis visitor walks tasks that have already
        // been rescheduled after the duration visitor.
        project.setCalculationMode(1);
        project.getRootTask().reschedule();
    }

    private void applyStructure() {
        RiskAnalysisAlgorithm visitor = new RiskAnalysisAlgorithm(source.peekResult());
        TaskUtils.apply(project.getRootTask(), visitor, 0);
    }

    private void applyInitialState() {
        RiskDurationAlgorithm visitor;
        visitor = new RiskDurationAlgorithm(source);
        TaskUtils.apply(project.getRootTask(), visitor, 0);
    }
}
