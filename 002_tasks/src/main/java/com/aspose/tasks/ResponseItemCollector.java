/*
 * Reads a response pair whose index serves as a status code and whose value is a stream, and
 * gathers integers from the XML body. collectItems copies the stream into memory once. Three
 * passes then each rewind that buffer and add to one holder: ids from an attribute of repeated
 * matches, the integer of one element if not already present, and 401 when a matched element's
 * text equals a fixed string.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.xml.XmlReader;

class ResponseItemCollector {
	private IndexedValue response;

	public ResponseItemCollector(IndexedValue pack) {
		response = pack;
	}

	protected ResponseItemCollector() {
	}

	protected InputStream2 getSource() {
		return response.getValue();
	}

	/**
	 * Reads the response index, so it needs a response to be present; isMissing tells whether one
	 * was given.
	 */
	public boolean isUnauthorized() {
		return (response.getIndex() == 403) || (response.getIndex() == 401);
	}

	public boolean isServerError() {
		return response.getIndex() == 500;
	}

	public boolean isMissing() {
		return response == null;
	}

	private static void collectUnauthorizedItems(MemoryStream responseBuffer, ValueHolder2 holder) {
		// Rewinds the buffer, because an earlier pass has already read the shared buffer partway
		// or fully.
		responseBuffer.seek(0L, 0);
		XmlReader reader = XmlReader.create(responseBuffer);
		try {
			if (ElementPathMatcher.matchPath(reader, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))) {
				if (StringUtil.areEqual(reader.readElementString(), StringDecoder.decode(new byte[]{}), (short)3)) {
					// The 401 goes into the same list as the collected ids.
					holder.getValues().addItem(401);
				}
			}
		}
		finally {
			if (reader != null) {
				reader.dispose();
			}
		}
	}

	private static void collectMatchingIds(MemoryStream responseBuffer, ValueHolder2 holder) {
		responseBuffer.seek(0L, 0);
		XmlReader reader = XmlReader.create(responseBuffer);
		try {
			while (ElementPathMatcher.matchPath(reader, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))) {
				int itemId = 0;
				int fieldId = 0;

				int[] tempVar0 = { 0 };
				// The flag is set only when the attribute exists and parses as an integer, so
				// elements without it add nothing.
				if (reader.moveToAttribute(StringDecoder.decode(new byte[]{})) && IntParser.tryParse(reader.getValue(), tempVar0)) {
					fieldId = 1;
				}
				itemId = tempVar0[0];

				if (fieldId != 0) {
					holder.getValues().addItem(itemId);
				}
			}
		}
		finally {
			if (reader != null) {
				reader.dispose();
			}
		}
	}

	private static void collectUniqueItem(MemoryStream responseBuffer, ValueHolder2 holder) {
		responseBuffer.seek(0L, 0);
		XmlReader reader = XmlReader.create(responseBuffer);
		try {
			if (ElementPathMatcher.matchPath(reader, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))) {
				int fieldId = reader.readElementContentAsInt();
				// The value is skipped if the first pass already added it, since this pass runs
				// after that one.
				if (!holder.getValues().containsItem(fieldId)) {
					holder.getValues().addItem(fieldId);
				}
			}
		}
		finally {
			if (reader != null) {
				reader.dispose();
			}
		}
	}

	public final ValueHolder2 collectItems() {
		InputStream2 rawStreams = getSource();

		ValueHolder2 holder = new ValueHolder2();
		MemoryStream responseBuffer = new MemoryStream();
		try {
			// A copy in memory lets the three passes read the body again; their order matters,
			// because the duplicate check relies on the ids added before it.
			StreamCopier.copyStream(rawStreams, responseBuffer);
			collectMatchingIds(responseBuffer, holder);
			collectUniqueItem(responseBuffer, holder);
			collectUnauthorizedItems(responseBuffer, holder);
		}
		finally {
			if (responseBuffer != null) {
				responseBuffer.dispose();
			}
		}

		return holder;
	}
}
