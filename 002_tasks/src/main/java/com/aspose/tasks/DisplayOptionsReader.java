package com.aspose.tasks;
import com.aspose.tasks.private_.collection.GenericDictionary;


/// <summary>
/// The display options reader.
/// </summary>
final class DisplayOptionsReader {
    /**
     * Reads the display options from the specified table of numeric properties.
     *
     * @param project the project.
     * @param values the property values by key.
     **/
    public final void read(final Project project, final GenericDictionary<Integer, byte[]> values) {


        byte[][] tempVar = new byte[][] { null };
        boolean tempVar2 = values.tryGetValue(54525961, tempVar);
        byte[] value = tempVar[0];
        if (tempVar2) {
            boolean temp = ((short)(BinaryConverter.readUInt16(value, 0) & 0xFFFF)) == 0x1;

            project.getDisplayOptions().setShowProjectSummaryTask(temp);
            project.set(Prj.SHOW_PROJECT_SUMMARY_TASK.Clone(), Boolean.valueOf(temp));
        }
        tempVar[0] = value;

        tempVar2 = values.tryGetValue(54525970, tempVar);
        value = tempVar[0];



        if (tempVar2) {
            project.getDisplayOptions().setUnderlineHyperlinks(((short)(BinaryConverter.readUInt16(value, 0) & 0xFFFF)) == 0x0001);
        }
        tempVar[0] = value;


        tempVar2 = values.tryGetValue(54525959, tempVar);
        value = tempVar[0];


        if (tempVar2)
            project.setDisplayOptionsValue(BinaryConverter.decodeNullTerminated(value));
    }
}
