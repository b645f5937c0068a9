package com.aspose.tasks;

import com.aspose.tasks.private_.collections.ItemIterable;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.runtime.FieldNameTable;
import com.aspose.tasks.private_.util.DateValue;
import com.aspose.tasks.private_.util.OutRef;
import com.aspose.tasks.private_.xml.ResponseReader;

final class ProjectInfoReader {
    private static final FieldNameTable elementNames;
    private final ResponseReader reader;

    public ProjectInfoReader(ResponseReader reader) {
        this.reader = reader;
    }

    public final ItemIterable<ProjectInfo> readProjects() {
        if (!ElementPathMatcher.matchPath(this.reader, elv.a(new byte[]{}), elv.a(new byte[]{}), elv.a(new byte[]{}), elv.a(new byte[]{}), "diffgram")) {
            throw new ProjectOnlineException(elv.a(new byte[]{}));
        } else {
            ItemList<ProjectInfo> projects = new ItemList();
            this.reader.read();
            if (!ElementPathMatcher.matchPath(this.reader, new String[]{})) {
                return projects;
            } else {
                while(true) {
                    while(this.reader.readToFollowing(elv.a(new byte[]{}))) {
                        ProjectInfo info = new ProjectInfo();
                        int targetDepth = this.reader.getDepth();
                        this.reader.read();

                        while(ElementPathMatcher.seekDepth(this.reader, targetDepth + 1)) {
                            switch(elementNames.indexOf(this.reader.getLocalName())) {
                                case 0:
                                    info.setId(this.readId().copy());
                                    break;
                                case 1:
                                    info.setName(this.readName());
                                    break;
                                case 2:
                                    info.setCreatedDate(this.readDateValue().toDate());
                                    break;
                                case 3:
                                    info.setLastSavedDate(this.readDateValue().toDate());
                                    break;
                                case 4:
                                    info.setCheckedOut(this.readBoolean());
                                    break;
                                case 5:
                                    info.setSharepointTaskList(this.readBoolean());
                                    break;
                                case 6:
                                    info.setLastPublishedDate(this.readDateValue().toDate());
                                    break;
                                default:
                                    this.reader.skip();
                            }
                        }

                        if (!info.isSharepointTaskList()) {
                            projects.addItem(info);
                        }
                    }

                    return projects;
                }
            }
        }
    }

    private boolean readBoolean() {
        this.reader.read();
        return this.reader.readContentAsBoolean();
    }

    private DateValue readDateValue() {
        this.reader.read();
        return this.reader.readContentAsDateTime();
    }

    private OutRef readId() {
        this.reader.read();
        return new OutRef(this.reader.readContentAsString());
    }

    private String readName() {
        this.reader.read();
        return this.reader.readContentAsString();
    }

    static {
        elementNames = new FieldNameTable(elv.a(new byte[]{}), elv.a(new byte[]{}), elv.a(new byte[]{}), elv.a(new byte[]{}), elv.a(new byte[]{}), elv.a(new byte[]{}), elv.a(new byte[]{}));
    }
}
