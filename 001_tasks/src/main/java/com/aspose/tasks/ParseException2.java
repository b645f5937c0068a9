/*
 * Exception type that may carry a message.
 */
package com.aspose.tasks;

class ParseException2 extends com.aspose.tasks.exceptions.Exception
{
  ParseException2(String message)
  {
    super(message);
  }
  
  ParseException2() {}
}
