/*
 * Builds a read-only custom field view from either an extended attribute definition or an outline
 * code definition through two static factories; every setter is private, so fields are fixed once
 * a factory returns. The extended-attribute path copies the identity fields, converts each Value
 * and adds one mask of type 4, leaving fieldType and the boolean flags at their defaults. The
 * outline-code path copies more flags and takes the mask collection that the outline code returns.
 * isTableValuesOnly combines the flags with the mask and value counts, and
 * NotTableValuesOnlyCondition uses it to filter definitions.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

final class CustomFieldDefinition
{
	private String alias;
	private boolean allLevelsRequired;
	private boolean custom;
	private int fieldType;
	private String fieldId;
	private String fieldName;
	private String guid;
	private boolean leafOnly;
	private OutlineMaskCollection masks;
	/**
	 * Initialized here because fromExtendedAttribute never sets it, so getEnterpriseOnly still has
	 * an object to Clone for those instances.
	 */
	private NullableBool enterpriseOnly = new NullableBool();
	private boolean onlyTableValuesAllowed;
	private String phoneticAlias;
	private boolean resourceSubstitutionEnabled;
	private Collection2<OutlineValueInfo> values;

	/**
	 * The guid comes from the lookup uid and the custom flag from isExcluded(); fieldType stays 0
	 * and the requirement flags stay false.
	 */
	public static CustomFieldDefinition fromExtendedAttribute(ExtendedAttributeDefinition exAttr)
	{
		CustomFieldDefinition cf = new CustomFieldDefinition();
		cf.setGuid(exAttr.getLookupUid());
		cf.setFieldId(exAttr.getFieldId());
		cf.setFieldName(exAttr.getFieldName());
		cf.setAlias(exAttr.getAlias());
		cf.setPhoneticAlias(exAttr.getPhoneticsAlias());
		cf.setCustom(exAttr.isExcluded());
		cf.setValues(new ItemList<OutlineValueInfo>());

		// Values are converted in the source's iteration order into a fresh ItemList, so the
		// definition's list is not the attribute's own collection.
		Iterator iterator = exAttr.getValues().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Value value = (Value) iterator.next();
				cf.getValues().addItem(OutlineValueInfo.fromValue(value));
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
		cf.setMasks(new OutlineMaskCollection());
		OutlineMask mask = new OutlineMask();
		// Type 4 is also what CfTypeMapper.toMaskType returns for any unlisted type, and with
		// onlyTableValuesAllowed left false, isTableValuesOnly is false for these definitions.
		mask.setType(4);
		cf.getMasks().add(mask);

		return cf;
	}

	public static CustomFieldDefinition fromOutlineCode(OutlineCodeDefinition oc)
	{
		CustomFieldDefinition cf = new CustomFieldDefinition();
		cf.setGuid(oc.getGuid());
		cf.setFieldId(oc.getFieldId());
		cf.setFieldName(oc.getFieldName());
		cf.setAlias(oc.getAlias());
		cf.setPhoneticAlias(oc.getPhoneticAlias());
		cf.setCustom(oc.getEnterprise());
		// The value passes through Clone() here and again inside setEnterpriseOnly, so the field
		// is never the object that getShowIndentState returned.
		cf.setEnterpriseOnly(oc.getShowIndentState().Clone());
		cf.setFieldType(oc.getEnterpriseOutlineCodeAlias());
		cf.setResourceSubstitutionEnabled(oc.getResourceSubstitutionEnabled());
		cf.setLeafOnly(oc.getLeafOnly());
		cf.setAllLevelsRequired(oc.getAllLevelsRequired());
		cf.setOnlyTableValuesAllowed(oc.getOnlyTableValuesAllowed());
		// The collection returned by oc.getMasks() is stored as it is, not rebuilt, so
		// isTableValuesOnly counts exactly those masks.
		cf.setMasks(oc.getMasks());
		cf.setValues(new ItemList<OutlineValueInfo>());

		Iterator iterator = oc.getValues().iterator();
		try
		{
			while (iterator.hasNext())
			{
				OutlineValue value = (OutlineValue) iterator.next();
				cf.getValues().addItem(OutlineValueInfo.fromOutlineValue(value));
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}

		return cf;
	}

	public final String getAlias()
	{
		return this.alias;
	}

	private void setAlias(String value)
	{
		this.alias = value;
	}

	public final boolean isAllLevelsRequired()
	{
		return this.allLevelsRequired;
	}

	private void setAllLevelsRequired(boolean value)
	{
		this.allLevelsRequired = value;
	}

	public final boolean isCustom()
	{
		return this.custom;
	}

	private void setCustom(boolean value)
	{
		this.custom = value;
	}

	public final int getFieldType()
	{
		return this.fieldType;
	}

	private void setFieldType(int value)
	{
		this.fieldType = value;
	}

	public final String getFieldId()
	{
		return this.fieldId;
	}

	private void setFieldId(String value)
	{
		this.fieldId = value;
	}

	public final String getFieldName()
	{
		return this.fieldName;
	}

	private void setFieldName(String value)
	{
		this.fieldName = value;
	}

	public final String getGuid()
	{
		return this.guid;
	}

	private void setGuid(String value)
	{
		this.guid = value;
	}

	public final boolean isLeafOnly()
	{
		return this.leafOnly;
	}

	private void setLeafOnly(boolean value)
	{
		this.leafOnly = value;
	}

	public final OutlineMaskCollection getMasks()
	{
		return this.masks;
	}

	private void setMasks(OutlineMaskCollection value)
	{
		this.masks = value;
	}

	/**
	 * Callers get the result of Clone(), not the stored field itself.
	 */
	public final NullableBool getEnterpriseOnly()
	{
		return enterpriseOnly.Clone();
	}

	private void setEnterpriseOnly(NullableBool value)
	{
		enterpriseOnly = value.Clone();
	}

	public final boolean isOnlyTableValuesAllowed()
	{
		return this.onlyTableValuesAllowed;
	}

	private void setOnlyTableValuesAllowed(boolean value)
	{
		this.onlyTableValuesAllowed = value;
	}

	public final String getPhoneticAlias()
	{
		return this.phoneticAlias;
	}

	private void setPhoneticAlias(String value)
	{
		this.phoneticAlias = value;
	}

	public final boolean isResourceSubstitutionEnabled()
	{
		return this.resourceSubstitutionEnabled;
	}

	private void setResourceSubstitutionEnabled(boolean value)
	{
		this.resourceSubstitutionEnabled = value;
	}

	public final Collection2<OutlineValueInfo> getValues()
	{
		return this.values;
	}

	private void setValues(Collection2<OutlineValueInfo> value)
	{
		this.values = value;
	}

	/**
	 * True only when table values are enforced, there is exactly one mask, there are no values,
	 * and that mask isDefault. The size check comes before get(0), so get(0) never runs on an
	 * empty collection, and both factories set masks, so getMasks() is non-null here.
	 */
	final boolean isTableValuesOnly()
	{
		return isOnlyTableValuesAllowed() && getMasks().size() == 1
			&& getValues().size() == 0 && getMasks().get(0).isDefault();
	}
}
