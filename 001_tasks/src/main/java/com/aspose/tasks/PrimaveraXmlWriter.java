/*
 * Saves a project as an XML document. apply builds an in-memory XmlDocument, writes a header with
 * the root element, then writes calendars, resources and project information under children of
 * that root. It saves the document to the stream and then appends the project's view data to the
 * same stream. writeHeader must run first, because every other writer uses the document element as
 * its parent. The calculation strategy read at entry is set back in a finally block, so it is
 * restored even when writing throws.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.io.XmlStreamWriter;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.xml.XmlAttribute;
import com.aspose.tasks.private_.xml.XmlDocument;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.xml.XmlResolver;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class PrimaveraXmlWriter implements ProjectAction {
  private final PrimaveraXmlSaveOptions options;

  public PrimaveraXmlWriter(PrimaveraXmlSaveOptions options) {
    this.options = options;
  }

  private void writeHeader(XmlDocument xdoc) {
    // The root element is appended first so the declaration can be inserted before it. The comment
    // is then placed after the first child, which is the declaration, so it sits between the
    // declaration and the root.
    xdoc.appendChild(xdoc.createElement(StringDecoder.decode(new byte[] {})));
    XmlElement root = xdoc.getDocumentElement();
    xdoc.insertBefore(
        xdoc.createDeclaration(
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {})),
        root);
    XmlAttribute apiVersion = xdoc.createAttribute(StringDecoder.decode(new byte[] {}));
    apiVersion.setValue(StringDecoder.decode(new byte[] {}));
    if (root == null) {
      throw new InvalidOperationException(
          StringDecoder.decode(new byte[] {}));
    }
    root.setAttributeNode(apiVersion);
    XmlAttribute software =
        xdoc.createNamespacedAttribute(
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}));
    software.setValue(StringUtil.concat(new String[] {}));
    root.setAttributeNode(software);
    xdoc.insertAfter(
        xdoc.createComment(
            StringUtil.format(
                StringDecoder.decode(new byte[] {}),
                new Object[] {BuildVersionInfo.ASSEMBLY_INFORMATIONAL_VERSION})),
        xdoc.getFirstChild());
  }

  @Override
  public final void apply(Project project, InputStream2 stream) {
    CalculationStrategy oldValue = project.getCalculationStrategy();
    project.ensureMessageHandler();
    try {
      XmlDocument xdoc = new XmlDocument();
      xdoc.setXmlResolver((XmlResolver)null);
      writeHeader(xdoc);
      writeCalendars(project, xdoc);
      writeResources(project, xdoc);
      writeProjectInfo(project, xdoc);
      xdoc.save(new XmlStreamWriter(stream, new Encoding(false)));
      // The view data follows the saved XML in the same stream, so the stream holds both in this
      // order.
      project.getViewData().writeTo(stream);
    } finally {
      project.setCalculationStrategy(oldValue);
    }
  }

  private void writeCalendars(Project p, XmlDocument xdoc) {
    ChunkWriter<Calendar> w = new CalendarWriter4();
    int index = 0;
    Iterator iterator = p.getCalendars().iterator();
    try {
      while (iterator.hasNext()) {
        Calendar c = (Calendar) iterator.next();
        // Calendars with a null or empty name are skipped and use no index, so the calendars that
        // are written are numbered 0, 1, 2 in order.
        if (!StringUtil.isNullOrEmpty(c.getName())) {
          w.writeChunk(
              c,
              ProjectAttributeHelper.getOrCreateChild(xdoc.getDocumentElement(), StringDecoder.decode(new byte[] {})),
              index++);
        }
      }
    } finally {
      if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
        ((ClosableIterator) iterator).dispose();
      }
    }
  }

  private void writeProjectInfo(Project p, XmlDocument xdoc) {
    XmlElement root = ProjectAttributeHelper.getOrCreateChild(xdoc.getDocumentElement(), StringDecoder.decode(new byte[] {}));
    PrimaveraXmlProjectWriter w = new PrimaveraXmlProjectWriter(options);
    w.writeProject(p, root, 1);
  }

  private void writeResources(Project p, XmlDocument xdoc) {
    ChunkWriter<Resource> w = new ResourceFieldWriter();
    int index = 0;
    Iterator iterator = p.getResources().iterator();
    try {
      while (iterator.hasNext()) {
        Resource r = (Resource) iterator.next();
        // A resource is skipped when it is flagged as null, when its name is null or empty, or
        // when its UID is 0.
        if (r.getTyped(NullableBool.class, Rsc.IS_NULL.Clone()).getValue()
            || StringUtil.isNullOrEmpty(
                r.getTyped(String.class, Rsc.NAME.Clone()))
            || ((Integer) r.getTyped(Integer.class, Rsc.UID.Clone())).intValue() == 0) {
          continue;
        }
        XmlElement node =
            ProjectAttributeHelper.getOrCreateChild(
                xdoc.getDocumentElement(), StringDecoder.decode(new byte[] {}));
        // Unlike calendars, resources are numbered from 1 because the index is pre-incremented,
        // and skipped resources take no number.
        w.writeChunk(r, node, ++index);
      }
    } finally {
      if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
        ((ClosableIterator) iterator).dispose();
      }
    }
  }
}
