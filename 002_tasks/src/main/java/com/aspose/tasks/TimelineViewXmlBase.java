package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.text.Encoding;
import com.aspose.tasks.private_.xml.DataBlock;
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
model.setParent((XmlResolver) null);
}

protected final DataBlock getSettingsNode() {
return (DataBlock) model.getChildren(
StringDecoder.decode(new byte[] {})).removeAt(0);
}

protected final String getXmlString() {
return model.toXml();
}

protected final XmlNode createTaskNode(TimelineView.TextLine line) {
DataBlock node = model.createElement(StringDecoder.decode(new byte[] {}));
XmlAttribute nameNode = model.createAttribute(StringDecoder.decode(new byte[] {}));
nameNode.setValue(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { line.getText() }));
node.getAttributes().addItem2(nameNode);
XmlAttribute idNode = model.createAttribute(StringDecoder.decode(new byte[] {}));
idNode.setValue(IntParser.toText(line.getIndex()));
node.getAttributes().addItem2(idNode);
XmlAttribute selectedNode = model.createAttribute(StringDecoder.decode(new byte[] {}));
selectedNode.setValue(line.isSelected() ? StringDecoder.decode(new byte[] {}) : StringDecoder.decode(new byte[] {}));
node.getAttributes().addItem2(selectedNode);
return node;
}

protected final DataBlock getTasksNode() {
return (DataBlock) model.getChildren(StringDecoder.decode(new byte[] {})).removeAt(0);
}

protected final TimelineView getView() {
return view;
}

private void setView(TimelineView value) {
view = value;
}

private String decodeString(byte[] value) {
return Encoding.getDataEncoding().getString(value);
}

protected final void loadModel() {
model = new XmlDocument();
model.setParent((XmlResolver) null);
byte[] buffer = Encoding.getXmlEncoding().getBytes(decodeString(getView().getData()));
MemoryStream stream = new MemoryStream(buffer);
try {
XmlReader reader = FieldStream.createReader(stream);
try {
model.load(reader);
}
finally {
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
