package com.aspose.tasks;

/**
 Base class for objects that can be duplicated by {@link #duplicate()}. */
abstract class Duplicable
{
	/**
	 Creates a copy of this instance.

	 @return Copy of this instance.
	 */
	public abstract Duplicable duplicate();
}
