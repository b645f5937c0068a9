package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.common.ObjectDescriptor;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

abstract class ProjectLoaderBase {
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
	private AttributeCollection rootStorage;
	private AttributeCollection projectStorage;
	private AttributeCollection summaryStorage;
	private XorCodec documentInfo;
	private boolean loaded;
	private AttributeCollection dirStorage;
	private AttributeCollection itemsStorage;
	private AttributeCollection linkStorage;
	private IndentedLogWriter formatOptions;
	private AttributeCollection ordersStorage;
	private Project project;
	private AttributeCollection outlineStorage;
	private GenericDictionary<Integer, byte[]> primaryBlocks;
	private GenericDictionary<Integer, byte[]> secondaryBlocks;
	private AttributeCollection bitmapStorage;
	private AttributeCollection ooxmlStorage;
	private InputStream2 cacheInfo;
	private AttributeCollection propertyStorage;
	private AttributeCollection tagStorage;
	private AttributeCollection ruleStorage;
	private AttributeCollection clientStorage;
	private Dictionary<Integer, ObjectDescriptor> objectDescriptors;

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

	protected final AttributeCollection getRootStorage() {
		return this.rootStorage;
	}

	private void setRootStorage(final AttributeCollection value) {
		this.rootStorage = value;
	}

	protected final AttributeCollection getProjectStorage() {
		return this.projectStorage;
	}

	private void setProjectStorage(final AttributeCollection value) {
		this.projectStorage = value;
	}

	final AttributeCollection getSummaryStorage() {
		return this.summaryStorage;
	}

	private void setSummaryStorage(final AttributeCollection value) {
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

	protected final CompoundFileWriter getProjectSettings() {
		return getProject().getPendingOptions();
	}

	protected final AttributeCollection getDirStorage() {
		return this.dirStorage;
	}

	private void setDirStorage(final AttributeCollection value) {
		this.dirStorage = value;
	}

	protected final Dictionary<Integer, ObjectDescriptor> getObjectDescriptors() {
		return this.objectDescriptors;
	}

	protected final void setObjectDescriptors(final Dictionary<Integer, ObjectDescriptor> value) {
		this.objectDescriptors = value;
		this.getProject().setFieldMap(value);
	}

	protected final AttributeCollection getItemsStorage() {
		return this.itemsStorage;
	}

	private void setItemsStorage(final AttributeCollection value) {
		this.itemsStorage = value;
	}

	protected final AttributeCollection getLinkStorage() {
		return this.linkStorage;
	}

	private void setLinkStorage(final AttributeCollection value) {
		this.linkStorage = value;
	}

	protected final IndentedLogWriter getFormatOptions() {
		return this.formatOptions;
	}

	protected final void setFormatOptions(final IndentedLogWriter value) {
		this.formatOptions = value;
	}

	protected final AttributeCollection getOrdersStorage() {
		return this.ordersStorage;
	}

	private void setOrdersStorage(final AttributeCollection value) {
		this.ordersStorage = value;
	}

	protected final Project getProject() {
		return this.project;
	}

	private void setProject(final Project value) {
		this.project = value;
	}

	protected final AttributeCollection getOutlineStorage() {
		return this.outlineStorage;
	}

	protected final void setOutlineStorage(final AttributeCollection value) {
		this.outlineStorage = value;
	}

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

	final AttributeCollection getProjectContextStorage() {
		return this.getProject().getPendingOptions().getRootProperties();
	}

	final AttributeCollection getBitmapStorage() {
		return this.bitmapStorage;
	}

	private void setBitmapStorage(final AttributeCollection value) {
		this.bitmapStorage = value;
	}

	final AttributeCollection getOoxmlStorage() {
		return this.ooxmlStorage;
	}

	final void setOoxmlStorage(final AttributeCollection value) {
		this.ooxmlStorage = value;
	}

	protected final InputStream2 getCacheInfo() {
		return this.cacheInfo;
	}

	private void setCacheInfo(final InputStream2 value) {
		this.cacheInfo = value;
	}

	final AttributeCollection getPropertyStorage() {
		return this.propertyStorage;
	}

	private void setPropertyStorage(final AttributeCollection value) {
		this.propertyStorage = value;
	}

	final AttributeCollection getTagStorage() {
		return this.tagStorage;
	}

	private void setTagStorage(final AttributeCollection value) {
		this.tagStorage = value;
	}

	private void setRuleStorage(final AttributeCollection value) {
		this.ruleStorage = value;
	}

	final AttributeCollection getClientStorage() {
		return this.clientStorage;
	}

	private void setClientStorage(final AttributeCollection value) {
		this.clientStorage = value;
	}

	protected void loadStorages() {
		this.setTagStorage((AttributeCollection) this.getOutlineStorage().findAttribute(ProjectLoaderBase.storageKeyR));
		this.setLinkStorage((AttributeCollection) this.getOutlineStorage().findAttribute(ProjectLoaderBase.storageKeyS));
		this.setBitmapStorage((AttributeCollection) this.getOutlineStorage().findAttribute(ProjectLoaderBase.storageKeyP));
		this.setProjectStorage((AttributeCollection) this.getOutlineStorage().findAttribute(ProjectLoaderBase.storageKeyA));
		this.setOrdersStorage((AttributeCollection) this.getOutlineStorage().findAttribute(ProjectLoaderBase.storageKeyG));
		this.setSummaryStorage((AttributeCollection) this.getOutlineStorage().findAttribute(ProjectLoaderBase.storageKeyN));
		this.setClientStorage((AttributeCollection) this.getOoxmlStorage().findAttribute(ProjectLoaderBase.storageKeyM));
		this.setPropertyStorage((AttributeCollection) this.getOoxmlStorage().findAttribute(ProjectLoaderBase.storageKeyQ));
		this.setDirStorage((AttributeCollection) this.getOoxmlStorage().findAttribute(ProjectLoaderBase.storageKeyB));
		this.setItemsStorage((AttributeCollection) this.getOoxmlStorage().findAttribute(ProjectLoaderBase.storageKeyO));
		this.setRootStorage((AttributeCollection) this.getOoxmlStorage().findAttribute(ProjectLoaderBase.storageKeyI));
		this.setRuleStorage((AttributeCollection) this.getOoxmlStorage().findAttribute(ProjectLoaderBase.storageKeyJ));
	}

	protected final void attachProject(final Project source, final InputStream2 cache) {
		if (source == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (cache == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		this.setProject(source);
		this.setCacheInfo(cache);
		if (this.getProject().getSummaryState() == null) {
			this.getProject().markDirty(this);
		}
	}
}
