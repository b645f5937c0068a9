package com.aspose.tasks;

import com.aspose.tasks.private_.lang.TypeUtil;
import com.aspose.tasks.private_.node.DataNode;
import com.aspose.tasks.private_.runtime.ClosableIterator;

import java.util.Iterator;

final class WbsCodeDefinitionReader extends ProjectValueReader<WBSCodeDefinition> {
	public WbsCodeDefinitionReader(Project project, ExpressionBuilder expressionBuilder) {
		super(project, expressionBuilder, 8L);
	}

	@Override
	public WBSCodeDefinition readValue(DataNode node, WBSCodeDefinition definition) {
		settings.push(definition);
		ReadPath path = settings.getCurrentPath();
		path.setElement(ByteArrays.decode(new byte[] {
		}));
		definition.setVerifyUniqueness(readBoolean(node, ByteArrays.decode(new byte[] {
		})));
		path.setElement(ByteArrays.decode(new byte[] {
		}));
		definition.setGenerateWBSCode(readBoolean(node, ByteArrays.decode(new byte[] {
		})));
		path.setElement(ByteArrays.decode(new byte[] {
		}));
		definition.setCodePrefix(NodeReader.readString(node, ByteArrays.decode(new byte[] {
		})));
		path.setElement(ByteArrays.decode(new byte[] {
		}));
		NodeList maskNodes = NodeReader.selectNodes(node, ByteArrays.decode(new byte[] {
		}));
		WbsCodeMaskReader maskReader = new WbsCodeMaskReader(getProject(), settings);
		if (!maskNodes.hasItems()) {
			com.aspose.tasks.private_.collection.ItemList masks = maskReader.readList(node, ByteArrays.decode(new byte[] {
			}));
			definition.setCodeMaskCollection(new WBSCodeMaskCollection(masks));
		} else {
			Iterator iterator = maskNodes.iterator();
			while (iterator.hasNext()) {
				Iterator maskIterator = maskReader.readList((DataNode) iterator.next(),
						ByteArrays.decode(new byte[] {
						})).iterator();
				try {
					while (maskIterator.hasNext()) {
						WBSCodeMask mask = (WBSCodeMask) maskIterator.next();
						definition.getCodeMaskCollection().add(mask);
					}
				} finally {
					if (TypeUtil.canCast(maskIterator, ClosableIterator.class)) {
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
		public WBSCodeMask readMask(DataNode node, WBSCodeMask mask) {
			settings.push(mask);
			ReadPath path = settings.getCurrentPath();
			path.setElement(ByteArrays.decode(new byte[] {
			}));
			mask.setLevelValue(readInt(node, ByteArrays.decode(new byte[] {
			})));
			path.setElement(ByteArrays.decode(new byte[] {
			}));
			mask.setLength((byte) readInt(node, ByteArrays.decode(new byte[] {
			})));
			path.setElement(ByteArrays.decode(new byte[] {
			}));
			mask.setSequence(readInt(node, ByteArrays.decode(new byte[] {
			})));
			path.setElement(ByteArrays.decode(new byte[] {
			}));
			mask.setSeparator(NodeReader.readString(node, ByteArrays.decode(new byte[] {
			})));
			settings.pop();
			return mask;
		}
	}
}
