/*
 * Describes a cipher suite by its code, its name and the javax.crypto transformation and MAC
 * names, all fixed at construction; the TlsContext is attached afterwards through setContext and
 * can be replaced.
 */
package com.aspose.tasks.private_.tls;

/**
 * A TLS cipher suite: its code and name (as RFC 2246 and RFC 5246 number them), the javax.crypto names
 * of its bulk cipher and of its MAC, and the context it serves.
 */
public class CipherSuite
{
	private final short code;
	private final String name;
	private final String cipherAlgorithm;
	private final String macAlgorithm;
	private TlsContext context;

	public CipherSuite(short code, String name, String cipherAlgorithm, String macAlgorithm)
	{
		this.code = code;
		this.name = name;
		this.cipherAlgorithm = cipherAlgorithm;
		this.macAlgorithm = macAlgorithm;
	}

	public void setContext(TlsContext value)
	{
		this.context = value;
	}
}
