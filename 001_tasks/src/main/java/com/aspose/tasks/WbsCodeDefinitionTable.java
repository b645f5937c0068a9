package com.aspose.tasks;

import com.aspose.tasks.private_.system.StringUtil;

class WbsCodeDefinitionTable extends ExportTable
{
	public WbsCodeDefinitionTable(Project project)
	{
		super(project);
		setTableName(ByteArrays.decode(new byte[]{}));
		setCaption(ByteArrays.decode(new byte[]{}));

		setColumnNames(new com.aspose.tasks.private_.collection.ItemList<String>());

		getColumnNames().addItem(ByteArrays.decode(new byte[]{}));
		getColumnNames().addItem(ByteArrays.decode(new byte[]{}));
		getColumnNames().addItem(ByteArrays.decode(new byte[]{}));
		getColumnNames().addItem(ByteArrays.decode(new byte[]{}));
		getColumnNames().addItem(ByteArrays.decode(new byte[]{}));
		getColumnNames().addItem(ByteArrays.decode(new byte[]{}));
		loadCodeDefinition();
	}

	// always three mask columns, padded with empty strings
	private void addCodeMasks(WBSCodeMaskCollection masks, 
		com.aspose.tasks.private_.collection.ItemList<String> lines)
	{
		com.aspose.tasks.private_.collection.ItemList<WBSCodeMask> temp = 
			new com.aspose.tasks.private_.collection.ItemList<WBSCodeMask>(masks.getItems());
		switch(masks.size())
		{
			case 1:
				lines.addItem(ProjectFieldFormatter.formatWbsCodeMask(temp.getItem(0)));
				lines.addItem(StringUtil.EMPTY);
				lines.addItem(StringUtil.EMPTY);
				break;
			case 2:
				lines.addItem(ProjectFieldFormatter.formatWbsCodeMask(temp.getItem(0)));
				lines.addItem(ProjectFieldFormatter.formatWbsCodeMask(temp.getItem(1)));
				lines.addItem(StringUtil.EMPTY);
				break;
			default:
				if (masks.size() > 2)
				{
					lines.addItem(ProjectFieldFormatter.formatWbsCodeMask(temp.getItem(0)));
					lines.addItem(ProjectFieldFormatter.formatWbsCodeMask(temp.getItem(1)));
					lines.addItem(ProjectFieldFormatter.formatWbsCodeMask(temp.getItem(2)));
				}
				break;
		}
		getRows().addItem(lines);
	}

	private void loadCodeDefinition()
	{
		setRows(new com.aspose.tasks.private_.collection.ItemList<com.aspose.tasks.private_.collection
			.ItemList<String>>());
		if (getProject().getWBSCodeDefinition() == null)
		{
			return;
		}
		setCurrentRow(new com.aspose.tasks.private_.collection.ItemList<String>());
		getCurrentRow().addItem(ProjectFieldFormatter.formatBoolean(getProject().getWBSCodeDefinition()
			.getVerifyUniqueness()));
		getCurrentRow().addItem(ProjectFieldFormatter.formatBoolean(getProject().getWBSCodeDefinition()
			.getGenerateWBSCode()));
		getCurrentRow().addItem(getProject().getWBSCodeDefinition().getCodePrefix());
		addCodeMasks(getProject().getWBSCodeDefinition().getCodeMaskCollection(), getCurrentRow());
	}
}
