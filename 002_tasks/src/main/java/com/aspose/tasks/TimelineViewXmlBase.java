/*
 * Keeps a TimelineView and an XmlDocument model for subclasses such as TimelineViewReader. It can
 * reparse the view's custom data into that document, locate its settings and tasks elements, build
 * task elements, and serialize the whole document back to a string. loadModel must run before the
 * settings or tasks lookups can find anything, because the constructor leaves the document empty.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.xml.XmlAttribute;
import com.aspose.tasks.private_.xml.XmlDocument;
import com.aspose.tasks.private_.xml.XmlNode;
import com.aspose.tasks.private_.xml.XmlReader;
import com.aspose.tasks.private_.xml.XmlResolver;

class TimelineViewXmlBase {
private TimelineView view;
private XmlDocument model;

protected TimelineViewXmlBase(TimelineView view) {
setView(view);
model = new XmlDocument();
// A null resolver stops the document from fetching external resources while loading.
model.setXmlResolver((XmlResolver) null);
}

protected final XmlElement getSettingsNode() {
// Takes the first matching element, or null when the document has none.
return (XmlElement) model.getElementsByTagName(
StringDecoder.decode(new byte[] {})).item(0);
}

protected final String getXmlString() {
return model.getOuterXml();
}

protected final XmlNode createTaskNode(TimelineView.TimelineEntry line) {
// The element is created by this document but not inserted into it, so the caller must append it.
XmlElement node = model.createElement(StringDecoder.decode(new byte[] {}));
XmlAttribute nameNode = model.createAttribute(StringDecoder.decode(new byte[] {}));
nameNode.setValue(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { line.getName() }));
node.getAttributes().append(nameNode);
XmlAttribute idNode = model.createAttribute(StringDecoder.decode(new byte[] {}));
idNode.setValue(IntParser.format(line.getIndex()));
node.getAttributes().append(idNode);
XmlAttribute selectedNode = model.createAttribute(StringDecoder.decode(new byte[] {}));
// The attribute takes one of two constant strings, chosen by isEnabled.
selectedNode.setValue(line.isEnabled() ? StringDecoder.decode(new byte[] {}) : StringDecoder.decode(new byte[] {}));
node.getAttributes().append(selectedNode);
return node;
}

protected final XmlElement getTasksNode() {
return (XmlElement) model.getElementsByTagName(StringDecoder.decode(new byte[] {})).item(0);
}

protected final TimelineView getView() {
return view;
}

private void setView(TimelineView value) {
view = value;
}

private String decodeString(byte[] value) {
return Encoding.getUTF8().getString(value);
}

protected final void loadModel() {
// A fresh document replaces any earlier parse, so the resolver has to be cleared again.
model = new XmlDocument();
model.setXmlResolver((XmlResolver) null);
// The custom data is decoded as UTF-8 and re-encoded to UTF-8 bytes before parsing.
byte[] buffer = Encoding.getUTF8().getBytes(decodeString(getView().getCustomData()));
MemoryStream stream = new MemoryStream(buffer);
try {
XmlReader reader = ProjectAttributeHelper.createStreamWriter(stream);
try {
model.load(reader);
}
finally {
// The reader is disposed before the stream it reads from.
if (reader != null)
reader.dispose();
}
}
finally {
if (stream != null)
stream.dispose();
}

}
}
