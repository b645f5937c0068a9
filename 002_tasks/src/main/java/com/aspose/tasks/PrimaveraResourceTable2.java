package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.globalization.FormatSettings;
import com.aspose.tasks.private_.runtime.TypeUtil;

class PrimaveraResourceTable2 extends PrimaveraTableWriter
{
	private final com.aspose.tasks.private_.collections.ItemList<Resource> resources;

	public PrimaveraResourceTable2(Project project, PrimaveraSaveOptions psd)
	{
		super(project, psd);
		setSheetName(StringDecoder.decode(new byte[]{}));
		setHeaders(new String[]{});
		this.resources = project.getResources().toItemList();
		this.resources.findAll(new Predicate<Resource>()
		{
			@Override
			public boolean test(Resource r)
			{
				return StringUtil.isNotEmpty((String) r.getAs(String.class, ResourceField.NAME.Clone()));
			}
		}
		);
	}

	@Override
	protected void prepareData()
	{
		int count = resources.size();
		setRows(new String[count][]);

		for (int i = 0; i < count; i++)
		{
			Resource r = resources.get(i);
			getRows()[i] = new String[getHeaders().length];

			getRows()[i][0] = IntParser.format(((Integer) r.getAs(Integer.class, ResourceField.UID.Clone())).intValue());
			Calendar calendar = r.getAs(Calendar.class, ResourceField.CALENDAR.Clone());
			getRows()[i][2] = calendar != null ? IntParser.format(calendar.getUid()) : StringUtil.EMPTY;
			getRows()[i][7] = ProjectTextHelper.formatValue(new CalendarUid(r.getAs(String.class, ResourceField.GUID.Clone())));
			getRows()[i][8] = StringUtil.EMPTY;
			getRows()[i][9] = orEmpty(r.getAs(String.class, ResourceField.E_MAIL_ADDRESS.Clone()));
			getRows()[i][10] = StringUtil.EMPTY;
			getRows()[i][11] = StringUtil.EMPTY;
			getRows()[i][12] = StringUtil.EMPTY;
			String xearlyStart = orEmpty(r.getAs(String.class, ResourceField.NAME.Clone()));
			getRows()[i][13] = xearlyStart;
			getRows()[i][14] = StringUtil.concat(new String[]{IntParser.format(((Integer) r.getAs(Integer.class, ResourceField.UID.Clone())).intValue()), StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{r.getAs(String.class, ResourceField.INITIALS.Clone())})});
			getRows()[i][15] = xearlyStart;
			getRows()[i][16] = DoubleUtils.format(((Double) r.getAs(Double.class, ResourceField.MAX_UNITS.Clone())).doubleValue(), FormatSettings.getFormat());
			getRows()[i][17] = ProjectTextHelper.getLagTypeLabels().containsKey(r.getAs(Integer.class, ResourceField.STANDARD_RATE_FORMAT.Clone())) ? (String) ProjectTextHelper.getLagTypeLabels().get_Item(r.getAs(Integer.class, ResourceField.STANDARD_RATE_FORMAT.Clone())) : StringUtil.EMPTY;
			getRows()[i][18] = calcRate(r).format(FormatSettings.getFormat());
			getRows()[i][19] = ProjectTextHelper.getBooleanLabel(true);
			getRows()[i][20] = ProjectTextHelper.getBooleanLabel(true);
			getRows()[i][21] = ProjectTextHelper.getBooleanLabel(true);
			getRows()[i][22] = ProjectTextHelper.getBooleanLabel(true);
			getRows()[i][23] = StringDecoder.decode(new byte[]{});
			getRows()[i][24] = StringUtil.EMPTY;
			getRows()[i][25] = (String) ProjectTextHelper.getRangeLabels().get_Item(r.getAs(Integer.class, ResourceField.TYPE.Clone()));
			getRows()[i][26] = StringUtil.EMPTY;
			getRows()[i][27] = ProjectTextHelper.getNotesText(r);
		}
	}

	private CostValue calcRate(Resource r)
	{
		return CostValue.greaterThan(r.getTyped(CostValue.class, ResourceField.STANDARD_RATE.Clone()), TypeUtil.toDecimal(0, 9)) ? CostValue.multiply(r.getTyped(CostValue.class, ResourceField.OVERTIME_RATE.Clone()), r.getTyped(CostValue.class, ResourceField.STANDARD_RATE.Clone())) : TypeUtil.toDecimal(0, 9);
	}


	@Override
	public String toString()
	{
		return resources.size() > 0 ? super.toString() : StringUtil.EMPTY;
	}
}
