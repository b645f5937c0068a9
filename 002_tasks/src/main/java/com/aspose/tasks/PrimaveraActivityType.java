package com.aspose.tasks;

public final class PrimaveraActivityType
    extends com.aspose.tasks.private_.codec.EnumBase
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
        com.aspose.tasks.private_.codec.EnumBase.register(new com.aspose.tasks.private_.codec.EnumBase.PlainInfo(com.aspose.tasks.PrimaveraActivityType.class, Integer.class)
        {
            {
                addValue(StringDecoder.decode(new byte[] {}), 0L);
                addValue(StringDecoder.decode(new byte[] {}), 1L);
                addValue(StringDecoder.decode(new byte[] {}), 2L);
                addValue(StringDecoder.decode(new byte[] {}), 3L);
                addValue(StringDecoder.decode(new byte[] {}), 4L);
                addValue(StringDecoder.decode(new byte[] {}), 5L);
                addValue(StringDecoder.decode(new byte[] {}), 6L);
            }
        });
    }
}
