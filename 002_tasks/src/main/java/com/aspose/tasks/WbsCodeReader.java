/*
 * Reads the WBS code definition from grouped string rows. Each token in the context names a
 * column, and codeKeys maps the token to one of six fields. For every non-empty group, a fresh
 * WBSCodeDefinition replaces the project's, so the last non-empty group decides the result. Values
 * are read by token position, so a group needs at least as many entries as there are tokens.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.util.NameTable;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class WbsCodeReader extends ProjectContextBase {
	private static final NameTable codeKeys = new NameTable(
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));

	WbsCodeReader(Project project, LocalizedStringTable data) {
		super(project, data);
	}

	@Override
	void initialize() {
		Iterator<com.aspose.tasks.private_.collections.ItemList<String>> iterator = getContext().getGroups()
				.iterator();
		try {
			while (iterator.hasNext()) {
				com.aspose.tasks.private_.collections.ItemList<String> liststring = iterator.next();

				// Empty groups are skipped and leave any existing definition untouched.
				if (liststring.size() <= 0)
					continue;

				getProject().setWBSCodeDefinition(
						new WBSCodeDefinition());

				// Tokens that match no codeKeys entry fall outside cases 0–5 and are ignored.
				for (int i = 0; i < getContext().getTokens().size(); i++)
					switch (codeKeys.indexOf((String) getContext()
							.getTokens().get(i))) {
					case 0:
						// Both flags store whatever MppExtendedAttributeParser.isEmptyValue
						// returns for the cell.
						getProject().getWBSCodeDefinition().setVerifyUniqueness(
								MppExtendedAttributeParser.isEmptyValue((String) liststring.get(i)));

						break;

					case 1:
						getProject().getWBSCodeDefinition().setGenerateWBSCode(
								MppExtendedAttributeParser.isEmptyValue((String) liststring.get(i)));

						break;

					case 2:
						getProject().getWBSCodeDefinition().setCodePrefix(
								(String) liststring.get(i));

						break;

					case 3:
					// Any of the three mask columns adds a mask, so one group can contribute up to
					// three masks in token order.
					case 4:
					case 5:
						WBSCodeMask wbscodemask = parseCodeMask((String) liststring
								.get(i));

						if (wbscodemask != null)
							getProject()
									.getWBSCodeDefinition()
									.getCodeMaskCollection()
									.add(wbscodemask);

						break;
					}
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				((ClosableIterator) iterator).dispose();
		}
	}

	/**
	 * Returns null for null, empty, or the decoded marker string, so such cells add no mask.
	 * Otherwise the text is parsed into a new WBSCodeMask.
	 */
	private WBSCodeMask parseCodeMask(String s) {
		if (StringDecoder.decode(new byte[] {}).equals(s) || StringUtil.isNullOrEmpty(s))
			return null;

		WBSCodeMask wbscodemask = new WBSCodeMask();

		MppExtendedAttributeParser.applyCodeMask(s, wbscodemask);

		return wbscodemask;
	}
}
