package com.aspose.tasks;

import com.aspose.tasks.private_.system.EnumUtil;

/**
 * This class holds format constants.
 */
public final class YearLabelDisplay extends EnumUtil
{
  private YearLabelDisplay(){}

  public static final int Y = 0;

  public static final int Yr = 1;

  public static final int Year = 2;


  static 
  {
    register(new EnumValues(YearLabelDisplay.class,
                                                Integer.class)
             {
               {
                 addValue(StringDecoder.decode(new byte[]{}), 0L);
                 addValue(StringDecoder.decode(new byte[]{}), 1L);
                 addValue(StringDecoder.decode(new byte[]{}), 2L);
               }
             });
  }
}
