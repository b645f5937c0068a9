/*
 * Builds the single project row of a Primavera table from project properties and save options.
 * prepareData fills the row column by column: some columns copy project values such as the UID,
 * name, calendar UID, dates, critical slack limit and standard rate, others map enum-like values
 * through the FieldTextTables lookup tables, and the rest are fixed booleans, fixed decoded text
 * or blank. The title and header list are set in the constructor, and the row width is taken from
 * the header count.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;

final class PrimaveraProjectRowWriter extends PrimaveraTableWriter {
    public PrimaveraProjectRowWriter(Project project, PrimaveraSaveOptions options) {
        super(project, options);
        this.setTitle(StringDecoder.decode(new byte[]{}));
        this.setHeaders(new String[]{});
    }

    @Override
    protected void prepareData() {
        // Exactly one row is produced, with one cell per header.
        this.setRows(new String[1][]);
        this.getRows()[0] = new String[this.getHeaders().length];
        String uid = this.getProject().get(Prj.UID.Clone());
        // A project without a UID gets a fixed decoded text instead of a null cell.
        if (uid == null) {
            uid = StringDecoder.decode(new byte[]{});
        }
        this.getRows()[0][0] = uid;
        // The fiscal year start value is looked up in table E to get its text form.
        this.getRows()[0][1] = (String) FieldTextTables.getTableE().get_Item(this.getProject().get(Prj.FY_START_DATE.Clone()));
        // Columns 2 to 9 are constant flags written through booleanText so they use the same
        // true/false text as the other boolean columns.
        this.getRows()[0][2] = FieldTextTables.booleanText(false);
        this.getRows()[0][3] = FieldTextTables.booleanText(false);
        this.getRows()[0][4] = FieldTextTables.booleanText(true);
        this.getRows()[0][5] = FieldTextTables.booleanText(false);
        this.getRows()[0][6] = FieldTextTables.booleanText(true);
        this.getRows()[0][7] = FieldTextTables.booleanText(false);
        this.getRows()[0][8] = FieldTextTables.booleanText(false);
        this.getRows()[0][9] = FieldTextTables.booleanText(true);
        this.getRows()[0][10] = StringDecoder.decode(new byte[]{});
        this.getRows()[0][11] = StringDecoder.decode(new byte[]{});
        // The project name is passed through quoteField before it is stored.
        this.getRows()[0][12] = quoteField(this.getProject().get(Prj.NAME.Clone()));
        this.getRows()[0][13] = StringUtil.EMPTY;
        this.getRows()[0][14] = StringUtil.EMPTY;
        this.getRows()[0][15] = StringUtil.EMPTY;
        this.getRows()[0][16] = StringUtil.EMPTY;
        // The calendar column holds the calendar's UID as formatted integer text, or is blank when
        // the project has no calendar.
        this.getRows()[0][17] = this.getProject().get(Prj.CALENDAR.Clone()) != null ? IntParser.format(this.getProject().get(Prj.CALENDAR.Clone()).getUid()) : StringUtil.EMPTY;
        this.getRows()[0][18] = StringUtil.EMPTY;
        // Activity id suffix and increment come from the save options, not the project.
        this.getRows()[0][19] = IntParser.format(this.getSaveOptions().getActivityIdSuffix());
        this.getRows()[0][20] = IntParser.format(this.getSaveOptions().getActivityIdIncrement());
        this.getRows()[0][21] = StringDecoder.decode(new byte[]{});
        this.getRows()[0][22] = StringDecoder.decode(new byte[]{});
        this.getRows()[0][23] = StringDecoder.decode(new byte[]{});
        this.getRows()[0][24] = StringUtil.EMPTY;
        // The critical slack limit is written as an integer; the standard rate below uses the
        // current culture's number format, so its decimal separator depends on the running locale.
        this.getRows()[0][25] = IntParser.format(this.getProject().get(Prj.CRITICAL_SLACK_LIMIT.Clone()).intValue());
        this.getRows()[0][26] = DoubleUtils.format(this.getProject().get(Prj.DEFAULT_STANDARD_RATE.Clone()).doubleValue(), CultureInfo.getCurrentCulture());
        this.getRows()[0][27] = FieldTextTables.textValue(this.getProject().getDateValue(Prj.STATUS_DATE).copy());
        this.getRows()[0][28] = FieldTextTables.textValue(this.getProject().getDateValue(Prj.START_DATE).copy());
        this.getRows()[0][29] = FieldTextTables.textValue(this.getProject().getDateValue(Prj.FINISH_DATE).copy());
        // Columns 29 and 30 both carry the project finish date.
        this.getRows()[0][30] = FieldTextTables.textValue(this.getProject().getDateValue(Prj.FINISH_DATE).copy());
        this.getRows()[0][31] = StringUtil.EMPTY;
        this.getRows()[0][32] = StringUtil.EMPTY;
        this.getRows()[0][33] = StringUtil.EMPTY;
        // The default task type is mapped through table H.
        this.getRows()[0][34] = (String) FieldTextTables.getTableH().get_Item(this.getProject().get(Prj.DEFAULT_TASK_TYPE.Clone()));
        this.getRows()[0][35] = this.getSaveOptions().getActivityIdPrefix();
        // The project GUID is converted from its raw form to text.
        this.getRows()[0][36] = FieldTextTables.decodeString(this.getProject().getGuidRaw());
        this.getRows()[0][37] = (String) FieldTextTables.getTableI().get_Item((byte) 2);
        this.getRows()[0][38] = StringUtil.EMPTY;
        this.getRows()[0][39] = StringUtil.EMPTY;
        this.getRows()[0][40] = StringUtil.EMPTY;
        this.getRows()[0][41] = StringUtil.EMPTY;
        // Columns 42 onward mix fixed boolean flags, fixed decoded strings and blank cells; none
        // depend on the project.
        this.getRows()[0][42] = FieldTextTables.booleanText(false);
        this.getRows()[0][43] = FieldTextTables.booleanText(true);
        this.getRows()[0][44] = StringDecoder.decode(new byte[]{});
        this.getRows()[0][45] = FieldTextTables.booleanText(true);
        this.getRows()[0][46] = StringDecoder.decode(new byte[]{});
        this.getRows()[0][47] = FieldTextTables.booleanText(true);
        this.getRows()[0][48] = FieldTextTables.booleanText(true);
        this.getRows()[0][49] = FieldTextTables.booleanText(true);
        this.getRows()[0][50] = FieldTextTables.booleanText(true);
        this.getRows()[0][51] = FieldTextTables.booleanText(false);
        this.getRows()[0][52] = FieldTextTables.booleanText(false);
        this.getRows()[0][53] = StringDecoder.decode(new byte[]{});
        this.getRows()[0][54] = StringUtil.EMPTY;
        this.getRows()[0][55] = StringUtil.EMPTY;
        this.getRows()[0][56] = StringUtil.EMPTY;
        this.getRows()[0][57] = StringUtil.EMPTY;
        this.getRows()[0][58] = StringUtil.EMPTY;
        this.getRows()[0][59] = StringDecoder.decode(new byte[]{});
        this.getRows()[0][60] = FieldTextTables.booleanText(true);
        this.getRows()[0][61] = StringUtil.EMPTY;
        this.getRows()[0][62] = StringUtil.EMPTY;
        this.getRows()[0][63] = StringUtil.EMPTY;
        this.getRows()[0][64] = StringUtil.EMPTY;
        this.getRows()[0][65] = StringUtil.EMPTY;
    }
}
