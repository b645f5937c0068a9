/*
 * Fills a settings block describing the project's WBS code definition: a title, six header labels
 * and, when a definition exists, one row. That row holds the verify-uniqueness and generate-code
 * flags, the code prefix and up to three formatted code masks. The footer list doubles as that
 * row, since addCodeMasks appends to it and then adds it to the sections. Without a definition the
 * sections list stays empty and no footer is set.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


class WbsCodeDefinitionTable extends BaseSettingsBlock
{
	public WbsCodeDefinitionTable(Project project)
	{
		super(project);
		setTitleValue(StringDecoder.decode(new byte[]{}));
		setTitleKey(StringDecoder.decode(new byte[]{}));

		setHeader(new com.aspose.tasks.private_.collections.ItemList<String>());

		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		getHeader().addItem(StringDecoder.decode(new byte[]{}));
		loadCodeDefinition();
	}

	// always three mask columns, padded with empty strings
	private void addCodeMasks(WBSCodeMaskCollection masks, 
		com.aspose.tasks.private_.collections.ItemList<String> lines)
	{
		com.aspose.tasks.private_.collections.ItemList<WBSCodeMask> temp = 
			new com.aspose.tasks.private_.collections.ItemList<WBSCodeMask>(masks.toList());
		// With no masks nothing is added and the row keeps three entries; with five masks only the
		// first three are formatted.
		switch(masks.size())
		{
			case 1:
				lines.addItem(ProjectFieldFormatter.formatWbsCodeMask(temp.get(0)));
				lines.addItem(StringUtil.EMPTY);
				lines.addItem(StringUtil.EMPTY);
				break;
			case 2:
				lines.addItem(ProjectFieldFormatter.formatWbsCodeMask(temp.get(0)));
				lines.addItem(ProjectFieldFormatter.formatWbsCodeMask(temp.get(1)));
				lines.addItem(StringUtil.EMPTY);
				break;
			default:
				if (masks.size() > 2)
				{
					lines.addItem(ProjectFieldFormatter.formatWbsCodeMask(temp.get(0)));
					lines.addItem(ProjectFieldFormatter.formatWbsCodeMask(temp.get(1)));
					lines.addItem(ProjectFieldFormatter.formatWbsCodeMask(temp.get(2)));
				}
				break;
		}
		getSections().addItem(lines);
	}

	private void loadCodeDefinition()
	{
		// Sections are reset before the null check, so they are non-null even when no definition
		// exists.
		setSections(new com.aspose.tasks.private_.collections.ItemList<com.aspose.tasks.private_.collections
			.ItemList<String>>());
		if (getProject().getWBSCodeDefinition() == null)
		{
			return;
		}
		setFooter(new com.aspose.tasks.private_.collections.ItemList<String>());
		getFooter().addItem(ProjectFieldFormatter.formatBoolean(getProject().getWBSCodeDefinition()
			.getVerifyUniqueness()));
		getFooter().addItem(ProjectFieldFormatter.formatBoolean(getProject().getWBSCodeDefinition()
			.getGenerateWBSCode()));
		getFooter().addItem(getProject().getWBSCodeDefinition().getCodePrefix());
		addCodeMasks(getProject().getWBSCodeDefinition().getCodeMaskCollection(), getFooter());
	}
}
