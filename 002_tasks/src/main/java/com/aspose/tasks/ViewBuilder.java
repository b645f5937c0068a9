/*
 * Builds a View from binary view records. buildView stores the heading, the main properties, the
 * node data and the font table, then calls initView so the subclass can prepare. populateView then
 * names the view. If a property map is present, it may also replace the view with a Gantt, task
 * usage, resource usage or timeline view according to the kind at offset 112. It then fills in
 * labels, the highlight filter, header/footer, page setup and object placements. The property map,
 * usage reader and footer bytes are not set by buildView, so they come from the subclass through
 * their protected setters.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

abstract class ViewBuilder {

    /**
     * Maps view kinds to screen values. createViewByKind uses 2 for any kind not listed, such as
     * 9.
     */
    private static final Dictionary<Integer, Integer> typeFlagMap = createTypeFlagMap();

    /**
     * The three byte slices start empty and are stored and returned through copy().
     */
    private ByteSlice mainProps = new ByteSlice();
    private ByteSlice headerProps = new ByteSlice();
    private ByteSlice footerProps = new ByteSlice();
    private Project project;
    private GenericDictionary<Integer, ByteSlice> propertyMap;
    private UsageDataReader usageInfo;
    private MaskedIdMap<ByteSlice> assignments;
    private View view;
    private FontTable viewContext;
    private int viewType;

    protected ViewBuilder(Project project) {
        setProject(project);
    }

    protected final ByteSlice getMainProps() {
        return mainProps.copy();
    }

    private void setMainProps(ByteSlice value) {
        mainProps = value.copy();
    }

    private ByteSlice getHeaderProps() {
        return headerProps.copy();
    }

    private void setHeaderProps(ByteSlice value) {
        headerProps = value.copy();
    }

    protected abstract BinaryViewReader createReader();

    protected abstract VisualObjectPlacementReader3 createPlacementReader();

    /**
     * Subclasses may override this to use another page setup reader. applyMetadata calls it each
     * time page setup bytes are present.
     */
    protected PageSetupReader createPageInfo() {
        return new PageSetupReader();
    }

    protected final ByteSlice getFooterProps() {
        return footerProps.copy();
    }

    protected final void setFooterProps(ByteSlice value) {
        footerProps = value.copy();
    }

    private Project getProject() {
        return this.project;
    }

    private void setProject(Project value) {
        this.project = value;
    }

    protected final GenericDictionary<Integer, ByteSlice> getPropertyMap() {
        return propertyMap;
    }

    protected final void setPropertyMap(GenericDictionary<Integer, ByteSlice> value) {
        this.propertyMap = value;
    }

    /**
     * Bit value 8 in heading byte 8 decides whether the view shows in the menu.
     */
    protected boolean isMenuVisible() {
        return (getHeaderProps().byteAt(8) & 0xFF & 8) != 0;
    }

    protected final UsageDataReader getUsageInfo() {
        return usageInfo;
    }

    protected final void setUsageInfo(UsageDataReader value) {
        this.usageInfo = value;
    }

    protected final MaskedIdMap<ByteSlice> getAssignments() {
        return assignments;
    }

    private void setAssignments(MaskedIdMap<ByteSlice> value) {
        this.assignments = value;
    }

    protected final View getView() {
        return view;
    }

    private void setView(View value) {
        this.view = value;
    }

    /**
     * The unsigned 16-bit value at byte 112 of the main properties. It selects the view class in
     * createViewByKind.
     */
    protected int getViewKind() {
        return ByteWriter.readUInt16At(getMainProps().copy(), 112) & 0xFFFF;
    }

    protected abstract void initView();

    /**
     * Kinds 1, 4, 5, 10, 11 and 14 map to 0; kinds 6, 7, 8, 12 and 15 map to 1; kinds 2, 3 and 13
     * map to 2.
     */
    private static Dictionary<Integer, Integer> createTypeFlagMap() {
        Dictionary<Integer, Integer> result = new Dictionary<Integer, Integer>();
        result.addItem(7, 1);
        result.addItem(13, 2);
        result.addItem(1, 0);
        result.addItem(2, 2);
        result.addItem(3, 2);
        result.addItem(6, 1);
        result.addItem(8, 1);
        result.addItem(15, 1);
        result.addItem(12, 1);
        result.addItem(10, 0);
        result.addItem(4, 0);
        result.addItem(11, 0);
        result.addItem(5, 0);
        result.addItem(14, 0);
        return result;
    }

    private void populateView() {
        // Runs first so that a view with no property map still gets a name.
        applyName();

        if (getPropertyMap() == null) {
            return;
        }

        // The replacement instance has not received the name set above, so applyName runs again.
        // All later steps work on whichever view is current.
        this.createViewByKind(); // may replace the view instance

        applyName();
        this.applyLabels();
        this.applyHighlight();

        // Both steps write into the view's page info, header/footer first and then page setup.
        this.applyPageInfo();
        this.applyMetadata();

        this.applyAssignments();
    }

    private void applyLabels() {
        // Three properties with fixed keys become the table, filter and group names.
        String topLabel = DictionaryHelper.lookupString(this.getPropertyMap(), 574619658);
        this.getView().setTableName(topLabel);
        String bottomLabel = DictionaryHelper.lookupString(this.getPropertyMap(), 574619659);
        this.getView().setFilterName(bottomLabel);
        String footerLabel = DictionaryHelper.lookupString(this.getPropertyMap(), 574619672);
        this.getView().setGroupName(footerLabel);
    }

    protected void applyName() {
        // The name is the text from byte 4 of the main properties to the end of the slice.
        String viewName = ByteWriter.readStringToEnd(getMainProps().copy(), 4);
        this.getView().setName(viewName);
    }

    private void applyAssignments() {
        // Without node data, no placements are read.
        if (this.getAssignments() == null) {
            return;
        }

        VisualObjectPlacementReader3 placementReader = this.createPlacementReader();
        placementReader.readPlacements(this.getView(), this.getAssignments());
    }

    private void applyPageInfo() {
        // Header and footer are parsed only when footer bytes were supplied.
        if (this.getFooterProps().getLength() > 0) {
            HeaderFooterParser reader = new HeaderFooterParser();
            reader.readHeaderFooter(getFooterProps().copy(), this.getView().getPageInfo());
        }
    }

    private void applyMetadata() {
        ByteSlice pageInfoBytes = new ByteSlice();
        ByteSlice[] pageInfoBytesArr = {pageInfoBytes};
        // Page setup is read only when the key is present, but the page info name is set either
        // way.
        if (this.getPropertyMap().tryGetValue(574619657, pageInfoBytesArr)) {
            pageInfoBytes = pageInfoBytesArr[0];
            PageSetupReader loader = this.createPageInfo();
            loader.read(pageInfoBytes.copy(), this.getView().getPageInfo());
        }
        this.getView().getPageInfo().setName(this.getView().getName());
    }

    /**
     * Precondition: the property map holds key 574619695, which the default branch of
     * createViewByKind checks before calling this.
     */
    private void createTimeline() {
        TimelineViewLoader loader = new TimelineViewLoader((TimelineView) this.getView());
        loader.load(getPropertyMap().get_Item(574619695).copy());
    }

    public final View buildView(ByteSlice heading, ByteSlice props, MaskedIdMap<ByteSlice> nodeData, FontTable context, int viewType) {
        // Each call overwrites the view, header, main properties, node data and font table. The
        // property map, usage reader and footer bytes are left as they are.
        this.viewType = viewType;
        this.setView(new View(viewType));
        setHeaderProps(heading.copy());
        setMainProps(props.copy());
        setAssignments(nodeData);
        this.viewContext = context;

        // Runs after the inputs are stored, so initView can read them.
        initView();

        this.populateView();
        return this.getView();
    }

    private void createViewByKind() {
        int viewKind = getViewKind();

        // Kind 1 becomes a Gantt view filled by the subclass reader. Kinds 14 and 15 become usage
        // views bound through the usage reader, which therefore must be set. Any other kind
        // becomes a timeline only when key 574619695 is present; otherwise the plain View stays.
        switch (viewKind) {
            case 1:
                this.setView(new GanttChartView(viewType));
                // Only the Gantt branch sets the parent project.
                this.getView().setParentProject(this.getProject());
                BinaryViewReader reader = this.createReader();
                reader.readView(TypeUtil.as(getView(), GanttChartView.class), viewContext);
                break;

            case 14:
                this.setView(new TaskUsageView(viewType));
                this.getUsageInfo().bind(this.getView(), this.getPropertyMap());
                break;

            case 15:
                this.setView(new ResourceUsageView(viewType));
                this.getUsageInfo().bind(this.getView(), this.getPropertyMap());
                break;

            default:
                if (this.getPropertyMap().containsKey(574619695)) {
                    this.setView(new TimelineView(viewType));
                    this.createTimeline();
                }
                break;
        }

        // These settings apply to whichever view results, the replacement or the original.
        this.getView().setShowInMenu(this.isMenuVisible());
        this.getView().setViewType(viewKind);

        // For example, kind 14 gives screen 0, and the unlisted kind 9 gives the default 2.
        Integer viewTypeId = DictionaryHelper.getOrDefault(typeFlagMap, viewKind, 2);
        this.getView().setScreen(viewTypeId.intValue());
    }

    private void applyHighlight() {
        // A missing key yields an empty slice, which makes the method return early.
        ByteSlice highlightFilter =
                DictionaryHelper.getOrDefault(getPropertyMap(), 574619655, ByteSlice.EMPTY.copy()).copy();

        if (!highlightFilter.isNotEmpty()) {
            return;
        }

        // A nonzero byte 7 turns the highlight filter on. The index is the signed 16-bit value at
        // offset 0x23, which is 35.
        this.getView().setHighlightFilter((highlightFilter.byteAt(7) & 0xFF) != 0);
        this.getView().setHighlightFilterIndex(ByteWriter.readInt16At(highlightFilter.copy(), 0x23));
    }
}
