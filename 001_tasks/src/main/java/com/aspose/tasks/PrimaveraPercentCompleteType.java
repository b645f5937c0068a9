package com.aspose.tasks;

/**
 * <p>
 * Specifies the percent complete type for an activity from <strong>PMDB</strong>, <strong>PMXML</strong> and <strong>XER</strong> files.
 */
public final class PrimaveraPercentCompleteType extends com.aspose.tasks.private_.Exceptions.EnumHelper {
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
        com.aspose.tasks.private_.Exceptions.EnumHelper.register(
                new com.aspose.tasks.private_.Exceptions.EnumHelper.SimpleEnum(PrimaveraPercentCompleteType.class,
                        Integer.class) {
                    {
                        add(StringDecoder.decode(new byte[]{}), 0L);
                        add(StringDecoder.decode(new byte[]{}), 1L);
                        add(StringDecoder.decode(new byte[]{}), 2L);
                        add(StringDecoder.decode(new byte[]{}), 3L);
                    }
                });
    }

    private PrimaveraPercentCompleteType() {
    }
}
