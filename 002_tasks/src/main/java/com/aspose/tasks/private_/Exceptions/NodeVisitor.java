package com.aspose.tasks.private_.Exceptions;

/**
 * A visitor that NodeVisitorBase.visit applies to a node.
 */
public interface NodeVisitor {
}
