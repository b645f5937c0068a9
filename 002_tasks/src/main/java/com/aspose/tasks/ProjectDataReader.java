/*
 * Reads TaskFieldInfo items from XML elements. readItem fills the instance it is given from four
 * child texts. The first is turned into a kind code by mapFormat. The second is the name. The
 * third is turned into an index code by mapDataType. The fourth is parsed as an integer level.
 * Both mappers look the text up in the shared fieldNames table and convert its position to a code,
 * with 0 as the fallback.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.xml.XmlElement;

final class ProjectDataReader extends ObjectReader<TaskFieldInfo> {
    public ProjectDataReader(Project project, ExpressionBuilder aids) {
        super(TaskFieldInfo.class, project, aids, 0x8000L);
    }

    /**
     * The ten positions, 0 to 9, of this table are what both switch statements test, so changing
     * the order of the names changes every mapping.
     */
    private static final NameTable fieldNames = new NameTable(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

    /**
     * Position 4 or 5 gives 6, 6 gives 4, 7 gives 7, 8 gives 1 and 9 gives 8. Positions 0 to 3,
     * and any other result of indexOf, leave 0.
     */
    private static int mapDataType(String name) {
        int type = 0;
        switch (ProjectDataReader.fieldNames.indexOf(name)) {
            case 4:
            case 5:
                type = 6;
                break;
            case 6:
                type = 4;
                break;
            case 7:
                type = 7;
                break;
            case 8:
                type = 1;
                break;
            case 9:
                type = 8;
                break;
            case 0:
            case 1:
            case 2:
            case 3:
            default:
        }
        return type;
    }

    /**
     * Position 0 or 1 gives 1, 2 gives 2 and 3 gives 4. Every other result of indexOf leaves 0.
     */
    private static int mapFormat(String name) {
        int type = 0;
        switch (ProjectDataReader.fieldNames.indexOf(name)) {
            case 0:
            case 1:
                type = 1;
                break;
            case 2:
                type = 2;
                break;
            case 3:
                type = 4;
                break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            default:
        }
        return type;
    }

    @Override
    public TaskFieldInfo readItem(XmlElement obj, TaskFieldInfo instance) {
        // The passed-in instance is filled in place and returned, so no new object is created.
        TaskFieldInfo item = instance;
        item.setKind(mapFormat(TextValueHelper.getText(obj, StringDecoder.decode(new byte[]{}))));
        item.setName(TextValueHelper.getText(obj, StringDecoder.decode(new byte[]{})));
        item.setIndex(mapDataType(TextValueHelper.getText(obj, StringDecoder.decode(new byte[]{}))));
        item.setLevel(TextValueHelper.parseInt(TextValueHelper.getText(obj, StringDecoder.decode(new byte[]{}))));
        return item;
    }
}
