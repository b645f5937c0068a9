/*
 * Reads XML nodes into items of type T for a project. On each call the stored Class object is
 * wrapped in a new ProjectFactory so the base reader can create instances. findByKey and
 * findBySource return new lists, while loadInto adds items to a collection the caller supplies.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.xml.XmlElement;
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
        // node must be an XmlElement, or the cast throws ClassCastException.
        AssignmentList<? extends XmlNode> visibleCollection = ProjectAttributeHelper.createFieldNode((XmlElement) node, text);
        return findBySource(visibleCollection, text);
    }

    public final ItemList<T> findBySource(AssignmentList<? extends XmlNode> nodes, String text) {
        return readListFromSequence(nodes, text, new ProjectAttributeHelper.ProjectFactory<T>(type));
    }

    public final void loadInto(AssignmentList<? extends XmlNode> nodes, String text, Collection2<T> typeDescriptor) {
        readItems(nodes, text, new ProjectAttributeHelper.ProjectFactory<T>(type), typeDescriptor);
    }
}
