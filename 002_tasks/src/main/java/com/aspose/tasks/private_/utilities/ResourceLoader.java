/*
 * Opens classpath resources relative to a class and wraps them as InputStream2.
 */
package com.aspose.tasks.private_.utilities;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.io.InputStream2;

import java.io.InputStream;

public class ResourceLoader
{
	public static InputStream getResourceStream(Class<?> type, String resourceName)
	{
		return type.getResourceAsStream(resourceName);
	}

	public static InputStream2 openResource(Class<?> type, String resourceName)
	{
		InputStream s = getResourceStream(type, resourceName);
		// Turns a missing resource into an exception that names it, instead of returning null.
		if (s == null)
			throw new IllegalStateException(StringUtil.format("Cannot find resource '{0}'.", new Object[]{resourceName}));
		return InputStream2.wrap(s);
	}
}
