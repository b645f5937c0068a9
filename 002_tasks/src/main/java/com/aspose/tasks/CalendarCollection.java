/*
 * Holds a project's calendars, gives new ones UIDs from a counter, and finds them by name, UID or
 * GUID. When built from a source list, a standard-derived calendar is kept apart in
 * defaultCalendar instead of the main list, and it only rejoins in getSortedCalendars, placed by
 * UID. Removal first validates the calendar, then clears references to it from every child task of
 * the root task and from every resource, and only then drops it from the list. Indexed access,
 * iteration and size all go to the calendars list.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.Comparison;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.CalendarUid;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

public class CalendarCollection extends ListBase<Calendar> {
    /**
     * Project given to calendars added through add(name) and addCalendar, and walked by
     * detachCalendar for its tasks and resources.
     */
    private Project project;
    private final Collection2<Calendar> calendars;
    /**
     * Source of UIDs for calendars created by the add methods; initialize reseeds it to one past
     * the highest UID in the source.
     */
    private IdCounter uidGenerator;
    /**
     * Set only by splitDefault, so it stays null in the first constructor. It is not in calendars,
     * so getByUid, getByName, findByGuid, size and iterator never reach it.
     */
    private Calendar defaultCalendar;

    CalendarCollection(Project parentProject) {
        setProject(parentProject);
        calendars = new ItemList<>(2);
        // An empty collection starts its UID numbering at 1.
        this.uidGenerator = new IdCounter(1);
    }

    CalendarCollection(Collection2<Calendar> source, Project parentProject) {
        this.calendars = new ItemList<>();
        this.splitDefault(source, this.calendars);
        setProject(parentProject);
        // Scans the whole source, default calendar included, so for source UIDs 1, 3 and 7 the
        // counter is seeded with 8.
        initialize(source, parentProject);
    }

    /**
     * Initializes new calendar with given name and adds it to
     * the project.
     * As a result returns created calendar.
     *
     * @param name Name of the new calendar.
     * @return Created calendar.
     */
    public final Calendar add(String name) {
        // Null or empty names are rejected before anything is built, so a failed call draws no
        // UID.
        if (StringUtil.isNullOrEmpty(name)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), name);
        }
        Calendar calendar = Calendar.createStandardCalendar();
        calendar.setProject(getProject());
        calendar.setName(name);
        // Each call draws a fresh UID, and a new GUID is made on the next line.
        calendar.setUid(uidGenerator.next());
        calendar.setGuid(CalendarUid.newGuid().toString());
        calendars.addItem(calendar);
        return calendar;
    }

    /**
     * Adds new calendar to the project.
     * As a result returns created calendar.
     *
     * @param name         Name of the new calendar.
     * @param baseCalendar The base calendar.
     * @return Created calendar.
     */
    public final Calendar add(String name, Calendar baseCalendar) {
        // A null base falls back to add(name), which builds a standard calendar.
        if (baseCalendar == null) {
            return add(name);
        }
        // The base must already be in calendars. This is checked before the name, so a base from
        // outside fails with InvalidOperationException even when the name is empty.
        if (!calendars.containsItem(baseCalendar)) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        if (StringUtil.isNullOrEmpty(name)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), name);
        }
        Calendar calendar = new Calendar();
        calendar.setName(name);
        calendar.setUid(uidGenerator.next());
        calendar.setBaseCalendar(baseCalendar);
        calendars.addItem(calendar);
        return calendar;
    }

    /**
     * Adds an already built calendar and keeps its own UID and GUID; both name and GUID must be
     * non-empty, and only the project is reassigned.
     */
    final void addCalendar(Calendar calendar) {
        if (StringUtil.isNullOrEmpty(calendar.getName())) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}),
                    calendar.getName());
        }
        if (StringUtil.isNullOrEmpty(calendar.getGuid())) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), calendar.getGuid());
        }
        calendar.setProject(getProject());
        calendars.addItem(calendar);
    }

    /**
     * Builds a new UID-to-calendar dictionary from calendars, which leaves out the default
     * calendar.
     */
    final Dictionary<Integer, Calendar> getUidMap() {
        Dictionary<Integer, Calendar> uidMap = new Dictionary<>();
        for (int i = 0; i < this.calendars.size(); i++) {
            Calendar c = this.calendars.get(i);
            uidMap.addItem(c.getUid(), c);
        }
        return uidMap;
    }

    /**
     * Removes all the calendars from this collection at once.
     */
    @Override
    public final void clear() {
        // Removes from the head through remove(Object), so each calendar is validated and detached
        // from tasks and resources; if any removal throws, the calendars before it are already
        // gone.
        while (this.calendars.size() > 0) {
            this.remove(this.calendars.get(0));
        }
    }

    final void copyToArray(Calendar[] array, int index) {
        this.calendars.copyToTArray(array, index);
    }

    final Calendar findByGuid(String guid) {
        Iterator<Calendar> iterator = this.calendars.iterator();
        try {
            while (iterator.hasNext()) {
                Calendar calendar = (Calendar) iterator.next();
                // Calendars with no GUID are skipped; the first whose GUID matches per
                // GuidUtil.guidsEqual is returned, otherwise null.
                if (!StringUtil.isNullOrEmpty(calendar.getGuid()) && GuidUtil.guidsEqual(calendar.getGuid(), guid)) {
                    return calendar;
                }
            }

            return null;
        } finally {
            // Runs on both the early return and the null return, disposing the iterator when it is
            // closable.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Gets calendar by its name.
     *
     * @param name Name of the calendar to look for.
     * @return Calendar with a given name or <em>null</em>
     * if such calendar not found.
     */
    public final Calendar getByName(String name) {
        // A null name returns null without scanning.
        if (name == null) {
            return null;
        }
        Iterator<Calendar> iterator = this.calendars.iterator();
        try {
            while (iterator.hasNext()) {
                Calendar calendar = (Calendar) iterator.next();
                // The first match in list order wins; validateForRemoval uses the same comparison
                // mode.
                if (StringUtil.areEqual(name, calendar.getName(), (short) 4)) {
                    return calendar;
                }
            }

            return null;
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Gets calendar by its UID.
     *
     * @param uid UID of the calendar to look for.
     * @return Calendar with a given UID or <em>null</em>
     * if such calendar not found.
     */
    public final Calendar getByUid(int uid) {
        // Linear scan by index; the first calendar with the UID is returned, or null if none has
        // it.
        for (int i = 0; i < this.calendars.size(); i++) {
            Calendar calendar = this.calendars.get(i);
            if (IntParser.areEqual(calendar.getUid(), uid)) {
                return calendar;
            }
        }

        return null;
    }

    final Collection2<Calendar> getSortedCalendars() {
        // Without a default calendar, the calendars collection itself is returned in its stored
        // order.
        if (defaultCalendar == null) {
            return calendars;
        }
        // A new ItemList built from calendars is sorted by ascending UID through compareByUid.
        ItemList<Calendar> sorted = new ItemList<>(calendars);
        sorted.sort(new Comparison<Calendar>() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
            }

            @Override
            public int compare(Calendar c1, Calendar c2) {
                return compareByUid(c1, c2);
            }
        });
        int uid = defaultCalendar.getUid();
        int insertIndex = -1;
        // Insert the default calendar after the last calendar with a smaller UID.
        for (int i = 0; i < sorted.size(); i++) {
            // With UIDs 2, 5 and 9 and a default UID of 6, insertIndex ends at 1 and the default
            // goes to index 2, giving 2, 5, 6, 9; when no UID is smaller, insertIndex stays -1 and
            // the default goes first.
            if (((Calendar) sorted.get(i)).getUid() < uid) {
                insertIndex = i;
            }
        }
        sorted.insertItem(insertIndex + 1, defaultCalendar);
        return sorted;
    }

    final Project getProject() {
        return this.project;
    }

    private void setProject(Project value) {
        this.project = value;
    }

    final Calendar getAt(int index) {
        return this.calendars.get(index);
    }

    private void initialize(AssignmentList<Calendar> source, Project project) {
        // maxUid starts at 0, so an empty source or one with only non-positive UIDs seeds the
        // counter with 1.
        int maxUid = 0;
        Iterator<Calendar> iterator = source.iterator();
        try {
            while (iterator.hasNext()) {
                Calendar calendar = (Calendar) iterator.next();
                // Every source calendar, including the one split off as default, is tied to this
                // project.
                calendar.setProject(project);
                if (calendar.getUid() > maxUid) {
                    maxUid = calendar.getUid();
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        this.uidGenerator = new IdCounter(maxUid + 1);
    }

    @Override
    final boolean isReadOnly() {
        return false;
    }

    @Override
    public Iterator<Calendar> iterator() {
        return calendars.iterator();
    }

    private int compareByUid(Calendar c1, Calendar c2) {
        return IntParser.compare(c1.getUid(), c2.getUid());
    }

    private void detachCalendar(Calendar calendar) {
        // Every child task of the root task whose calendar equals the removed one has that field
        // cleared, so no task keeps pointing at it.
        Iterator<Task> taskIterator = Task.collectChildTasks(getProject().getRootTask()).iterator();
        try {
            while (taskIterator.hasNext()) {
                Task task = (Task) taskIterator.next();
                Calendar calendarCandidate = (Calendar) task.get(Tsk.CALENDAR.Clone());
                if (calendarCandidate != null && calendarCandidate.equals(calendar)) {
                    task.set(Tsk.CALENDAR.Clone(), null);
                }
            }
        } finally {
            if (TypeUtil.isInstance(taskIterator, ClosableIterator.class)) {
                ((ClosableIterator) taskIterator).dispose();
            }
        }

        // Resources get the same treatment, their calendar field cleared when it equals the
        // removed calendar.
        Iterator<Resource> resourceIterator = getProject().getResources().iterator();
        try {
            while (resourceIterator.hasNext()) {
                Resource resource = (Resource) resourceIterator.next();
                Calendar calendarCandidate = (Calendar) resource.get(Rsc.CALENDAR.Clone());
                if (calendarCandidate != null && calendarCandidate.equals(calendar)) {
                    resource.set(Rsc.CALENDAR.Clone(), null);
                }
            }
        } finally {
            if (TypeUtil.isInstance(resourceIterator, ClosableIterator.class)) {
                ((ClosableIterator) resourceIterator).dispose();
            }
        }
    }

    @Override
    public final boolean remove(Object item) {
        // Validation comes first, so a bad item throws before any task or resource is changed.
        Calendar calendar = this.validateForRemoval((Calendar) item);
        this.detachCalendar((Calendar) item);
        return this.calendars.removeItem(calendar);
    }

    @Override
    final void removeAt(int index) {
        // Same order as remove(Object): validate, detach, then drop by index.
        this.detachCalendar(this.validateForRemoval(this.calendars.get(index)));
        this.calendars.removeAt(index);
    }

    /**
     * Moves each source calendar into target except standard-derived ones, which go to
     * defaultCalendar; when several are standard-derived, the last one is kept and the earlier
     * ones end up in neither place.
     */
    private void splitDefault(AssignmentList<Calendar> source, Collection2<Calendar> target) {
        Iterator<Calendar> iterator = source.iterator();
        try {
            while (iterator.hasNext()) {
                Calendar c = (Calendar) iterator.next();
                if (c.isStandardDerived()) {
                    defaultCalendar = c;
                    continue;
                }
                target.addItem(c);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    final void insertAt(int index, Calendar calendar) {
        // Replaces the calendar at index through setItem, so the size stays the same.
        this.calendars.setItem(index, calendar);
    }

    @Override
    public final int size() {
        return this.calendars.size();
    }

    public final List<Calendar> toList() {
        return ItemList.toList(copyList());
    }

    ItemList<Calendar> copyList() {
        return new ItemList<>(calendars);
    }

    /**
     * Looks the calendar up by UID, so the stored calendar with that UID is what gets returned and
     * removed.
     */
    private Calendar validateForRemoval(Calendar calendar) {
        if (calendar == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        // A calendar whose UID is not held here cannot be removed and raises
        // InvalidOperationException.
        Calendar byUid = this.getByUid(calendar.getUid());
        if (byUid == null) {
            throw new InvalidOperationException(StringUtil.concat(new String[]{}));
        }
        // A base calendar whose name matches this fixed name is refused removal.
        if (byUid.isBaseCalendar() && StringUtil.areEqual(StringDecoder.decode(new byte[]{}), byUid.getName(), (short) 4)) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        } else {
            return byUid;
        }
    }

    @Override
    public Calendar remove(int index) {
        // The element is read before removeAt so it can be returned.
        Calendar obj = this.get(index);
        this.removeAt(index);
        return obj;
    }

    @Override
    public Calendar get(int index) {
        return getAt(index);
    }

    public Calendar set(int index, Calendar element) {
        // The old element is read first so set can return what it replaced.
        Calendar old = this.get(index);
        this.insertAt(index, element);
        return old;
    }

    @Override
    void copyTo(Calendar[] array, int index) {
        copyToArray(array, index);
    }

    @Override
    public void sort(Comparator comparator) {
        super.sort(comparator);
    }

    @Override
    void set_Item(int index, Object value) {
        insertAt(index, (Calendar) value);
    }

    @Override
    Calendar getItem(int index) {
        return getAt(index);
    }

}
