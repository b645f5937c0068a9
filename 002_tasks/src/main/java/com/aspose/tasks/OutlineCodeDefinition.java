package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Comparator;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

/** 
 Represents an outline code definition.
 */
public class OutlineCodeDefinition
{
	private String alias;
	private boolean allLevelsRequired;
	private boolean enterprise;
	private int enterpriseOutlineCodeAlias;
	private String fieldId;
	private String fieldName;
	private String guid;
	private boolean leafOnly;
	private OutlineMaskCollection masks;
	private NullableBool showIndentState = new NullableBool(false, false);
	private boolean onlyTableValuesAllowed;
	private OutlineValueCollection values;
	private String phoneticAlias;
	private boolean resourceSubstitutionEnabled;

	public OutlineCodeDefinition()
	{
		values = new OutlineValueCollection();
		setMasks(new OutlineMaskCollection());
		setOnlyTableValuesAllowed(true);
		setGuid(GuidUtil.formatGuid(CalendarUid.newGuid().copy()));
	}

	/** 
	 Merges data of the extended attribute definition into the outline code definition with the same lookup GUID.
	 
	 @param doc Input project.
	 @param container Input extended attribute definition.
	*/
	static void merge(Project doc, ExtendedAttributeDefinition container)
	{
		OutlineCodeDefinition entCodeDef = findByLookupUid(doc, container);
		if (entCodeDef == null)
		{
			return;
		}

		// check guid
		if (StringUtil.isNullOrEmpty(container.getLookupUid()))
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}

		// update codeDef from the definition data
		if (!StringUtil.isNullOrEmpty(container.getAlias()))
		{
			entCodeDef.setAlias(container.getAlias());
		}
		if (StringUtil.isNullOrEmpty(entCodeDef.getFieldId()))
		{
			entCodeDef.setFieldId(container.getFieldId());
		}
		if (StringUtil.isNullOrEmpty(entCodeDef.getFieldName()))
		{
			entCodeDef.setFieldName(container.getFieldName());
		}

		// update container from codeDef
		container.setRestrictValues(entCodeDef.getOnlyTableValuesAllowed());
	}

	/** 
	 Converts the values of the matching outline code definition to cost values.
	 
	 @param doc Input project.
	 @param container Input extended attribute definition.
	*/
	static void convertCostValues(Project doc, ExtendedAttributeDefinition container)
	{
		OutlineCodeDefinition entCodeDef = findByLookupUid(doc, container);
		if (entCodeDef == null)
		{
			return;
		}

		Iterator<OutlineValue> iterator = entCodeDef.getValues().iterator();
		try
		{
			while (iterator.hasNext())
			{
				OutlineValue value = iterator.next();
				value.setType(3); // 3 for cost
				try
				{
					value.loadText(ProjectAttributeHelper.parseDecimalOrDefault(value.getValue()).copy());
				}
				catch (ArgumentNullException tempVar)
				{
					value.setValue(StringUtil.EMPTY);
				}
				catch (FormatException tempVar2)
				{
					// keep original value
				}
			}
		}
		finally
		{
			// release the iterator if it holds resources
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	/** 
	 Gets the alias of the outline code, which is used to display the outline code in the UI.
	 
	*/
	public final String getAlias()
	{
		return alias;
	}
	/** 
	 Gets the alias of the outline code, which is used to display the outline code in the UI.
	 
	*/
	public final void setAlias(String value)
	{
		alias = value;
	}

	/** 
	 Gets whether each value in the outline code hierarchy requires a value in the outline code to be valid.
	 
	*/
	public final boolean getAllLevelsRequired()
	{
		return allLevelsRequired;
	}
	/** 
	 Gets whether each value in the outline code hierarchy requires a value in the outline code to be valid.
	 
	*/
	public final void setAllLevelsRequired(boolean value)
	{
		allLevelsRequired = value;
	}

	/** 
	 Gets whether an enterprise field will be used for this outline code.
	 
	*/
	public final boolean getEnterprise()
	{
		return enterprise;
	}
	/** 
	 Gets whether an enterprise field will be used for this outline code.
	 
	*/
	public final void setEnterprise(boolean value)
	{
		enterprise = value;
	}

	/** 
	 Gets the enterprise outline code alias.
	 
	*/
	public final int getEnterpriseOutlineCodeAlias()
	{
		return enterpriseOutlineCodeAlias;
	}
	/** 
	 Sets the enterprise outline code alias.
	 
	*/
	public final void setEnterpriseOutlineCodeAlias(int value)
	{
		enterpriseOutlineCodeAlias = value;
	}

	/** 
	 Gets the field id of the field that will hold the outline code value.
	 
	*/
	public final String getFieldId()
	{
		return fieldId;
	}
	/** 
	 Gets the field id of the field that will hold the outline code value.
	 
	*/
	public final void setFieldId(String value)
	{
		fieldId = value;
	}

	/** 
	 Gets the field name of the field that will hold the outline code value.
	 
	*/
	public final String getFieldName()
	{
		return fieldName;
	}
	/** 
	 Gets the field name of the field that will hold the outline code value.
	 
	*/
	public final void setFieldName(String value)
	{
		fieldName = value;
	}

	/** 
	 Gets a global unique identifier (GUID) that uniquely identifies the outline code.
	 
	*/
	public final String getGuid()
	{
		return guid;
	}
	/** 
	 Gets a global unique identifier (GUID) that uniquely identifies the outline code.
	 
	*/
	public final void setGuid(String value)
	{
		guid = value;
	}

	/** 
	 Gets whether only leaf values from the outline code can be used, or if non-leaf values from the outline code can be used.
	 
	*/
	public final boolean getLeafOnly()
	{
		return leafOnly;
	}
	/** 
	 Gets whether only leaf values from the outline code can be used, or if non-leaf values from the outline code can be used.
	 
	*/
	public final void setLeafOnly(boolean value)
	{
		leafOnly = value;
	}

	/** 
	 Gets collection of masks (which can be thought of as outline code levels) in the outline code.
	 
	*/
	public final OutlineMaskCollection getMasks()
	{
		return masks;
	}
	final void setMasks(OutlineMaskCollection value)
	{
		masks = value;
	}

	final NullableBool getShowIndentState()
	{
		return showIndentState;
	}
	final void setShowIndentState(NullableBool value)
	{
		value.CloneTo(showIndentState);
	}

	/** 
	 Gets or sets a value specifying whether the value for the outline code field
	 is constrained to be only those listed in the lookup table associated with the outline code field.
	 
	*/
	public final boolean getOnlyTableValuesAllowed()
	{
		return onlyTableValuesAllowed;
	}
	/** 
	 Gets or sets a value specifying whether the value for the outline code field
	 is constrained to be only those listed in the lookup table associated with the outline code field.
	 
	*/
	public final void setOnlyTableValuesAllowed(boolean value)
	{
		onlyTableValuesAllowed = value;
	}

	private static OutlineCodeDefinition findByLookupUid(Project doc, ExtendedAttributeDefinition container)
	{
		// the lookup uid of the container holds the outline code GUID
		if (container.getLookupUid() == null)
		{
			return null;
		}

		// find the outline code definition with the same GUID
		if (doc.getOutlineCodes() == null || doc.getOutlineCodes().size() == 0)
		{
			return null; // exit if there are no outline codes
		}
		return CommonUtils.findFirstItem(OutlineCodeDefinition.class, doc.getOutlineCodes(), new OutlineCodeGuidCondition(new CalendarUid(container.getLookupUid())));
	}

	/** 
	 Gets the phonetic equivalent of the alias (Japanese versions).
	 
	*/
	public final String getPhoneticAlias()
	{
		return phoneticAlias;
	}
	/** 
	 Gets the phonetic equivalent of the alias (Japanese versions).
	 
	*/
	public final void setPhoneticAlias(String value)
	{
		phoneticAlias = value;
	}

	/** 
	 Gets whether resources with this outline code assigned to them can be substituted with other resources with the same outline code.
	 
	*/
	public final boolean getResourceSubstitutionEnabled()
	{
		return resourceSubstitutionEnabled;
	}
	/** 
	 Gets whether resources with this outline code assigned to them can be substituted with other resources with the same outline code.
	 
	*/
	public final void setResourceSubstitutionEnabled(boolean value)
	{
		resourceSubstitutionEnabled = value;
	}

	/** 
	 Gets whether an outline code has an indenting property that shows if an outline code value is indented in the UI.
	 
	*/
	public final boolean getShowIndent()
	{
		return NullableBool.to_Boolean(showIndentState);
	}
	/** 
	 Gets whether an outline code has an indenting property that shows if an outline code value is indented in the UI.
	 
	*/
	public final void setShowIndent(boolean value)
	{
		NullableBool.to_NullableBool(value).CloneTo(showIndentState);
	}

	/** 
	 Gets or sets collection containing outline code values. Outline code values form a lookup table, which contains the values which can be assigned.
	 
	*/
	public final OutlineValueCollection getValues()
	{
		return values;
	}
	final void setValues(OutlineValueCollection value)
	{
		values = value;
	}

	static class FieldIdComparator implements Comparator<OutlineCodeDefinition>
	{
		public final int compare(OutlineCodeDefinition x, OutlineCodeDefinition y)
		{
			if (x == null && y == null)
			{
				return 0;
			}
			if (x == null)
			{
				return -1;
			}
			if (y == null)
			{
				return 1;
			}
			return StringUtil.compare(x.getFieldId(), y.getFieldId(), (short)4);
		}
	}
}
