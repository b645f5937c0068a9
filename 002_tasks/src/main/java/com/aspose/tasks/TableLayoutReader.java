/*
 * Link-table writer set up with name offset 10, criteria offset 20, value offset 9 and list offset
 * 0.
 */
package com.aspose.tasks;

/**
 \class TableLayoutReader
 \ingroup compound
 */
class TableLayoutReader extends LinkTableWriterBase
{
	public  TableLayoutReader (Project project, StorageEntry documentStorage) {
		super(project, documentStorage);
		setNameOffset(10);
		setCriteriaOffset(20);
		setValueOffset(9);
		setListOffset(0);
	}
}
