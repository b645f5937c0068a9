/*
 * Base for readers driven by MspDbSettings that adds a schema-name helper.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;

abstract class MspDbReaderBase<TObject extends Object> extends AbstractDbReader<MspDbSettings, TObject>
{
	protected MspDbReaderBase(MspDbSettings session)
	{
		super(session);
	}

	protected final String getSchemaName()
	{
		// Stays empty when the settings have no schema; otherwise it becomes the schema followed
		// by a decoded one-byte suffix.
		String schemaName = StringUtil.EMPTY;
		if (!StringUtil.isNullOrEmpty(this.settings.getSchema()))
		{
			schemaName = StringUtil.concat(new String[]{ this.settings.getSchema(), StringDecoder.decode(new byte[]{
				(byte) 0x55}) });
		}

		return schemaName;
	}
}
