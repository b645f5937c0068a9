/*
 * Configures a table writer with block id 9 and 110-byte records. For filter criteria it
 * serializes the tables once through TableBuilder, then writes the index bytes to the index writer
 * and the data bytes to the data writer.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collection.GenericDictionary;


/**
 \class ProjectTableReader
 \ingroup compound
 */
class ProjectTableReader extends TableWriterBase
{
	public  ProjectTableReader (Project project, StorageEntry documentStorage) {
		super(project, documentStorage);
		setBlockId(9);
		setRecordSize(110);
	}



	@Override
	protected int getTailRef () {
		return 1;
	}


	@Override
	protected void writeFilterCriteria (GenericDictionary<Integer, GenericDictionary<Integer, byte[]>> tables) {
        TableBuilder b = new TableBuilder(tables);
		getIndexWriter().write(b.getIndexBytes());
		getDataWriter().write(b.getDataBytes());

	}


	@Override
	protected void fillTableRecord (Table table, byte[] record) {
		// Only bytes 1 and 8 are set. The table argument is not read, so every record gets the
		// same two values.
		record[1] = 1;
		record[8] = 31;
	}
}
