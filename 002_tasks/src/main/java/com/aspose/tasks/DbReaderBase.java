/*
 * Base for database readers configured by MspDbSettings, adding a helper that formats the
 * configured schema name.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;

abstract class DbReaderBase<TObject> extends
		AbstractDbReader<MspDbSettings, TObject> {

	protected DbReaderBase(MspDbSettings settings) {
		super(settings);
	}

	/**
	 * Empty when no schema is set; otherwise the schema name followed by a decoded suffix.
	 */
	protected final String getSchemaName() {
		String schema = StringUtil.EMPTY;
		if (!StringUtil.isNullOrEmpty(((MspDbSettings) settings).getSchema()))
			schema = StringUtil
					.concat(new String[] { ((MspDbSettings) settings).getSchema(),
							StringDecoder.decode(new byte[] { -105 }) });
		return schema;
	}
}
