/*
 * Fills the single project row of a Primavera table from the Project and its save options. The
 * constructor sets the title and headers. prepareData, which overrides PrimaveraTableWriter, then
 * sizes one row to the header count and writes each cell by position. The cells mix project
 * values, save-option values, fixed boolean labels, decoded constants and empty strings.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.CalendarUid;

final class PrimaveraProjectRow extends PrimaveraTableWriter {
	public PrimaveraProjectRow(final Project project, final PrimaveraSaveOptions options) {
		super(project, options);
		setTitle(StringDecoder.decode(new byte[] { }));
		setHeaders(new String[]{ });
	}

	@Override
	protected void prepareData() {
		setRows(new String[1][] );
		// Cells are addressed by index, so cell n has to line up with header n; adding or
		// reordering a column means changing both.
		getRows()[0] = new String[getHeaders().length];
		String uid = getProject().get(Prj.UID.Clone());
		// A missing UID is replaced by a decoded constant rather than left null.
		if (uid == null) {
			uid = StringDecoder.decode(new byte[] { });
		}

		getRows()[0][0] = uid;
		// The fiscal-year start value is used as a key into the progress label map, and the
		// looked-up object is cast to String.
		getRows()[0][1] = (String) ProjectTextHelper.getProgressLabels().get_Item(getProject().get(Prj.FY_START_DATE.Clone()));
		getRows()[0][2] = ProjectTextHelper.getBooleanLabel(false);
		getRows()[0][3] = ProjectTextHelper.getBooleanLabel(false);
		getRows()[0][4] = ProjectTextHelper.getBooleanLabel(true);
		getRows()[0][5] = ProjectTextHelper.getBooleanLabel(false);
		getRows()[0][6] = ProjectTextHelper.getBooleanLabel(true);
		getRows()[0][7] = ProjectTextHelper.getBooleanLabel(false);
		getRows()[0][8] = ProjectTextHelper.getBooleanLabel(false);
		getRows()[0][9] = ProjectTextHelper.getBooleanLabel(true);
		getRows()[0][10] = StringDecoder.decode(new byte[] { });
		getRows()[0][11] = StringDecoder.decode(new byte[] { });
		// The project name passes through quoteField, unlike the other text cells.
		getRows()[0][12] = quoteField(getProject().get(Prj.NAME.Clone()));
		getRows()[0][13] = StringUtil.EMPTY;
		getRows()[0][14] = StringUtil.EMPTY;
		getRows()[0][15] = StringUtil.EMPTY;
		getRows()[0][16] = StringUtil.EMPTY;
		// Holds the calendar's UID as text, or an empty string when the project has no calendar;
		// the calendar is fetched once for the test and again for the value.
		getRows()[0][17] = getProject().get(Prj.CALENDAR.Clone()) != null ? IntParser.format(getProject().get(Prj.CALENDAR.Clone()).getUid()) : StringUtil.EMPTY;
		getRows()[0][18] = StringUtil.EMPTY;
		// The activity ID suffix, increment and prefix come from the save options, not the
		// project.
		getRows()[0][19] = IntParser.format(getSaveOptions().getActivityIdSuffix());
		getRows()[0][20] = IntParser.format(getSaveOptions().getActivityIdIncrement());
		getRows()[0][21] = StringDecoder.decode(new byte[] { });
		getRows()[0][22] = StringDecoder.decode(new byte[] { });
		getRows()[0][23] = StringDecoder.decode(new byte[] { });
		getRows()[0][24] = StringUtil.EMPTY;
		// The critical slack limit is written as its int value.
		getRows()[0][25] = IntParser.format(getProject().get(Prj.CRITICAL_SLACK_LIMIT.Clone()).intValue());
		// The rate is formatted with the current culture, so its decimal separator follows that
		// culture.
		getRows()[0][26] = DoubleUtils.format(getProject().get(Prj.DEFAULT_STANDARD_RATE.Clone()).doubleValue(), CultureInfo.getCurrentCulture());
		// Each date is copied before getSpanLabel sees it; the finish date fills both cell 29 and
		// cell 30.
		getRows()[0][27] = ProjectTextHelper.getSpanLabel(getProject().getDateValue(Prj.STATUS_DATE).copy());
		getRows()[0][28] = ProjectTextHelper.getSpanLabel(getProject().getDateValue(Prj.START_DATE).copy());
		getRows()[0][29] = ProjectTextHelper.getSpanLabel(getProject().getDateValue(Prj.FINISH_DATE).copy());
		getRows()[0][30] = ProjectTextHelper.getSpanLabel(getProject().getDateValue(Prj.FINISH_DATE).copy());
		getRows()[0][31] = StringUtil.EMPTY;
		getRows()[0][32] = StringUtil.EMPTY;
		getRows()[0][33] = StringUtil.EMPTY;
		// The default task type is mapped to text through the source label map.
		getRows()[0][34] = (String) ProjectTextHelper.getSourceLabels().get_Item(getProject().get(Prj.DEFAULT_TASK_TYPE.Clone()));
		getRows()[0][35] = getSaveOptions().getActivityIdPrefix();
		// The project GUID is rendered from its raw form by formatValue.
		getRows()[0][36] = ProjectTextHelper.formatValue(getProject().getGuidRaw());
		// A fixed byte key of 2 selects the label from the byte label map.
		getRows()[0][37] = (String) ProjectTextHelper.getByteLabels().get_Item((byte)2);
		getRows()[0][38] = StringUtil.EMPTY;
		getRows()[0][39] = StringUtil.EMPTY;
		getRows()[0][40] = StringUtil.EMPTY;
		getRows()[0][41] = StringUtil.EMPTY;
		getRows()[0][42] = ProjectTextHelper.getBooleanLabel(false);
		getRows()[0][43] = ProjectTextHelper.getBooleanLabel(true);
		getRows()[0][44] = StringDecoder.decode(new byte[] { });
		getRows()[0][45] = ProjectTextHelper.getBooleanLabel(true);
		getRows()[0][46] = StringDecoder.decode(new byte[] { });
		getRows()[0][47] = ProjectTextHelper.getBooleanLabel(true);
		getRows()[0][48] = ProjectTextHelper.getBooleanLabel(true);
		getRows()[0][49] = ProjectTextHelper.getBooleanLabel(true);
		getRows()[0][50] = ProjectTextHelper.getBooleanLabel(true);
		getRows()[0][51] = ProjectTextHelper.getBooleanLabel(false);
		getRows()[0][52] = ProjectTextHelper.getBooleanLabel(false);
		getRows()[0][53] = StringDecoder.decode(new byte[] { });
		getRows()[0][54] = StringUtil.EMPTY;
		getRows()[0][55] = StringUtil.EMPTY;
		getRows()[0][56] = StringUtil.EMPTY;
		getRows()[0][57] = StringUtil.EMPTY;
		getRows()[0][58] = StringUtil.EMPTY;
		getRows()[0][59] = StringDecoder.decode(new byte[] { });
		getRows()[0][60] = ProjectTextHelper.getBooleanLabel(true);
		getRows()[0][61] = StringUtil.EMPTY;
		getRows()[0][62] = StringUtil.EMPTY;
		getRows()[0][63] = StringUtil.EMPTY;
		getRows()[0][64] = StringUtil.EMPTY;
		getRows()[0][65] = StringUtil.EMPTY;
	}
}
