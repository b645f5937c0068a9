/*
 * Assigns unique numeric ids to extended-attribute values and outline-code values, and copies
 * lookup-style extended attributes into outline-code definitions. Both assign methods first call
 * maxValueId, which takes the highest id over both value families. They then walk the values in
 * order and give a fresh id above that maximum to any value whose id is zero or was already seen.
 * Every loop disposes its iterator in a finally block when the iterator is a ClosableIterator.
 * mirrorExtendedAttributes finds or adds an outline code for each qualifying definition, copies
 * names, flags and values into it, and adds a mask when it has none.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;

class FieldIdHelper
{
	/**
	 * Ids are made unique only among extended-attribute values, but new ids start above the
	 * maximum of both families, so they never collide with an outline value either. Example:
	 * values with ids 3, 0 and 3, and an overall maximum of 5, keep 3, then become 6 and 7.
	 */
	static void assignExtendedAttributeValueIds(Project project)
	{
		Dictionary<Integer, Value> valuesById = new Dictionary<Integer, Value>();

		int maxId = maxValueId(project);

		Iterator eaIterator = project.getExtendedAttributes().iterator();
		try
		{
			while (eaIterator.hasNext())
			{
				ExtendedAttributeDefinition eaDef = (ExtendedAttributeDefinition) eaIterator.next();
				if (eaDef.getValues() == null)
					continue;
				Iterator valueIterator = eaDef.getValues().iterator();
				try
				{
					while (valueIterator.hasNext())
					{
						Value value = (Value) valueIterator.next();
						// The first value holding an id keeps it; zero marks an unassigned id, and
						// a repeat of an id seen earlier is renumbered.
						if (value.getId() == 0 || valuesById.containsKey(value.getId()))
						{
							maxId++;
							value.setId(maxId);
						}

						// A renumbered id is above every id seen so far, so this key is never
						// already present.
						valuesById.addItem(value.getId(), value);
					}
				}
				finally
				{
					if (TypeUtil.isInstance(valueIterator, ClosableIterator.class))
						((ClosableIterator) valueIterator).dispose();
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(eaIterator, ClosableIterator.class))
				((ClosableIterator) eaIterator).dispose();
		}

	}

	/**
	 * Same numbering as assignExtendedAttributeValueIds, with its own dictionary of outline
	 * values; maxValueId is recomputed here, so ids handed out by an earlier call to that method
	 * are counted.
	 */
	static void assignOutlineValueIds(Project project)
	{
		Dictionary<Integer, OutlineValue> valuesById = new Dictionary<Integer, OutlineValue>();

		int maxId = maxValueId(project);

		Iterator ocIterator = project.getOutlineCodes().iterator();
		try
		{
			while (ocIterator.hasNext())
			{
				OutlineCodeDefinition ocDef = (OutlineCodeDefinition) ocIterator.next();
				if (ocDef.getValues() == null || ocDef.getValues().size() == 0)
					continue;
				Iterator valueIterator = ocDef.getValues().iterator();
				try
				{
					while (valueIterator.hasNext())
					{
						OutlineValue value = (OutlineValue) valueIterator.next();
						if (value.getValueId() == 0 || valuesById.containsKey(value.getValueId()))
						{
							maxId++;
							value.setValueId(maxId);
						}

						valuesById.addItem(value.getValueId(), value);
					}
				}
				finally
				{
					if (TypeUtil.isInstance(valueIterator, ClosableIterator.class))
						((ClosableIterator) valueIterator).dispose();
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(ocIterator, ClosableIterator.class))
				((ClosableIterator) ocIterator).dispose();
		}
	}

	/**
	 * Starts at 0 and keeps the larger of each id and the running maximum, so the result is 0 when
	 * there are no values or every id is zero or negative.
	 */
	private static int maxValueId(Project project)
	{
		int maxId = 0;

		Iterator eaIterator = project.getExtendedAttributes().iterator();
		try
		{
			while (eaIterator.hasNext())
			{
				ExtendedAttributeDefinition eaDef = (ExtendedAttributeDefinition) eaIterator.next();
				if (eaDef.getValues() == null)
					continue;
				Iterator valueIterator = eaDef.getValues().iterator();
				try
				{
					while (valueIterator.hasNext())
					{
						maxId = MathHelper.max(((Value) valueIterator.next()).getId(), maxId);
					}
				}
				finally
				{
					if (TypeUtil.isInstance(valueIterator, ClosableIterator.class))
						((ClosableIterator) valueIterator).dispose();
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(eaIterator, ClosableIterator.class))
				((ClosableIterator) eaIterator).dispose();
		}

		Iterator ocIterator = project.getOutlineCodes().iterator();
		try
		{
			while (ocIterator.hasNext())
			{
				OutlineCodeDefinition ocDef = (OutlineCodeDefinition) ocIterator.next();
				if (ocDef.getValues() == null || ocDef.getValues().size() == 0)
					continue;
				Iterator valueIterator = ocDef.getValues().iterator();
				try
				{
					while (valueIterator.hasNext())
					{
						maxId = MathHelper.max(((OutlineValue) valueIterator.next()).getValueId(), maxId);
					}
				}
				finally
				{
					if (TypeUtil.isInstance(valueIterator, ClosableIterator.class))
						((ClosableIterator) valueIterator).dispose();
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(ocIterator, ClosableIterator.class))
				((ClosableIterator) ocIterator).dispose();
		}
		return maxId;
	}

	/**
	 * Project file formats 4 and 7 are left untouched.
	 */
	static void mirrorExtendedAttributes(Project project)
	{
		if (project.getFileInfo().getProjectFileFormat() == 4 || project.getFileInfo().getProjectFileFormat() == 7)
			return;

		Iterator eaIterator = project.getExtendedAttributes().iterator();
		try
		{
			while (eaIterator.hasNext())
			{
				ExtendedAttributeDefinition eaDef = (ExtendedAttributeDefinition) eaIterator.next();
				// Only definitions that have a lookup or use calculation type 1 are mirrored.
				if (!eaDef.hasLookup() && eaDef.getCalculationType() != 1)
					continue;
				OutlineCodeDefinition ocDef;
				// A set lookup uid selects the outline code by guid; otherwise it is matched by
				// field id.
				if (!StringUtil.isNullOrEmpty(eaDef.getLookupUid()))
					ocDef = CollectionUtil.findFirstByCondition(OutlineCodeDefinition.class, project.getOutlineCodes(), new OutlineCodeGuidCondition(eaDef.getLookupUid()));
				else
					ocDef = CollectionUtil.findFirstByCondition(OutlineCodeDefinition.class, project.getOutlineCodes(), new OutlineCodeFieldCondition(eaDef.getFieldId()));
				// RestrictValues is copied only into a newly created outline code; a matched one
				// keeps its own setting.
				if (ocDef == null)
				{
					ocDef = new OutlineCodeDefinition();
					ocDef.setOnlyTableValuesAllowed(eaDef.getRestrictValues());
					project.getOutlineCodes().add(ocDef);
				}
				if (!StringUtil.isNullOrEmpty(eaDef.getLookupUid()))
				{
					ocDef.setGuid(eaDef.getLookupUid());
				}
				ocDef.setFieldId(eaDef.getFieldId());
				ocDef.setFieldName(eaDef.getFieldName());
				ocDef.setAlias(eaDef.getAlias());
				ocDef.setPhoneticAlias(eaDef.getPhoneticsAlias());
				ocDef.setEnterprise(eaDef.isExcluded());

				// A null value list is treated as empty, so the definition still gets its fields
				// and mask below.
				Iterator valueIterator = eaDef.getValues() == null ? java.util.Collections.emptyIterator() : eaDef.getValues().iterator();
				try
				{
					while (valueIterator.hasNext())
					{
						Value value = (Value) valueIterator.next();
						// The value is matched against the outline code's values by a copy of its
						// uid together with its id.
						OutlineValue ocValue = CollectionUtil.findFirstByCondition(OutlineValue.class, ocDef.getValues(), new OutlineValueCondition(value.getGuidInternal().copy(), value.getId()));

						if (ocValue == null)
							ocDef.getValues().add(value.getOutlineValue());
						else
						{
							ocValue.setDescription(value.getDescription());
							// Ids of zero or less never overwrite the outline value's id.
							if (value.getId() > 0)
								ocValue.setValueId(value.getId());

							if (value.getId() > 0)
							{
								if (ocValue.getValueId() != value.getId())
									ocValue.setValueId(value.getId());
							}
							// take over the attribute value's uid when it differs and is set
							if (CalendarUid.notEqual(value.getGuidInternal(), ocValue.getGuid()) && CalendarUid.notEqual(value.getGuidInternal(), CalendarUid.EMPTY))
							{
								ocValue.copyGuid(value.getGuidInternal().copy());
							}
						}
					}
				}
				finally
				{
					if (TypeUtil.isInstance(valueIterator, ClosableIterator.class))
						((ClosableIterator) valueIterator).dispose();
				}

				// A default mask is added only when the outline code has none; its type is mapped
				// from the definition's custom-field type.
				if (ocDef.getMasks().size() == 0)
				{
					int maskAlias = OutlineMaskTypeConverter.mapCategory(eaDef.getCfType());

					OutlineMask mask = new OutlineMask();
					mask.setType(maskAlias);
					ocDef.getMasks().add(mask);
				}

			}
		}
		finally
		{
			if (TypeUtil.isInstance(eaIterator, ClosableIterator.class))
				((ClosableIterator) eaIterator).dispose();
		}
	}

}
