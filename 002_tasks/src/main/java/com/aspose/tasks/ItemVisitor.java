/*
 * Callback interface whose visit method receives each FieldValueReader item.
 */
package com.aspose.tasks;

interface ItemVisitor
{
	void visit(FieldValueReader item);
}
