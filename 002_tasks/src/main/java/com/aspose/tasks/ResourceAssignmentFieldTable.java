/*
 * Maps resource assignment fields to composite keys and writes an assignment through them. The
 * constructor fills a sparse 715-slot key array, where only slots set in initFieldMap are
 * non-null. writeAssignment sets the project and UID, lets the mapping reader read the assignment,
 * applies the field accessors to the variable data, then updates actuals.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;


abstract class ResourceAssignmentFieldTable extends EntryIndexBase<ResourceAssignment, Byte>
{
	private final ResourceAssignmentReader2 mappingField;

	protected ResourceAssignmentFieldTable(GenericDictionary<Integer, ByteSlice> accessors, ResourceAssignmentReader2 mappingField)
	{
		this.mappingField = mappingField;
		setCount(715);
		setIndexes(new int[]{131095, 50331671});
		setIdMap(accessors);
		// The key array length follows getCount, so setCount must run first.
		setKeys(new CompositeKey[getCount()]);
		initFieldMap();
	}

	private void initFieldMap()
	{
		// Slots are set out of numeric order and only their index matters, so a new field needs an
		// unused index below 715.
		getKeys()[0] = new CompositeKey<>(17, (byte) 1);
		getKeys()[20] = new CompositeKey<>(2, (byte) 42);
		getKeys()[21] = new CompositeKey<>(2, (byte) 18);
		getKeys()[7] = new CompositeKey<>(23, (byte) 48);
		getKeys()[12] = new CompositeKey<>(16, (byte) 40);
		getKeys()[28] = new CompositeKey<>(3, (byte) 5);
		getKeys()[10] = new CompositeKey<>(16, (byte) 9);
		getKeys()[26] = new CompositeKey<>(3, (byte) 13);
		getKeys()[8] = new CompositeKey<>(16, (byte) 51);
		getKeys()[9] = new CompositeKey<>(16, (byte) 34);
		getKeys()[11] = new CompositeKey<>(16, (byte) 36);
		getKeys()[13] = new CompositeKey<>(16, (byte) 10);
		getKeys()[14] = new CompositeKey<>(16, (byte) 39);
		getKeys()[19] = new CompositeKey<>(7, (byte) 35);
		getKeys()[22] = new CompositeKey<>(2, (byte) 8);
		getKeys()[23] = new CompositeKey<>(2, (byte) 6);
		getKeys()[27] = new CompositeKey<>(3, (byte) 33);
		getKeys()[29] = new CompositeKey<>(3, (byte) 37);
		getKeys()[30] = new CompositeKey<>(3, (byte) 7);
		getKeys()[31] = new CompositeKey<>(3, (byte) 38);
		getKeys()[39] = new CompositeKey<>(19, (byte) 52);
		getKeys()[43] = new CompositeKey<>(8, (byte) 4);
		getKeys()[71] = new CompositeKey<>(18, (byte) 29);
		getKeys()[72] = new CompositeKey<>(4, (byte) 12);
		getKeys()[73] = new CompositeKey<>(4, (byte) 41);
		getKeys()[74] = new CompositeKey<>(4, (byte) 49);
		getKeys()[630] = new CompositeKey<>(16, (byte) 56);
		getKeys()[631] = new CompositeKey<>(16, (byte) 57);
		getKeys()[634] = new CompositeKey<>(2, (byte) 58);
		getKeys()[668] = new CompositeKey<>(1, (byte) 59);
		getKeys()[669] = new CompositeKey<>(16, (byte) 61);
		getKeys()[670] = new CompositeKey<>(3, (byte) 62);
		getKeys()[24] = new CompositeKey<>(2, (byte) 44);
		getKeys()[264] = new CompositeKey<>(2, (byte) 43);
	}

	private void writeFields(ResourceAssignment assignment, ByteSlice varData, IndexedItems<ByteSlice> variableDataBuilder)
	{
		// Fields are applied against a copy of varData, with an empty slice as the second source.
		super.applyAll(assignment, variableDataBuilder, varData.copy(), ByteSlice.EMPTY.copy());
	}

	public final void writeAssignment(int uniqueId, ResourceAssignment assignment, ValueSet accessor, Project p, Dictionary<Integer, Task> taskUids)
	{
		setProject(p);
		// The UID is set first, so it is already on the assignment when the reader and field
		// writers run.
		assignment.set(Asn.UID.Clone(), uniqueId);
		mappingField.readAssignment(assignment, accessor, taskUids);
		writeFields(assignment, accessor.getThird().copy(), accessor.getCallback());
		// Actuals are recomputed last, after every field value is in place.
		new ScheduleUpdater().updateActuals(assignment);
	}
}
