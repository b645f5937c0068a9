/*
 * Has only the implicit no-argument constructor, so no message or cause can be attached.
 */
package com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging201901.core.icc.iccexception;

	public class IccInvalidLutException extends com.aspose.tasks.private_.ms.System.Exception
	{
	}
