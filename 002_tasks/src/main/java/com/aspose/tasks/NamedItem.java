package com.aspose.tasks;

import com.aspose.tasks.private_.common.Named;
import com.aspose.tasks.private_.streams.StreamSource;

final class NamedItem extends PositionTrackingStream implements Named {
	private final String name;

	public NamedItem(StreamSource inner) {
		super(inner);
		name = inner.getName();
	}

	@Override
	public final String getName() {
		return name;
	}
}
