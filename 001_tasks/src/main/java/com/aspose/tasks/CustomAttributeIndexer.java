/*
 * Supplies the attribute writer and takes each extended attribute's field id from its definition's
 * secondary pid, parsed as an integer.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.StringUtil;

class CustomAttributeIndexer extends AttributeWriterBase {

	public CustomAttributeIndexer(Project project) {
		super(project);
	}

	@Override
	protected final ExtendedAttributeWriter4 createWriter(Project project) {
		return new ExtendedAttributesWriter3(project);
	}

	@Override
	protected final int getFieldId(ExtendedAttribute ext) {
		// The result stays -1 when the secondary pid is null or empty.
		int outlineCodeId = -1;
		if (!StringUtil.isNullOrEmpty(ext.getAttributeDefinition()
				.getSecondaryPid())) {
			outlineCodeId = IntParser.parse(ext.getAttributeDefinition()
					.getSecondaryPid());
		}
		return outlineCodeId;
	}
}
