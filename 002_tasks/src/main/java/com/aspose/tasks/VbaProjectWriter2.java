/*
 * Turns the project's property pairs into text, one entry per pair in iteration order. A pair with
 * a null second element is written as its key alone; any other pair is written as key, separator,
 * then value. The text is encoded with Encoding.getDefault().
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class VbaProjectWriter2 {
	static byte[] write(VbaProject project) {
		// Null properties produce an empty byte array rather than empty text.
		if (project.getProperties() == null) {
			return ArrayUtils.emptyBytes();
		}

		TextBuilder builder =
				new TextBuilder();
		Iterator iterator = project.getProperties().iterator();
		try {
			while (iterator.hasNext()) {
				Pair tuple = (Pair) iterator.next();
				// A null value writes only the key, so the separator is left out for that entry.
				if (tuple.getSecond() == null) {
					builder.append((String) tuple.getFirst());
					builder.append(StringDecoder.decode(new byte[] {}));
				} else {
					builder.append((String) tuple.getFirst());
					builder.append(StringDecoder.decode(new byte[] { 84 }));
					builder.append((String) tuple.getSecond());
					builder.append(StringDecoder.decode(new byte[] {}));
				}
			}
		} finally {
			if (iterator != null) {
				((ClosableIterator) iterator).dispose();
			}
		}

		return Encoding.getDefault().getBytes(builder.toString());
	}
}
