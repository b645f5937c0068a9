/*
 * Configures a resource assignment writer with a fixed column count, row count and column offset,
 * plus a new field id offset table. That table is filled from the project settings only when they
 * are an available AssignmentFieldIndexTable.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

/**
 * @see com.aspose.tasks.ResourceAssignmentWriter2
 */
class ProjectMarkerView extends ResourceAssignmentWriter2 {
    /**
     * @param project      The {@link com.aspose.tasks.Project}.
     * @param storageEntry The {@link com.aspose.tasks.StorageEntry}.
     */
    ProjectMarkerView(Project project, StorageEntry storageEntry) {
        super(project, storageEntry);
    }

    /**
     * @see #applyOptionalFilter()
     */
    @Override
    protected void getSink() {
        // These fixed dimensions are set before the id map is built.
        setColumnCount(34);
        setRowCount(142);
        setColumnOffset(19);

        applyOptionalFilter();
    }

    private void applyOptionalFilter() {
        AssignmentFieldIndexTable filter = TypeUtil.as(getProject().getSettings(),
                AssignmentFieldIndexTable.class);

        // A fresh map is set each time, so with no usable settings the map stays empty.
        setIdMap(new FieldIdOffsetTable());

        // TypeUtil.as yields null when the settings are of another type, and in that case nothing
        // is written.
        if (filter != null && filter.isAvailable()) {
            filter.writeAttributes(getIdMap(), null);
        }
    }
    }
