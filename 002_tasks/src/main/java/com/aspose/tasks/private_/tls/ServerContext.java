/*
 * Creates a TlsContext for the server side, passing its protocol flags through unchanged.
 */
package com.aspose.tasks.private_.tls;

/**
 * The context of the server side of a TLS connection.
 */
public class ServerContext extends TlsContext
{
	public ServerContext(int protocolFlags)
	{
		super(protocolFlags);
	}
}
