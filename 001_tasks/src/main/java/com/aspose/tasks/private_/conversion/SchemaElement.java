package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.xml.XmlAttribute;
import com.aspose.tasks.private_.xml.LineInfo;
import com.aspose.tasks.private_.xml.NameTable;
import com.aspose.tasks.private_.xml.XmlResolver;
import com.aspose.tasks.private_.collections.Hashtable;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Schema element model. copyShallow shares its attribute and element lists with the copy, while
 * copyDeep rebuilds them.
 */
public class SchemaElement extends Declaration {
	private int minOccurs = 0;
	private int maxOccurs = 0;
	/**
	 * Width and height start at 256 and are carried over by both copy methods.
	 */
	private int blockWidth = 256;
	private int blockHeight = 256;
	private String name;
	private String namespace;
	private ItemList<SchemaObject> attributes = new ItemList<SchemaObject>();
	private ItemList<SchemaObject> elements = new ItemList<SchemaObject>();
	private String defaultValue;
	private XmlAttribute[] facets;
	private boolean isAbstract = false;
	private boolean isFixed = false;
	private boolean isNillable = false;
	private boolean isMixed = false;
	private int depth = 0;
	private Hashtable sequence;
	/**
	 * Of these tables only sequence starts null; getSequence creates it on first access.
	 */
	private Hashtable choices = new Hashtable();
	private Hashtable extensions = new Hashtable();
	private Hashtable substitutions = new Hashtable();
	private Hashtable keys = new Hashtable();
	private Hashtable restrictions = new Hashtable();
	private Hashtable uniques = new Hashtable();
	/**
	 * One counter is shared by all instances, so the first id issued is 0.
	 */
	private static volatile int nextId = -1;
	private volatile int id = -1;
	private ItemList baseElements;
	private ItemList altElements;
	private java.net.URI typeInfo;
	private boolean isCompiled;
	private Hashtable refs = new Hashtable();
	private com.aspose.tasks.private_.xml.XmlDocument annotation;

	public final int getMinOccurs() {
		return minOccurs;
	}

	/**
	 * Setter for the field 'minOccurs'.
	 *
	 * @param val
	 *            The value for the field 'minOccurs'
	 */
	public final void setMinOccurs(int val) {
		minOccurs = val;
	}

	public final int getBlockWidth() {
		return blockWidth;
	}

	/**
	 * Setter for the field 'blockWidth'.
	 *
	 * @param val
	 *            The value for the field 'blockWidth'
	 */
	public final void setBlockWidth(int val) {
		blockWidth = val;
	}

	public final int getBlockHeight() {
		return blockHeight;
	}

	/**
	 * Setter for the field 'blockHeight'.
	 *
	 * @param val
	 *            The value for the field 'blockHeight'
	 */
	public final void setBlockHeight(int val) {
		blockHeight = val;
	}

	public final int getMaxOccurs() {
		return maxOccurs;
	}

	/**
	 * Setter for the field 'maxOccurs'.
	 *
	 * @param val
	 *            The value for the field 'maxOccurs'
	 */
	public final void setMaxOccurs(int val) {
		maxOccurs = val;
	}

	public final String getName() {
		return name;
	}

	/**
	 * Setter for the field 'name'.
	 *
	 * @param name
	 *            The value for the field 'name'
	 */
	public final void setName(String name) {
		this.name = name;
	}

	public final String getNamespace() {
		return namespace;
	}

	/**
	 * Setter for the field 'namespace'.
	 *
	 * @param val
	 *            The value for the field 'namespace'
	 */
	public final void setNamespace(String val) {
		namespace = val;
	}

	public final ItemList getAttributes() {
		return attributes;
	}

	public final ItemList getElements() {
		return elements;
	}

	/**
	 * Holds this element's monitor for the whole load and compile. Returns false without compiling
	 * if loading fails. Otherwise the compiler's result is stored through setAbstract and
	 * returned.
	 */
	public final boolean compile(SchemaCollection schemas, XmlResolver context, SchemaInfo schemaType, String vitias, ExprNode handler, NameTable nametbl, boolean compileBlock) {
		synchronized (this) {
			SchemaLoader explorer = new SchemaLoader(nametbl, null, handler);
			explorer.setResolver(context);
			if (explorer.load(this, vitias, true, schemas) == false) {
				return false;
			}
			setAbstract(isAbstract = new SchemaCompiler(nametbl, handler).compile(this, schemaType, compileBlock));
			return isAbstract;
		}
	}

	public final boolean isFixed() {
		return isFixed;
	}

	/**
	 * Setter for the field 'fixed'.
	 *
	 * @param val
	 *            The value for the field 'fixed'
	 */
	public final void setFixed(boolean val) {
		isFixed = val;
	}

	/**
	 * Overwrites isFixed with the outcome of the check, replacing any value set through setFixed.
	 */
	public final void computeFixed(NameTable nametbl, ExprNode handler, LineInfo posInfo) {
		SchemaChecker observer = new SchemaChecker(nametbl, handler, null, posInfo);
		observer.check(this, true);
		isFixed = observer.succeeded();
	}

	public final boolean isNillable() {
		return isNillable;
	}

	/**
	 * Setter for the field 'nillable'.
	 *
	 * @param val
	 *            The value for the field 'nillable'
	 */
	public final void setNillable(boolean val) {
		isNillable = val;
	}

	public final boolean isMixed() {
		return isMixed;
	}

	/**
	 * Setter for the field 'mixed'.
	 *
	 * @param val
	 *            The value for the field 'mixed'
	 */
	public final void setMixed(boolean val) {
		isMixed = val;
	}

	public final Hashtable getSequence() {
		if (sequence == null) {
			sequence = new Hashtable();
		}
		return sequence;
	}

	public final Hashtable getChoices() {
		if (choices == null) {
			choices = new Hashtable();
		}
		return choices;
	}

	public final Hashtable getSubstitutions() {
		if (substitutions == null) {
			substitutions = new Hashtable();
		}
		return substitutions;
	}

	public final Hashtable getExtensions() {
		if (extensions == null) {
			extensions = new Hashtable();
		}
		return extensions;
	}

	public final String getDefaultValue() {
		return defaultValue;
	}

	/**
	 * Setter for the field 'defaultValue'.
	 *
	 * @param val
	 *            The value for the field 'defaultValue'
	 */
	public final void setDefaultValue(String val) {
		defaultValue = val;
	}

	public final Hashtable getKeys() {
		return keys;
	}

	public final Hashtable getRestrictions() {
		return restrictions;
	}

	public final Hashtable getUniques() {
		return uniques;
	}

	public final java.net.URI getTypeInfo() {
		return typeInfo;
	}

	/**
	 * Setter for the field 'typeInfo'.
	 *
	 * @param val
	 *            The value for the field 'typeInfo'
	 */
	public final void setTypeInfo(java.net.URI val) {
		typeInfo = val;
	}

	/**
	 * The id is assigned on the first call and returned unchanged on every later call.
	 */
	public final int nextUniqueId() {
		if (id == -1) {
			return id = ++nextId;
		} else {
			return id;
		}
	}

	public final boolean isCompiled() {
		return isCompiled;
	}

	/**
	 * Setter for the field 'compiled'.
	 *
	 * @param val
	 *            The value for the field 'compiled'
	 */
	public final void setCompiled(boolean val) {
		isCompiled = val;
	}

	public final Hashtable getRefs() {
		return refs;
	}

	public final com.aspose.tasks.private_.xml.XmlDocument getAnnotationInfo() {
		if (annotation == null) {
			annotation = new com.aspose.tasks.private_.xml.XmlDocument();
		}
		return annotation;
	}

	public final int getDepth() {
		return depth;
	}

	/**
	 * Setter for the field 'depth'.
	 *
	 * @param val
	 *            The value for the field 'depth'
	 */
	public final void setDepth(int val) {
		depth = val;
	}

	/**
	 * The copy shares the attribute and element collections, so adding to either element's lists
	 * changes both. The flags are not copied. Unlike copyDeep, the copy is passed to
	 * SchemaCompiler.prepare.
	 */
	public final SchemaElement copyShallow() {
		SchemaElement element = new SchemaElement();
		element.minOccurs = minOccurs;
		element.maxOccurs = maxOccurs;
		element.blockWidth = blockWidth;
		element.blockHeight = blockHeight;
		element.name = name;
		element.namespace = namespace;
		element.attributes = attributes;
		element.setSourceInfo(getSourceInfo());
		element.elements = elements;
		element.setTypeInfo(getTypeInfo());
		SchemaCompiler.prepare(element);
		return element;
	}

	/**
	 * Particles are rebuilt: references, wildcards and groups are re-created relative to this
	 * element, and the others are cloned. isNillable is the only flag carried over, and the copy
	 * is not passed to SchemaCompiler.prepare.
	 */
	public final SchemaElement copyDeep() {
		SchemaElement element = new SchemaElement();
		element.minOccurs = minOccurs;
		element.maxOccurs = maxOccurs;
		element.blockWidth = blockWidth;
		element.blockHeight = blockHeight;
		element.name = name;
		element.namespace = namespace;
		element.isNillable = isNillable;
		SchemaObject e;
		DerivedDataType eRef;
		for (int i = 0; i < elements.size(); i++) {
			// The first matching type wins. The generic clone must stay last so that the specific
			// copies take effect.
			if ((eRef = TypeUtil.as(elements.get(i), DerivedDataType.class)) != null) {
				e = eRef.copyInContext(this);
			} else {
				ElementDeclaration any;
				if ((any = TypeUtil.as(elements.get(i), ElementDeclaration.class)) != null) {
					e = any.copyInContext(this);
				} else {
					GroupParticle group;
					if ((group = TypeUtil.as(elements.get(i), GroupParticle.class)) != null) {
						e = group.copyInContext(this);
					} else {
						e = elements.get(i).cloneItem();
					}
				}
			}
			element.getElements().add(e);
		}
		for (int i = 0; i < attributes.size(); i++) {
			// Every attribute entry must be a SchemaInclude, or the cast throws
			// ClassCastException.
			SchemaInclude include = (SchemaInclude) (attributes.get(i).cloneItem());
			element.getAttributes().add(include);
		}
		element.setSourceInfo(getSourceInfo());
		element.setTypeInfo(getTypeInfo());
		return element;
	}

	/**
	 * The expression is stored in the default value field, so setting one changes the other.
	 */
	@Override
	public String getExpression() {
		return getDefaultValue();
	}

	@Override
	public void setExpression(String value) {
		setDefaultValue(value);
	}

	public final void setAbstract(boolean val) {
		isAbstract = val;
	}

	@Override
	public void assignFacets(XmlAttribute[] val) {
		facets = val;
	}

	@Override
	public void addParticle(SchemaObject particle) {
		elements.add(particle);
	}

	public final ItemList getSequenceInfo() {
		if (baseElements == null) {
			baseElements = new ItemList();
		}
		return baseElements;
	}

	public final ItemList getChoiceInfo() {
		if (altElements == null) {
			altElements = new ItemList();
		}
		return altElements;
	}

	/**
	 * Visits schemas reachable through includes, starting from the given element. Checking refs
	 * first makes each element appear once and stops include cycles.
	 */
	public final void collectReachable(ItemList refs, SchemaElement element) {
		if (refs.contains(element))
			return;
		refs.add(element);
		for (int i = 0; i < element.getAttributes().size(); ++i) {
			SchemaInclude attr = (SchemaInclude) element.getAttributes().get(i);
			if (attr.getSchema() != null)
				collectReachable(refs, attr.getSchema());
		}
	}

	/**
	 * Cloning is always deep.
	 */
	@Override
	public SchemaObject cloneItem() {
		return this.copyDeep();
	}

}
