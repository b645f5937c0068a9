/*
 * Writes a WBS code definition as an XML element. It holds two booleans, an optional code prefix,
 * and a nested element with one entry per code mask, each written by WbsCodeMaskWriter. A null
 * definition writes nothing.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

class WbsCodeDefinitionWriter implements ItemConsumer<WBSCodeDefinition>
{
	@Override
	public final void accept(WBSCodeDefinition value, XmlElementWriter xmlWriter)
	{
		WBSCodeDefinition wbsCodeDefinition = value != null ? value : null;
		if (wbsCodeDefinition == null)
		{
			return;
		}
		// Two elements are opened here and closed by the two endElement calls below, the inner one
		// first.
		xmlWriter.startElement(StringDecoder.decode(new byte[]{}));
		xmlWriter.writeBoolean(StringDecoder.decode(new byte[]{}),
			wbsCodeDefinition.getVerifyUniqueness());
		xmlWriter.writeBoolean(StringDecoder.decode(new byte[]{}),
			wbsCodeDefinition.getGenerateWBSCode());
		xmlWriter.writeOptionalString(StringDecoder.decode(new byte[]{}),
			wbsCodeDefinition.getCodePrefix());
		xmlWriter.startElement(StringDecoder.decode(new byte[]{}));
		// Each mask is written under the given item name inside the inner element.
		xmlWriter.writeEach(wbsCodeDefinition.getCodeMaskCollection().toList(), new WbsCodeMaskWriter(),
			StringDecoder.decode(new byte[]{}));
		xmlWriter.endElement();
		xmlWriter.endElement();
	}

	private static class WbsCodeMaskWriter implements ItemConsumer<WBSCodeMask>
	{
		@Override
		public final void accept(WBSCodeMask value, XmlElementWriter xmlWriter)
		{
			WBSCodeMask mask = value;
			// Every mask writes level, sequence and length as integers, then its separator through
			// writeOptionalString.
			xmlWriter.writeInt(StringDecoder.decode(new byte[]{}), mask.getLevel());
			xmlWriter.writeInt(StringDecoder.decode(new byte[]{}), mask.getSequence());
			xmlWriter.writeInt(StringDecoder.decode(new byte[]{}),
				TypeUtil.toInt(Byte.valueOf(mask.getLength()), 6));
			xmlWriter.writeOptionalString(StringDecoder.decode(new byte[]{}), mask.getSeparator());
		}
	}
}
