package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.IGenericList;
import com.aspose.tasks.private_.Collections.Generic.List;

class ItemListParser {
    private IGenericList<TiffPropertyParser> items;

    public ItemListParser() {
        setItems(new List<TiffPropertyParser>());
    }

    public final IGenericList<TiffPropertyParser> getItems() {
        return items;
    }

    private void setItems(IGenericList<TiffPropertyParser> value) {
        items = value;
    }

    public final void loadItems(byte[] data) {
        getItems().clear();

        int currentPos = 0;

        BinaryConverter.readUInt16(data, currentPos);
        currentPos += 2;
        BinaryConverter.readUInt16(data, currentPos);
        currentPos += 2;
        BinaryConverter.readInt4At(data, currentPos);
        currentPos += 4;
        BinaryConverter.readGuid(data, currentPos);
        currentPos += 16;
        int storeOffset = BinaryConverter.readInt4At(data, currentPos);
        currentPos += 4;

        for (int i = 0; i < storeOffset; i++) {
            BinaryConverter.readGuid(data, currentPos);
            currentPos += 16;
            int offset = BinaryConverter.readInt4At(data, currentPos);
            currentPos += 4;
            if (offset < 0 || offset >= data.length)
                continue;
            TiffPropertyParser propiter = new TiffPropertyParser();
            propiter.parse(data, offset);
            getItems().addItem(propiter);
        }
    }
}
