/*
 * Reads one row of named fields into a new PrimaveraProjectProperties and attaches it to the
 * project only when the row's unique ID field equals the project's UID. Field names are matched
 * against a keyword table: positions 0 to 4 each set one value, and positions 5 to 7 are value
 * keywords read by toIndex. Unknown names are skipped, and a row whose ID does not match leaves
 * the project unchanged.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.util.NameTable;

final class ProjectPropertiesReader implements ItemVisitor {

    ProjectPropertiesReader(Project project, String[] fields) {
        this.project = project;
        this.fields = fields;
    }

    @Override
    public final void visit(FieldValueReader reader) {
        String uniqueID = null;
        PrimaveraProjectProperties props = new PrimaveraProjectProperties();
        // Starts at 1, so the name at position 0 is never read; each value is fetched with the
        // same index as its name.
        for (int i = 1; i < fields.length; i++) {
            switch (fieldKeywords.indexOf(fields[i])) {
                case 0: {
                    uniqueID = reader.getString(i);
                    break;
                }
                case 1: {
                    int index = toIndex(reader.getString(i));
                    props.setRelationshipLagCalendar(index);
                    break;
                }
                case 2: {
                    // This flag and the next one depend only on whether the field has a value, not
                    // on what the value says.
                    props.setUseExpectedFinishDates(reader.hasValue(i));
                    break;
                }
                case 3: {
                    props.setMakeOpenEndedActivitiesCritical(reader.hasValue(i));
                    break;
                }
                case 4: {
                    boolean enabled = StringDecoder.decode(new byte[] {
                    }).equals(reader.getString(i));
                    props.setIgnoreOtherProjectRelationships(enabled);
                    break;
                }
            }
        }
        if (StringUtil.areEqual(uniqueID, project.getUid())) {
            project.setPrimaveraProperties(props);
        }
    }

    /**
     * Maps the three value keywords at table positions 5, 6 and 7 to 0, 1 and 2; any other text
     * gives 3.
     */
    private static int toIndex(String keyword) {
        int result;
        switch (fieldKeywords.indexOf(keyword)) {
            case 5: {
                result = 0;
                break;
            }
            case 6: {
                result = 1;
                break;
            }
            case 7: {
                result = 2;
                break;
            }
            default: {
                result = 3;
                break;
            }
        }
        return result;
    }

    private static final NameTable fieldKeywords = new NameTable(
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}));

    private final Project project;
    private final String[] fields;
}
