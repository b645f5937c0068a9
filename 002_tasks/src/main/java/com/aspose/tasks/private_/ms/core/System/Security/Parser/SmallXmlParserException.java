/*
 * Parser error that keeps the line and column where it arose and also writes them into the
 * message.
 */
package com.aspose.tasks.private_.ms.core.System.Security.Parser;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.ms.System.SystemException;

public class SmallXmlParserException extends SystemException
{
  private int line;

  private int column;

  public SmallXmlParserException(String msg, int line, int column)
  {
    super(StringUtil.format("{0}. At ({1},{2})", new Object[]{msg, line, column}));
    this.line = line;
    this.column = column;
  }

}
