package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

/**
 * Runs risk analysis for the project.
 */
class RiskAnalysisRunner {

    private final Project project;

    private final RiskAnalysisSettings settings;

    private final RiskAnalysisResult result;

    /**
     * Creates a new instance.
     * 
     * @param project The project to analyze.
     * @param settings The risk analysis settings.
     */
    public RiskAnalysisRunner(final Project project, final RiskAnalysisSettings settings) {

        this.project = project;
        this.settings = settings;
        result = new RiskAnalysisResult(project, settings);
    }

    /**
     * Runs risk analysis.
     * 
     * @return The risk analysis result.
     */
    public RiskAnalysisResult run() {

        runIterations();
        return result;
    }

    private void runIterations() {

        settings.setDistributionSettings(DateTimeValue.now().copy());
        final ProjectBuilder builder = new ProjectBuilder(this);
        int i = 0;
        while (i < settings.getIterationsCount()) {
            builder.build();
            i++;
        }
    }

    RiskAnalysisResult peekResult() {

        return result;
    }

    /**
     * Gets the project to analyze.
     */
    public Project getProject() {

        return project;
    }

    /**
     * Gets the simulation settings.
     */
    public RiskAnalysisSettings getSettings() {

        return settings;
    }
}
