/*
 * Builds a VbaModule from a raw module stream: the bytes after the offset given by the info's size
 * are decompressed, decoded as UTF-8 text, parsed for attributes, and the results are stored on a
 * new module.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;

class VbaModuleParser
{
	final VbaModule parseModule(VbaModuleInfo moduleDataInfo, byte[] source)
	{
		// Copies from offset getSize to the end of source, so the offset must not exceed
		// source.length.
		byte[] result = BinaryRecordUtil.copyRange(source, moduleDataInfo.getSize(), source.length - moduleDataInfo.getSize());
		DataDecompressor decompressor = new DataDecompressor(result);
		decompressor.decompress();
		VbaModule module = new VbaModule();
		VbaModuleAttributeParser parser = new VbaModuleAttributeParser(Encoding.getUTF8().getString(decompressor.getOutput()));
		parser.parse();
		module.setSourceCode(parser.getModuleName());
		VbaModuleAttributeCollection moduleAttrs = new VbaModuleAttributeCollection(parser.getAttributes());
		module.setAttributes(moduleAttrs);
		module.setName(moduleDataInfo.getSource());
		return module;
	}
}
