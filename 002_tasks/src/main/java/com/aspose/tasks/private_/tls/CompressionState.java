/*
 * Tracks the compression method of a connection's records as a byte, with reset returning it to 0.
 */
package com.aspose.tasks.private_.tls;

/**
 * The record compression of a TLS connection: the compression method in force (0, none, the one method
 * every TLS peer supports).
 */
public class CompressionState
{
	private byte method;

	/**
	 * Back to no compression, as at the start of a handshake.
	 */
	public void reset()
	{
		this.method = 0;
	}
}
