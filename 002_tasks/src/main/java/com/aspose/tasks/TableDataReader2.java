/*
 * View writer with view id 1. It loads its tables from an index stream and a data stream. On
 * write, it serializes them through TableBuilder, putting the index bytes in tail reference B and
 * the data bytes in tail reference A.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.collection.GenericDictionary;

/**
 \class TableDataReader2
 \ingroup compound
 */
final class TableDataReader2 extends ViewDataWriter2
{
	public  TableDataReader2 (Project project, StorageEntry documentStorage) {
		super(project, documentStorage);
		setViewId(1);
	}



	/**
	Reads the tables from the index and data streams.
	*/

	@Override
	protected GenericDictionary<Integer, GenericDictionary<Integer, byte[]>> initRefs () {
		// The index stream is opened first and closed last. The nested finally blocks dispose the
		// data stream before the index stream, even when reading throws.
		InputStream2 indexOwner = getContext().createStream(StringDecoder.decode(new byte[] {}));
		GenericDictionary<Integer, GenericDictionary<Integer, byte[]>> tables;
		try {
			InputStream2 dataOwner = getContext().createStream(StringDecoder.decode(new byte[] {}));
			try {
				// IndexTableReader needs both streams open at once, so the tables are read inside
				// the inner try before either is disposed.
				tables = new IndexTableReader(indexOwner, dataOwner).getTables();
			} finally {
				if (dataOwner != null) {
					dataOwner.dispose();
				}
			}
		} finally {
			if (indexOwner != null) {
				indexOwner.dispose();
			}
		}
		return tables;
	}


	@Override
	protected void writeFilterCriteria (GenericDictionary<Integer, GenericDictionary<Integer, byte[]>> tables) {
        TableBuilder b= new TableBuilder(tables);
		// Index bytes go to B and data bytes to A.
		getTailRefB().setData(b.getIndexBytes());
		getTailRefA().setData(b.getDataBytes());
	}
}
