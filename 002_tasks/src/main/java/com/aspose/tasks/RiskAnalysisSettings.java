/*
 * Options for a risk analysis run: the iteration count, the risk patterns to apply, and an
 * internal distribution value.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

public class RiskAnalysisSettings
{
    private int iterationsCount;
    private DateTimeValue distributionSettings = new DateTimeValue();
    /**
     * Final, so getPatterns always returns this same collection and callers add patterns to it in
     * place.
     */
    private final RiskPatternCollection patterns = new RiskPatternCollection();

    public RiskAnalysisSettings()
    {
        // Defaults to 100 iterations; the setter does not check the value, so zero or a negative
        // count is accepted as it is.
        setIterationsCount(100);//set default value
    }

    public final int getIterationsCount()
    {
        return iterationsCount;
    }

    public final void setIterationsCount(int value)
    {
        iterationsCount = value;
    }

    public final RiskPatternCollection getPatterns()
    {
        return patterns;
    }

    final DateTimeValue getDistributionSettings()
    {
        return distributionSettings.copy();
    }

    final void setDistributionSettings(DateTimeValue value)
    {
        distributionSettings = value.copy();
    }
}
