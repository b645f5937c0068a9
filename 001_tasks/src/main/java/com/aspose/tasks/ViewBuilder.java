/*
 * Turns a view's header, data record and property map into a View object. createView stores the
 * inputs and the view index, calls the subclass's configure, which can set the data map, the
 * formatter and the extra data, and then calls buildView. When no data map is set, only the name
 * is applied. Otherwise instantiateView replaces the plain View with a Gantt, usage or timeline
 * view chosen by the kind stored in the data record. Later steps fill in texts, the highlight
 * filter, header and footer, page settings and placements.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collection.GenericDictionary;


abstract class ViewBuilder
{
	protected ViewBuilder(Project project)
	{

		setProject(project);
	}

	/**
	 * Maps a view kind to the screen value set in instantiateView; kinds not listed get 2, so kind
	 * 7 yields 1 and kind 9 yields 2.
	 */
	private static final com.aspose.tasks.private_.collections.Dictionary<Integer, Integer> typeMap =
		createTypeMap();
	/**
	 * ByteSlice fields are copied on every get and set.
	 */
	private ByteSlice viewDataRecord = new ByteSlice();
	private ByteSlice headerData = new ByteSlice();
	private ByteSlice extraData = new ByteSlice();
	private Project project;
	private GenericDictionary<Integer, ByteSlice> dataMap;
	private UsageViewBase viewFormatter;
	private MaskedIdMap<ByteSlice> resourceData;
	private View view;

	protected final ByteSlice getViewDataRecord()
	{
		return viewDataRecord.copy();
	}

	private void setViewDataRecord(ByteSlice value)
	{
		viewDataRecord = value.copy();
	}

	private ByteSlice getHeaderData()
	{
		return headerData.copy();
	}

	private void setHeaderData(ByteSlice value)
	{
		headerData = value.copy();
	}

	protected abstract GanttStyleReader getViewSettings();

	protected abstract PlacementReader getRenderer();

	protected PageInfoReader createLayoutOptions()
	{
		return new PageInfoReader();
	}

	protected final ByteSlice getExtraData()
	{
		return extraData.copy();
	}

	protected final void setExtraData(ByteSlice value)
	{
		extraData = value.copy();
	}

	private Project getProject()
	{
		return project;
	}

	private void setProject(Project value)
	{
		project = value;
	}

	protected final GenericDictionary<Integer, ByteSlice> getDataMap()
	{
		return dataMap;
	}

	protected final void setDataMap(GenericDictionary<Integer, ByteSlice> value)
	{
		dataMap = value;
	}

	protected boolean isShowInMenu()
	{
		// Reads bit 0x08 of header byte 8: a byte of 0x0C gives true, and 0x04 gives false.
		return (getHeaderData().byteAt(8) & 0xFF & 8) != 0;
	}

	protected final UsageViewBase getViewFormatter()
	{
		return viewFormatter;
	}

	protected final void setViewFormatter(UsageViewBase value)
	{
		viewFormatter = value;
	}

	protected final MaskedIdMap<ByteSlice> getResourceData()
	{
		return resourceData;
	}

	private void setResourceData(MaskedIdMap<ByteSlice> value)
	{
		resourceData = value;
	}

	protected final View getView()
	{
		return view;
	}

	private void setView(View value)
	{
		view = value;
	}

	protected int getViewKind()
	{
		// The unsigned 16-bit value at offset 112 of the data record selects the view class; it
		// ranges from 0 to 65535.
		return ByteWriter.readUInt16At(getViewDataRecord().copy(), 112) & 0xFFFF;
	}

	protected abstract void configure();

	private static com.aspose.tasks.private_.collections.Dictionary<Integer, Integer> createTypeMap()
	{
		com.aspose.tasks.private_.collections.Dictionary<Integer, Integer> gz = new com.aspose.tasks.private_.collections.Dictionary<Integer, Integer>();
		gz.addItem(Integer.valueOf(7), Integer.valueOf(1));
		gz.addItem(Integer.valueOf(13), Integer.valueOf(2));
		gz.addItem(Integer.valueOf(1), Integer.valueOf(0));
		gz.addItem(Integer.valueOf(2), Integer.valueOf(2));
		gz.addItem(Integer.valueOf(3), Integer.valueOf(2));
		gz.addItem(Integer.valueOf(6), Integer.valueOf(1));
		gz.addItem(Integer.valueOf(8), Integer.valueOf(1));
		gz.addItem(Integer.valueOf(15), Integer.valueOf(1));
		gz.addItem(Integer.valueOf(12), Integer.valueOf(1));
		gz.addItem(Integer.valueOf(10), Integer.valueOf(0));
		gz.addItem(Integer.valueOf(4), Integer.valueOf(0));
		gz.addItem(Integer.valueOf(11), Integer.valueOf(0));
		gz.addItem(Integer.valueOf(5), Integer.valueOf(0));
		gz.addItem(Integer.valueOf(14), Integer.valueOf(0));
		return gz;
	}

	private void buildView()
	{
		applyViewName();
		if (getDataMap() == null)
		{
			return;
		}

		instantiateView();
		// the view object may have been replaced, so the name is applied again
		applyViewName();
		applyTexts();
		applyHighlightFilter();
		applyExtraSettings();
		applyPageSettings();
		applyRenderer();
	}

	private void applyTexts()
	{
		Integer headerKey = Integer.valueOf(574619658);
		
		String s = DictionaryHelper.lookupString(getDataMap(), headerKey);
		
		getView().setTableName(s);
		
		getView().setFilterName(DictionaryHelper.lookupString(getDataMap(), Integer.valueOf(574619659)));
		getView().setGroupName(DictionaryHelper.lookupString(getDataMap(), Integer.valueOf(574619672)));
	}

	protected void applyViewName()
	{
		// The name is the string from offset 4 to the end of the data record.
		getView().setName(ByteWriter.readStringToEnd(getViewDataRecord().copy(), 4));
	}

	private void applyRenderer()
	{
		if (getResourceData() == null)
		{
			return;
		}
		getRenderer().readPlacements(getView(), getResourceData());
	}

	private void applyExtraSettings()
	{
		if (getExtraData().getLength() > 0)
		{
			new HeaderFooterReader().read(getExtraData().copy(), getView().getPageInfo());
		}
	}

	private void applyPageSettings()
	{
		ByteSlice rba1 = new ByteSlice();
		ByteSlice[] rbas1 = {rba1};
		
		// tryGetValue reports whether the key is present and writes the found slice into the
		// one-element array.
		boolean tobool1 = getDataMap().tryGetValue(574619657, rbas1);
		
		ByteSlice rba2 = rbas1[0];

		
		if (tobool1)
		{
			createLayoutOptions().read(rba2.copy(), getView().getPageInfo());
		}

		// The page info name is set even when no layout record exists.
		getView().getPageInfo().setName(getView().getName());
	}

	private void buildTimelineView()
	{
		// Only reached when the map holds this key, which instantiateView checks first.
		ByteSlice rba1 = (ByteSlice)getDataMap().get_Item(Integer.valueOf(574619695));
		
		new TimelineViewLoader((TimelineView)getView()).load(rba1.copy());
	}

	public final View createView(ByteSlice headerData, ByteSlice dataMap, MaskedIdMap<ByteSlice> resourceData,
		com.aspose.tasks.private_.collections.Dictionary<Integer, FontDescriptor> fontStyles, int viewIndex)
	{
		// index and fonts must be stored before configure and buildView, since instantiateView
		// reads them.
		index = viewIndex;
		setView(new View(viewIndex));
		setHeaderData(headerData.copy());
		setViewDataRecord(dataMap.copy());
		setResourceData(resourceData);
		this.fonts = fontStyles;
		// configure runs after the inputs are stored, so it can read the header and the record.
		configure();
		buildView();
		return getView();

	}

	private com.aspose.tasks.private_.collections.Dictionary<Integer, FontDescriptor> fonts;
	private int index;

	private void instantiateView()
	{
		int m = getViewKind();
		switch (m)
		{
			case 1:
				setView(new GanttChartView(index));
				getView().setParentProject(getProject());
				// The parent project is set on the new Gantt view before its styles are read.
				getViewSettings().readStyles(
					TypeUtil.cast(getView(), GanttChartView.class), fonts);
				break;
			case 14:
				setView(new TaskUsageView(index));
				// Usage views rely on configure having set the view formatter.
				getViewFormatter().load(getView(), getDataMap());
				break;
			case 15:
				setView(new ResourceUsageView(index));
				getViewFormatter().load(getView(), getDataMap());
				break;
			default:
			{
				// Other kinds keep the plain View unless the map holds timeline data.
				if (getDataMap().containsKey(574619695))
				{
					setView(new TimelineView(index));
					buildTimelineView();
				}
				break;
			}
		}

		// These run for every kind, including views left as the plain View.
		getView().setShowInMenu(isShowInMenu());
		getView().setViewType(m);

		getView().setScreen(DictionaryHelper.getOrDefault(typeMap, Integer.valueOf(m), Integer.valueOf(2)).intValue());
	}

	private void applyHighlightFilter()
	{

		// A missing entry yields an empty slice, and the method returns without changing the view.
		ByteSlice rba1 = DictionaryHelper.getOrDefault(getDataMap(), Integer.valueOf(574619655),
			ByteSlice.EMPTY.copy()).copy();
		if (!rba1.isNotEmpty())
		{
			return;
		}

		// A nonzero byte 7 turns the highlight on; the filter index is the 16-bit value at offset
		// 35.
		getView().setHighlightFilter((rba1.byteAt(7) & 0xFF) != 0);

		getView().setHighlightFilterIndex(ByteWriter.readInt16At(rba1.copy(), 35));
	}
}
