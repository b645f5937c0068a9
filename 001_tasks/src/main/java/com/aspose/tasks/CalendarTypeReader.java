/*
 * Fills a TaskFieldInfo from the child elements of an XML node, acting as the per-record reader of
 * a TypedRecordStore built with 32768L. Two child texts become numeric codes through lookups in
 * one shared name table. One child is copied as the name, and one is parsed as an integer level.
 * readValue writes into the object it is given and returns that same object.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.xml.XmlNode;

final class CalendarTypeReader extends TypedRecordStore<TaskFieldInfo> {
    public CalendarTypeReader(Project project, ExpressionBuilder builder) {
        super(TaskFieldInfo.class, project, builder, 32768L);
    }

    /**
     * The table holds ten names: positions 0–3 feed mapConstraintType and positions 4–9 feed
     * mapDependencyType.
     */
    private static final NameTable typeLookup = new NameTable(
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{})
    );

    /**
     * For example, a name at position 6 yields 4, and positions 4 and 5 both yield 6; any index
     * outside 4–9 yields 0.
     */
    private static int mapDependencyType(String type) {
        switch (typeLookup.indexOf(type)) {
            case 4:
            case 5:
                return 6;
            case 6:
                return 4;
            case 7:
                return 7;
            case 8:
                return 1;
            case 9:
                return 8;
            default:
                return 0;
        }
    }

    /**
     * Positions 0 and 1 both give 1, 2 gives 2 and 3 gives 4; any other index gives 0.
     */
    private static int mapConstraintType(String type) {
        switch (typeLookup.indexOf(type)) {
            case 0:
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 4;
            default:
                return 0;
        }
    }

    @Override
    public TaskFieldInfo readValue(XmlNode node, TaskFieldInfo obj) {
        TaskFieldInfo item = obj;
        item.setKind(mapConstraintType(
                ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[]{}))));
        item.setName(ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[]{})));
        item.setIndex(mapDependencyType(
                ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[]{}))));
        item.setLevel(ProjectAttributeHelper.parseInt(
                ProjectAttributeHelper.getChildText(node, StringDecoder.decode(new byte[]{}))));
        return item;
    }
}
