package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


class WbsCodeDefinitionTable extends ExportTable
{
	public WbsCodeDefinitionTable(Project project)
	{
		super(project);
		setTableName(StringDecoder.decode(new byte[]{}));
		setCaption(StringDecoder.decode(new byte[]{}));

		setColumnNames(new com.aspose.tasks.private_.collections.ItemList<String>());

		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		getColumnNames().addItem(StringDecoder.decode(new byte[]{}));
		loadCodeDefinition();
	}

	// always three mask columns, padded with empty strings
	private void addCodeMasks(WBSCodeMaskCollection masks, 
		com.aspose.tasks.private_.collections.ItemList<String> lines)
	{
		com.aspose.tasks.private_.collections.ItemList<WBSCodeMask> temp = 
			new com.aspose.tasks.private_.collections.ItemList<WBSCodeMask>(masks.getItems());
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
		getRows().addItem(lines);
	}

	private void loadCodeDefinition()
	{
		setRows(new com.aspose.tasks.private_.collections.ItemList<com.aspose.tasks.private_.collections
			.ItemList<String>>());
		if (getProject().getWBSCodeDefinition() == null)
		{
			return;
		}
		setCurrentRow(new com.aspose.tasks.private_.collections.ItemList<String>());
		getCurrentRow().addItem(ProjectFieldFormatter.formatBoolean(getProject().getWBSCodeDefinition()
			.getVerifyUniqueness()));
		getCurrentRow().addItem(ProjectFieldFormatter.formatBoolean(getProject().getWBSCodeDefinition()
			.getGenerateWBSCode()));
		getCurrentRow().addItem(getProject().getWBSCodeDefinition().getCodePrefix());
		addCodeMasks(getProject().getWBSCodeDefinition().getCodeMaskCollection(), getCurrentRow());
	}
}
