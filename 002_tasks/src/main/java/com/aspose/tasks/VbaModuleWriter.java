package com.aspose.tasks;

import com.aspose.tasks.private_.core.CloseableIterator;
import com.aspose.tasks.private_.core.StringUtils;

import java.util.Iterator;

final class VbaModuleWriter
{

	static void writeModule(DynamicByteBlob moduleBlob, VbaModule vbaModule)
	{
		String text = vbaModule.getSourceCode();

		if (vbaModule.getAttributes().size() > 0)
		{
			String attributeText = buildAttributeText(vbaModule.getAttributes());
			text = StringUtils.concat(new String[] { attributeText, text });
		}

		byte[] buffer = com.aspose.tasks.private_.ms.System.Text.TextEncoding.getDefault().getBytes(text);
		LzssCompressor compressor = new LzssCompressor(buffer);
		compressor.compress();
		moduleBlob.setData(compressor.toByteArray());
		vbaModule.setFlags(0);
	}

	private static String buildAttributeText(VbaModuleAttributeCollection attributes) {
		com.aspose.tasks.private_.ms.System.Text.StringBuilder builder = new com.aspose.tasks.private_.ms.System.Text.StringBuilder();

		Iterator iterator = attributes.iterator();
		try {
			while (iterator.hasNext()) {
				VbaModuleAttribute attribute = (VbaModuleAttribute) iterator.next();
				builder.append(StringDecoder.decode(new byte[]{}));
				builder.append(attribute.getKey());
				builder.append(StringDecoder.decode(new byte[]{}));
				builder.append(attribute.getValue());
				builder.append(StringDecoder.decode(new byte[]{}));
			}
		} finally {
			if (iterator != null) {
				((CloseableIterator) iterator).dispose();
			}
		}

		builder.append(StringDecoder.decode(new byte[]{}));
		return builder.toString();
	}
}
