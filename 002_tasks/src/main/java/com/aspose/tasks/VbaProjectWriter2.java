package com.aspose.tasks;

import com.aspose.tasks.private_.budget.CloseableIterator;
import com.aspose.tasks.private_.ms.System.Text.TextEncoding;

import java.util.Iterator;

final class VbaProjectWriter2 {
	static byte[] write(VbaProject project) {
		if (project.getProperties() == null) {
			return ArrayUtils.emptyBytes();
		}

		com.aspose.tasks.private_.ms.System.Text.StringBuilder builder =
				new com.aspose.tasks.private_.ms.System.Text.StringBuilder();
		Iterator iterator = project.getProperties().iterator();
		try {
			while (iterator.hasNext()) {
				Pair tuple = (Pair) iterator.next();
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
				((CloseableIterator) iterator).dispose();
			}
		}

		return TextEncoding.getInstance().getBytes(builder.toString());
	}
}
