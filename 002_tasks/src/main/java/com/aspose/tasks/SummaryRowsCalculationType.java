package com.aspose.tasks;

/**
 Specifies how the values of summary rows are calculated.
 
*/
public final class SummaryRowsCalculationType extends com.aspose.tasks.private_.Exceptions.EnumHelper
{
    /**
     Summary rows values are not calculated.
 
    */
    public static final int None = 0;

    /**
     Summary rows calculates values based on the values of the corresponding detail tasks.
 
    */
    public static final int Rollup = 1;

    /**
     Summary rows values are calculated by using a formula.
 
    */
    public static final int UseFormula = 2;

    private SummaryRowsCalculationType()
    {
    }

    static
    {
        register(new SimpleEnum(SummaryRowsCalculationType.class, Integer.class)
        {
            {
                add(StringDecoder.decode(new byte[]{}), 0L);
                add(StringDecoder.decode(new byte[]{}), 1L);
                add(StringDecoder.decode(new byte[]{}), 2L);
            }
        });
    }

}
