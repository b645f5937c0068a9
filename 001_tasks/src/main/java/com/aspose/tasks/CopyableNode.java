package com.aspose.tasks;

/**
 Defines a copyable node.
 */
abstract class CopyableNode
{
    /**
     Method that is able to copy node.
     @return Returns a copy of the node.
     */
    public abstract CopyableNode copy();
}
