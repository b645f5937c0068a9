/*
 * Declares two accessors, each returning a byte array: primary and secondary.
 */
package com.aspose.tasks;

interface BytePair
{
	byte[] getPrimaryBytes();

	byte[] getSecondaryBytes();
}
