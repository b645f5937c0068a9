/*
 * Builds the settings block that shows a project's WBS code definition. The constructor sets the
 * title, a six-column header, and then the rows. When the project has a definition, one row holds
 * three flags or prefix cells and three mask cells. That row is stored as the footer and also
 * added to the sections.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.collections.ItemList;

class WbsCodeDefinitionFields extends BaseSettingsBlock {
	public WbsCodeDefinitionFields(Project project) {
		super(project);
		setTitleValue(StringDecoder.decode(new byte[] {}));
		setTitleKey(StringDecoder.decode(new byte[] {}));
		setHeader(new ItemList<String>());

		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));
		getHeader().addItem(StringDecoder.decode(new byte[] {}));

		loadCodeDefinition();
	}

	/**
	 * Adds exactly three mask cells for one, two, or more masks. Missing cells are filled with
	 * empty strings, and masks past the third are dropped. An empty collection adds no cells, but
	 * the row is still added.
	 */
	private void addMaskRows(WBSCodeMaskCollection collection, ItemList<String> row) {
		ItemList<WBSCodeMask> masks = new ItemList<WBSCodeMask>(collection.toList());

		switch (collection.size()) {
		case 1:
			row.addItem(ProjectFieldFormatter.formatWbsCodeMask(masks.get(0)));
			row.addItem(StringUtil.EMPTY);
			row.addItem(StringUtil.EMPTY);
			break;
		case 2:
			row.addItem(ProjectFieldFormatter.formatWbsCodeMask(masks.get(0)));
			row.addItem(ProjectFieldFormatter.formatWbsCodeMask(masks.get(1)));
			row.addItem(StringUtil.EMPTY);
			break;
		default:
			if (collection.size() > 2) {
				row.addItem(ProjectFieldFormatter.formatWbsCodeMask(masks.get(0)));
				row.addItem(ProjectFieldFormatter.formatWbsCodeMask(masks.get(1)));
				row.addItem(ProjectFieldFormatter.formatWbsCodeMask(masks.get(2)));
			}
			break;
		}

		getSections().addItem(row);
	}

	private void loadCodeDefinition() {
		// Sections are created before the null check, so they exist even when the project has no
		// WBS code definition.
		setSections(new ItemList<ItemList<String>>());

		if (getProject().getWBSCodeDefinition() == null) {
			return;
		}

		setFooter(new ItemList<String>());
		getFooter().addItem(ProjectFieldFormatter.formatBoolean(getProject().getWBSCodeDefinition().getVerifyUniqueness()));
		getFooter().addItem(ProjectFieldFormatter.formatBoolean(getProject().getWBSCodeDefinition().getGenerateWBSCode()));
		getFooter().addItem(getProject().getWBSCodeDefinition().getCodePrefix());

		// Passing the footer as the row makes it six cells long, matching the header: three from
		// here and three from addMaskRows.
		addMaskRows(getProject().getWBSCodeDefinition().getCodeMaskCollection(), getFooter());
	}
}
