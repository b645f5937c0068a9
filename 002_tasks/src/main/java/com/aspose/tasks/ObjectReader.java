package com.aspose.tasks;

import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Base reader that creates entities of a given class.
 */
abstract class ObjectReader<T> extends AbstractValueReader<T> {
    private Class<T> entityClass;

    /**
     * Constructs <code>ObjectReader</code> base instance.
     *
     * @param entity    Entity type
     * @param project   Project instance
     */
    protected ObjectReader(Class<T> entity, Project project, ExpressionBuilder container, long ldap) {
        super(project, container, ldap);
        this.entityClass = entity;
    }

    public final ItemList<T> queryByKey(XmlElement node, String keySuffix) {
        return queryList(TextValueHelper.createChildReader(node, keySuffix), keySuffix);
    }

    public final ItemList<T> queryList(AssignmentList<XmlElement> input, String keySuffix) {
        return readListFrom(input, keySuffix, new TextValueHelper.ClassInstanceFactory<T>(this.entityClass));
    }

    /**
     * Fills output list.
     *
     * @param output    List that receives the entity instances.
     */
    public final void queryInto(AssignmentList<XmlElement> input, String keySuffix, Collection2<T> output) {
        fillList(input, keySuffix, new TextValueHelper.ClassInstanceFactory<T>(this.entityClass), output);
    }
}
