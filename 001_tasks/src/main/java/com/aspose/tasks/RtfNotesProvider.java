/*
 * A single-method interface for objects that can return their notes as an RTF string.
 */
package com.aspose.tasks;

interface RtfNotesProvider
{
	String getNotesRTF();
}
