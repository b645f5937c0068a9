package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.EnumUtil;

/// <summary>
/// Specifies type of probability distribution.
/// </summary>
public final class ProbabilityDistributionType extends EnumUtil {
    /// <summary>
    /// uniform probability distribution.
    /// </summary>
    public static final int Uniform = 0;
    /// <summary>
    /// normal probability distribution.
    /// </summary>
    public static final int Normal = 1;

    static {
        register(new EnumValues(ProbabilityDistributionType.class, Integer.class) {
            {
                addValue(StringHelper.decode(new byte[]{}), (long) Uniform);
                addValue(StringHelper.decode(new byte[]{}), (long) Normal);
            }
        });
    }

    private ProbabilityDistributionType() {
    }
}
