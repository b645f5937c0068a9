/*
 * Declares a validity check and a data lookup for directory entries.
 */
package com.aspose.tasks;

interface ExtDataProvider
{
	boolean isValid();

	byte[] getData(DirectoryEntry directoryEntry, CachedBytes cache);
}
