/*
 * Writes the project's task and resource filters. writeContent merges and sorts them and calls
 * writeFilter for each filter. writeFilter leaves a criteria buffer and a filter buffer in two
 * fields, and writeContent collects them as pairs; encoded criteria go into a uid-keyed map of
 * sinks. writeSinks and then writeDataPairs emit both. Subclasses supply the record id, the sink
 * container and the criteria encoder, and any RuntimeException is rethrown as a
 * TasksWritingException carrying the path.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.Collections.Generic.SortedList;

abstract class FilterWriter extends RowTableWriter {
  protected FilterWriter(Project project, DirectoryEntry directory) {
    super(project, directory);
  }

  protected abstract ByteArrayValueType initSinks();

  protected abstract FilterCriteriaWriter getCriteriaEncoder();

  private byte[] filterData;

  private byte[] getFilterData() {
    return filterData;
  }

  private void setFilterData(byte[] filterData) {
    this.filterData = filterData;
  }

  private byte[] criteriaData;

  final byte[] getCriteriaData() {
    return criteriaData;
  }

  private void setCriteriaData(byte[] criteriaData) {
    this.criteriaData = criteriaData;
  }

  protected abstract int getRecordId();

  @Override
  void writeContent() {
    // Task filters come first and resource filters are appended; the merged list is then sorted,
    // so the output order follows the filters' own ordering rather than which collection they came
    // from.
    ItemList<Filter> temp = getProject().getTaskFilters().toList();
    Iterator iterator = getProject().getResourceFilters().iterator();
    try {
      while (iterator.hasNext()) {
        temp.addItem((Filter) iterator.next());
      }
    } finally {
      if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
        ((ClosableIterator) iterator).dispose();
      }
    }
    temp.sort();
    SortedList streams = new SortedList<>(temp.size() + 1);
    ItemList<KeyValuePair<byte[], byte[]>> outputList = new ItemList<KeyValuePair<byte[], byte[]>>(temp.size() + 1);
    try {
      Iterator filterIterator = temp.iterator();
      try {
        while (filterIterator.hasNext()) {
          writeFilter((Filter) filterIterator.next(), streams);
          // writeFilter replaces both buffers on every call, so they must be read right after it,
          // before the next filter overwrites them.
          outputList.addItem(new KeyValuePair<byte[], byte[]>(getCriteriaData(), getFilterData()));
        }
      } finally {
        if (TypeUtil.isInstance(filterIterator, ClosableIterator.class)) {
          ((ClosableIterator) filterIterator).dispose();
        }
      }
      writeSinks(streams);
      writeDataPairs(outputList);
    } catch (RuntimeException err) {
      throw new TasksWritingException(com.aspose.tasks.ConstantStrings.textSixth, new com.aspose.tasks.exceptions.Exception(err), getPath());
    }
  }

  final void writeFilter(Filter filter, GenericDictionary<Integer, ByteArrayValueType> sinkList) {
    int recordId = getRecordId();
    setCriteriaData(new byte[getCriteriaDataSize()]);
    setFilterData(new byte[getFilterDataSize()]);
    ByteArrayValueType sinks = initSinks();
    writeFilterFlags(filter);
    writeFilterHeader(filter);
    byte[] filterData = getCriteriaEncoder().encode(filter.getCriteria(), filter.getFilterType());
    if (filter.getShowRelatedSummaryRows()) {
      // When related summary rows are shown, this sets bit 0 of byte 4 in the encoded criteria.
      filterData[4] = (byte) (filterData[4] & 0xff | 0x00000001);
    }
    // Only non-empty encoded criteria get a sink entry keyed by the filter's uid, while the two
    // buffers are still paired for every filter.
    if (filterData != null && filterData.length > 0) {
      sinks.setValue(recordId, filterData);
      sinkList.set_Item(filter.getUid(), sinks);
    }
  }

  private void writeFilterHeader(Filter filter) {
    // Filter record layout: the uid as an Int32 at offset 0, the name from offset 4, and the
    // filter type as one byte at offset 108.
    ByteWriter.writeInt32(filter.getUid(), getFilterData(), 0);
    ByteWriter.writeString(filter.getName(), getFilterData(), 4);
    getFilterData()[108] = (byte) filter.getFilterType();
  }

  protected void writeFilterFlags(Filter filter) {
    // Byte 8 starts as 0x17 and becomes 0x1F when the filter is shown in the menu, since 0x17 |
    // 0x08 = 0x1F.
    getCriteriaData()[8] = 0x0017;
    if (filter.getShowInMenu()) {
      getCriteriaData()[8] = (byte) (getCriteriaData()[8] & 0xff | 0x00000008);
    }
    getCriteriaData()[2] = 0x0001;
  }
}
