package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;

public final class BuiltInProjectPropertyCollection extends PropertyKeyedCollection<BuiltInProjectProperty> {
    private final Project project;

    BuiltInProjectPropertyCollection(Project project) {
        if (project == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        this.project = project;
        addBuiltInProperties();
    }

    private void addProperty(Key<String, Byte> key) {
        addProperty(new BuiltInProjectProperty(this.project, key));
    }

    private String getProjectValue(Key<String, Byte> key) {
        return this.project.get(key.Clone());
    }

    /**
     * Gets the author of the file.
     *
     * @return The author of the file.
     */
    public final String getAuthor() {
        return getProjectValue(Prj.AUTHOR.Clone());
    }

    /**
     * Sets the author of the file.
     *
     * @param value The author of the file.
     */
    public final void setAuthor(String value) {
        setProjectValue(Prj.AUTHOR.Clone(), value);
    }

    /**
     * Gets the category of the file.
     *
     * @return The category of the file.
     */
    public final String getCategory() {
        return getProjectValue(Prj.CATEGORY.Clone());
    }

    /**
     * Sets the category of the file.
     *
     * @param value The category of the file.
     */
    public final void setCategory(String value) {
        setProjectValue(Prj.CATEGORY.Clone(), value);
    }

    /**
     * Gets the comments about the file.
     *
     * @return The comments about the file.
     */
    public final String getComments() {
        return getProjectValue(Prj.COMMENTS.Clone());
    }

    /**
     * Sets the comments about the file.
     *
     * @param value The comments about the file.
     */
    public final void setComments(String value) {
        setProjectValue(Prj.COMMENTS.Clone(), value);
    }

    /**
     * Gets the company associated with the file.
     *
     * @return The company associated with the file.
     */
    public final String getCompany() {
        return getProjectValue(Prj.COMPANY.Clone());
    }

    /**
     * Sets the company associated with the file.
     *
     * @param value The company associated with the file.
     */
    public final void setCompany(String value) {
        setProjectValue(Prj.COMPANY.Clone(), value);
    }

    /**
     * Gets the hyperlink base of the file.
     *
     * @return The hyperlink base of the file.
     */
    public final String getHyperlinkBase() {
        return getProjectValue(Prj.HYPERLINK_BASE.Clone());
    }

    /**
     * Sets the hyperlink base of the file.
     *
     * @param value The hyperlink base of the file.
     */
    public final void setHyperlinkBase(String value) {
        setProjectValue(Prj.HYPERLINK_BASE.Clone(), value);
    }

    /**
     * Gets the keywords associated with the file.
     *
     * @return The keywords associated with the file.
     */
    public final String getKeywords() {
        return getProjectValue(Prj.KEYWORDS.Clone());
    }

    /**
     * Sets the keywords associated with the file.
     *
     * @param value The keywords associated with the file.
     */
    public final void setKeywords(String value) {
        setProjectValue(Prj.KEYWORDS.Clone(), value);
    }

    /**
     * Gets the manager of the file.
     *
     * @return The manager of the file.
     */
    public final String getManager() {
        return getProjectValue(Prj.MANAGER.Clone());
    }

    /**
     * Sets the manager of the file.
     *
     * @param value The manager of the file.
     */
    public final void setManager(String value) {
        setProjectValue(Prj.MANAGER.Clone(), value);
    }

    /**
     * Gets the subject of the file.
     *
     * @return The subject of the file.
     */
    public final String getSubject() {
        return getProjectValue(Prj.SUBJECT.Clone());
    }

    /**
     * Sets the subject of the file.
     *
     * @param value The subject of the file.
     */
    public final void setSubject(String value) {
        setProjectValue(Prj.SUBJECT.Clone(), value);
    }

    /**
     * Gets the title of the file.
     *
     * @return The title of the file.
     */
    public final String getTitle() {
        return getProjectValue(Prj.TITLE.Clone());
    }

    /**
     * Sets the title of the file.
     *
     * @param value The title of the file.
     */
    public final void setTitle(String value) {
        setProjectValue(Prj.TITLE.Clone(), value);
    }

    private void addBuiltInProperties() {
        addProperty(Prj.TITLE.Clone());
        addProperty(Prj.SUBJECT.Clone());
        addProperty(Prj.AUTHOR.Clone());
        addProperty(Prj.MANAGER.Clone());
        addProperty(Prj.COMPANY.Clone());
        addProperty(Prj.CATEGORY.Clone());
        addProperty(Prj.KEYWORDS.Clone());
        addProperty(Prj.COMMENTS.Clone());
        addProperty(Prj.HYPERLINK_BASE.Clone());
    }

    @Override
    public boolean isReadOnly() {
        return true;
    }

    private void setProjectValue(Key<String, Byte> key, String value) {
        this.project.set(key, value);
    }
}
