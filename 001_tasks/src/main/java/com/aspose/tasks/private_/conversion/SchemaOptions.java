/*
 * Mutable holder of schema-related settings with public fields and no behavior. Each instance gets
 * its own identityConstraints collection and a two-slot bounds array whose slots start null; every
 * other field starts at false, 0 or null.
 */
package com.aspose.tasks.private_.conversion;
import com.aspose.tasks.private_.collections.ItemList;


public final class SchemaOptions {
	public boolean isAbstract;

	public boolean isSealed;

	public boolean isNillable;

	public boolean isMixed;

	public boolean isBlock;

	public int minOccurs;

	public int maxOccurs;

	public AttributeSet attributes;

	public AttributeSet anyAttribute;

	public String defaultValue;

	public String fixedValue;

	public Particle[] particles;

	public ConstraintCollection identityConstraints = new ConstraintCollection();

	public boolean hasWildcard;

	public PositionSet[] bounds = new PositionSet[2];

	public PositionSet bound;

	public ItemList<KeyEntry> keys;

	public boolean isPrimitive;

}
