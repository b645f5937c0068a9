package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.io.ByteBuffer;
import com.aspose.tasks.private_.io.ResponseStreams;

class StreamCopier {
	static void attachSource(ByteBuffer lexer, ResponseStreams stream) {
		lexer.setPosition((long) 0);
		lexer.writeTo(stream);
	}

	static void copyStream(ResponseStreams source, ResponseStreams destination) {
		if (source == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		if (destination == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		long initialPosition = 0;
		if (source.canSeek()) {
			initialPosition = source.getPosition();
			source.setPosition(0L);
		}

		try {
			byte[] buffer = new byte[16384];
			int read = 0;

			while ((read = source.read(buffer, 0, buffer.length)) > 0) {
				destination.write(buffer, 0, read);
			}
		} finally {
			if (source.canSeek()) {
				source.setPosition(initialPosition);
			}
		}
	}
}
