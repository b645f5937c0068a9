/*
 * Provides named resources either as a byte array or an open stream.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;

/**
 * internal
 */
interface ResourceStreamSource
{
	byte[] readBytes(String resourceName);

	InputStream2 openStream(String resourceName);
}
