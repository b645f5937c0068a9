/*
 * Holds the CipherSuite one direction of a connection uses; getCipherSuite returns null until a
 * suite is set and again after clear.
 */
package com.aspose.tasks.private_.tls;

/**
 * The cipher state of one direction of a TLS connection: the cipher suite that protects its records.
 */
public class CipherState
{
	private CipherSuite cipherSuite;

	public CipherSuite getCipherSuite()
	{
		return this.cipherSuite;
	}

	/**
	 * Drops the cipher suite, so that the state protects nothing until a new suite is set.
	 */
	public void clear()
	{
		this.cipherSuite = null;
	}
}
