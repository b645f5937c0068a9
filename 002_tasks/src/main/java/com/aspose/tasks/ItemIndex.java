/*
 * Interface that looks up lists of ByteArrayHolder items, and their count, by code.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.ItemList;


interface ItemIndex {
    ItemList<ByteArrayHolder> getItems(int code);

    int getItemCount(int code);
}
