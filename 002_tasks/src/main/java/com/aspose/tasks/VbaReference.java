/*
 * Describes a library referenced by the VBA project through its name, library identifier and
 * description, with equality decided by name alone.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.runtime.CalendarUid;

public final class VbaReference
{
	private String libIdentifier;
	private String name;
	private String description;
	/**
	 * A fresh GUID is generated for each instance and is used only by hashCode.
	 */
	private final CalendarUid guid = CalendarUid.newGuid().copy();

	public final boolean equals(VbaReference other)
	{
		if (ObjectEquality.referenceEquals(null, other)) {return false;}
		if (ObjectEquality.referenceEquals(this, other)) {return true;}

		// Only the names are compared; libIdentifier and description play no part, so two
		// references with the same name but different libraries count as equal.
		return (StringUtil.areEqual(this.getName(), other.getName()));
	}

	@Override
	public boolean equals(Object obj)
	{
		if (ObjectEquality.referenceEquals(null, obj)) {return false;}
		if (ObjectEquality.referenceEquals(this, obj)) {return true;}

		// Requires the exact same runtime type, not merely an object that can be cast to
		// VbaReference.
		if (ObjectEquality.getType(obj) != ObjectEquality.getType(this)) {return false;}

		return this.equals((VbaReference)(Object)obj);
	}

	public final String getLibIdentifier()
	{
		return this.libIdentifier;
	}

	final void setLibIdentifier(String value)
	{
		this.libIdentifier = value;
	}

	public final String getName()
	{
		return this.name;
	}

	public final void setName(String value)
	{
		this.name = value;
	}

	final void setDescription(String value)
	{
		this.description = value;
	}

	@Override
	public int hashCode()
	{
		return guid.hashCode();
	}
}
