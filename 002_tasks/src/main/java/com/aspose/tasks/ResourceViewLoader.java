/*
 * Configures a ViewsBlockWriter for block id 1 with name offset 10, criteria offset 122 and three
 * refs, and uses a GanttChartViewWriter as its tail ref. Filter criteria are split by
 * TableBuilder, with index bytes going to ref B and data bytes to ref A.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collection.GenericDictionary;


class ResourceViewLoader extends ViewsBlockWriter{
    public ResourceViewLoader(Project project, StorageEntry storage){
        super(project, storage);
        setNameOffset(10);
        setCriteriaOffset(122);
    }

    @Override
    protected ViewDataWriter getTailRef(){
        return new GanttChartViewWriter(getDataBlock());
    }

    @Override
    protected int initRefs(){
        return 3;
    }

    @Override
    protected int getBlockId(){
        return 1;
    }

    @Override
    protected void writeFilterCriteria(GenericDictionary<Integer, GenericDictionary<Integer, byte[]>> dictionary){
        TableBuilder tableBuilder = new TableBuilder(dictionary);
        getTailRefB().setData(tableBuilder.getIndexBytes());
        getTailRefA().setData(tableBuilder.getDataBytes());
    }

    @Override
    protected void writeViewFlags(View view){
        // The base flags are written first, then byte 1 of the variable data is overwritten with
        // 0xFF whatever the base put there.
        super.writeViewFlags(view);
        getVarData()[1] = (byte) 0xFF;
    }
}
