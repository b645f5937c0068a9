package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.config.ResolverFactory;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.ValueBase;
import com.aspose.tasks.private_.threading.LockSettings;
import com.aspose.tasks.private_.runtime.Event;
import com.aspose.tasks.private_.xml.NameTable;
import com.aspose.tasks.private_.xml.XmlResolver;

import java.util.concurrent.TimeUnit;
import com.aspose.tasks.private_.Collections.ICollection;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.collections.Hashtable;

/**
 * Cache of schemas, keyed by namespace.
 */
@Deprecated
public final class SchemaCollection implements ICollection {
	/**
	 * Keys are namespace strings. A null namespace is looked up under the empty string.
	 */
	private Hashtable table;
	private NameTable nameTable;
	private SchemaResolver resolver;
	private java.util.concurrent.locks.ReentrantLock lock;
	private int lockTimeout = LockSettings.DEFAULT_TIMEOUT;
	private boolean useLock = true;
	ExprNode eventHandler = null;
	private XmlResolver context = null;
	// the default handler, created by the listener
	ExprNode defaultHandler;

	/**
	 * This initializer runs during field initialization, before the constructor body, so
	 * defaultHandler exists from the start. The first non-null handler added installs
	 * defaultHandler as eventHandler, and every added handler becomes its child.
	 */
	public final Event<ExprNode> listener = new Event<ExprNode>() {
		{ // creates the default handler
			defaultHandler = new DefaultValidationHandler(this);
		}

		public void onAdd(ExprNode args) {
			if (args != null) {
				if (eventHandler == null) {
					eventHandler = defaultHandler;
				}
				eventHandler.addChild(args);
			}
		}

		// Requires eventHandler to be set already, either by an earlier add or by setEventHandler.
		public void onRemove(ExprNode args) {
			eventHandler.removeChild(args);
		}

		@Override
		public void removeHandler(ValueBase value) {
			onRemove((ExprNode) value);
		}

		@Override
		public void addHandler(ValueBase value) {
			onAdd((ExprNode) value);
		}
	};

	/**
	 * Creates a collection with a new name table.
	 */
	public SchemaCollection() {
		this(new NameTable());
	}

	/**
	 * Creates a collection with the given name table.
	 *
	 * @param nametable
	 *            The name table to use when loading schemas; must not be null.
	 */
	public SchemaCollection(NameTable nametable) {
		if (nametable == null) {
			throw new ArgumentNullException("nametable");
		}
		nameTable = nametable;
		table = Hashtable.synchronizedTable(new Hashtable());
		context = ResolverFactory.createDefault();
		// useLock is always true at this point, so the lock is always created.
		useLock = true;
		if (useLock == true) {
			lock = new java.util.concurrent.locks.ReentrantLock();
		}

	}

	/**
	 * Gets the number of schemas in the collection.
	 *
	 * @return The number of schemas in the collection.
	 */
	@Override
	public final int size() {
		return table.size();
	}

	/**
	 * Gets the name table used when loading schemas into the collection.
	 *
	 * @return The name table.
	 */
	public final NameTable getNameTable() {
		return nameTable;
	}

	public final void setContext(XmlResolver val) {
		context = val;
	}

	/**
	 * Gets the schema associated with the specified namespace URI.
	 *
	 * @param ns
	 *            The namespace URI associated with the schema.
	 * @return The schema associated with the namespace, if any; otherwise null.
	 */
	public final SchemaElement find(String ns) {
		ElementInfo ei = (ElementInfo) table.get((ns != null) ? ns : StringUtil.EMPTY);
		return ((ei != null) ? ei.getElement() : null);
	}

	/**
	 * Returns an iterator over the collection.
	 *
	 * @return An iterator over the collection.
	 */
	@Override
	public final SchemaIterator iterator() {
		return new SchemaIterator(table);
	}

	/**
	 * The entries of the collection: each schema with its schema info, in the order of the keys.
	 */
	public final java.util.List<ElementInfo> getEntries() {
		java.util.List<ElementInfo> entries = new java.util.ArrayList<ElementInfo>();
		for (Object key : table.getKeys()) {
			entries.add((ElementInfo) table.get(key));
		}
		return entries;
	}

	/**
	 * Copies the contents of the collection into the specified array.
	 *
	 * @param array
	 *            The target array.
	 * @param index
	 *            The zero-based index in the array at which copying starts.
	 */
	@Override
	public final void copyTo(ArrayHelper array, int index) {
		if (array == null) {
			throw new ArgumentNullException("array");
		}
		if (index < 0) {
			throw new ArgumentOutOfRangeException("index");
		}
		SchemaIterator iter = this.iterator();
		while (iter.hasNext()) {
			// A fixed-size array throws once index reaches its length, and entries written before
			// that stay written. Other arrays are written at any index.
			if (index == array.getLength() && array.isFixedSize() == true) {
				throw new ArgumentOutOfRangeException("index");
			}
			array.setValue(iter.next(), index++);
		}
	}

	/**
	 * Gets an object used to synchronize access to the collection.
	 *
	 * @return An Object to synchronize access to the collection.
	 */
	@Override
	public final Object getSyncRoot() {
		return this;
	}

	/**
	 * Gets the schema info stored for the specified namespace URI.
	 *
	 * @param ns
	 *            The namespace URI.
	 * @return The schema info, if any; otherwise null.
	 */
	public final SchemaInfo findPrefix(String ns) {
		ElementInfo ei = (ElementInfo) table.get((ns != null) ? ns : StringUtil.EMPTY);
		return ((ei != null) ? ei.getSchemaType() : null);
	}

	/**
	 * The cached resolver is reused only for this collection's own name table. Any other table
	 * gets a new resolver on each call, and it is not cached.
	 */
	public final SchemaResolver getResolver(NameTable nametable) {
		SchemaResolver tempResolver;
		if (nameTable != nametable) {
			tempResolver = new SchemaResolver(nametable);
		} else {
			if (resolver == null) {
				resolver = new SchemaResolver(nameTable);
			}
			tempResolver = resolver;
		}
		return tempResolver;
	}

	/**
	 * Compiles the given schema and stores it. The
	 * <paramref name="ns" /> argument is replaced with the schema's name when the schema is compiled.
	 *
	 * @param ns
	 *            The namespace to store the schema under.
	 * @param schemaT
	 *            The schema info to store.
	 * @param element
	 *            The schema to store.
	 * @param addflag
	 *            If true, a schema at depth 0 is compiled before it is stored.
	 * @return The schema if there were no errors; otherwise null.
	 */
	public final SchemaElement add(String ns, SchemaInfo schemaT, SchemaElement element, boolean addflag) {
		return add(ns, schemaT, element, addflag, context);
	}

	/**
	 * The error count is 1 for a failed compile plus the element's depth, so an element with depth
	 * above 0 is never stored. With a null element, schemaT must not be null; its error count is
	 * used and ns is added to the name table.
	 */
	private SchemaElement add(String ns, SchemaInfo schemaT, SchemaElement element, boolean addflag, XmlResolver ctx) {
		int errorCount;
		if (element != null) {
			if (element.getDepth() == 0 && addflag == true) {
				errorCount = (element.compile(this, ctx, schemaT, ns, eventHandler, nameTable, true))
						? 0
						: 1;
				// After compiling, the key becomes the element's name, or the empty string if it
				// has none, and the passed namespace is dropped.
				ns = (element.getName() == null) ? StringUtil.EMPTY : element.getName();
			} else {
				errorCount = 0;
			}
			errorCount += element.getDepth();
		} else {
			errorCount = schemaT.getErrorCount();
			ns = getNameTable().add(ns);
		}
		if (errorCount == 0) {
			ElementInfo ei = new ElementInfo();
			ei.setName(ns);
			ei.setSchemaType(schemaT);
			ei.setElement(element);
			store(ns, ei);
			return element;
		}
		return null;
	}

	/**
	 * Replaces any entry under the same key. The write goes ahead whether or not tryLock succeeds
	 * within lockTimeout milliseconds. An interrupt while waiting skips the write.
	 */
	private void store(String ns, ElementInfo ei) {
		boolean locked = false;
		try {
			if (useLock == true) {

				locked = lock.tryLock(this.lockTimeout, TimeUnit.MILLISECONDS);

			}
			if (table.get(ns) != null) {
				table.remove(ns);
			}
			table.put(ns, ei);
		} catch (InterruptedException e) {
			e.printStackTrace();
		} finally {
			// only release a lock that was actually acquired
			if (locked) {
				lock.unlock();
			}
		}
	}

	public ExprNode getEventHandler() {
		return eventHandler;
	}

	public void setEventHandler(ExprNode val) {
		eventHandler = val;
	}
}
