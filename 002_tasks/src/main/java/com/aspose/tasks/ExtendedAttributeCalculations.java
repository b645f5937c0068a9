/*
 * Brings formula-based extended attribute definitions of a project onto its tasks or resources,
 * and checks whether the root task already holds a value for a summary-calculated definition.
 * applyCalculations hands every definition to applyDefinition. Definitions of element type 1 are
 * spread from the root task through TaskUtils.apply with an ExtendedAttributeAdder. Definitions of
 * type 2 are added directly to each resource that lacks them.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class ExtendedAttributeCalculations
{
	static void applyCalculations(Project project)
	{
		Iterator iterator = project.getExtendedAttributes().iterator();
		try
		{
			for (; iterator.hasNext();)
			{
				ExtendedAttributeDefinition extAttrDef = (ExtendedAttributeDefinition)iterator.next();
				applyDefinition(project, extAttrDef);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}
	}

	static void applyDefinition(Project project, ExtendedAttributeDefinition extAttrDef)
	{
		// Only calculation type 2 with non-empty formula text is processed. Every other definition
		// is left untouched.
		if (extAttrDef.getCalculationType() != 2 || StringUtil.isNullOrEmpty(extAttrDef.getFormulaText()))
		{
			return;
		}

		// Element types other than 1 and 2 match no case, so nothing is done for them.
		switch (extAttrDef.getElementType())
		{
			case 1:
				// applyToTasks makes the same walk from the root but passes true instead of false
				// to the adder.
				TaskUtils.apply(project.getRootTask(), new ExtendedAttributeAdder(extAttrDef, false), 0);
				break;
			case 2:
				Iterator iterator = project.getResources().iterator();
				try
				{
					for (; iterator.hasNext();)
					{
						Resource resource = (Resource)iterator.next();
						ExtendedAttribute extAttr =
							(ExtendedAttribute)ListUtils.find(resource.getExtendedAttributes(),
								new FieldIdCondition(extAttrDef.getFieldId()), ExtendedAttribute.class);
						// A resource that already has an attribute with this field id is skipped,
						// so repeated runs add no duplicates.
						if (extAttr == null)
						{
							resource.getExtendedAttributes().add(extAttrDef.createExtendedAttribute());
						}
					}
				}
				finally
				{
					if (TypeUtil.isInstance(iterator, ClosableIterator.class))
					{
						((ClosableIterator)iterator).dispose();
					}
				}
				break;
		}
	}

	static void applyToTasks(Project project, ExtendedAttributeDefinition extAttrDef)
	{
		TaskUtils.apply(project.getRootTask(), new ExtendedAttributeAdder(extAttrDef, true), 0);
	}

	static boolean hasCalculatedValues(Project project)
	{
		boolean result = false;
		Iterator iterator = project.getExtendedAttributes().iterator();
		try
		{
			// The loop keeps going after a match; the result only records whether any definition
			// matched.
			for (; iterator.hasNext();)
			{
				ExtendedAttributeDefinition extAttrDef = (ExtendedAttributeDefinition)iterator.next();
				if (extAttrDef.getSummaryRowsCalculationType() == 1 && extAttrDef.getElementType() == 1)
				{
					ExtendedAttribute extAttr =
						project.getRootTask().getExtendedAttributes().getByFieldId(extAttrDef.getFieldId());
					// A root task with no attribute for this field id does not count.
					if (extAttr == null)
					{
						continue;
					}

					Object value = null;
					// The cf type picks which store to read. Types outside 1–8 leave value null
					// and never count.
					switch (extAttrDef.getCfType())
					{
						case 1:
						case 6:
							value = extAttr.getNumericStore();
							break;
						case 2:
						case 4:
						case 7:
							value = extAttr.getDateStore();
							break;
						case 3:
							value = extAttr.getDurationValue();
							break;
						case 5:
							value = extAttr.getFlagValue();
							break;
						case 8:
							value = extAttr.getTextValue();
							break;
					}

					if (value != null)
					{
						result = true;
					}
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}

		return result;
	}
}
