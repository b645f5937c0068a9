/*
 * Fills an IndexedName from one XML row, setting row index, label and column index from named
 * fields. It returns the same instance it was given.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.xml.XmlElement;

final class ProjectSummaryReader extends ObjectReader<IndexedName> {
    public ProjectSummaryReader(Project project, ExpressionBuilder handle) {
        super(
                IndexedName.class,
                project,
                handle,
                32768L);
    }

    @Override
    public IndexedName readItem(XmlElement row, IndexedName mdlNamedItem) {
        // The passed item is mutated in place, so callers must supply an instance.
        mdlNamedItem.setRowIndex(readInt(row, StringDecoder.decode(new byte[]{})));
        mdlNamedItem.setLabel(readString(row, StringDecoder.decode(new byte[]{})));
        mdlNamedItem.setColumnIndex(readInt(row, StringDecoder.decode(new byte[]{})));
        return mdlNamedItem;
    }
}
