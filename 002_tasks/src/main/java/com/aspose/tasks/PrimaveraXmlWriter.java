/*
 * Writes a project as a Primavera-style XML document. The header writer creates the root element,
 * the declaration, two root attributes and a version comment. Calendars, resources and the project
 * itself then go under the root, and the result is saved to the stream. The project's calc mode is
 * forced for the write and put back afterwards.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.io.StreamWriter;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.xml.XmlResolver;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.xml.XmlAttribute;
import com.aspose.tasks.private_.xml.XmlDocument;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class PrimaveraXmlWriter implements ProjectAction {

	private final PrimaveraXmlSaveOptions options;

	public PrimaveraXmlWriter(PrimaveraXmlSaveOptions options) {
		this.options = options;
	}

	/**
	 * The XML declaration goes before the root, so it becomes the first child. The version comment
	 * is then inserted after that first child, which places it between the declaration and the
	 * root. The null check on root runs before either attribute is attached to it.
	 */
	private void writeHeader(XmlDocument document) {
		document.appendChild(document.createElement(StringDecoder.decode(new byte[] {})));

		XmlElement root = document.getDocumentElement();
		document.insertBefore(document.createXmlDeclaration(StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})), root);

		XmlAttribute attribute = document.createAttribute(StringDecoder.decode(new byte[] {}));
		attribute.setValue(StringDecoder.decode(new byte[] {}));
		if (root == null) {
			throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
		}

		root.setAttributeNode(attribute);

		XmlAttribute qualifiedAttribute = document.createAttribute(StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

		qualifiedAttribute.setValue(StringUtil.concat(new String[] {}));

		root.setAttributeNode(qualifiedAttribute);

		document.insertAfter(document.createComment(StringUtil.format(StringDecoder.decode(new byte[] {}),
				new Object[] { BuildVersionInfo.ASSEMBLY_INFORMATIONAL_VERSION })), document.getFirstChild());
	}

	@Override
	public final void apply(Project project, InputStream2 stream) {
		FieldHandler calcMode = project.getCalcMode();

		project.ensureCalcMode();

		try {
			XmlDocument document = new XmlDocument();
			// With a null resolver, the document resolves no external resources while it is being
			// built or saved.
			document.setXmlResolver((XmlResolver) null);
			writeHeader(document);

			writeCalendars(project, document);
			writeResources(project, document);

			writeProject(project, document);
			document.save(new StreamWriter(stream));

			// The timephased settings update the same stream after the XML has been saved into it.
			project.getTimephasedSettings().updateStream(stream);

		} finally {
			project.setCalcModeHolder(calcMode);
		}
	}

	/**
	 * Calendars with a null or empty name are skipped and use up no index. Indices start at 0,
	 * because of the post-increment, and each written calendar goes under the same child of the
	 * root, which is created on first use.
	 */
	private void writeCalendars(Project project, XmlDocument document) {
		ElementWriter handler = new CalendarWriter();

		int index = 0;

		Iterator<Calendar> iterator = project.getCalendars().iterator();
		try {
			while (iterator.hasNext()) {
				Calendar calendar = iterator.next();
				if (StringUtil.isNullOrEmpty(calendar.getName())) {
					continue;
				}
				handler.write(calendar,
						TextValueHelper.getOrCreateChild(document.getDocumentElement(), StringDecoder.decode(new byte[] {})),
						index++);
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	/**
	 * The project element is written with index 1, after the calendars and resources already sit
	 * under the root.
	 */
	private void writeProject(Project project, XmlDocument document) {
		XmlElement projectElement = TextValueHelper.getOrCreateChild(document.getDocumentElement(),
				StringDecoder.decode(new byte[] {}));

		new PrimaveraProjectWriter(options).write(project, projectElement, 1);
	}

	/**
	 * A resource is skipped when it is flagged as null, has no name, or has UID 0. The index is
	 * pre-incremented, so the first written resource gets 1, unlike the calendar numbering.
	 */
	private void writeResources(Project project, XmlDocument document) {

		ElementWriter handler = new ResourceWriter();

		int index = 0;

		Iterator<Resource> iterator = project.getResources().iterator();
		try {
			while (iterator.hasNext()) {
				Resource resource = iterator.next();
				if (((NullableBool) resource.getTypedAttribute(NullableBool.class, Rsc.IS_NULL.Clone())).getValue()
						|| StringUtil.isNullOrEmpty((String) resource.getTypedAttribute(String.class, Rsc.NAME.Clone()))
						|| ((Integer) resource.getTypedAttribute(Integer.class, Rsc.UID.Clone())).intValue() == 0) {
					continue;
				}

				XmlElement resourceElement = TextValueHelper.getOrCreateChild(document.getDocumentElement(),
						StringDecoder.decode(new byte[] {}));

				++index;
				handler.write(resource, resourceElement, index);
			}
		} finally {
			// Iterators that need disposal are released even when a writer throws.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}

}
