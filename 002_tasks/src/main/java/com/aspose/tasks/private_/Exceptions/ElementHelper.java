/*
 * Rejects a null element, then asks the element whether it contains a node of the given kind,
 * passing true to that lookup.
 */
package com.aspose.tasks.private_.Exceptions;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.xml.XmlElement;

public abstract class ElementHelper {
    public static boolean containsNode(XmlElement element, int nodeKind) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }
        return element.containsNode(nodeKind, true);
    }
}
