/*
 * Wraps the blob's bytes in a BlockTable, lets a subclass work on the project and table in
 * doProcess, then stores the table's bytes back into the same blob.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;

abstract class AbstractProjectProcessor
{
	final void process(Project project, DynamicByteBlob bytes)
	{
		if (project == null) throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		if (bytes == null) throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		BlockTable table = new BlockTable(bytes.getData());
		doProcess(project, table);
		bytes.setData(table.toBytes());
	}

	protected abstract void doProcess(Project project, BlockTable table);
}
