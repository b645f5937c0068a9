package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.Comparison;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

/**
 *  This class writes a lookup style attributes into a Project object
 */
class LookupAttributeWriter {
	//region Fields
	
	/** The project currently being filled. */
	private final Project project;

	/** The lookup value records. */
	private final ItemList<FieldRecord> lookupEntries;

	/** The lookup field definitions. */
	private final ItemList<IndexedName> lookupDefinitions;

	/** The value-to-task associations.
	 * Each link ties a lookup value id (first component) to a field identifier (second component)
	 * and a task unique id (third component). */
	private final ItemList<IntTriple> taskAttributeLinks;

	/** The collection of tasks currently loaded into {@link #project}. */
	private final ItemList<Task> tasks;

	//endregion
	
	/** Get and borrow a caller project, entries, attributes and tasks. Those can be modified inplace.
	 *
	 */
	LookupAttributeWriter(
			Project project,
			ItemList<FieldRecord> lookupValues,
			ItemList<IndexedName> lookups,
			ItemList<IntTriple> taskAttributes,
			ItemList<Task> tasks) {
		this.project = project;
		this.lookupEntries = lookupValues;
		this.lookupDefinitions = lookups;
		this.taskAttributeLinks = taskAttributes;
		this.tasks = tasks;
	}

	/**
	 * 	See class description above.
	 */
	public final void writeAttributes()
	{
		int valueCounter = 1;

		for (IndexedName lookup : lookupDefinitions) {
			ItemList<FieldRecord> rawEntries = new ItemList<FieldRecord>();
			ExtendedAttributeDefinition lookupTask = ExtendedAttributeDefinition.createLookupTaskDefinition(lookup.getColumnIndex(),lookup.getLabel()); 
			
			for (FieldRecord row : lookupEntries) {
				if (row.getDepth() == lookup.getRowIndex() && row.hasOwnerId()) {
					rawEntries.addItem(row);
				}
			}

			rawEntries.sort(new Comparison<FieldRecord>() {
				@Override
				public String getDelegateId() {
					return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
				}

				@Override
				public int compare(FieldRecord fieldRecord, FieldRecord fieldRecord2) {
					return LookupAttributeWriter.this.compareLookupEntries(fieldRecord, fieldRecord2);
				}
			});
			
			Dictionary<Integer, Integer> valuesId = new Dictionary<Integer, Integer>();

			for (FieldRecord raw : rawEntries) {
				Value lookupTT = new Value();
				lookupTT.setId(valueCounter++);
				lookupTT.setStringValue(raw.getLabel());
				lookupTT.setDescription(raw.getTitle());
				lookupTask.addLookupValue(lookupTT);
				valuesId.addItem(Integer.valueOf(lookupTT.getId()), Integer.valueOf(raw.getCode()));
				
			}
			
			for (IntTriple avs : taskAttributeLinks) {
				if ( avs.getSecond() == lookup.getRowIndex() ) {
					Task currentTask = findTaskByUid(avs.getThird());
					if ( currentTask != null ) {
						for (Value val : lookupTask.getValues() ) {
							if ( valuesId.get_Item(Integer.valueOf(val.getId())).intValue() == avs.getFirst() ) {
								ExtendedAttribute nb = lookupTask.createExtendedAttribute(val);	
								currentTask.getExtendedAttributes().add(nb);
							}
						}
					}
				}
			}
			project.getExtendedAttributes().add(lookupTask);
			
		}
		
		project.eventDispatcher.setIdFromTasks(tasks);
	}

	/**
	 * Returns a task with the unique identifier provided in the parameter.
	 *
	 * @param uid the uid
	 * @return the task with the unique identifier provided in the parameter.
	 */
	private Task findTaskByUid(int uid) {
		for (Task row : tasks) {
			if ( row.get(Tsk.UID.Clone()).intValue() == uid) {
				return row;
			}
		}
		return null;
	}

	/**
	 * Compare two {@link FieldRecord} lookup entries for sorting purposes.
	 * Ordering is based on the sequence value of the lookup entry.
	 *
	 * @param t1 the first lookup entry
	 * @param t2 the second lookup entry
	 * @return a negative integer, zero, or a positive integer as t1 is less than, equal to, or greater than t2.
	 */
	private int compareLookupEntries(FieldRecord t1, FieldRecord t2) {
		return IntParser.compare(t1.getWidth(), t2.getWidth());
	}

}
