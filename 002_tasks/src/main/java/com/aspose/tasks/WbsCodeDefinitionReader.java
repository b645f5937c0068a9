/*
 * Reads a WBS code definition from an XML element: two boolean flags, a code prefix and its code
 * masks, with each mask read by the nested WbsCodeMaskReader. Both readers register their object
 * with the shared owner and relabel one group holder before each field is read. Both clear the
 * owner at the end.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class WbsCodeDefinitionReader extends AbstractValueReader<com.aspose.tasks.WBSCodeDefinition> {
	public WbsCodeDefinitionReader(Project project, ExpressionBuilder root) {
		super(project, root, 8L);
	}

	@Override
	public com.aspose.tasks.WBSCodeDefinition readItem(XmlElement item, WBSCodeDefinition obj) {
		WBSCodeDefinition wcd = obj;
		this.owner.assignValue(wcd);
		TextHolder own = this.owner.addGroup();
		own.setValue(StringDecoder.decode(new byte[]{}));
		wcd.setVerifyUniqueness(readBoolean(item, StringDecoder.decode(new byte[]{})));
		own.setValue(StringDecoder.decode(new byte[]{}));
		wcd.setGenerateWBSCode(readBoolean(item, StringDecoder.decode(new byte[]{})));
		own.setValue(StringDecoder.decode(new byte[]{}));
		wcd.setCodePrefix(TextValueHelper.getText(item, StringDecoder.decode(new byte[]{})));
		own.setValue(StringDecoder.decode(new byte[]{}));
		// When the child reader finds nothing, masks are read directly from the element and
		// replace the collection. Otherwise masks from every child record are appended to the
		// existing collection, which must then already be non-null.
		NamedItemIterator masks = TextValueHelper.createChildReader(item, StringDecoder.decode(new byte[]{}));
		WbsCodeMaskReader reader = new WbsCodeMaskReader(this.getProject(), this.owner);
		if (masks.wasFound() == false) {
			com.aspose.tasks.private_.collections.ItemList<WBSCodeMask> codes = reader.queryByKey(item,
					StringDecoder.decode(new byte[]{}));
			wcd.setCodeMaskCollection(new WBSCodeMaskCollection(codes));
		} else {
			for (Iterator masksIterator = masks.iterator(); masksIterator.hasNext();) {
				XmlElement record = (XmlElement) masksIterator.next();
				Iterator<WBSCodeMask> shadowIt = reader.queryByKey(record, StringDecoder.decode(new byte[]{}))
						.iterator();
				try {
					for (; shadowIt.hasNext();) {
						WBSCodeMask code = shadowIt.next();
						wcd.getCodeMaskCollection().add(code);
					}
				} finally {
					if (TypeUtil.isInstance(shadowIt, ClosableIterator.class)) ((ClosableIterator) shadowIt).dispose();
				}
			}
		}
		this.owner.clear();
		return wcd;
	}

	private static final class WbsCodeMaskReader extends ObjectReader<WBSCodeMask> {
		public WbsCodeMaskReader(Project project, ExpressionBuilder handle) {
			super(WBSCodeMask.class, project, handle, 8L);
		}

		@Override
		public WBSCodeMask readItem(XmlElement item, WBSCodeMask obj) {
			WBSCodeMask wcm = obj;
			this.owner.assignValue(wcm);
			TextHolder nh = this.owner.addGroup();
			nh.setValue(StringDecoder.decode(new byte[]{}));
			wcm.setLevel(readInt(item, StringDecoder.decode(new byte[]{})));
			nh.setValue(StringDecoder.decode(new byte[]{}));
			// Length is narrowed to byte, so a read value of 300 is stored as 44.
			wcm.setLength((byte) readInt(item, StringDecoder.decode(new byte[]{})));
			nh.setValue(StringDecoder.decode(new byte[]{}));
			wcm.setSequence(readInt(item, StringDecoder.decode(new byte[]{})));
			nh.setValue(StringDecoder.decode(new byte[]{}));
			wcm.setSeparator(TextValueHelper.getText(item, StringDecoder.decode(new byte[]{})));
			this.owner.clear();
			return wcm;
		}
	}
}
