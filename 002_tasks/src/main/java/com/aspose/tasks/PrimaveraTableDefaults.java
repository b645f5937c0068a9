package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


class PrimaveraTableDefaults extends TextTableWriter {
	//region Constructors

	/**
	 * Init table defaults.
	 * @param sourceProject the source project
	 * @param options the options
	 */
	public PrimaveraTableDefaults(Project sourceProject, PrimaveraSaveOptions options) {
		super(sourceProject, options);
		setTitle(StringDecoder.decode(new byte[]{}));
		setHeaders(new String[]{});
	}

	//endregion

	//region Methods
	@Override
	protected void prepare() {
		setRows(new String[1][]);
		getRows()[0] = new String[getHeaders().length];
		getRows()[0][0] = StringDecoder.decode(new byte[]{});
		getRows()[0][1] = StringUtil.EMPTY;
		getRows()[0][2] = StringUtil.EMPTY;
		getRows()[0][3] = StringDecoder.decode(new byte[]{});
		getRows()[0][4] = StringDecoder.decode(new byte[]{});
		getRows()[0][5] = StringUtil.EMPTY;
	}
	//endregion
}
