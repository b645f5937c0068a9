package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Type;
import com.aspose.tasks.private_.system.IndexUtil;

class IndexedValueConverter extends DurationConverter2 {
	public IndexedValueConverter(Project project) {
		super(project);
	}

	@Override
	protected Object toIndex(Type entityType, Object value) {
		return IndexUtil.toIndex(value);
	}

	@Override
	protected Object toTimeSpan(Type entityType, Object value) {
		return IndexUtil.toIndex(value) - 1;
	}

	@Override
	protected Object toCount(Type entityType, Object value) {
		return IndexUtil.toCount(value);
	}
}
