/*
 * Subclasses implement both operations. convertTo receives a namespace resolver along with the
 * target type, while toXmlString takes no context.
 */
package com.aspose.tasks.private_.items;

import com.aspose.tasks.private_.ms.System.Type;
import com.aspose.tasks.private_.xml.NamespaceResolver;

/**
 * An item of XML data: a node or an atomic value, which converts to a runtime type and writes
 * itself as XML text.
 */
public abstract class XmlItem {
    public abstract Object convertTo(Type destinationType, NamespaceResolver nsResolver);

    public abstract String toXmlString();
}
