package com.aspose.tasks;

/**
 \class TableLayoutReader
 \ingroup compound
 */
class TableLayoutReader extends LinkTableWriterBase
{
	public  TableLayoutReader (Project project, AttributeCollection documentStorage) {
		super(project, documentStorage);
		setBlockId(10);
		setRecordSize(20);
		setLinkBlockId(9);
		setStartIndex(0);
	}
}
