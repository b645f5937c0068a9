/*
 * Builds a text table with one row per project resource, turning resource attributes into strings.
 * The constructor sets the title and headers and takes a copy of the resource list. prepareData
 * then sizes each row by the header count and fills its cells. toString renders through the base
 * writer only when there is at least one resource.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.TypeUtil;

class PrimaveraResourceTable2 extends PrimaveraTableWriter
{
	private final com.aspose.tasks.private_.collections.ItemList<Resource> resources;

	public PrimaveraResourceTable2(Project project, PrimaveraSaveOptions psd)
	{
		super(project, psd);
		setTitle(StringDecoder.decode(new byte[]{}));
		setHeaders(new String[]{});
		this.resources = project.getResources().copyList();
		this.resources.findAll(new Predicate<Resource>()
		{
			@Override
			public boolean test(Resource r)
			{
				return StringUtil.isNotEmpty((String) r.getTypedAttribute(String.class, Rsc.NAME.Clone()));
			}
		}
		);
	}

	@Override
	protected void prepareData()
	{
		int count = resources.size();
		setRows(new String[count][]);

		// Cells 1 and 3 to 6 are not assigned here and stay null, and cells 13 and 15 both hold
		// the same name string.
		for (int i = 0; i < count; i++)
		{
			Resource r = resources.get(i);
			getRows()[i] = new String[getHeaders().length];

			getRows()[i][0] = IntParser.format(((Integer) r.getTypedAttribute(Integer.class, Rsc.UID.Clone())).intValue());
			Calendar calendar = r.getTypedAttribute(Calendar.class, Rsc.CALENDAR.Clone());
			// A resource without a calendar gets an empty cell instead of a calendar uid.
			getRows()[i][2] = calendar != null ? IntParser.format(calendar.getUid()) : StringUtil.EMPTY;
			getRows()[i][7] = ProjectTextHelper.formatValue(new CalendarUid(r.getTypedAttribute(String.class, Rsc.GUID.Clone())));
			getRows()[i][8] = StringUtil.EMPTY;
			getRows()[i][9] = orEmpty(r.getTypedAttribute(String.class, Rsc.E_MAIL_ADDRESS.Clone()));
			getRows()[i][10] = StringUtil.EMPTY;
			getRows()[i][11] = StringUtil.EMPTY;
			getRows()[i][12] = StringUtil.EMPTY;
			String xearlyStart = orEmpty(r.getTypedAttribute(String.class, Rsc.NAME.Clone()));
			getRows()[i][13] = xearlyStart;
			// The uid followed by the initials, formatted through a fixed pattern.
			getRows()[i][14] = StringUtil.concat(new String[]{IntParser.format(((Integer) r.getTypedAttribute(Integer.class, Rsc.UID.Clone())).intValue()), StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{r.getTypedAttribute(String.class, Rsc.INITIALS.Clone())})});
			getRows()[i][15] = xearlyStart;
			getRows()[i][16] = DoubleUtils.format(((Double) r.getTypedAttribute(Double.class, Rsc.MAX_UNITS.Clone())).doubleValue(), CultureInfo.getCurrentCulture());
			// Looks up a label by the standard rate format and leaves the cell empty when the
			// label map has no entry for that format.
			getRows()[i][17] = ProjectTextHelper.getLagTypeLabels().containsKey(r.getTypedAttribute(Integer.class, Rsc.STANDARD_RATE_FORMAT.Clone())) ? (String) ProjectTextHelper.getLagTypeLabels().get_Item(r.getTypedAttribute(Integer.class, Rsc.STANDARD_RATE_FORMAT.Clone())) : StringUtil.EMPTY;
			// Cells 16 and 18 are formatted with the current culture, so decimal separators can
			// differ between locales.
			getRows()[i][18] = calcRate(r).toString(CultureInfo.getCurrentCulture());
			getRows()[i][19] = ProjectTextHelper.getBooleanLabel(true);
			getRows()[i][20] = ProjectTextHelper.getBooleanLabel(true);
			getRows()[i][21] = ProjectTextHelper.getBooleanLabel(true);
			getRows()[i][22] = ProjectTextHelper.getBooleanLabel(true);
			getRows()[i][23] = StringDecoder.decode(new byte[]{});
			getRows()[i][24] = StringUtil.EMPTY;
			getRows()[i][25] = (String) ProjectTextHelper.getRangeLabels().get_Item(r.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()));
			getRows()[i][26] = StringUtil.EMPTY;
			getRows()[i][27] = ProjectTextHelper.getNotesText(r);
		}
	}

	/**
	 * Returns the overtime rate times the standard rate when the standard rate is above zero, and
	 * zero otherwise; for example, standard 10 and overtime 1.5 give 15, and standard 0 gives 0.
	 */
	private CostValue calcRate(Resource r)
	{
		return CostValue.greaterThan(r.getTypedAttribute(CostValue.class, Rsc.STANDARD_RATE.Clone()), TypeUtil.toDecimal(0, 9)) ? CostValue.multiply(r.getTypedAttribute(CostValue.class, Rsc.OVERTIME_RATE.Clone()), r.getTypedAttribute(CostValue.class, Rsc.STANDARD_RATE.Clone())) : TypeUtil.toDecimal(0, 9);
	}


	@Override
	public String toString()
	{
		// An empty resource list yields an empty string instead of the base rendering.
		return resources.size() > 0 ? super.toString() : StringUtil.EMPTY;
	}
}
