package com.aspose.tasks;

import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.xml.XmlElement;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;

final class ExtendedAttributeWriter7
{
	private static final NameTable attributeTypes = new NameTable(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));

	/** A dictionary of extended attribute bindings keyed by id. */
	private final Dictionary<Integer, ExtendedAttributeBinding> valueLookup;

	/**
	 Initializes a new instance of the <see cref="ExtendedAttributeWriter7"/> class.
	 
	 @param valueLookup Extended attribute bindings keyed by id.
	*/
	public ExtendedAttributeWriter7(Dictionary<Integer, ExtendedAttributeBinding> valueLookup)
	{
		this.valueLookup = valueLookup;
	}

	/**
	 Reads an extended attribute from a record into a task instance.
	 
	 @param src The source record.
	 @param task A reference to a <see cref="ProjectNode"/> instance.
	*/
	public final void copyExtendedAttributes(XmlElement src, ProjectNode task)
	{
		int id = TextValueHelper.parseInt(TextValueHelper.getText(src, StringDecoder.decode(new byte[] { })));

		// If we haven't got a definition for this extended attribute,
		// ignore it.
		ExtendedAttributeBinding[] binding = new ExtendedAttributeBinding[] { null };

		if (!valueLookup.tryGetValue(id, binding))
		{
			return;
		}

		ExtendedAttributeBinding attr = binding[0];

		ExtendedAttribute dest = attr.getDefinition().createExtendedAttribute();

		applyAttributeValues(src, dest);
		task.getExtendedAttributes().add(dest);
	}

	private static void applyAttributeValues(XmlElement src, ExtendedAttribute dest)
	{
		Iterator iterator = src.getChildNodes().iterator();
		try
		{
			while (iterator.hasNext())
			{
				XmlElement record = TypeUtil.as(iterator.next(), XmlElement.class);
				if (record != null && !StringDecoder.decode(new byte[] { }).equals(record.getName()))
				{
					switch (attributeTypes.indexOf(record.getName()))
					{
	                    case 0:
	                        dest.setTextValue(record.getValue());
	                        break;

	                    case 1:
	                    case 2:
	                    case 3:
	                        dest.setNumericStore(TextValueHelper.parseMoney(record.getValue()).copy());
	                        break;

	                    case 4:
	                    case 5:
	                        dest.setDateStore(TextValueHelper.parseRecordType(record.getValue()).copy());
	                        break;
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
