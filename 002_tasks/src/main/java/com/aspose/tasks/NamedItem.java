/*
 * Stream wrapper that tracks position and reports the wrapped file's path, captured at
 * construction, as its name.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.common.Named;
import com.aspose.tasks.private_.io.FileStream;

final class NamedItem extends PositionTrackingStream implements Named {
	private final String name;

	public NamedItem(FileStream inner) {
		super(inner);
		name = inner.getPath();
	}

	@Override
	public final String getName() {
		return name;
	}
}
