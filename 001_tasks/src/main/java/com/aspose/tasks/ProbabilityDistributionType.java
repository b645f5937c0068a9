package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/// <summary>
/// Specifies type of probability distribution.
/// </summary>
public final class ProbabilityDistributionType extends EnumHelper {
    /// <summary>
    /// uniform probability distribution.
    /// </summary>
    public static final int Uniform = 0;
    /// <summary>
    /// normal probability distribution.
    /// </summary>
    public static final int Normal = 1;

    static {
        register(new SimpleEnum(ProbabilityDistributionType.class, Integer.class) {
            {
                add(StringDecoder.decode(new byte[]{}), (long) Uniform);
                add(StringDecoder.decode(new byte[]{}), (long) Normal);
            }
        });
    }

    private ProbabilityDistributionType() {
    }
}
