package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.runtime.BitOps;
import com.aspose.tasks.private_.xml.DataBlock;
import com.aspose.tasks.private_.xml.XmlNode;

import java.util.Iterator;

class TimelineViewReader extends TimelineViewXmlBase {
public TimelineViewReader(TimelineView view) {
super(view);
}

private boolean readBoolean(DataBlock node, String key) {
return StringHelper.equalsText(node.getText(key), StringDecoder.decode(new byte[] {}));
}

private int readInt(DataBlock node, String key) {
int[] value = { 0 };
IntParser.tryParse(node.getText(key), value);
return value[0];
}

public final void loadSettings(byte[] data, boolean checkOnly) {
if (checkOnly)
return;
getView().setData(data);
loadModel();
readViewSettings();
readTaskEntries();
}

private void readViewSettings() {
DataBlock node = getSettingsNode();
getView().setShowPanZoom(
readBoolean(node, StringDecoder.decode(new byte[] {})));
getView().setShowTimescale(
readBoolean(node, StringDecoder.decode(new byte[] {})));
getView().setShowToday(
readBoolean(node, StringDecoder.decode(new byte[] {})));
getView().setShowDates(
readBoolean(node, StringDecoder.decode(new byte[] {})));
getView().setDisplayOverlapped(
readBoolean(node, StringDecoder.decode(new byte[] {})));
getView().setTextLinesCount(
readInt(node, StringDecoder.decode(new byte[] {})));
getView().setDateFormat(
readInt(node, StringDecoder.decode(new byte[] {})));
}

private void readTaskEntry(DataBlock node) {
TimelineView.TextLine line = new TimelineView.TextLine();
line.setIndex(readInt(node, StringDecoder.decode(new byte[] {})));
line.setSelected(readBoolean(node, StringDecoder.decode(new byte[] {})));
getView().getLines().addItem(line);
}

private void readTaskEntries() {
Iterator iterator = getTasksNode().getChildren().iterator();
try {
while (iterator.hasNext()) {
XmlNode item = (XmlNode) iterator.next();
readTaskEntry((DataBlock) item);
}
}
finally {
if (BitOps.isInstanceOf(iterator, Disposable.class))
((Disposable) iterator).dispose();
}

}
}
