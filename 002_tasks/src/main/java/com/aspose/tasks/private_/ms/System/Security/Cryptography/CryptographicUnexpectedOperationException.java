/*
 * Reports an unexpected cryptographic operation as a CryptographicException subtype, with or
 * without a caller-supplied message.
 */
package com.aspose.tasks.private_.ms.System.Security.Cryptography;

import com.aspose.tasks.exceptions.CryptographicException;

@com.aspose.tasks.private_.ms.System.ClrExceptionMarker
public class CryptographicUnexpectedOperationException extends CryptographicException
{
	public CryptographicUnexpectedOperationException()
	{
	}
	public CryptographicUnexpectedOperationException(String message)
		 { super(message); }
}
