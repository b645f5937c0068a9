/*
 * Abstract base holding the state that project loaders share: the Project and cache stream given
 * to attachProject, the child storages found by loadStorages, two integer-keyed block dictionaries
 * and a loaded flag. attachProject must run before anything that calls getProject, such as
 * setObjectDescriptors, getProjectSettings and getProjectContextStorage. loadStorages needs the
 * outline and OOXML storages set through their setters first. It resolves six named children from
 * each into the fields that subclasses read through protected getters.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

abstract class ProjectLoaderBase {
	/**
	 * Child storage names; every private key here is used only inside loadStorages, while the
	 * protected ones are also available to subclasses.
	 */
	protected static final String storageKeyA;
	private static final String storageKeyN;
	protected static final String storageKeyB;
	protected static final String storageKeyC;
	protected static final String storageKeyD;
	protected static final String storageKeyE;
	protected static final String storageKeyF;
	private static final String storageKeyO;
	protected static final String storageKeyG;
	protected static final String storageKeyH;
	private static final String storageKeyP;
	protected static final String storageKeyI;
	private static final String storageKeyQ;
	private static final String storageKeyR;
	private static final String storageKeyS;
	protected static final String storageKeyJ;
	protected static final String storageKeyK;
	protected static final String storageKeyL;
	protected static final String storageKeyM;
	/**
	 * Set by loadStorages; a field stays null when findChild finds no child of that name, so
	 * readers must allow for null.
	 */
	private StorageEntry rootStorage;
	private StorageEntry projectStorage;
	private StorageEntry summaryStorage;
	private XorCodec documentInfo;
	/**
	 * Changed only through setLoaded, which subclasses call; the base class never sets it itself.
	 */
	private boolean loaded;
	private StorageEntry dirStorage;
	private StorageEntry itemsStorage;
	private StorageEntry linkStorage;
	private IndentedLogWriter formatOptions;
	private StorageEntry ordersStorage;
	private Project project;
	private StorageEntry outlineStorage;
	/**
	 * Block tables keyed by integer, filled through the package-private and protected setters
	 * rather than by this class.
	 */
	private GenericDictionary<Integer, byte[]> primaryBlocks;
	private GenericDictionary<Integer, byte[]> secondaryBlocks;
	private StorageEntry bitmapStorage;
	private StorageEntry ooxmlStorage;
	private InputStream2 cacheInfo;
	private StorageEntry propertyStorage;
	private StorageEntry tagStorage;
	private StorageEntry ruleStorage;
	private StorageEntry clientStorage;
	private FontTable objectDescriptors;

	static {
		storageKeyA = StringDecoder.decode(new byte[]{});
		storageKeyN = StringDecoder.decode(new byte[]{});
		storageKeyB = StringDecoder.decode(new byte[]{});
		storageKeyC = StringDecoder.decode(new byte[]{});
		storageKeyD = StringDecoder.decode(new byte[]{});
		storageKeyE = StringDecoder.decode(new byte[]{});
		storageKeyF = StringDecoder.decode(new byte[]{});
		storageKeyO = StringDecoder.decode(new byte[]{});
		storageKeyG = StringDecoder.decode(new byte[]{});
		storageKeyH = StringDecoder.decode(new byte[]{});
		storageKeyP = StringDecoder.decode(new byte[]{});
		storageKeyI = StringDecoder.decode(new byte[]{});
		storageKeyQ = StringDecoder.decode(new byte[]{});
		storageKeyR = StringDecoder.decode(new byte[]{});
		storageKeyS = StringDecoder.decode(new byte[]{});
		storageKeyJ = StringDecoder.decode(new byte[]{});
		storageKeyK = StringDecoder.decode(new byte[]{});
		storageKeyL = StringDecoder.decode(new byte[]{});
		storageKeyM = StringDecoder.decode(new byte[]{});
	}

	protected final StorageEntry getRootStorage() {
		return this.rootStorage;
	}

	private void setRootStorage(final StorageEntry value) {
		this.rootStorage = value;
	}

	protected final StorageEntry getProjectStorage() {
		return this.projectStorage;
	}

	private void setProjectStorage(final StorageEntry value) {
		this.projectStorage = value;
	}

	final StorageEntry getSummaryStorage() {
		return this.summaryStorage;
	}

	private void setSummaryStorage(final StorageEntry value) {
		this.summaryStorage = value;
	}

	final XorCodec getDocumentInfo() {
		return this.documentInfo;
	}

	final void setDocumentInfo(final XorCodec value) {
		this.documentInfo = value;
	}

	public final boolean isLoaded() {
		return this.loaded;
	}

	protected final void setLoaded(final boolean value) {
		this.loaded = value;
	}

	/**
	 * Delegates to the attached project, so attachProject must have run or this throws.
	 */
	protected final BlockWriter getProjectSettings() {
		return getProject().getOutlineSettings();
	}

	protected final StorageEntry getDirStorage() {
		return this.dirStorage;
	}

	private void setDirStorage(final StorageEntry value) {
		this.dirStorage = value;
	}

	protected final FontTable getObjectDescriptors() {
		return this.objectDescriptors;
	}

	/**
	 * Also pushes the table into the project's cache state, so a project must already be attached.
	 */
	protected final void setObjectDescriptors(final FontTable value) {
		this.objectDescriptors = value;
		this.getProject().setCacheState(value);
	}

	protected final StorageEntry getItemsStorage() {
		return this.itemsStorage;
	}

	private void setItemsStorage(final StorageEntry value) {
		this.itemsStorage = value;
	}

	protected final StorageEntry getLinkStorage() {
		return this.linkStorage;
	}

	private void setLinkStorage(final StorageEntry value) {
		this.linkStorage = value;
	}

	protected final IndentedLogWriter getFormatOptions() {
		return this.formatOptions;
	}

	protected final void setFormatOptions(final IndentedLogWriter value) {
		this.formatOptions = value;
	}

	protected final StorageEntry getOrdersStorage() {
		return this.ordersStorage;
	}

	private void setOrdersStorage(final StorageEntry value) {
		this.ordersStorage = value;
	}

	protected final Project getProject() {
		return this.project;
	}

	private void setProject(final Project value) {
		this.project = value;
	}

	protected final StorageEntry getOutlineStorage() {
		return this.outlineStorage;
	}

	protected final void setOutlineStorage(final StorageEntry value) {
		this.outlineStorage = value;
	}

	/**
	 * Hands out the stored dictionary itself, so changes made by a caller are seen by every other
	 * user of the loader.
	 */
	final GenericDictionary<Integer, byte[]> getPrimaryBlocks() {
		return this.primaryBlocks;
	}

	final void setPrimaryBlocks(final GenericDictionary<Integer, byte[]> value) {
		this.primaryBlocks = value;
	}

	protected final GenericDictionary<Integer, byte[]> getSecondaryBlocks() {
		return this.secondaryBlocks;
	}

	protected final void setSecondaryBlocks(final GenericDictionary<Integer, byte[]> value) {
		this.secondaryBlocks = value;
	}

	/**
	 * Reaches through the project's outline settings to their output storage; this needs an
	 * attached project with outline settings.
	 */
	final StorageEntry getProjectContextStorage() {
		return this.getProject().getOutlineSettings().getOutput();
	}

	final StorageEntry getBitmapStorage() {
		return this.bitmapStorage;
	}

	private void setBitmapStorage(final StorageEntry value) {
		this.bitmapStorage = value;
	}

	final StorageEntry getOoxmlStorage() {
		return this.ooxmlStorage;
	}

	final void setOoxmlStorage(final StorageEntry value) {
		this.ooxmlStorage = value;
	}

	protected final InputStream2 getCacheInfo() {
		return this.cacheInfo;
	}

	private void setCacheInfo(final InputStream2 value) {
		this.cacheInfo = value;
	}

	final StorageEntry getPropertyStorage() {
		return this.propertyStorage;
	}

	private void setPropertyStorage(final StorageEntry value) {
		this.propertyStorage = value;
	}

	final StorageEntry getTagStorage() {
		return this.tagStorage;
	}

	private void setTagStorage(final StorageEntry value) {
		this.tagStorage = value;
	}

	private void setRuleStorage(final StorageEntry value) {
		this.ruleStorage = value;
	}

	final StorageEntry getClientStorage() {
		return this.clientStorage;
	}

	private void setClientStorage(final StorageEntry value) {
		this.clientStorage = value;
	}

	/**
	 * Requires getOutlineStorage and getOoxmlStorage to be non-null before the call. A named child
	 * that exists but is not a StorageEntry fails the cast. Subclasses may override this method to
	 * resolve further storages.
	 */
	protected void loadStorages() {
		this.setTagStorage((StorageEntry) this.getOutlineStorage().findChild(ProjectLoaderBase.storageKeyR));
		this.setLinkStorage((StorageEntry) this.getOutlineStorage().findChild(ProjectLoaderBase.storageKeyS));
		this.setBitmapStorage((StorageEntry) this.getOutlineStorage().findChild(ProjectLoaderBase.storageKeyP));
		this.setProjectStorage((StorageEntry) this.getOutlineStorage().findChild(ProjectLoaderBase.storageKeyA));
		this.setOrdersStorage((StorageEntry) this.getOutlineStorage().findChild(ProjectLoaderBase.storageKeyG));
		this.setSummaryStorage((StorageEntry) this.getOutlineStorage().findChild(ProjectLoaderBase.storageKeyN));
		this.setClientStorage((StorageEntry) this.getOoxmlStorage().findChild(ProjectLoaderBase.storageKeyM));
		this.setPropertyStorage((StorageEntry) this.getOoxmlStorage().findChild(ProjectLoaderBase.storageKeyQ));
		this.setDirStorage((StorageEntry) this.getOoxmlStorage().findChild(ProjectLoaderBase.storageKeyB));
		this.setItemsStorage((StorageEntry) this.getOoxmlStorage().findChild(ProjectLoaderBase.storageKeyO));
		this.setRootStorage((StorageEntry) this.getOoxmlStorage().findChild(ProjectLoaderBase.storageKeyI));
		this.setRuleStorage((StorageEntry) this.getOoxmlStorage().findChild(ProjectLoaderBase.storageKeyJ));
	}

	/**
	 * Both arguments are checked before any field changes, so a null argument leaves the loader
	 * untouched. When the project has no outline settings yet, a new ProjectTemplate copies its
	 * format into the project.
	 */
	protected final void attachProject(final Project source, final InputStream2 cache) {
		if (source == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (cache == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		this.setProject(source);
		this.setCacheInfo(cache);
		if (this.getProject().getOutlineSettings() == null) {
			new ProjectTemplate().copyFormatTo(this.getProject());
		}
	}
}
