/*
 * Sets the inherited writer's column and row counts and offsets to fixed values and installs a
 * DefaultFieldMap. When the project's settings are a TaskFieldMapping that reports itself
 * available, it then writes its fields into that map.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

class DefaultViewSetup extends ResourceAssignmentWriter3 {
	DefaultViewSetup(Project project, StorageEntry entry) {
		super(project, entry);
	}

	@Override
	protected void getSink() {
		this.setColumnCount(34);
		this.setRowCount(142);
		this.setColumnOffset(53);
		this.setRowOffset(48);
		this.setIdMap(new DefaultFieldMap());
		TaskFieldMapping mapping = TypeUtil.as(getProject().getSettings(), TaskFieldMapping.class);
		if (mapping != null && mapping.isAvailable()) {
			mapping.writeFields(getIdMap(), null);
		}

	}
}
