package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.Money;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.runtime.BitOps;
import com.aspose.tasks.private_.xml.DataBlock;

class ResourceWriter3 implements ElementWriter<Resource> {
	@Override
	public final void write(Resource resource, DataBlock resourceBlock, int position) 
	{
		FieldStream.writeText(resourceBlock,
			StringDecoder.decode(new byte[]{}), 
			Messages.yesNoLabel(true));

		FieldStream.writeText(resourceBlock,
			StringDecoder.decode(new byte[]{}), 
			Messages.yesNoLabel(true));

		if (resource.getTypedAttribute(Calendar.class, Rsc.CALENDAR.Clone()) != null) {
			FieldStream.writeText(resourceBlock,
				StringDecoder.decode(new byte[]{}), 
				resource.getTypedAttribute(Calendar.class, Rsc.CALENDAR.Clone()).getName());

			FieldStream.writeInt(resourceBlock, StringDecoder.decode(new byte[]{}), 
				resource.getTypedAttribute(Calendar.class, Rsc.CALENDAR.Clone()).getUid());
		}



		FieldStream.writeDateTimeDefault(resourceBlock,
			StringDecoder.decode(new byte[]{}), 
			resource.getDateValue(DateTicks.class, Rsc.CREATED.Clone()).toDate());

		FieldStream.writeDouble(resourceBlock,
			StringDecoder.decode(new byte[]{}), 
			(double)resource.getTypedAttribute(Double.class, Rsc.MAX_UNITS.Clone()));

		FieldStream.writeText(resourceBlock,
			StringDecoder.decode(new byte[]{}), 
			resource.getStringValue(Rsc.E_MAIL_ADDRESS.Clone()));

		FieldStream.writeText(resourceBlock,
			StringDecoder.decode(new byte[]{}), 
			Messages.wrapText(resource.getStringValue(Rsc.GUID.Clone())));



		FieldStream.writeText(resourceBlock,
			StringDecoder.decode(new byte[]{}), 
			
				StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] {resource.getTypedAttribute(Integer.class, Rsc.UID.Clone()), resource.getStringValue(Rsc.INITIALS.Clone())}));

		FieldStream.writeText(resourceBlock,
			StringDecoder.decode(new byte[]{}), 
			Messages.yesNoLabel(true));

		if ((int)resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()) == 1) {
			FieldStream.writeText(resourceBlock,
				StringDecoder.decode(new byte[]{}),
				Messages.yesNoLabel(true));
		}

		Messages.addFooter(FieldStream.getOrCreateChild(resourceBlock, 
			StringDecoder.decode(new byte[]{}))); 


		FieldStream.writeDouble(resourceBlock,
			StringDecoder.decode(new byte[]{}), 
			(double)resource.getTypedAttribute(Double.class, Rsc.MAX_UNITS.Clone()));

		FieldStream.writeText(resourceBlock,
			StringDecoder.decode(new byte[]{}),
				resource.getStringValue(Rsc.NAME.Clone()));

		FieldStream.writeInt(resourceBlock, StringDecoder.decode(new byte[]{}),
			resource.getTypedAttribute(Integer.class, Rsc.UID.Clone()));

		// Overtime factor is only written for work resources with a non-zero standard rate
		if (!Money.areEqual(resource.getCostValue(Money.class, Rsc.STANDARD_RATE.Clone())
			, BitOps.convert(Integer.valueOf(0), 9))
			&& (int)resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()) == 1) {
			FieldStream.writeDouble(resourceBlock,
				StringDecoder.decode(new byte[]{}),
				Money.exchangeAmount(resource.getCostValue(Money.class, Rsc.OVERTIME_RATE.Clone()), resource.getCostValue(Money.class, Rsc.STANDARD_RATE.Clone())).toDouble());
		}
		else {
			Messages.addFooter(FieldStream.getOrCreateChild(resourceBlock,
				StringDecoder.decode(new byte[]{})));

		}
				
		Messages.addFooter(FieldStream.getOrCreateChild(resourceBlock,
			StringDecoder.decode(new byte[]{})));

		FieldStream.writeDouble(resourceBlock,
			StringDecoder.decode(new byte[]{}), 
			resource.getCostValue(Money.class, Rsc.STANDARD_RATE.Clone()).toDouble());

		Messages.addFooter(FieldStream.getOrCreateChild(resourceBlock, 
			StringDecoder.decode(new byte[]{})));

		String resourceNotes = resource
			.getStringValue(Rsc.NOTES_TEXT.Clone());
		if (resourceNotes == null)
			resourceNotes = StringHelper.EMPTY;
		FieldStream.writeText(resourceBlock,
			StringDecoder.decode(new byte[]{}), 
			resourceNotes);

		FieldStream.writeText(resourceBlock,
			StringDecoder.decode(new byte[]{}), 
			Messages.resourceTypeLabel(resource));

		FieldStream.writeInt(resourceBlock, StringDecoder.decode(new byte[]{}), 0);

		Messages.addFooter(FieldStream.getOrCreateChild(resourceBlock, 
			StringDecoder.decode(new byte[]{})));


		Messages.addFooter(FieldStream.getOrCreateChild(resourceBlock,
			StringDecoder.decode(new byte[]{})));

		FieldStream.writeText(resourceBlock,
			StringDecoder.decode(new byte[]{}), StringHelper.EMPTY);

		Messages.addFooter(FieldStream.getOrCreateChild(resourceBlock, 
			StringDecoder.decode(new byte[]{})));

		FieldStream.writeText(resourceBlock,
			StringDecoder.decode(new byte[]{}), 
			Messages.yesNoLabel(false));

		Messages.addFooter(FieldStream.getOrCreateChild(resourceBlock,
			StringDecoder.decode(new byte[]{})));

	}

}
