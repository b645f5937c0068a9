package com.aspose.tasks.private_.Exceptions;

public abstract class NodeVisitorBase extends NodeBase {
    /**
     * Subclasses decide how the given visitor is applied to this node.
     */
    public abstract void visit(NodeVisitor visitor);
}
