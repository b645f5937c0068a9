/*
 * Exception for socket failures; the int constructor keeps the error code and appends it to the
 * message, while the no-argument form uses a fixed one.
 */
package com.aspose.tasks.private_.ms.core.System.Net.Sockets;

import com.aspose.tasks.private_.ms.System.SystemException;
import com.aspose.tasks.private_.ms.System.ClrExceptionMarker;

@ClrExceptionMarker
public class SocketException extends SystemException {

    public SocketException()
    {
        super("SocketException");
    }
    private int errorCode;

    public SocketException(int errorCode)
    {
        // With errorCode 5 the message becomes "SocketException ErrorCode: 5".
        super("SocketException ErrorCode: " + errorCode);
        this.errorCode = errorCode;
    }
}
