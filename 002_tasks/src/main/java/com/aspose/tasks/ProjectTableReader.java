package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.IGenericDictionary;

/**
 \class ProjectTableReader
 \ingroup compound
 */
class ProjectTableReader extends TableWriterBase
{
	public  ProjectTableReader (Project project, DocumentStorage documentStorage) {
		super(project, documentStorage);
		setBlockId(9);
		setRecordSize(110);
	}



	@Override
	protected int getTailRef () {
		return 1;
	}


	@Override
	protected void writeFilterCriteria (IGenericDictionary<Integer, IGenericDictionary<Integer, byte[]>> tables) {
        TableBuilder b = new TableBuilder(tables);
		getIndexWriter().write(b.getIndexBytes());
		getDataWriter().write(b.getDataBytes());

	}


	@Override
	protected void fillTableRecord (Table table, byte[] record) {
		record[1] = 1;
		record[8] = 31;
	}
}
