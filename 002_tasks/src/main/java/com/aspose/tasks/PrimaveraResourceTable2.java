package com.aspose.tasks;

import com.aspose.tasks.private_.budget.CostFormatter;
import com.aspose.tasks.private_.budget.CurrencyValue;
import com.aspose.tasks.private_.budget.IntegerBoxing;
import com.aspose.tasks.private_.budget.ItemFilter;
import com.aspose.tasks.private_.budget.OutRef;
import com.aspose.tasks.private_.budget.StringUtils;
import com.aspose.tasks.private_.globalization.FormatSettings;
import com.aspose.tasks.private_.lang.TypeUtil;

class PrimaveraResourceTable2 extends PrimaveraWriterBase
{
	private final com.aspose.tasks.private_.collections.ItemList<Resource> resources;

	public PrimaveraResourceTable2(Project project, PrimaveraSaveOptions psd)
	{
		super(project, psd);
		setSheetName(StringDecoder.decode(new byte[]{}));
		setHeaders(new String[]{});
		this.resources = project.getResources().toItemList();
		this.resources.filter(new ItemFilter<Resource>()
		{
			@Override
			public boolean accept(Resource r)
			{
				return StringUtils.isNotEmpty((String) r.getAs(String.class, ResourceField.NAME.Clone()));
			}
		}
		);
	}

	@Override
	protected void fillRows()
	{
		int count = resources.size();
		setRows(new String[count][]);

		for (int i = 0; i < count; i++)
		{
			Resource r = resources.get(i);
			getRows()[i] = new String[getHeaders().length];

			getRows()[i][0] = IntegerBoxing.toText(((Integer) r.getAs(Integer.class, ResourceField.UID.Clone())).intValue());
			Calendar calendar = r.getAs(Calendar.class, ResourceField.CALENDAR.Clone());
			getRows()[i][2] = calendar != null ? IntegerBoxing.toText(calendar.getUid()) : StringUtils.EMPTY;
			getRows()[i][7] = ProjectTextHelper.formatValue(new OutRef(r.getAs(String.class, ResourceField.GUID.Clone())));
			getRows()[i][8] = StringUtils.EMPTY;
			getRows()[i][9] = orEmpty(r.getAs(String.class, ResourceField.E_MAIL_ADDRESS.Clone()));
			getRows()[i][10] = StringUtils.EMPTY;
			getRows()[i][11] = StringUtils.EMPTY;
			getRows()[i][12] = StringUtils.EMPTY;
			String xearlyStart = orEmpty(r.getAs(String.class, ResourceField.NAME.Clone()));
			getRows()[i][13] = xearlyStart;
			getRows()[i][14] = StringUtils.join(new String[]{IntegerBoxing.toText(((Integer) r.getAs(Integer.class, ResourceField.UID.Clone())).intValue()), StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{r.getAs(String.class, ResourceField.INITIALS.Clone())})});
			getRows()[i][15] = xearlyStart;
			getRows()[i][16] = CostFormatter.format(((Double) r.getAs(Double.class, ResourceField.MAX_UNITS.Clone())).doubleValue(), FormatSettings.getFormat());
			getRows()[i][17] = ProjectTextHelper.getLagTypeLabels().containsKey(r.getAs(Integer.class, ResourceField.STANDARD_RATE_FORMAT.Clone())) ? (String) ProjectTextHelper.getLagTypeLabels().get_Item(r.getAs(Integer.class, ResourceField.STANDARD_RATE_FORMAT.Clone())) : StringUtils.EMPTY;
			getRows()[i][18] = calcRate(r).format(FormatSettings.getFormat());
			getRows()[i][19] = ProjectTextHelper.getBooleanLabel(true);
			getRows()[i][20] = ProjectTextHelper.getBooleanLabel(true);
			getRows()[i][21] = ProjectTextHelper.getBooleanLabel(true);
			getRows()[i][22] = ProjectTextHelper.getBooleanLabel(true);
			getRows()[i][23] = StringDecoder.decode(new byte[]{});
			getRows()[i][24] = StringUtils.EMPTY;
			getRows()[i][25] = (String) ProjectTextHelper.getRangeLabels().get_Item(r.getAs(Integer.class, ResourceField.TYPE.Clone()));
			getRows()[i][26] = StringUtils.EMPTY;
			getRows()[i][27] = ProjectTextHelper.getNotesText(r);
		}
	}

	private CurrencyValue calcRate(Resource r)
	{
		return CurrencyValue.greaterThan(r.getTyped(CurrencyValue.class, ResourceField.STANDARD_RATE.Clone()), TypeUtil.convert(0, 9)) ? CurrencyValue.multiply(r.getTyped(CurrencyValue.class, ResourceField.OVERTIME_RATE.Clone()), r.getTyped(CurrencyValue.class, ResourceField.STANDARD_RATE.Clone())) : TypeUtil.convert(0, 9);
	}


	@Override
	public String toString()
	{
		return resources.size() > 0 ? super.toString() : StringUtils.EMPTY;
	}
}
