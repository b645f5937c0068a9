/*
 * Sets up a field map for resource assignments on top of ContainerIndexBase and fills assignments
 * from a ValueSet. The constructor fixes the field count, two field ids, the data block lookup and
 * a key table, then puts a CompositeKey made of an int and a byte into chosen slots.
 * populateAssignment sets the project and the assignment's UID, lets AssignmentReader fill the
 * assignment from the source, applies the mapped entries and lastly has ScheduleUpdater update the
 * actuals. populateAssignment is final, so subclasses keep this order.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;


/**
   Maps resource assignment fields from binary data blocks.
*/
abstract class ResourceAssignmentFieldMap
            extends ContainerIndexBase<ResourceAssignment, Byte> {

    /**
     * Does the first fill of each assignment in populateAssignment, before the mapped entries are
     * applied.
     */
    private final AssignmentReader assignmentHelper;

    /**
       Instantiate the field map.

       @param dataBlocks Lookup table of data field ids to data blocks.
       @param assignmentHelper Assignment data helper
    */
    protected ResourceAssignmentFieldMap(GenericDictionary<Integer, ByteSlice> dataBlocks,
                                         AssignmentReader assignmentHelper) {
        this.assignmentHelper = assignmentHelper;
        // Must come before setKeys, which sizes the key array from getCount(); with 715 the slots
        // run from 0 to 714.
        setCount(715);
        setFieldIds(new int[] { 131095, 50331671 });
        setDataBlocks(dataBlocks);
        setKeys(new CompositeKey[getCount()]);
        // Runs last because it writes into the array set just above.
        initFieldMap();
    }

    private void initFieldMap() {
        // Thirty-four slots get a key here, each written once and none above 670; every other slot
        // of the 715 stays null.
        getKeys()[0] = new CompositeKey<Byte>(
                        17,
                        (byte) 1);
        getKeys()[20] = new CompositeKey<Byte>(
                         2,
                         (byte) 42);
        getKeys()[21] = new CompositeKey<Byte>(
                         2,
                         (byte) 18);
        getKeys()[7] = new CompositeKey<Byte>(
                        23,
                        (byte) 48);
        getKeys()[12] = new CompositeKey<Byte>(
                         16,
                         (byte) 40);
        getKeys()[28] = new CompositeKey<Byte>(
                         3,
                         (byte) 5);
        getKeys()[10] = new CompositeKey<Byte>(
                         16,
                         (byte) 9);
        getKeys()[26] = new CompositeKey<Byte>(
                         3,
                         (byte) 13);
        getKeys()[8] = new CompositeKey<Byte>(
                        16,
                        (byte) 51);
        getKeys()[9] = new CompositeKey<Byte>(
                        16,
                        (byte) 34);
        getKeys()[11] = new CompositeKey<Byte>(
                         16,
                         (byte) 36);
        getKeys()[13] = new CompositeKey<Byte>(
                         16,
                         (byte) 10);
        getKeys()[14] = new CompositeKey<Byte>(
                         16,
                         (byte) 39);
        getKeys()[19] = new CompositeKey<Byte>(
                         7,
                         (byte) 35);
        getKeys()[22] = new CompositeKey<Byte>(
                         2,
                         (byte) 8);
        getKeys()[23] = new CompositeKey<Byte>(
                         2,
                         (byte) 6);
        getKeys()[27] = new CompositeKey<Byte>(
                         3,
                         (byte) 33);
        getKeys()[29] = new CompositeKey<Byte>(
                         3,
                         (byte) 37);
        getKeys()[30] = new CompositeKey<Byte>(
                         3,
                         (byte) 7);
        getKeys()[31] = new CompositeKey<Byte>(
                         3,
                         (byte) 38);
        getKeys()[39] = new CompositeKey<Byte>(
                         19,
                         (byte) 52);
        getKeys()[43] = new CompositeKey<Byte>(
                         8,
                         (byte) 4);
        getKeys()[71] = new CompositeKey<Byte>(
                         18,
                         (byte) 29);
        getKeys()[72] = new CompositeKey<Byte>(
                         4,
                         (byte) 12);
        getKeys()[73] = new CompositeKey<Byte>(
                         4,
                         (byte) 41);
        getKeys()[74] = new CompositeKey<Byte>(
                         4,
                         (byte) 49);
        getKeys()[630] = new CompositeKey<Byte>(
                          16,
                          (byte) 56);
        getKeys()[631] = new CompositeKey<Byte>(
                          16,
                          (byte) 57);
        getKeys()[634] = new CompositeKey<Byte>(
                          2,
                          (byte) 58);
        getKeys()[668] = new CompositeKey<Byte>(
                          1,
                          (byte) 59);
        getKeys()[669] = new CompositeKey<Byte>(
                          16,
                          (byte) 61);
        getKeys()[670] = new CompositeKey<Byte>(
                          3,
                          (byte) 62);
        getKeys()[24] = new CompositeKey<Byte>(
                         2,
                         (byte) 44);
        getKeys()[264] = new CompositeKey<Byte>(
                          2,
                          (byte) 43);
    }

    private void mapField(ResourceAssignment assignment, ByteSlice identifier,
                          IndexedItems<ByteSlice> callback) {
        // Hands applyToEntries the copy() results of the identifier and of ByteSlice.EMPTY rather
        // than those instances themselves.
        super.applyToEntries(assignment, callback, identifier.copy(),
                             ByteSlice.EMPTY.copy());
    }

    public final void populateAssignment(int index, ResourceAssignment assignmentResult,
                                         ValueSet source,
                                         Project projectResult,
                                         Dictionary<Integer, Task> previousResult) {
        // The project is set before any assignment field is written.
        setProject(projectResult);
        // The UID takes the given index before the helper fills the rest.
        assignmentResult.set(
                Asn.UID.Clone(),
                index);
        this.assignmentHelper.populateAssignment(assignmentResult, source, previousResult);
        // The source's third part and its callback drive the mapping, which runs after the helper
        // has filled the assignment.
        mapField(assignmentResult,
                 source.getThird().copy(),
                 source.getCallback());
        // Actuals are updated only after all field values are in place.
        new ScheduleUpdater().updateActuals(assignmentResult);
    }
}
