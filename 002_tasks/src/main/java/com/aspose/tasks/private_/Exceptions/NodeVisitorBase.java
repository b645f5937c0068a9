/*
 * Declares a visit entry point that hands a NodeVisitor to ValueBase subclasses.
 */
package com.aspose.tasks.private_.Exceptions;

import com.aspose.tasks.private_.runtime.ValueBase;

public abstract class NodeVisitorBase extends ValueBase {
    public abstract void visit(NodeVisitor visitor);
}
