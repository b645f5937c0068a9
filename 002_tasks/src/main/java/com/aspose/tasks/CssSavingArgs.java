/*
 * Resource-saving arguments for stylesheets; only code in this package can create them.
 */
package com.aspose.tasks;

/**
 * The css resource being saved, the stream it is written to and the URI the document refers to it by.
 */
public class CssSavingArgs extends ResourceSavingArgs
{
	CssSavingArgs()
	{
	}
}
