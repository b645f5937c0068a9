/*
 * Turns raw view records into a configured View. createView stores the primary and secondary byte
 * arrays and the block map, lets the subclass's buildView prepare its state, then populate picks
 * the concrete view class from the view type and fills in the name, table/filter/group names,
 * highlight flag, header/footer layout and page settings. All populate steps share the current
 * View through getView(), and selectView can replace that object, so it runs first. Subclasses
 * supply the view-data reader, the dictionary of keyed byte blocks and, for usage views, the usage
 * helper.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

abstract class ProjectViewBuilder
{
    /**
     * Primary view record. getViewType reads offset 112 and applyName reads the name from offset
     * 4, so it must be long enough for both.
     */
    private byte[] data;
    protected final byte[] getData()
    {
        return this.data;
    }

    private void setData(byte[] value)
    {
        this.data = value;
    }

    /**
     * Secondary record; only byte 8 is read, by isShowInMenu.
     */
    private byte[] secondaryData;
    private byte[] getSecondaryData()
    {
        return this.secondaryData;
    }

    private void setSecondaryData(byte[] value)
    {
        this.secondaryData = value;
    }

    protected abstract ViewDataReader createViewFactory();

    protected PageSettingsReader createSettings()
    {
        return new PageSettingsReader();
    }

    /**
     * Optional header/footer bytes; applyLayout skips the header/footer read when this is null.
     */
    private byte[] extendedData;
    protected final byte[] getExtendedData()
    {
        return this.extendedData;
    }

    protected final void setExtendedData(byte[] value)
    {
        this.extendedData = value;
    }

    private Project project;
    private Project getProject()
    {
        return this.project;
    }

    private void setProject(Project value)
    {
        this.project = value;
    }

    /**
     * Keyed byte blocks read throughout populate. This class never assigns it itself, so a
     * subclass must call setDictionary, at the latest in buildView, before populate runs.
     */
    private GenericDictionary<Integer, byte[]> dictionary;
    protected final GenericDictionary<Integer, byte[]> getDictionary()
    {
        return this.dictionary;
    }

    protected final void setDictionary(GenericDictionary<Integer, byte[]> value)
    {
        this.dictionary = value;
    }

    protected boolean isShowInMenu()
    {
        // Tests the bit with value 8 in byte 8: a byte of 0x0C gives 12 & 8 = 8, so true; 0x04
        // gives 0, so false.
        return (((int)getSecondaryData()[8] & 0xff) & 8) != 0;
    }

    /**
     * Must be set before selectView meets view type 14 or 15, since both cases call its load.
     */
    private UsageViewBase usageHelper;
    protected final UsageViewBase getUsageHelper()
    {
        return this.usageHelper;
    }

    protected final void setUsageHelper(UsageViewBase value)
    {
        this.usageHelper = value;
    }

    private GenericDictionary<Integer, byte[]> blockData;
    protected final GenericDictionary<Integer, byte[]> getBlockData()
    {
        return this.blockData;
    }

    private void setBlockData(GenericDictionary<Integer, byte[]> value)
    {
        this.blockData = value;
    }

    private View view;
    protected final View getView()
    {
        return this.view;
    }

    private void setView(View value)
    {
        this.view = value;
    }

    protected int getViewType()
    {
        // Reads a 16-bit value at offset 112 and masks it so it comes back as 0..65535 rather than
        // a negative int.
        return BinaryConverter.readInt16FromBytes(getData(), 112) & 0xffff;
    }

    protected abstract void buildView();

    /**
     * Maps a view type to the screen value that selectView sets. For example, type 7 gives 1 and
     * type 13 gives 2, while a type not listed here, such as 9, falls to the default 2 in
     * selectView.
     */
    private static Dictionary<Integer, Integer> createTypeMap()
    {
        Dictionary<Integer, Integer> result;
        result = new Dictionary<Integer, Integer>();
        result.addItem(Integer.valueOf(7), Integer.valueOf(1));
        result.addItem(Integer.valueOf(13), Integer.valueOf(2));
        result.addItem(Integer.valueOf(1), Integer.valueOf(0));
        result.addItem(Integer.valueOf(2), Integer.valueOf(2));
        result.addItem(Integer.valueOf(3), Integer.valueOf(2));
        result.addItem(Integer.valueOf(6), Integer.valueOf(1));
        result.addItem(Integer.valueOf(8), Integer.valueOf(1));
        result.addItem(Integer.valueOf(15), Integer.valueOf(1));
        result.addItem(Integer.valueOf(12), Integer.valueOf(1));
        result.addItem(Integer.valueOf(10), Integer.valueOf(0));
        result.addItem(Integer.valueOf(4), Integer.valueOf(0));
        result.addItem(Integer.valueOf(11), Integer.valueOf(0));
        result.addItem(Integer.valueOf(5), Integer.valueOf(0));
        result.addItem(Integer.valueOf(14), Integer.valueOf(0));
        return result;
    }

    private boolean timelineEnabled;
    private boolean isTimelineEnabled()
    {
        return this.timelineEnabled;
    }

    private void setTimelineEnabled(boolean value)
    {
        this.timelineEnabled = value;
    }

    private Dictionary<Integer, FontDescriptor> filters;
    private int viewId;

    /**
     * Only the project is stored here; every other field is filled by createView or by subclasses.
     */
    protected ProjectViewBuilder(Project set)
    {
        setProject(set);
    }

    private void populate()
    {
        // selectView must run first because it may replace the View object and later steps write
        // into getView(); applyName must also precede applyPageData, which copies the view name
        // into the page info.
        selectView();
        applyName();
        applyNames();
        applyHighlightFilter();
        applyLayout();
        applyPageData();
    }

    private void applyNames()
    {
        String name =
                BinaryConverter.decodeString(DictionaryHelper.get(this.getDictionary(), 574619658));

        getView().setTableName(name);
        getView().setFilterName(
                BinaryConverter.decodeString(DictionaryHelper.get(this.getDictionary(), 574619659)));

        getView().setGroupName(
                BinaryConverter.decodeString(DictionaryHelper.get(this.getDictionary(), 574619672)));
    }

    protected void applyName()
    {
        // The name is decoded from the primary record starting at offset 4.
        getView().setName(ByteWriter.bytesToStringAt(getData(), 4));
    }

    private void applyLayout()
    {
        if (getExtendedData() != null)
        {
            new HeaderFooterReader().read(new ByteSlice(getExtendedData()), getView().getPageInfo());
        }
    }

    private void applyPageData()
    {
        // Page settings are read only when that block exists. The page info name is set after that
        // read, so its final value is the view's name.
        if (getDictionary().containsKey(574619657))
        {
            createSettings().read(
                    getDictionary().get_Item(574619657),
                    getView().getPageInfo());
        }

        getView().getPageInfo().setName(getView().getName());
    }

    private void buildTimeline()
    {
        // The cast holds because this is called only from selectView, right after a TimelineView
        // was installed.
        TimelineViewReader tmlBuilder = new TimelineViewReader((TimelineView)getView());
        tmlBuilder.loadSettings(
                getDictionary().get_Item(574619695),
                isTimelineEnabled());
    }

    public final View createView(
            byte[] secondaryData,
            byte[] primaryData,
            GenericDictionary<Integer, byte[]> blocks,
            Dictionary<Integer, FontDescriptor> overrideFilters,
            int viewType,
            boolean isTimelineView)
    {
        // With an empty block map a bare View of the given type is returned and no field of this
        // builder is touched.
        if (blocks.getKeys().size() == 0)
        {
            return new View(viewType);
        }

        setTimelineEnabled(isTimelineView);
        // viewType is kept as viewId, the id passed to whichever view class selectView creates.
        this.viewId = viewType;
        setView(new View(viewType));
        setSecondaryData(secondaryData);
        setData(primaryData);
        setBlockData(blocks);
        this.filters = overrideFilters;
        // buildView runs before populate so the subclass can set the dictionary, extended data and
        // usage helper that populate depends on.
        buildView();
        populate();
        return getView();
    }

    private void selectView()
    {
        int type = getViewType();
        // Type 1 gives a Gantt chart view, 15 a resource usage view and 14 a task usage view. Any
        // other type becomes a timeline view only when the timeline block is present; otherwise
        // the plain View created in createView is kept.
        switch (type)
        {
            case 1:
                setView(new GanttChartView(this.viewId));
                getView().setParentProject(getProject());
                createViewFactory().process(
                        TypeUtil.as(getView(), GanttChartView.class),
                        this.filters);
                break;
            case 15:
                setView(new ResourceUsageView(this.viewId));
                getUsageHelper().load(getView(), getDictionary());
                break;
            case 14:
                setView(new TaskUsageView(this.viewId));
                getUsageHelper().load(getView(), getDictionary());
                break;
            default:
                // timeline view data
                if (getDictionary().containsKey(574619695))
                {
                    setView(new TimelineView(this.viewId));
                    buildTimeline();
                }

                break;
        }

        // Applied to whichever view the switch left in place, including the plain View from the
        // default branch.
        getView().setShowInMenu(isShowInMenu());
        getView().setViewType(type);
        // A type missing from typeMap gets screen 2.
        getView().setScreen(
                DictionaryHelper.getOrDefault(typeMap, type, 2).intValue());
    }

    private void applyHighlightFilter()
    {
        byte[] data = DictionaryHelper.get(getDictionary(), 574619655);

        if (data != null)
        {
            // Only byte 7 of the block matters: any nonzero value turns highlighting on. When the
            // block is absent the view's flag is left unchanged.
            getView().setHighlightFilter((data[7] & 0xff) != 0);
        }
    }

    private static final Dictionary<Integer, Integer> typeMap = createTypeMap();
}
