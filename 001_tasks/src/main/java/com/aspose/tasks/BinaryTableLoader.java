/*
 * Builds the value tables for one view of a project storage entry. The constructor fixes the view
 * index at 1. initSinks reads one header stream and one header byte block and lets a VarDataReader
 * turn them into the value map. writeTailBlocks wraps each record as ExtendedAttributeData before
 * the base writer writes it.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.collection.GenericDictionary;

final class BinaryTableLoader extends ViewFieldWriter {
	public BinaryTableLoader(Project project, StorageEntry dir) {
		super(project, dir);
		setViewIndex(1);	
	}
	
	@Override
	protected GenericDictionary<Integer, MaskedIdMap<ByteSlice>> initSinks() {
		InputStream2 stream = getHeader().openStream(SqlFragments.SQL_FRAGMENT_28);
		try {
			byte[] data = getHeader().readBytes(SqlFragments.SQL_FRAGMENT_27);
			return new VarDataReader(stream, data).getValues();
		} finally {
			if (stream != null)
				stream.dispose();
		}
	}
	
	@Override
	protected void writeTailBlocks(GenericDictionary<Integer, ByteArrayValueType> record) {
		writeTailData(new ExtendedAttributeData(record));
	}
}
