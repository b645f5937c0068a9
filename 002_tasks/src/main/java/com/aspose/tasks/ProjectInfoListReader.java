/*
 * Parses a project list from an XML reader into ProjectInfo objects. readProjects first requires
 * the reader to sit at an element path ending in diffgram and throws ProjectOnlineException
 * otherwise. It then steps inside and returns an empty list if the next path does not match. For
 * each record element, it walks the children one level below, maps each local name through
 * elementNames to an index and calls the matching read helper, skipping unknown names.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.xml.XmlReader;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

final class ProjectInfoListReader {
    /**
     * The position of each name in this table is the case number in the switch in readProjects, so
     * reordering the names would send values to the wrong setters.
     */
    private static final NameTable elementNames;
    private final XmlReader reader;

    public ProjectInfoListReader(XmlReader reader) {
        this.reader = reader;
    }

    public final AssignmentList<ProjectInfo> readProjects() {
        if (!ElementPathMatcher.matchPath(this.reader, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "diffgram")) {
            throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
        } else {
            ItemList<ProjectInfo> projects = new ItemList();
            this.reader.read();
            if (!ElementPathMatcher.matchPath(this.reader, new String[]{})) {
                return projects;
            } else {
                while(true) {
                    // readToFollowing keeps moving forward to the next record element and returns
                    // false at the end of input. The outer while(true) therefore runs only once
                    // and returns as soon as this loop ends.
                    while(this.reader.readToFollowing(StringDecoder.decode(new byte[]{}))) {
                        ProjectInfo info = new ProjectInfo();
                        // Depth of the record element; its fields sit at targetDepth + 1, and
                        // seekDepth stops once the reader leaves that level, which ends this
                        // record.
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
                                    info.setCreatedDate(this.readDateValue().toJavaDate());
                                    break;
                                case 3:
                                    info.setLastSavedDate(this.readDateValue().toJavaDate());
                                    break;
                                case 4:
                                    info.setCheckedOut(this.readBoolean());
                                    break;
                                case 5:
                                    info.setSharepointTaskList(this.readBoolean());
                                    break;
                                case 6:
                                    info.setLastPublishedDate(this.readDateValue().toJavaDate());
                                    break;
                                default:
                                    // An unknown child is skipped whole, so the next seekDepth
                                    // call lands on its sibling.
                                    this.reader.skip();
                            }
                        }

                        // The flag defaults to false, so records without that element are kept;
                        // records with it set to true are read fully and then dropped.
                        if (!info.isSharepointTaskList()) {
                            projects.addItem(info);
                        }
                    }

                    return projects;
                }
            }
        }
    }

    /**
     * Each read helper expects the reader on a field's start element and first advances once to
     * its content.
     */
    private boolean readBoolean() {
        this.reader.read();
        return this.reader.readContentAsBoolean();
    }

    private DateTimeValue readDateValue() {
        this.reader.read();
        return this.reader.readContentAsDateTime();
    }

    private CalendarUid readId() {
        this.reader.read();
        return new CalendarUid(this.reader.readContentAsString());
    }

    private String readName() {
        this.reader.read();
        return this.reader.readContentAsString();
    }

    static {
        elementNames = new NameTable(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    }
}
