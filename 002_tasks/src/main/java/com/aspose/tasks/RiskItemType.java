/*
 * Holds the int codes 0 to 5 that name which task date a risk analysis item holds. The codes are
 * registered with EnumHelper when the class loads, so the helper can map between codes and their
 * names. The private constructor prevents instances; only the constants are used.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/// <summary>
/// Specifies the task date a risk analysis item holds.
/// </summary>
public final class RiskItemType extends EnumHelper {
    /// <summary>
    /// start date of a task.
    /// </summary>
    public static final int Start = 0;
    /// <summary>
    /// finish date of a task.
    /// </summary>
    public static final int Finish = 1;
    /// <summary>
    /// early start date of a task.
    /// </summary>
    public static final int EarlyStart = 2;
    /// <summary>
    /// early finish date of a task.
    /// </summary>
    public static final int EarlyFinish = 3;
    /// <summary>
    /// late start date of a task.
    /// </summary>
    public static final int LateStart = 4;
    /// <summary>
    /// late finish date of a task.
    /// </summary>
    public static final int LateFinish = 5;

    static {
        // Each code is registered as a long next to its decoded name, in the same order as the
        // constants are declared.
        register(new SimpleEnum(RiskItemType.class, Integer.class) {
            {
                add(StringDecoder.decode(new byte[]{}), (long) Start);
                add(StringDecoder.decode(new byte[]{}), (long) Finish);
                add(StringDecoder.decode(new byte[]{}), (long) EarlyStart);
                add(StringDecoder.decode(new byte[]{}), (long) EarlyFinish);
                add(StringDecoder.decode(new byte[]{}), (long) LateStart);
                add(StringDecoder.decode(new byte[]{}), (long) LateFinish);
            }
        });
    }

    private RiskItemType() {
    }
}
