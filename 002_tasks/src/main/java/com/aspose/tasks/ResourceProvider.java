package com.aspose.tasks;

import com.aspose.tasks.private_.streams.ResponseStreams;

interface ResourceProvider {
	byte[] readBytes(String path);

	ResponseStreams openStream(String path);
}
