/*
 * Abstract base whose subclasses each supply a name through getName.
 */
package com.aspose.tasks;

abstract class NamedEntry
{
	public abstract String getName();
}
