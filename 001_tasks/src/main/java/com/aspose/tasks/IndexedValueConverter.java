package com.aspose.tasks;

import com.aspose.tasks.private_.system.EntityType;
import com.aspose.tasks.private_.system.IndexUtil;

class IndexedValueConverter extends DurationConverter2 {
	public IndexedValueConverter(Project project) {
		super(project);
	}

	@Override
	protected Object toIndex(EntityType entityType, Object value) {
		return IndexUtil.toIndex(value);
	}

	@Override
	protected Object toTimeSpan(EntityType entityType, Object value) {
		return IndexUtil.toIndex(value) - 1;
	}

	@Override
	protected Object toCount(EntityType entityType, Object value) {
		return IndexUtil.toCount(value);
	}
}
