package com.aspose.tasks.private_.utilities;

import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.io.Owner;

import java.io.InputStream;

/**
 * Resource names follow Class.getResourceAsStream: relative to the package of type, or absolute
 * when they start with '/'.
 */
public class ResourceLoader
{
	public static InputStream getResourceStream(Class<?> type, String resourceName)
	{
		return type.getResourceAsStream(resourceName);
	}

	/**
	 * Throws instead of returning null when the resource is missing.
	 */
	public static Owner openResource(Class<?> type, String resourceName)
	{
		InputStream s = getResourceStream(type, resourceName);
		if (s == null)
			throw new IllegalStateException(StringHelper.format("Cannot find resource '{0}'.", new Object[]{resourceName}));
		return Owner.fromStream(s);
	}
}
