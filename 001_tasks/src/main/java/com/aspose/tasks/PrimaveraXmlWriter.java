package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.io.DataStream;
import com.aspose.tasks.private_.io.XmlStreamWriter;
import com.aspose.tasks.private_.lang.TypeUtil;
import com.aspose.tasks.private_.ms.System.Text.TextEncoding;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.xml.XmlAttr;
import com.aspose.tasks.private_.xml.XmlDoc;
import com.aspose.tasks.private_.xml.XmlElem;
import com.aspose.tasks.private_.xml.XmlResolverBase;

import java.util.Iterator;

final class PrimaveraXmlWriter implements ProjectAction {
  private final PrimaveraXmlSaveOptions options;

  public PrimaveraXmlWriter(PrimaveraXmlSaveOptions options) {
    this.options = options;
  }

  private void writeHeader(XmlDoc xdoc) {
    xdoc.appendChild(xdoc.createDeclaration(ByteArrays.decode(new byte[] {})));
    XmlElem root = xdoc.getDocumentElement();
    xdoc.insertBefore(
        xdoc.createElement(
            ByteArrays.decode(new byte[] {}),
            ByteArrays.decode(new byte[] {}),
            ByteArrays.decode(new byte[] {})),
        root);
    XmlAttr apiVersion = xdoc.createAttribute(ByteArrays.decode(new byte[] {}));
    apiVersion.setValue(ByteArrays.decode(new byte[] {}));
    if (root == null) {
      throw new InvalidOperationException(
          ByteArrays.decode(new byte[] {}));
    }
    root.addAttribute(apiVersion);
    XmlAttr software =
        xdoc.createNamespacedAttribute(
            ByteArrays.decode(new byte[] {}),
            ByteArrays.decode(new byte[] {}),
            ByteArrays.decode(new byte[] {}));
    software.setValue(StringUtil.concat(new String[] {}));
    root.addAttribute(software);
    xdoc.insertAfter(
        xdoc.createComment(
            StringUtil.format(
                ByteArrays.decode(new byte[] {}),
                new Object[] {BuildVersionInfo.ASSEMBLY_INFORMATIONAL_VERSION})),
        xdoc.getFirstChild());
  }

  @Override
  public final void apply(Project project, DataStream stream) {
    CalculationStrategy oldValue = project.getCalculationStrategy();
    project.ensureMessageHandler();
    try {
      XmlDoc xdoc = new XmlDoc();
      xdoc.setXmlResolver((XmlResolverBase)null);
      writeHeader(xdoc);
      writeCalendars(project, xdoc);
      writeResources(project, xdoc);
      writeProjectInfo(project, xdoc);
      xdoc.save(new XmlStreamWriter(stream, new TextEncoding(false)));
      project.getViewData().writeTo(stream);
    } finally {
      project.setCalculationStrategy(oldValue);
    }
  }

  private void writeCalendars(Project p, XmlDoc xdoc) {
    ChunkWriter<Calendar> w = new CalendarWriter4();
    int index = 0;
    Iterator iterator = p.getCalendars().iterator();
    try {
      while (iterator.hasNext()) {
        Calendar c = (Calendar) iterator.next();
        if (!StringUtil.isNullOrEmpty(c.getName())) {
          w.writeChunk(
              c,
              ProjectAttributeHelper.getOrCreateChild(xdoc.getDocumentElement(), ByteArrays.decode(new byte[] {})),
              index++);
        }
      }
    } finally {
      if (TypeUtil.implementsType(iterator, ClosableIterator.class)) {
        ((ClosableIterator) iterator).dispose();
      }
    }
  }

  private void writeProjectInfo(Project p, XmlDoc xdoc) {
    XmlElem root = ProjectAttributeHelper.getOrCreateChild(xdoc.getDocumentElement(), ByteArrays.decode(new byte[] {}));
    PrimaveraXmlProjectWriter w = new PrimaveraXmlProjectWriter(options);
    w.writeProject(p, root, 1);
  }

  private void writeResources(Project p, XmlDoc xdoc) {
    ChunkWriter<Resource> w = new ResourceFieldWriter();
    int index = 0;
    Iterator iterator = p.getResources().iterator();
    try {
      while (iterator.hasNext()) {
        Resource r = (Resource) iterator.next();
        if (r.getTyped(NullableBool.class, Rsc.IS_NULL.Clone()).getValue()
            || StringUtil.isNullOrEmpty(
                r.getTyped(String.class, Rsc.NAME.Clone()))
            || ((Integer) r.getTyped(Integer.class, Rsc.UID.Clone())).intValue() == 0) {
          continue;
        }
        XmlElem node =
            ProjectAttributeHelper.getOrCreateChild(
                xdoc.getDocumentElement(), ByteArrays.decode(new byte[] {}));
        w.writeChunk(r, node, ++index);
      }
    } finally {
      if (TypeUtil.implementsType(iterator, ClosableIterator.class)) {
        ((ClosableIterator) iterator).dispose();
      }
    }
  }
}
