/*
 * View field writer for a project item storage entry, set to one fixed view index with the sixth
 * binary marker as its data.
 */
package com.aspose.tasks;

class ProjectItemWrapper extends ViewFieldWriter{
    public ProjectItemWrapper(
            Project project,
            StorageEntry itemEntry) {
        super(project, itemEntry);

        setViewIndex(541065222);
        setData(BinaryMarkers.getMarkerSix());
    }
}
