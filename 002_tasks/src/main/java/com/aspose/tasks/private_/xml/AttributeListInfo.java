/*
 * Queried for each element declaration: a prohibition flag, attribute lookup by name and
 * namespace, and the attributes with defaults.
 */
package com.aspose.tasks.private_.xml;

import com.aspose.tasks.private_.collection.AssignmentList;

/**
 * The attributes that one element declaration lists.
 */
public interface AttributeListInfo {
    boolean isProhibited();

    AttributeInfo findAttribute(String name, String ns);

    AssignmentList<DefaultAttributeInfo> getDefaultAttributes();
}
