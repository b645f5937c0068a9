/*
 * Abstract description of a reflected member: subclasses supply its name, kind mask, underlying
 * type and the type it was reached through.
 */
package com.aspose.tasks.private_.reflection;

import com.aspose.tasks.private_.ms.System.Type;

/**
 * A member of a type, as reflection describes it.
 */
public abstract class MemberInfo
{
	public abstract String getName();

	/**
	 * The attribute bits that tell this kind of member apart.
	 */
	public abstract int getAttributeMask();

	public abstract Type getUnderlyingSystemType();

	/**
	 * The type through which this member was found.
	 */
	public abstract Type getReflectedType();
}
