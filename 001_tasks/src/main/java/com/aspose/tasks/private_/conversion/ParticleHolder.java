package com.aspose.tasks.private_.conversion;
import com.aspose.tasks.private_.collections.ItemList;


/**
 * The particle list is created once and returned live, so callers change it in place. occurs
 * starts at SchemaForm.DEFAULT.
 */
public class ParticleHolder extends SchemaObject {
	private ItemList particles = new ItemList();
	private com.aspose.tasks.private_.xml.SchemaForm occurs = com.aspose.tasks.private_.xml.SchemaForm.DEFAULT;

	/**
	 * Getter for the field 'particles'.
	 *
	 * @return The value of the field 'particles'
	 */
	public final ItemList getParticles() {
		return particles;
	}

	/**
	 * Getter for the field 'occurs'.
	 *
	 * @return The value of the field 'occurs'
	 */
	public final com.aspose.tasks.private_.xml.SchemaForm getOccurs() {
		return occurs;
	}

	/**
	 * Setter for the field 'occurs'.
	 *
	 * @param val
	 *            The value for the field 'occurs'
	 */
	public final void setOccurs(com.aspose.tasks.private_.xml.SchemaForm val) {
		// Unlike DefaultValueHolder.setValue, null is stored as given.
		occurs = val;
	}

}
