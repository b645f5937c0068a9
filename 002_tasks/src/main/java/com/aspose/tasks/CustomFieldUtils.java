/*
 * Keeps a project's extended attribute values and outline code values consistent. The two assign
 * methods give every value a nonzero id that is unique within its kind, taking new ids from above
 * the largest id found across both kinds. syncOutlineCodes mirrors each lookup or calculated
 * extended attribute into an outline code definition: it finds or creates the definition, copies
 * the naming fields, merges the values, and adds a mask if the definition has none. Each loop
 * disposes closable iterators in finally.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;

class CustomFieldUtils
{
	/**
	 * Example: the project maximum is 5 and this attribute's ids are 0, 5, 5. The 0 becomes 6, the
	 * first 5 is kept, and the repeated 5 becomes 7. Because every new id is above every existing
	 * one, the addItem calls never meet a duplicate key.
	 */
	static void assignExtendedValueIds(Project project)
	{
		Dictionary<Integer, Value> ids = new Dictionary<Integer, Value>();
		int maxId = findMaxValueId(project);
		Iterator iterator = project.getExtendedAttributes().iterator();
		try
		{
			while (iterator.hasNext())
			{
				ExtendedAttributeDefinition exAttr = (ExtendedAttributeDefinition) iterator.next();
				if (exAttr.getValues() == null)
					continue;
				Iterator valueIterator = exAttr.getValues().iterator();
				try
				{
					while (valueIterator.hasNext())
					{
						Value value = (Value) valueIterator.next();
						// The dictionary spans all attributes, so a value repeating an id from an
						// earlier attribute is renumbered too, not just repeats within one list.
						if (value.getId() == 0 || ids.containsKey(value.getId()))
						{
							value.setId(++maxId);
						}
						ids.addItem(value.getId(), value);
					}
				}
				finally
				{
					if (TypeUtil.isInstance(valueIterator, ClosableIterator.class))
					{
						((ClosableIterator) valueIterator).dispose();
					}
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
	}
	/**
	 * Works like assignExtendedValueIds over outline code values, with its own dictionary, so
	 * uniqueness is checked only among outline values. The maximum is recomputed on each call, so
	 * calling it after the extended pass starts new ids above any id that pass assigned.
	 */
	static void assignOutlineValueIds(Project project)
	{
		Dictionary<Integer, OutlineValue> ids = new Dictionary<Integer, OutlineValue>();
		int maxId = findMaxValueId(project);

		Iterator iterator = project.getOutlineCodes().iterator();
		try
		{
			while (iterator.hasNext())
			{
				OutlineCodeDefinition oc = (OutlineCodeDefinition) iterator.next();
				// Null or empty value lists are skipped without touching the dictionary.
				if (oc.getValues() == null || oc.getValues().size() == 0)
				{
					continue;
				}

				Iterator valueIterator = oc.getValues().iterator();
				try
				{
					while (valueIterator.hasNext())
					{
						OutlineValue value = (OutlineValue) valueIterator.next();
						if (value.getValueId() == 0 || ids.containsKey(value.getValueId()))
						{
							value.setValueId(++maxId);
						}
						ids.addItem(value.getValueId(), value);
					}
				}
				finally
				{
					if (TypeUtil.isInstance(valueIterator, ClosableIterator.class))
					{
						((ClosableIterator) valueIterator).dispose();
					}
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
	}
	/**
	 * Returns 0 when the project has no values, and ids of zero or below never raise the maximum,
	 * so the first fresh id is at least 1.
	 */
	private static int findMaxValueId(Project project)
	{
		int max = 0;

		Iterator iterator = project.getExtendedAttributes().iterator();
		try
		{
			while (iterator.hasNext())
			{
				ExtendedAttributeDefinition exAttr = (ExtendedAttributeDefinition) iterator.next();
				if (exAttr.getValues() == null)
				{
					continue;
				}
				Iterator valueIterator = exAttr.getValues().iterator();
				try
				{
					while (valueIterator.hasNext())
					{
						Value value = (Value) valueIterator.next();
						if (value.getId() > max)
							max = value.getId();
					}
				}
				finally
				{
					if (TypeUtil.isInstance(valueIterator, ClosableIterator.class))
					{
						((ClosableIterator) valueIterator).dispose();
					}
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}

		Iterator codeIterator = project.getOutlineCodes().iterator();
		try
		{
			while (codeIterator.hasNext())
			{
				OutlineCodeDefinition oc = (OutlineCodeDefinition) codeIterator.next();
				if (oc.getValues() == null || oc.getValues().size() == 0)
				{
					continue;
				}
				Iterator valueIterator = oc.getValues().iterator();
				try
				{
					while (valueIterator.hasNext())
					{
						OutlineValue value = (OutlineValue) valueIterator.next();
						if (value.getValueId() > max)
							max = value.getValueId();
					}
				}
				finally
				{
					if (TypeUtil.isInstance(valueIterator, ClosableIterator.class))
					{
						((ClosableIterator) valueIterator).dispose();
					}
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(codeIterator, ClosableIterator.class))
			{
				((ClosableIterator) codeIterator).dispose();
			}
		}
		return max;
	}

	static void syncOutlineCodes(Project project)
	{
		// Projects whose file format is 4 or 7 are left untouched by the sync.
		if (project.getFileInfo().getProjectFileFormat() == 4 || project.getFileInfo().getProjectFileFormat() == 7)
			return;

		Iterator iterator = project.getExtendedAttributes().iterator();
		try
		{
			while (iterator.hasNext())
			{
				ExtendedAttributeDefinition exAttr = (ExtendedAttributeDefinition) iterator.next();

				// Only attributes that have a lookup or whose calculation type is 1 get a mirrored
				// outline code.
				if (exAttr.hasLookup() || exAttr.getCalculationType() == 1)
				{
					OutlineCodeDefinition oc;
					// The match is by guid when a lookup uid is present, otherwise by field id.
					if (!StringUtil.isNullOrEmpty(exAttr.getLookupUid()))
					{
						oc = CollectionUtil.findFirstByCondition(OutlineCodeDefinition.class, project.getOutlineCodes(), new OutlineCodeGuidCondition(exAttr.getLookupUid()));
					}
					else
					{
						oc = CollectionUtil.findFirstByCondition(OutlineCodeDefinition.class, project.getOutlineCodes(), new OutlineCodeFieldCondition(exAttr.getFieldId()));
					}

					// onlyTableValuesAllowed is taken from restrictValues only for a newly created
					// definition; an existing definition keeps its own flag.
					if (oc == null)
					{
						oc = new OutlineCodeDefinition();
						oc.setOnlyTableValuesAllowed(exAttr.getRestrictValues());
						project.getOutlineCodes().add(oc);
					}
					// The guid is overwritten only with a non-empty lookup uid, so an existing
					// guid is never cleared.
					if (!StringUtil.isNullOrEmpty(exAttr.getLookupUid()))
					{
						oc.setGuid(exAttr.getLookupUid());
					}
					oc.setFieldId(exAttr.getFieldId());
					oc.setFieldName(exAttr.getFieldName());
					oc.setAlias(exAttr.getAlias());
					oc.setPhoneticAlias(exAttr.getPhoneticsAlias());
					oc.setEnterprise(exAttr.isExcluded());

					// A null value list is treated as empty, so the mask step below still runs.
					Iterator valueIterator = exAttr.getValues() == null ? java.util.Collections.emptyIterator() : exAttr.getValues().iterator();
					try
					{
						while (valueIterator.hasNext())
						{
							Value value = (Value) valueIterator.next();
							// RelatedValueCondition matches on the value's guid and id; an
							// unmatched value is added as its getOutlineValue() form.
							OutlineValue outlineValue = CollectionUtil.findFirstByCondition(OutlineValue.class, oc.getValues(), new RelatedValueCondition(value.getGuidInternal().copy(), value.getId()));
							if (outlineValue == null)
							{
								oc.getValues().add(value.getOutlineValue());
							}
							else
							{
								outlineValue.setDescription(value.getDescription());
								// Only a positive id overwrites the outline value's id, so a value
								// still at id 0 keeps the id the outline value already has.
								if (value.getId() > 0)
								{
									outlineValue.setValueId(value.getId());
								}

								if (value.getId() > 0 && outlineValue.getValueId() != value.getId())
								{
									outlineValue.setValueId(value.getId());
								}
								// The guid is copied only when it differs and is not
								// CalendarUid.EMPTY, so an empty guid never wipes a real one.
								if (CalendarUid.notEqual(value.getGuidInternal(), outlineValue.getGuid()) && CalendarUid.notEqual(value.getGuidInternal(), CalendarUid.EMPTY))
								{
									outlineValue.copyGuid(value.getGuidInternal().copy());
								}
							}
						}
					}
					finally
					{
						if (TypeUtil.isInstance(valueIterator, ClosableIterator.class))
						{
							((ClosableIterator) valueIterator).dispose();
						}
					}

					// Example: cf type 3 maps to mask type 7. Definitions that already have masks
					// keep them unchanged.
					if (oc.getMasks().size() == 0)
					{
						int maskType = CfTypeMapper.toMaskType(exAttr.getCfType());
						OutlineMask outlineMask = new OutlineMask();
						outlineMask.setType(maskType);
						oc.getMasks().add(outlineMask);
					}
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
	}
}
