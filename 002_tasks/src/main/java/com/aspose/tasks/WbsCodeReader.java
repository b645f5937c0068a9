package com.aspose.tasks;

import com.aspose.tasks.private_.budget.CloseableIterator;
import com.aspose.tasks.private_.budget.StringUtils;
import com.aspose.tasks.private_.runtime.FieldNameTable;

import java.util.Iterator;

class WbsCodeReader extends ProjectBinding {
	private static final FieldNameTable codeKeys = new FieldNameTable(
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));

	WbsCodeReader(Project project, SectionData data) {
		super(project, data);
	}

	@Override
	void initialize() {
		Iterator<com.aspose.tasks.private_.collections.ItemList<String>> iterator = getContext().getGroups()
				.iterator();
		try {
			while (iterator.hasNext()) {
				com.aspose.tasks.private_.collections.ItemList<String> liststring = iterator.next();

				if (liststring.size() <= 0)
					continue;

				getProject().setWBSCodeDefinition(
						new WBSCodeDefinition());

				for (int i = 0; i < getContext().getValueNames().size(); i++)
					switch (codeKeys.indexOf((String) getContext()
							.getValueNames().get(i))) {
					case 0:
						getProject().getWBSCodeDefinition().setVerifyUniqueness(
								MppExtendedAttributeParser.isEmptyValue((String) liststring.getItem(i)));

						break;

					case 1:
						getProject().getWBSCodeDefinition().setGenerateWBSCode(
								MppExtendedAttributeParser.isEmptyValue((String) liststring.getItem(i)));

						break;

					case 2:
						getProject().getWBSCodeDefinition().setCodePrefix(
								(String) liststring.getItem(i));

						break;

					case 3:
					case 4:
					case 5:
						WBSCodeMask wbscodemask = parseCodeMask((String) liststring
								.getItem(i));

						if (wbscodemask != null)
							getProject()
									.getWBSCodeDefinition()
									.getCodeMaskCollection()
									.add(wbscodemask);

						break;
					}
			}
		} finally {
			if (com.aspose.tasks.private_.runtime.TypeUtil.isInstanceOf(iterator, CloseableIterator.class))
				((CloseableIterator) iterator).dispose();
		}
	}

	private WBSCodeMask parseCodeMask(String s) {
		if (StringDecoder.decode(new byte[] {}).equals(s) || StringUtils.isNullOrEmpty(s))
			return null;

		WBSCodeMask wbscodemask = new WBSCodeMask();

		MppExtendedAttributeParser.applyCodeMask(s, wbscodemask);

		return wbscodemask;
	}
}
