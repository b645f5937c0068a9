package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.runtime.BitOps;
import com.aspose.tasks.private_.runtime.ByteStringLookup;

import java.util.Iterator;

class OutlineLoader extends ProjectItemBase {

    private static final ByteStringLookup fieldLookup = new ByteStringLookup(dbs.a(new byte[]{}), dbs.a(new byte[]{}),
            dbs.a(new byte[]{}), dbs.a(new byte[]{}),
            dbs.a(new byte[]{}), dbs.a(new byte[]{}));

    OutlineLoader(Project project, DelimitedTable table) {
        super(project, table);
    }

    @Override
    void process() {

        Iterator<List<String>> iterator = getTable().getRows().iterator();
        try {
            while (iterator.hasNext()) {
                List<String> values = iterator.next();
                if (values.size() <= 0) {
                    continue;
                }
                getProject().setWBSCodeDefinition(new WBSCodeDefinition());

                for (int ind = 0; ind < getTable().getHeaders().size(); ind++) {
                    switch (fieldLookup.indexOf(getTable().getHeaders().get(ind))) {
                        case 0: {
                            getProject().getWBSCodeDefinition().setVerifyUniqueness(TaskExtendedAttributeParser.isBlankValue(values.getItem(ind)));
                            break;
                        }
                        case 1: {
                            getProject().getWBSCodeDefinition().setGenerateWBSCode(TaskExtendedAttributeParser.isBlankValue(values.getItem(ind)));
                            break;
                        }
                        case 2: {
                            getProject().getWBSCodeDefinition().setCodePrefix(values.getItem(ind));
                            break;
                        }
                        case 3:
                        case 4:
                        case 5: {
                            WBSCodeMask wbsCodeMask = createMask(values.getItem(ind));
                            if (wbsCodeMask != null) {
                                getProject().getWBSCodeDefinition().getCodeMaskCollection().add(wbsCodeMask);
                            }
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                }
            }
        } finally {
            if (BitOps.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    private WBSCodeMask createMask(String values) {
        if (!dbs.a(new byte[]{}).equals(values) && !StringHelper.isNullOrEmpty(values)) {
            WBSCodeMask wbsCodeMask = new WBSCodeMask();
            TaskExtendedAttributeParser.applyCodeMask(values, wbsCodeMask);
            return wbsCodeMask;
        }
        return null;
    }
}
