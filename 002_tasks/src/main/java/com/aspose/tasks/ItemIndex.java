package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.List;

interface ItemIndex {
    List<ByteArrayHolder> getItems(int code);

    int getItemCount(int code);
}
