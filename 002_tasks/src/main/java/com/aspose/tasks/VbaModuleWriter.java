/*
 * Prepares a VBA module for storage: attribute lines go before the source text, the text is
 * encoded with the default encoding and LZSS-compressed into the blob, and the module's flags are
 * cleared.
 */
package com.aspose.tasks;


import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class VbaModuleWriter
{

	static void writeModule(DynamicByteBlob moduleBlob, VbaModule vbaModule)
	{
		String text = vbaModule.getSourceCode();

		// With no attributes the source text is compressed on its own, without any attribute
		// prefix.
		if (vbaModule.getAttributes().size() > 0)
		{
			String attributeText = buildAttributeText(vbaModule.getAttributes());
			text = StringUtil.concat(new String[] { attributeText, text });
		}

		byte[] buffer = Encoding.getDefault().getBytes(text);
		LzssCompressor compressor = new LzssCompressor(buffer);
		compressor.compressBlock();
		moduleBlob.setData(compressor.toByteArray());
		vbaModule.setFlags(0);
	}

	private static String buildAttributeText(VbaModuleAttributeCollection attributes) {
		TextBuilder builder = new TextBuilder();

		Iterator iterator = attributes.iterator();
		try {
			while (iterator.hasNext()) {
				VbaModuleAttribute attribute = (VbaModuleAttribute) iterator.next();
				// Each attribute adds its key and value, each wrapped by decoded separator
				// strings, in iteration order.
				builder.append(StringDecoder.decode(new byte[]{}));
				builder.append(attribute.getKey());
				builder.append(StringDecoder.decode(new byte[]{}));
				builder.append(attribute.getValue());
				builder.append(StringDecoder.decode(new byte[]{}));
			}
		} finally {
			if (iterator != null) {
				((ClosableIterator) iterator).dispose();
			}
		}

		// One more decoded string is added after all attributes, before the text is joined to the
		// source.
		builder.append(StringDecoder.decode(new byte[]{}));
		return builder.toString();
	}
}
