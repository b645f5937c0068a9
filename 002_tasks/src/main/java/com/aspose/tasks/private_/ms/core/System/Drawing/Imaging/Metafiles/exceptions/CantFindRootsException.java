/*
 * A checked exception with no message or state, so callers must catch it or declare it.
 */
package com.aspose.tasks.private_.ms.core.System.Drawing.Imaging.Metafiles.exceptions;

public final class CantFindRootsException extends Exception
{
	private static final long serialVersionUID = 816045425591292947L;

	public CantFindRootsException()
	{
	}

}
