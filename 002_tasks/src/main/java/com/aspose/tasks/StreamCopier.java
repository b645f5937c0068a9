/*
 * Copies stream contents: attachSource writes a whole memory stream into a target, and copyStream
 * copies one stream into another in 16 KiB chunks.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.io.InputStream2;

class StreamCopier {
	static void attachSource(MemoryStream lexer, InputStream2 stream) {
		lexer.setPosition((long) 0);
		lexer.writeTo(stream);
	}

	static void copyStream(InputStream2 source, InputStream2 destination) {
		if (source == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		if (destination == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		long initialPosition = 0;
		// A seekable source is copied from its start, and its earlier position is restored in
		// finally, even on failure. A non-seekable source is copied from wherever it currently is.
		if (source.canSeek()) {
			initialPosition = source.getPosition();
			source.setPosition(0L);
		}

		try {
			byte[] buffer = new byte[16384];
			int read = 0;

			// Loops until read returns 0 or less, writing only the bytes actually read on each
			// pass.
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
