/*
 * Shared base for readers that copy attribute data into a ResourceAssignment. Each apply method
 * asks the project's option table for an integer key and reads the ByteSlice stored under that key
 * from the indexed attributes. It then hands the slice on: the binary field goes to
 * HyperlinkSerializer.parseHyperlink, and the notes field becomes the NOTES_RTF value. Two static
 * integer maps are built once at class load and exposed to subclasses through static getters.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

abstract class AssignmentFieldBase {
    private final Project project;
    private static final GenericDictionary<Integer, Integer> identityMap = ResourceReaderBase.getFiveValueMap();
    private static final GenericDictionary<Integer, Integer> defaultMap = buildDefaultMap();

    protected AssignmentFieldBase(Project project) {
        this.project = project;
    }

    protected final Project getProject() {
        return this.project;
    }

    protected static GenericDictionary<Integer, Integer> getIdentityMap() {
        return identityMap;
    }

    protected static GenericDictionary<Integer, Integer> getDefaultMap() {
        return defaultMap;
    }

    /**
     * Each key from 0 to 8 maps to itself, so a lookup in that range returns its own key.
     */
    private static GenericDictionary<Integer, Integer> buildDefaultMap() {
        GenericDictionary<Integer, Integer> byIntMap = new Dictionary();
        byIntMap.addItem(0, 0);
        byIntMap.addItem(1, 1);
        byIntMap.addItem(2, 2);
        byIntMap.addItem(3, 3);
        byIntMap.addItem(4, 4);
        byIntMap.addItem(5, 5);
        byIntMap.addItem(6, 6);
        byIntMap.addItem(7, 7);
        byIntMap.addItem(8, 8);
        return byIntMap;
    }

    protected final void applyBinaryField(ResourceAssignment defaultObj, IndexedItems<ByteSlice> attrs) {
        int num = this.getProject().getExtraSettings().getThird().getOptions().getValue(255852694);
        ByteSlice byIntAttr = new ByteSlice();
        // readInto takes a one-element array so it can hand back a slice; the slot starts as the
        // local slice, and the copyTo on the next line brings back whatever ended up in it.
        ByteSlice[] outBuf = new ByteSlice[]{byIntAttr};
        // The flag is the negation of readInto's result, so a false return from readInto ends the
        // method below without touching the assignment.
        boolean resultFound = !attrs.readInto(num, outBuf);
        outBuf[0].copyTo(byIntAttr);
        if (resultFound) {
            return;
        }

        HyperlinkSerializer.parseHyperlink(defaultObj, byIntAttr.copy());
    }

    protected final void applyNotesField(ResourceAssignment assignment, IndexedItems<ByteSlice> attrs) {
        int num = this.getProject().getExtraSettings().getThird().getOptions().getValue(255852615);
        ByteSlice notesAttr = new ByteSlice();
        ByteSlice[] outBuf = new ByteSlice[]{notesAttr};
        boolean resultFound = !attrs.readInto(num, outBuf);
        outBuf[0].copyTo(notesAttr);
        if (resultFound) {
            return;
        }

        // Trimmed text that is null or empty leaves NOTES_RTF unset rather than storing a blank
        // value.
        String notesRtf = notesAttr.toTrimmedString();
        if (!StringUtil.isNullOrEmpty(notesRtf)) {
            assignment.set(Asn.NOTES_RTF.Clone(), notesRtf);
        }

    }
}
