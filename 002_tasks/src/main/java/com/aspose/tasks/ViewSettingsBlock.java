/*
 * Configures a view data writer for view id 6, using the header bytes from
 * MarkerBytes.getMarker32().
 */
package com.aspose.tasks;

class ViewSettingsBlock extends ViewDataWriter2 {

    public ViewSettingsBlock(Project project, StorageEntry documentStorage) {
        super(project, documentStorage);
        setViewId(6);
        setHeaderBytes(MarkerBytes.getMarker32());
    }
}
