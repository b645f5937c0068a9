/*
 * Resource-saving arguments for fonts; only code in this package can create them.
 */
package com.aspose.tasks;

/**
 * The font resource being saved, the stream it is written to and the URI the document refers to it by.
 */
public class FontSavingArgs extends ResourceSavingArgs
{
	FontSavingArgs()
	{
	}
}
