package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.budget.StringUtils;
import com.aspose.tasks.private_.budget.CloseableIterator;
import com.aspose.tasks.private_.io.BodyWriter;
import com.aspose.tasks.private_.io.ResponseStreams;
import com.aspose.tasks.private_.ms.System.Text.UTF8Encoding;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.xml.DocumentResolver;
import com.aspose.tasks.private_.xml.MppRecord;
import com.aspose.tasks.private_.xml.XmlAttr;
import com.aspose.tasks.private_.xml.XmlDoc;

import java.util.Iterator;

final class PrimaveraXmlWriter implements ProjectWriter2 {

	private final PrimaveraXmlSaveOptions options;

	public PrimaveraXmlWriter(PrimaveraXmlSaveOptions options) {
		this.options = options;
	}

	private void writeHeader(XmlDoc document) {
		document.appendChild(document.createElement(StringDecoder.decode(new byte[] {})));

		MppRecord root = document.getDocumentElement();
		document.insertBefore(document.createDeclaration(StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})), root);

		XmlAttr attribute = document.createAttribute(StringDecoder.decode(new byte[] {}));
		attribute.setValue(StringDecoder.decode(new byte[] {}));
		if (root == null) {
			throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
		}

		root.setAttributeNode(attribute);

		XmlAttr qualifiedAttribute = document.createQualifiedAttribute(StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

		qualifiedAttribute.setValue(StringUtils.concat(new String[] {}));

		root.setAttributeNode(qualifiedAttribute);

		document.insertAfter(document.createComment(StringUtils.format(StringDecoder.decode(new byte[] {}),
				new Object[] { BuildVersionInfo.ASSEMBLY_INFORMATIONAL_VERSION })), document.getFirstChild());
	}

	@Override
	public final void save(Project project, ResponseStreams stream) {
		FieldHandler calcMode = project.getCalcMode();

		project.ensureCalcMode();

		try {
			XmlDoc document = new XmlDoc();
			document.setResolver((DocumentResolver) null);
			writeHeader(document);

			writeCalendars(project, document);
			writeResources(project, document);

			writeProject(project, document);
			document.save(new BodyWriter(stream, new UTF8Encoding(false)));

			project.getTimephasedSettings().writeTo(stream);

		} finally {
			project.setCalcMode(calcMode);
		}
	}

	private void writeCalendars(Project project, XmlDoc document) {
		RecordHandler handler = new CalendarWriter();

		int index = 0;

		Iterator<Calendar> iterator = project.getCalendars().iterator();
		try {
			while (iterator.hasNext()) {
				Calendar calendar = iterator.next();
				if (StringUtils.isNullOrEmpty(calendar.getName())) {
					continue;
				}
				handler.handle(calendar,
						TextValueHelper.getOrCreateChild(document.getDocumentElement(), StringDecoder.decode(new byte[] {})),
						index++);
			}
		} finally {
			if (TypeUtil.isInstanceOf(iterator, CloseableIterator.class)) {
				((CloseableIterator) iterator).dispose();
			}
		}
	}

	private void writeProject(Project project, XmlDoc document) {
		MppRecord projectElement = TextValueHelper.getOrCreateChild(document.getDocumentElement(),
				StringDecoder.decode(new byte[] {}));

		new PrimaveraProjectWriter(options).write(project, projectElement, 1);
	}

	private void writeResources(Project project, XmlDoc document) {

		RecordHandler handler = new ResourceWriter();

		int index = 0;

		Iterator<Resource> iterator = project.getResources().iterator();
		try {
			while (iterator.hasNext()) {
				Resource resource = iterator.next();
				if (((NullableBool) resource.getTyped(NullableBool.class, Rsc.IS_NULL.Clone())).getValue()
						|| StringUtils.isNullOrEmpty((String) resource.getTyped(String.class, Rsc.NAME.Clone()))
						|| ((Integer) resource.getTyped(Integer.class, Rsc.UID.Clone())).intValue() == 0) {
					continue;
				}

				MppRecord resourceElement = TextValueHelper.getOrCreateChild(document.getDocumentElement(),
						StringDecoder.decode(new byte[] {}));

				++index;
				handler.handle(resource, resourceElement, index);
			}
		} finally {
			if (TypeUtil.isInstanceOf(iterator, CloseableIterator.class)) {
				((CloseableIterator) iterator).dispose();
			}
		}
	}

}
