/*
 * Reads a WBS code definition from an XML node: two boolean settings and a code prefix, then its
 * code masks through the nested mask reader. Before each field is read, the element of the current
 * read path is set. The definition, or the mask, is pushed on settings while its fields are read
 * and popped afterwards. Masks come either from the node itself or from each node matched by a
 * selection, and in the second case they are appended to the definition's existing collection.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.xml.XmlNode;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class WbsCodeDefinitionReader extends ProjectValueReader<WBSCodeDefinition> {
	public WbsCodeDefinitionReader(Project project, ExpressionBuilder expressionBuilder) {
		super(project, expressionBuilder, 8L);
	}

	@Override
	public WBSCodeDefinition readValue(XmlNode node, WBSCodeDefinition definition) {
		settings.push(definition);
		// The same path object is reused and pointed at each field below in turn.
		ReadPath path = settings.getCurrentPath();
		path.setElement(StringDecoder.decode(new byte[] {
		}));
		definition.setVerifyUniqueness(readBoolean(node, StringDecoder.decode(new byte[] {
		})));
		path.setElement(StringDecoder.decode(new byte[] {
		}));
		definition.setGenerateWBSCode(readBoolean(node, StringDecoder.decode(new byte[] {
		})));
		path.setElement(StringDecoder.decode(new byte[] {
		}));
		definition.setCodePrefix(NodeReader.readString(node, StringDecoder.decode(new byte[] {
		})));
		path.setElement(StringDecoder.decode(new byte[] {
		}));
		NodeList maskNodes = NodeReader.selectNodes(node, StringDecoder.decode(new byte[] {
		}));
		WbsCodeMaskReader maskReader = new WbsCodeMaskReader(getProject(), settings);
		// With no matching nodes, the masks are read from this node and replace the collection;
		// otherwise every match adds its masks to the existing collection.
		if (!maskNodes.hasItems()) {
			com.aspose.tasks.private_.collections.ItemList masks = maskReader.readList(node, StringDecoder.decode(new byte[] {
			}));
			definition.setCodeMaskCollection(new WBSCodeMaskCollection(masks));
		} else {
			Iterator iterator = maskNodes.iterator();
			while (iterator.hasNext()) {
				Iterator maskIterator = maskReader.readList((XmlNode) iterator.next(),
						StringDecoder.decode(new byte[] {
						})).iterator();
				try {
					while (maskIterator.hasNext()) {
						WBSCodeMask mask = (WBSCodeMask) maskIterator.next();
						definition.getCodeMaskCollection().add(mask);
					}
				} finally {
					if (TypeUtil.isInstance(maskIterator, ClosableIterator.class)) {
						((ClosableIterator) maskIterator).dispose();
					}
				}
			}
		}
		settings.pop();
		return definition;
	}

	private static final class WbsCodeMaskReader extends TypedRecordStore<WBSCodeMask> {
		public WbsCodeMaskReader(Project project, ExpressionBuilder settings) {
			super(WBSCodeMask.class, project, settings, 8L);
		}

		@Override
		public WBSCodeMask readMask(XmlNode node, WBSCodeMask mask) {
			settings.push(mask);
			ReadPath path = settings.getCurrentPath();
			path.setElement(StringDecoder.decode(new byte[] {
			}));
			mask.setLevelValue(readInt(node, StringDecoder.decode(new byte[] {
			})));
			path.setElement(StringDecoder.decode(new byte[] {
			}));
			// The length is narrowed to a byte, so values outside -128..127 wrap; for example, 200
			// becomes -56.
			mask.setLength((byte) readInt(node, StringDecoder.decode(new byte[] {
			})));
			path.setElement(StringDecoder.decode(new byte[] {
			}));
			mask.setSequence(readInt(node, StringDecoder.decode(new byte[] {
			})));
			path.setElement(StringDecoder.decode(new byte[] {
			}));
			mask.setSeparator(NodeReader.readString(node, StringDecoder.decode(new byte[] {
			})));
			settings.pop();
			return mask;
		}
	}
}
