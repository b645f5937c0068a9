/*
 * Lists activity type codes 0 to 6 as int constants, with None as 0, in a class that cannot be
 * instantiated.
 */
package com.aspose.tasks;

public final class PrimaveraActivityType
    extends com.aspose.tasks.private_.Exceptions.EnumHelper
{
    private PrimaveraActivityType()
    {
    }

    public static final int None = 0;
    public static final int StartMilestone = 1;
    public static final int FinishMilestone = 2;
    public static final int TaskDependent = 3;
    public static final int ResourceDependent = 4;
    public static final int LevelOfEffort = 5;
    public static final int WbsSummary = 6;

    static
    {
        // Static registration hands each value to EnumHelper as a long in the same order as the
        // fields, so the registered set runs 0 through 6 without gaps; any new type needs a
        // constant plus an add call here.
        com.aspose.tasks.private_.Exceptions.EnumHelper.register(new com.aspose.tasks.private_.Exceptions.EnumHelper.SimpleEnum(com.aspose.tasks.PrimaveraActivityType.class, Integer.class)
        {
            {
                add(StringDecoder.decode(new byte[] {}), 0L);
                add(StringDecoder.decode(new byte[] {}), 1L);
                add(StringDecoder.decode(new byte[] {}), 2L);
                add(StringDecoder.decode(new byte[] {}), 3L);
                add(StringDecoder.decode(new byte[] {}), 4L);
                add(StringDecoder.decode(new byte[] {}), 5L);
                add(StringDecoder.decode(new byte[] {}), 6L);
            }
        });
    }
}
