package com.aspose.tasks;

final class FilterRangeHelper {
  static void addRangeFilter(
      com.aspose.tasks.private_.xml.XmlElement parent,
      com.aspose.tasks.EncryptedStreamReader reader,
      com.aspose.tasks.private_.drawing.Point start,
      com.aspose.tasks.private_.drawing.Point end) {
    com.aspose.tasks.private_.document.Borders bordersChild =
        new com.aspose.tasks.private_.document.Borders(reader);
    com.aspose.tasks.private_.document.RangeElement rangeChild =
        new com.aspose.tasks.private_.document.RangeElement();
    rangeChild.setRange(
        start.copy(),
        end.copy());
    bordersChild.addChild(rangeChild);
    parent.addChild(bordersChild);
  }
}
