/*
 * Gives access to a resource by path, either whole as bytes or as a stream.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;

interface ResourceProvider {
	byte[] readBytes(String path);

	InputStream2 openStream(String path);
}
