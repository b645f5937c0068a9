/*
 * Fills one XML element with children that describe a Resource. Most children copy a resource
 * attribute: calendar name and uid, created date, max units, e-mail, guid, uid with initials,
 * name, rates, notes and type label. Others get fixed yes/no labels, zero, empty text, or a child
 * created through getOrCreateChild and passed to Messages.addFooter. The overtime factor is
 * derived from the two rates only for type-1 resources with a non-zero standard rate.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.xml.XmlElement;

class ResourceWriter3 implements ElementWriter<Resource> {
	@Override
	public final void write(Resource resource, XmlElement resourceBlock, int position) 
	{
		ProjectAttributeHelper.setTextChild(resourceBlock,
			StringDecoder.decode(new byte[]{}), 
			Messages.yesNoLabel(true));

		ProjectAttributeHelper.setTextChild(resourceBlock,
			StringDecoder.decode(new byte[]{}), 
			Messages.yesNoLabel(true));

		// Calendar children are written only when the resource has a calendar. The name and the
		// uid are both taken from that one calendar.
		if (resource.getTypedAttribute(Calendar.class, Rsc.CALENDAR.Clone()) != null) {
			ProjectAttributeHelper.setTextChild(resourceBlock,
				StringDecoder.decode(new byte[]{}), 
				resource.getTypedAttribute(Calendar.class, Rsc.CALENDAR.Clone()).getName());

			ProjectAttributeHelper.setIntChild(resourceBlock, StringDecoder.decode(new byte[]{}), 
				resource.getTypedAttribute(Calendar.class, Rsc.CALENDAR.Clone()).getUid());
		}



		ProjectAttributeHelper.setObjectChild(resourceBlock,
			StringDecoder.decode(new byte[]{}), 
			resource.getDateValue(DateTimeValue.class, Rsc.CREATED.Clone()).copy());

		ProjectAttributeHelper.setDoubleChild(resourceBlock,
			StringDecoder.decode(new byte[]{}), 
			(double)resource.getTypedAttribute(Double.class, Rsc.MAX_UNITS.Clone()));

		ProjectAttributeHelper.setTextChild(resourceBlock,
			StringDecoder.decode(new byte[]{}), 
			resource.getStringValue(Rsc.E_MAIL_ADDRESS.Clone()));

		ProjectAttributeHelper.setTextChild(resourceBlock,
			StringDecoder.decode(new byte[]{}), 
			Messages.wrapText(resource.getStringValue(Rsc.GUID.Clone())));



		// The text is built from a decoded format string filled with the resource uid and its
		// initials.
		ProjectAttributeHelper.setTextChild(resourceBlock,
			StringDecoder.decode(new byte[]{}), 
			
				StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] {resource.getTypedAttribute(Integer.class, Rsc.UID.Clone()), resource.getStringValue(Rsc.INITIALS.Clone())}));

		ProjectAttributeHelper.setTextChild(resourceBlock,
			StringDecoder.decode(new byte[]{}), 
			Messages.yesNoLabel(true));

		// Resources of type 1 get one extra child set to the yes label.
		if ((int)resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()) == 1) {
			ProjectAttributeHelper.setTextChild(resourceBlock,
				StringDecoder.decode(new byte[]{}),
				Messages.yesNoLabel(true));
		}

		Messages.addFooter(ProjectAttributeHelper.getOrCreateChild(resourceBlock, 
			StringDecoder.decode(new byte[]{}))); 


		// Max units is written a second time, under a separately decoded tag name.
		ProjectAttributeHelper.setDoubleChild(resourceBlock,
			StringDecoder.decode(new byte[]{}), 
			(double)resource.getTypedAttribute(Double.class, Rsc.MAX_UNITS.Clone()));

		ProjectAttributeHelper.setTextChild(resourceBlock,
			StringDecoder.decode(new byte[]{}),
				resource.getStringValue(Rsc.NAME.Clone()));

		ProjectAttributeHelper.setIntChild(resourceBlock, StringDecoder.decode(new byte[]{}),
			resource.getTypedAttribute(Integer.class, Rsc.UID.Clone()));

		// Overtime factor is only written for work resources with a non-zero standard rate
		if (!CostValue.areEqual(resource.getCostValue(CostValue.class, Rsc.STANDARD_RATE.Clone())
			, TypeUtil.toDecimal(Integer.valueOf(0), 9))
			&& (int)resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()) == 1) {
			// The overtime rate is divided by the standard rate: overtime 45 over standard 30
			// gives 1.5. The non-zero check keeps the divisor from being zero.
			ProjectAttributeHelper.setDoubleChild(resourceBlock,
				StringDecoder.decode(new byte[]{}),
				CostValue.divide(resource.getCostValue(CostValue.class, Rsc.OVERTIME_RATE.Clone()), resource.getCostValue(CostValue.class, Rsc.STANDARD_RATE.Clone())).toDouble());
		}
		else {
			// When no factor is derived, the child is still created and passed to addFooter
			// instead.
			Messages.addFooter(ProjectAttributeHelper.getOrCreateChild(resourceBlock,
				StringDecoder.decode(new byte[]{})));

		}
				
		Messages.addFooter(ProjectAttributeHelper.getOrCreateChild(resourceBlock,
			StringDecoder.decode(new byte[]{})));

		// The standard rate is written as a plain double, whatever the resource type.
		ProjectAttributeHelper.setDoubleChild(resourceBlock,
			StringDecoder.decode(new byte[]{}), 
			resource.getCostValue(CostValue.class, Rsc.STANDARD_RATE.Clone()).toDouble());

		Messages.addFooter(ProjectAttributeHelper.getOrCreateChild(resourceBlock, 
			StringDecoder.decode(new byte[]{})));

		String resourceNotes = resource
			.getStringValue(Rsc.NOTES_TEXT.Clone());
		// Missing notes are written as empty text, so the notes child is always present.
		if (resourceNotes == null)
			resourceNotes = StringUtil.EMPTY;
		ProjectAttributeHelper.setTextChild(resourceBlock,
			StringDecoder.decode(new byte[]{}), 
			resourceNotes);

		ProjectAttributeHelper.setTextChild(resourceBlock,
			StringDecoder.decode(new byte[]{}), 
			Messages.resourceTypeLabel(resource));

		// This child is always written with the fixed value 0.
		ProjectAttributeHelper.setIntChild(resourceBlock, StringDecoder.decode(new byte[]{}), 0);

		Messages.addFooter(ProjectAttributeHelper.getOrCreateChild(resourceBlock, 
			StringDecoder.decode(new byte[]{})));


		Messages.addFooter(ProjectAttributeHelper.getOrCreateChild(resourceBlock,
			StringDecoder.decode(new byte[]{})));

		ProjectAttributeHelper.setTextChild(resourceBlock,
			StringDecoder.decode(new byte[]{}), StringUtil.EMPTY);

		Messages.addFooter(ProjectAttributeHelper.getOrCreateChild(resourceBlock, 
			StringDecoder.decode(new byte[]{})));

		// Unlike the earlier label children, this one always gets the label for false.
		ProjectAttributeHelper.setTextChild(resourceBlock,
			StringDecoder.decode(new byte[]{}), 
			Messages.yesNoLabel(false));

		Messages.addFooter(ProjectAttributeHelper.getOrCreateChild(resourceBlock,
			StringDecoder.decode(new byte[]{})));

	}

}
