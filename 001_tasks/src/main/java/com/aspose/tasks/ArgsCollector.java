/*
 * Builds a ProjectDataHolder from a row of values by pairing each position in a name array with
 * the value at the same position in a ValueList. Each name is looked up in a fixed NameTable, and
 * the index it gets back picks both the holder setter and the typed ValueList getter used for that
 * position. convert exposes the same work through the ItemConverter interface.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.util.NameTable;

final class ArgsCollector implements ItemConverter
{
    ArgsCollector(String[] db) {
        this.db = db;
    }

    /**
     * Column names, one for each ValueList position; collect never reads position 0.
     */
    private final String[] db;

    /**
     * Maps the argument names to the indexes used by {@link #collect(ValueList)}.
     */
    private static final NameTable opcodeMap = new NameTable(
            StringDecoder.decode(new byte[]{})
            ,

            StringDecoder.decode(new byte[]{})
            ,

            StringDecoder.decode(new byte[]{})
            ,

            StringDecoder.decode(new byte[]{})
            ,

            StringDecoder.decode(new byte[]{})
            ,


            StringDecoder.decode(new byte[]{})

    );

    /**
     * Collects the value stored for each 'db' key into a new instance of ProjectDataHolder.
     *
     * @param valueList the values to read from
     * @return ProjectDataHolder
     */
    public final ProjectDataHolder collect(ValueList valueList) {
        ProjectDataHolder messageData = new ProjectDataHolder();
        // The loop starts at 1, so db[0] and value 0 are skipped. A name whose table index matches
        // no case sets nothing.
        for (int ix = 1; ix < db.length; ix++) {
            switch (opcodeMap.indexOf(db[ix])) {
                case 0:

                    messageData.setSortIndex(valueList.getCountValue(ix));
                    break;
                case 1:

                    messageData.setOutlineLevel(valueList.getCountValue(ix));
                    break;
                case 2:

                    messageData.setPriority(valueList.getCountValue(ix));
                    break;
                case 3:

                    messageData.setCalendarTime(valueList.getEncodedValue(ix).copy());
                    break;
                case 4:

                    messageData.setCostValue(valueList.getRateValue(ix).copy());
                    break;
                case 5:

                    messageData.setLabel(valueList.getStringValue(ix));
                    break;
            }
        }

        return messageData;
    }

    @Override
    public Object convert(ValueList valueList) {
        return collect(valueList);
    }

}
