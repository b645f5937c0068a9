/*
 * Defines a one-row header table for the table writer. The constructor sets the title and the
 * header array. prepareData builds a single row sized to the header count, putting decoded strings
 * in cells 0, 3 and 4 and empty strings in cells 1, 2 and 5.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


class PrimaveraHeaderTable extends PrimaveraTableWriter {
	public PrimaveraHeaderTable(Project project, PrimaveraSaveOptions options) {
		super(project, options);
		setTitle(StringDecoder.decode(new byte[] {}));
		setHeaders(new String[] {});
	}

	@Override
	protected void prepareData() {
		// The rows array is replaced on each call, so earlier rows are discarded rather than
		// appended to.
		setRows(new String[1][]);
		getRows()[0] = new String[getHeaders().length];
		getRows()[0][0] = StringDecoder.decode(new byte[] {});
		getRows()[0][1] = StringUtil.EMPTY;
		getRows()[0][2] = StringUtil.EMPTY;
		getRows()[0][3] = StringDecoder.decode(new byte[] {});
		getRows()[0][4] = StringDecoder.decode(new byte[] {});
		getRows()[0][5] = StringUtil.EMPTY;
	}
}
