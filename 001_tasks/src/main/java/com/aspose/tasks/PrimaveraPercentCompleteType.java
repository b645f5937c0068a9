package com.aspose.tasks;

/**
 * <p>
 * Specifies the percent complete type for an activity from <strong>PMDB</strong>, <strong>PMXML</strong> and <strong>XER</strong> files.
 */
public final class PrimaveraPercentCompleteType extends com.aspose.tasks.private_.runtime.EnumUtil {
    // Summary:
    // Specifies that the percent complete type for an activity has no value.
    public static final int None = 0;
    // Summary:
    // Specifies that the percent complete is based on activity duration.
    public static final int Duration = 1;
    // Summary:
    // Specifies that the percent complete is based on the activity's physical
    // percentage.
    public static final int Physical = 2;
    // Summary:
    // Specifies that the percent complete is based on activity resource units.
    public static final int Units = 3;

    static {
        com.aspose.tasks.private_.runtime.EnumUtil.register(
                new com.aspose.tasks.private_.runtime.EnumUtil.EnumRegistration(PrimaveraPercentCompleteType.class,
                        Integer.class) {
                    {
                        addValue(qc0.a(new byte[]{}), 0L);
                        addValue(qc0.a(new byte[]{}), 1L);
                        addValue(qc0.a(new byte[]{}), 2L);
                        addValue(qc0.a(new byte[]{}), 3L);
                    }
                });
    }

    private PrimaveraPercentCompleteType() {
    }
}
