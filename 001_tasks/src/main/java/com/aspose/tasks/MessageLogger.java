/*
 * Logs a message id with a text and zero, one, two or any number of extra arguments.
 */
package com.aspose.tasks;

interface MessageLogger
{
	void log(int idsId, String primary);

	void log(int idsId, String primary, Object secondary);

	void log(int idsId, String primary, Object arg1, Object arg2);

	void log(int idsId, String primary, Object... args);
}
