/*
 * Its one method receives a TaskTextStyleEventArgs naming the style, task and column.
 */
package com.aspose.tasks;

/**
 * Is called before the text style of a task cell is applied, to let the style be changed.
 */
public interface TextStyleModificationCallback
{
	void beforeTaskTextStyleApplied(TaskTextStyleEventArgs args);
}
