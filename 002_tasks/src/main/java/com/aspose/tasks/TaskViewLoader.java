/*
 * Configures FilterWriter with name offset 10, criteria offset 230 and the 80-byte
 * FilterCriteriaLayout. It stores encoded criteria through TableBuilder, with the index bytes
 * going to tail ref B and the data bytes to tail ref A.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collection.GenericDictionary;


class TaskViewLoader extends FilterWriter {

    public TaskViewLoader(Project project, StorageEntry componentFilterSet) {
        super(project, componentFilterSet);
        setNameOffset(10);
        setCriteriaOffset(230);
    }

    @Override
    protected FilterCriteriaWriter getTailRef() {
        return new FilterCriteriaLayout();
    }

    @Override
    protected int initRefs() {
        return 0x1;
    }

    @Override
    protected void writeFilterCriteria(GenericDictionary<Integer, GenericDictionary<Integer, byte[]>> encodedFilterCriteria) {
        TableBuilder tb = new TableBuilder(encodedFilterCriteria);
        getTailRefB().setData(tb.getIndexBytes());
        getTailRefA().setData(tb.getDataBytes());
    }

    @Override
    protected void writeFilterFlags(Filter filter) {
        super.writeFilterFlags(filter);
        // This runs after super, so the second header byte ends as 0xFF (-1 as a signed byte)
        // whatever the base wrote there.
        getHeaderBytes2()[1] = (byte) -1;
    }
}
