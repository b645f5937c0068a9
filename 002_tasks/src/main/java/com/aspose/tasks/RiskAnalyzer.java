/*
 * Runs a risk analysis on a project using the settings it holds.
 */
package com.aspose.tasks;

public class RiskAnalyzer
{
    private RiskAnalysisSettings settings;

    public RiskAnalyzer(RiskAnalysisSettings settings)
    {
        setSettings(settings);
    }

    /**
     * Each call builds a new runner that reads the settings as they are at that moment, so
     * settings changed between calls affect later runs.
     */
    public final RiskAnalysisResult analyze(Project project)
    {
        return new RiskAnalysisRunner(project, getSettings()).run();
    }

    public final RiskAnalysisSettings getSettings()
    {
        return settings;
    }

    public final void setSettings(RiskAnalysisSettings value)
    {
        settings = value;
    }
}
