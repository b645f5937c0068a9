/*
 * TLS failure exception that can carry an Alert built from a level and description byte, or from a
 * description alone; without an explicit message, Alert.describe derives one from the description.
 */
package com.aspose.tasks.private_.ms.core.System.Security.Protocol.Tls;

import com.aspose.tasks.private_.ms.System.ClrExceptionMarker;

@ClrExceptionMarker
public final class TlsException extends com.aspose.tasks.private_.ms.System.Exception
{
  private Alert alert;

  public Alert getAlert()
  {
    return alert;
  }

  /**
   * Sets no alert, so getAlert returns null for exceptions built through this constructor.
   */
  public TlsException(String message)
  {
    super(message);
  }

  TlsException(byte level, byte description)
  {
    this(level, description, Alert.describe(description));
  }

  TlsException(byte level, byte description, String message)
  {
    super(message);
    alert = new Alert(level, description);
  }

  public TlsException(byte description)
  {
    this(description, Alert.describe(description));
  }

  public TlsException(byte description, String message)
  {
    super(message);
    alert = new Alert(description);
  }

}
