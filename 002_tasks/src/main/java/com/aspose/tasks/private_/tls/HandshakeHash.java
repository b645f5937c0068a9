/*
 * Creates an MD5 and an SHA-1 MessageDigest when constructed, one for each of the two handshake
 * digests.
 */
package com.aspose.tasks.private_.tls;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The running hash of the handshake messages of a TLS 1.0 / SSL 3.0 connection: their MD5 and SHA-1 digests.
 */
public class HandshakeHash
{
	private final MessageDigest md5;
	private final MessageDigest sha1;

	public HandshakeHash()
	{
		try
		{
			this.md5 = MessageDigest.getInstance("MD5");
			this.sha1 = MessageDigest.getInstance("SHA-1");
		}
		catch (NoSuchAlgorithmException e)
		{
			// Both algorithms are required on every Java platform; the checked exception is
			// rethrown unchecked so the constructor needs no throws clause.
			throw new IllegalStateException(e);
		}
	}
}
