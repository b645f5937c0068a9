package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.StringHelper;

class PrimaveraTableDefaults extends TextTableWriter {
	//region Constructors

	/**
	 * Init table defaults.
	 * @param sourceProject the source project
	 * @param options the options
	 */
	public PrimaveraTableDefaults(Project sourceProject, PrimaveraSaveOptions options) {
		super(sourceProject, options);
		setTitle(EncodedStrings.decode(new byte[]{}));
		setHeaders(new String[]{});
	}

	//endregion

	//region Methods
	@Override
	protected void prepare() {
		setRows(new String[1][]);
		getRows()[0] = new String[getHeaders().length];
		getRows()[0][0] = EncodedStrings.decode(new byte[]{});
		getRows()[0][1] = StringHelper.EMPTY;
		getRows()[0][2] = StringHelper.EMPTY;
		getRows()[0][3] = EncodedStrings.decode(new byte[]{});
		getRows()[0][4] = EncodedStrings.decode(new byte[]{});
		getRows()[0][5] = StringHelper.EMPTY;
	}
	//endregion
}
