package com.aspose.tasks;

import com.aspose.tasks.private_.collection.TypeDescriptor;
import com.aspose.tasks.private_.xml.XmlNode;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Reads lists of items of a given type from document nodes.
 */
abstract class TypedRecordStore<T> extends ProjectValueReader<T> {
    protected TypedRecordStore(Class<T> typeT, Project parent, ExpressionBuilder col, long depth) {
        super(parent, col, depth);
        this.type = typeT;
    }

    private Class<T> type;

    public final ItemList<T> findByKey(XmlNode node, String text) {
        AssignmentList<XmlNode> visibleCollection = ProjectAttributeHelper.childrenIterable(node, text);
        return findBySource(visibleCollection, text);
    }

    public final ItemList<T> findBySource(AssignmentList<XmlNode> nodes, String text) {
        return readListFromSequence(nodes, text, new ProjectAttributeHelper.ProjectFactory<T>(type));
    }

    public final void loadInto(AssignmentList<XmlNode> nodes, String text, TypeDescriptor<T> typeDescriptor) {
        readItems(nodes, text, new ProjectAttributeHelper.ProjectFactory<T>(type), typeDescriptor);
    }
}
