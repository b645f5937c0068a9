package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;

/**
 * Holds a ProjectDataBlock owner together with a SortedList value map keyed by integer field id.
 * Depending on the constructor, it also holds either a map of attribute dictionaries keyed by
 * short or a collection of ExtendedAttribute. Through FieldDescriptorSource, getFieldDescriptors
 * exposes the owner and getValueMap exposes the sorted map. getOwnerCount delegates to the owner's
 * getSourceCount, so it needs a non-null owner. initOwner lets the owner be replaced after
 * construction.
 */
class ExtendedAttributeStore implements FieldDescriptorSource
{
	/**
	 * Stores the given SortedList as it is. Unlike the other constructor, this one performs no
	 * null check on owner, and the extended attribute collection stays unset.
	 */
	public ExtendedAttributeStore(ProjectDataBlock owner, com.aspose.tasks.private_.Collections.Generic.SortedList<Integer, Object> lookup, com.aspose.tasks.private_.collections.Dictionary<Short, com.aspose.tasks.private_.collections.Dictionary<Integer, Object>>
		attributeMap)
	{
		setOwner(owner);
		setLookup(lookup);
		setAttributeMap(attributeMap);
	}

	public ExtendedAttributeStore(ProjectDataBlock owner, com.aspose.tasks.private_.collections.Dictionary<Integer, Object> lookup, com.aspose.tasks.private_.collections.Collection2<ExtendedAttribute>
		extendedAttributes)
	{
		// A null owner is rejected before any field is assigned, so no half-built store results.
		if (owner == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		setOwner(owner);
		// The dictionary is passed to a new SortedList, so getValueMap yields a SortedList for
		// both constructors; the attribute map stays unset here.
		setLookup(new com.aspose.tasks.private_.Collections.Generic.SortedList<Integer, Object>(lookup));
		setExtendedAttributes(extendedAttributes);
	}

	private com.aspose.tasks.private_.collections.Dictionary<Short, com.aspose.tasks.private_.collections.Dictionary<Integer, Object>> privateAttributeMap;
	public final com.aspose.tasks.private_.collections.Dictionary<Short, com.aspose.tasks.private_.collections.Dictionary<Integer, Object>> getAttributeMap()
	{
		return privateAttributeMap;
	}
	private void setAttributeMap(com.aspose.tasks.private_.collections.Dictionary<Short, com.aspose.tasks.private_.collections.Dictionary<Integer, Object>> value)
	{
		privateAttributeMap = value;
	}

	/**
	 * Throws NullPointerException when the owner is null, since it calls straight through to the
	 * owner.
	 */
	public final int getOwnerCount()
	{
		return getFieldDescriptors().getSourceCount();
	}

	private com.aspose.tasks.private_.collections.Collection2<ExtendedAttribute> privateExtendedAttributes;
	public final com.aspose.tasks.private_.collections.Collection2<ExtendedAttribute> getExtendedAttributes()
	{
		return privateExtendedAttributes;
	}
	private void setExtendedAttributes(com.aspose.tasks.private_.collections.Collection2<ExtendedAttribute> value)
	{
		privateExtendedAttributes = value;
	}

	private ProjectDataBlock privateOwner;
	@Override
	public final ProjectDataBlock getFieldDescriptors()
	{
		return privateOwner;
	}

	final void initOwner(ProjectDataBlock value)
	{
		setOwner(value);
	}

	private com.aspose.tasks.private_.Collections.Generic.SortedList<Integer, Object> privateLookup;
	@Override
	public final com.aspose.tasks.private_.Collections.Generic.SortedList<Integer, Object> getValueMap()
	{
		return privateLookup;
	}
	private void setLookup(com.aspose.tasks.private_.Collections.Generic.SortedList<Integer, Object> value)
	{
		privateLookup = value;
	}

	private void setOwner(ProjectDataBlock value)
	{
		privateOwner = value;
	}
}
