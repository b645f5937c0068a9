/*
 * Abstract expression node with an ordered list of child nodes, which subclasses run in execute
 * with a runtime object and a SchemaValidationError; removeChild drops the first element equal to
 * the argument.
 */
package com.aspose.tasks.private_.conversion;

import java.util.ArrayList;
import java.util.List;

import com.aspose.tasks.private_.runtime.ValueBase;

public abstract class ExprNode extends ValueBase {
	protected final List<ExprNode> children = new ArrayList<ExprNode>();

	public void addChild(ExprNode node) {
		children.add(node);
	}

	public void removeChild(ExprNode node) {
		children.remove(node);
	}

	public abstract void execute(Object runtime, SchemaValidationError error);
}
