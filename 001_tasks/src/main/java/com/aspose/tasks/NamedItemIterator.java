/*
 * Iterates, in document order, the direct child elements of an XML element whose name equals a
 * given name. The constructor finds the first match. Each hasNext call that returns true stores
 * the pending match with setValue and searches forward from its next sibling for the following
 * one. Because hasNext advances the iterator, it must be called exactly once per element.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.xml.XmlNode;

final class NamedItemIterator extends SingleValueIterator<XmlElement>
{
    private final String targetName;

    private boolean found;

    private XmlElement current;

    public NamedItemIterator(XmlElement parent, String name)
    {
        this.targetName = name;
        final XmlNode firstChild = parent.getFirstChild();
        if (firstChild == null)
        {
            this.found = false;
            this.current = null;
            return;
        }

        this.current = findMatching(firstChild);
        found = this.current != null;
    }

    private XmlElement findMatching(XmlNode start)
    {
        if (start == null)
        {
            return null;
        }

        for (XmlNode node = start; node != null; node = node.getNextSibling())
        {
            final XmlElement asNamed = TypeUtil.as(node, XmlElement.class);
            if (asNamed != null && StringUtil.areEqual(asNamed.getName(), targetName))
            {
                return asNamed;
            }
        }

        return null;
    }

    /**
     * Reports whether a match existed when the iterator was created; iteration does not change it.
     */
    public final boolean hasMatch()
    {
        return found;
    }

    @Override
    public boolean hasNext()
    {
        if (current == null)
        {
            return false;
        }

        setValue(current);
        current = findMatching(next().getNextSibling());
        return true;
    }
}
