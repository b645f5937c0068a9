/*
 * Builds a fresh CipherSuites list on every call, so a caller may change its list without
 * affecting any other.
 */
package com.aspose.tasks.private_.tls;

import com.aspose.tasks.exceptions.NotSupportedException;

/**
 * The cipher suites supported for a protocol (0xc0 TLS 1.0, 0x30 SSL 3.0), strongest first; client and
 * server offer the same ones. The codes are the ones RFC 2246 and RFC 6101 give the suites.
 */
public final class CipherSuiteFactory
{
	private CipherSuiteFactory()
	{
	}

	public static CipherSuites getSupportedCiphers(boolean server, int protocol)
	{
		String prefix;
		switch (protocol)
		{
			// Both 0xc0 and 0xc0000000 select the TLS names; protocol 0x30 instead gives
			// SSL_RSA_WITH_AES_256_CBC_SHA as the first suite.
			case 0xc0:
			case 0xc0000000:
				prefix = "TLS_";
				break;
			case 0x30:
				prefix = "SSL_";
				break;
			default:
				// Any other protocol value throws NotSupportedException.
				throw new NotSupportedException(com.aspose.tasks.StringDecoder.decode(new byte[] {}));
		}

		CipherSuites suites = new CipherSuites();
		// The bulk ciphers use NoPadding, so the data given to them must already fill whole cipher
		// blocks.
		suites.add(new CipherSuite((short) 0x0035, prefix + "RSA_WITH_AES_256_CBC_SHA", "AES/CBC/NoPadding", "HmacSHA1"));
		suites.add(new CipherSuite((short) 0x002f, prefix + "RSA_WITH_AES_128_CBC_SHA", "AES/CBC/NoPadding", "HmacSHA1"));
		suites.add(new CipherSuite((short) 0x000a, prefix + "RSA_WITH_3DES_EDE_CBC_SHA", "DESede/CBC/NoPadding", "HmacSHA1"));
		return suites;
	}
}
