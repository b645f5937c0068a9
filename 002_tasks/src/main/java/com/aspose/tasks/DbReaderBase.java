package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.StringHelper;

abstract class DbReaderBase<TObject> extends
		AbstractDatabaseRepository<MspDbSettings, TObject> {

	protected DbReaderBase(MspDbSettings settings) {
		super(settings);
	}

	protected final String getSchemaPrefix() {
		String schema = StringHelper.EMPTY;
		if (!StringHelper.isNullOrEmpty(((MspDbSettings) settings).getSchema()))
			schema = StringHelper
					.concat(new String[] { ((MspDbSettings) settings).getSchema(),
							StringDecoder.decode(new byte[] { -105 }) });
		return schema;
	}
}
