package com.aspose.tasks;

import com.aspose.tasks.private_.lang.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.tree.NamedNode;
import com.aspose.tasks.private_.tree.TreeNode;

final class NamedItemIterator extends SingleValueIterator<NamedNode>
{
    private final String targetName;

    private boolean found;

    private NamedNode current;

    public NamedItemIterator(NamedNode parent, String name)
    {
        this.targetName = name;
        final TreeNode firstChild = parent.getFirstChild();
        if (firstChild == null)
        {
            this.found = false;
            this.current = null;
            return;
        }

        this.current = findMatching(firstChild);
        found = this.current != null;
    }

    private NamedNode findMatching(TreeNode start)
    {
        if (start == null)
        {
            return null;
        }

        for (TreeNode node = start; node != null; node = node.getNextSibling())
        {
            final NamedNode asNamed = TypeUtil.asType(node, NamedNode.class);
            if (asNamed != null && StringUtil.areEqual(asNamed.getName(), targetName))
            {
                return asNamed;
            }
        }

        return null;
    }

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
