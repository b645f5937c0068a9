/*
 * Passes each schema error on to the handlers added as children. With no handlers, errors are
 * thrown and warnings are dropped.
 */
package com.aspose.tasks.private_.conversion;

/**
 * The handler a schema collection reports through: it passes each error on to the handlers added
 * to the collection's event; with none added, an error (severity 0) is thrown.
 */
public class DefaultValidationHandler extends ExprNode {
	public DefaultValidationHandler(com.aspose.tasks.private_.runtime.Event<ExprNode> owner) {
	}

	@Override
	public void execute(Object runtime, SchemaValidationError error) {
		// With no handlers, only severity 0 is thrown; a warning (severity 1) is simply ignored.
		if (children.isEmpty()) {
			if (error.getSeverity() == 0) {
				throw error.getException();
			}
			return;
		}
		// The loop runs over a copy of the children, so a handler that adds or removes handlers
		// while running does not disturb the loop.
		for (ExprNode child : new java.util.ArrayList<ExprNode>(children)) {
			child.execute(runtime, error);
		}
	}
}
