/*
 * Gives the three ways of labelling a year the integer values 0, 1 and 2, and registers each value
 * with EnumHelper through a SimpleEnum so it can be mapped to a name.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/**
 * This class holds format constants.
 */
public final class YearLabelDisplay extends EnumHelper
{
  /**
   * A private constructor means the class is used only through its constants.
   */
  private YearLabelDisplay(){}

  public static final int Y = 0;

  public static final int Yr = 1;

  public static final int Year = 2;


  static 
  {
    register(new SimpleEnum(YearLabelDisplay.class,
                                                Integer.class)
             {
               {
                 add(StringDecoder.decode(new byte[]{}), 0L);
                 add(StringDecoder.decode(new byte[]{}), 1L);
                 add(StringDecoder.decode(new byte[]{}), 2L);
               }
             });
  }
}
