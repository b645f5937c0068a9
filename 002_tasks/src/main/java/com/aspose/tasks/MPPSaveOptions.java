package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.EnumHelper;

/** 
 Options for saving MPP files.
*/
public class MPPSaveOptions extends SimpleSaveOptions {
    
    private boolean clearVba;
    private String protectionPassword;
    private boolean removeInvalidAssignments;
    private boolean writeFilters;
    private boolean writeGroups;
    private boolean writeVba;
    private boolean writeViewData;
    
    /**
     * Initializes Save Options for MS Project.
     */
    public MPPSaveOptions() {
        setSaveFormat(0);
    }
    
    /** 
     Gets and sets clearing of VBA macros.
     
     
     Clears VBA macros if set the property to "true".
     <p> This property is optional.</p> 
    */
    
    public final boolean getClearVba() {
        return clearVba;
    }
    
    public final void setClearVba(boolean value) {
        clearVba = value;
    }
    
    /** 
     Gets and sets protection password.
     
     
     Sets password protection for the project saved.
     <p> This property is optional.</p> 
    */
    
    public final String getProtectionPassword() {
        return protectionPassword;
    }
    
    public final void setProtectionPassword(String value) {
        protectionPassword = value;
    }
    
    /** 
     Gets and sets removing of invalid assignments.
     
     
     Removes invalid assignments if set the property to "true".
     <p> This property is optional.</p> 
    */
    
    public final boolean getRemoveInvalidAssignments() {
        return removeInvalidAssignments;
    }
    
    public final void setRemoveInvalidAssignments(boolean value) {
        removeInvalidAssignments = value;
    }
    
    /** 
     Gets and sets writing of filters.
     
     
     Writes filters if the property value is "true".
     <p> This property is optional.</p> 
    */
    
    public final boolean getWriteFilters() {
        return writeFilters;
    }
    
    public final void setWriteFilters(boolean value) {
        writeFilters = value;
    }
    
    /** 
     Gets and sets writing of groups.
     
     
     Writes groups if the property value is "true".
     <p> This property is optional.</p> 
    */
    
    public final boolean getWriteGroups() {
        return writeGroups;
    }
    
    public final void setWriteGroups(boolean value) {
        writeGroups = value;
    }
    
    /** 
     Gets and sets writing of VBA macros.
     
     
     Writes VBA macros if set the property to "true".
     <p> This property is optional.</p> 
    */
    
    public final boolean getWriteVba() {
        return writeVba;
    }
    
    public final void setWriteVba(boolean value) {
        writeVba = value;
    }
    
    /** 
     Gets and sets writing of view data.
     
     
     Writes view data if the property value is "true".
     <p> This property is optional.</p> 
    */
    
    public final boolean getWriteViewData() {
        return writeViewData;
    }
    
    public final void setWriteViewData(boolean value) {
        writeViewData = value;
    }
    
    @Override
    ProjectAction createWriter() {
        return selectWriter(getProject());
    }
    
    private ProjectAction selectWriter(Project project) {
        ProjectSaveWriter writer = null;
        switch (project.getFileInfo().getProjectFileFormat()) {
            case 1:
            case 2:
            case 10:
            case 11:
            case 12:
            case 13:
                writer = new ProjectSaveSteps();
                writeSaveOptions();
                break;
            case 4:
            case 7:
                writer = new ViewFactory();
                break;
            case 5:
            case 8:
                writer = new MppFormatWriter();
                break;
            case 6:
            case 9:
                switch (project.getFileInfo().getProjectApplicationInfo()) {
                    case 5:
                    case 6:
                        writer = new ViewFactory2();
                        break;
                    default:
                        writer = new ProjectSaveSteps();
                        break;
                }
                break;
            default:
                throw new UnsupportedOperationException(StringUtil
                        .format(StringDecoder.decode(new byte[]{}),
                            new Object[] {EnumHelper.getName(FileFormat.class, project.getFileInfo().getProjectFileFormat())}));
        }
        
        writer.setSaveOptions(this);
        
        return writer;
    }
    
    private void writeSaveOptions() {
        new ProjectTemplate().copyFormatTo(getProject());
    }
}
