/*
 * Loads a project from an XML document into an existing Project object. read parses the stream and
 * locates a data root element, and readProjectBody then reads sections in a fixed order:
 * calendars, project properties and default calendar, outline codes, WBS code definition, extended
 * attribute definitions, tasks, resources and assignments. The order matters because later steps
 * use earlier results, such as the task index handed to the assignment reader and the calendar
 * collection that the default-calendar step may add to. The shared log and stage tracker fields
 * record context so that a failure can be reported with it.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.xml.XmlDocument;
import com.aspose.tasks.private_.xml.XmlNode;
import com.aspose.tasks.private_.xml.XmlResolver;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

final class MppProjectReader2 extends TaskOutlineNester implements ProjectLoader3 {
   /**
    * Caller-supplied callback: onComplete is called between stages, and handleError decides
    * whether a caught exception is wrapped or rethrown as is.
    */
   private ErrorCallback errorHandler;
   /**
    * Built from the load options' error handler. Each section adds context tokens here before
    * reading and clears them afterwards; tokens still present when an exception is caught are
    * added to the error message through toFormula.
    */
   private ExpressionBuilder log;
   /**
    * Records the build version, file format and a numbered scope for each reading stage; it is
    * passed into TasksReadingException on failure.
    */
   private IndentedLogWriter stageTracker;
   private Project project;
   /**
    * The first element with the decoded tag name in the loaded document; every section looks up
    * its own child element under it.
    */
   private XmlElement dataRoot;

   /**
    * Passes every extended attribute definition to OutlineCodeDefinition.merge. readProjectBody
    * calls it right after readExtendedAttributeDefinitions, so it sees the definitions just read.
    */
   private void readExtendedAttributes(Project project) {
      Iterator iterator = project.getExtendedAttributes().iterator();

      try {
         while(iterator.hasNext()) {
            ExtendedAttributeDefinition definition = (ExtendedAttributeDefinition)iterator.next();
            OutlineCodeDefinition.merge(project, definition);
         }
      } finally {
         // The iterator is disposed in finally, and only when it is a ClosableIterator, so an
         // exception from merge still releases it.
         if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
            ((ClosableIterator)iterator).dispose();
         }

      }

   }

   /**
    * Only definitions whose CF type is 1 go through convertCostValues; all other types are
    * skipped.
    */
   private void readCustomFieldAttributes(Project project) {
      Iterator iterator = project.getExtendedAttributes().iterator();

      try {
         while(iterator.hasNext()) {
            ExtendedAttributeDefinition definition = (ExtendedAttributeDefinition)iterator.next();
            if (definition.getCfType() == 1) {
               OutlineCodeDefinition.convertCostValues(project, definition);
            }
         }
      } finally {
         if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
            ((ClosableIterator)iterator).dispose();
         }

      }

   }

   /**
    * Refuses to load when the project's calculation mode is not 0, throwing before any field is
    * set. On a RuntimeException, handleError returning false wraps it in TasksReadingException
    * with the logged context and stage tracker; returning true rethrows the original exception.
    */
   @Override
   public final void read(Project project, InputStream2 stream, LoadOptions options, ErrorCallback errorHandler) {
      if (project.getCalculationMode() != 0) {
         throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
      } else {
         this.project = project;
         this.log = new ExpressionBuilder(options.getErrorHandler());
         this.errorHandler = errorHandler;
         this.stageTracker = new IndentedLogWriter();
         this.stageTracker.addFormatted(ConstantStrings.textSeventh, new Object[]{BuildVersionInfo.ASSEMBLY_VERSION});
         this.stageTracker.pushScope(12, Integer.valueOf(this.project.getFileInfo().getProjectFileFormat()),
               Integer.valueOf(this.project.getFileInfo().getProjectApplicationInfo()));

         try {
            this.stageTracker.openScope(3);
            XmlDocument document = new XmlDocument();
            // A null resolver keeps the XML loader from resolving external resources the document
            // refers to.
            document.setXmlResolver((XmlResolver)null);
            document.load(stream);
            this.errorHandler.onComplete();
            this.dataRoot = (XmlElement)document.getElementsByTagName(StringDecoder.decode(new byte[]{})).item(0);
            this.readProjectBody();
         } catch (RuntimeException ex) {
            if (!this.errorHandler.handleError(ex)) {
               String message = ConstantStrings.textFifth;
               // Extra context is appended only when a section still had tokens in the log at the
               // moment of failure.
               if (this.log.hasTokens()) {
                  message = StringUtil.concat(message, StringUtil.format(ConstantStrings.textFirst, new Object[]{this.log.toFormula()}));
               }

               throw new TasksReadingException(message, ex, this.stageTracker);
            }

            throw ex;
         }
      }
   }

   /**
    * With no calendars element an empty list is used, so the project always ends up with a
    * calendar collection. The list is sorted with CalendarUidComparator before it is installed.
    */
   private void readCalendars() {
      this.stageTracker.startScope(8, new Object[0]);
      CalendarReader6 reader = new CalendarReader6(this.project, this.log);
      XmlElement calendarsNode = TextValueHelper.wrapNode((XmlNode)this.dataRoot, StringDecoder.decode(new byte[]{}));
      ItemList calendars = new ItemList<>();
      if (calendarsNode != null) {
         this.log.replaceWithPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
         calendars = reader.readList(calendarsNode, StringDecoder.decode(new byte[]{}), new CalendarFactory());
      }

      calendars.sort(new CalendarUidComparator());
      this.project.setCalendars(new CalendarCollection(calendars, this.project));
      // Iterates the result of copyList rather than the live collection, because
      // resolveBaseCalendars may add new standard calendars to the collection.
      this.resolveBaseCalendars(this.project, this.project.getCalendars().copyList());
      this.log.clear();
      this.log.clear();
   }

   private void readExtendedAttributeDefinitions() {
      this.stageTracker.startScope(21, new Object[0]);
      XmlElement definitionsNode = TextValueHelper.wrapNode((XmlNode)this.dataRoot, StringDecoder.decode(new byte[]{}));
      // When the element is absent, the method returns and leaves the project's extended
      // attributes as they were.
      if (definitionsNode == null) {
         return;
      }

      CustomFieldReader2 reader = new CustomFieldReader2(this.project, this.log);
      this.log.replaceWithPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
      ItemList definitions = reader.readList(definitionsNode, StringDecoder.decode(new byte[]{}), new ExtendedAttributeFactory());
      this.project.setExtendedAttributes(new ExtendedAttributeDefinitionCollection(this.project, definitions));
      this.log.clear();
      this.log.clear();
   }

   private void readOutlineCodes() {
      this.stageTracker.startScope(15, new Object[0]);
      XmlElement outlineCodesNode = TextValueHelper.wrapNode((XmlNode)this.dataRoot, StringDecoder.decode(new byte[]{}));
      if (outlineCodesNode == null) {
         return;
      }

      // This reader takes the log's error callback rather than the log itself; each matching child
      // element is read as an OutlineCodeDefinition.
      OutlineCodeDefinitionReader reader = new OutlineCodeDefinitionReader(this.project, this.log.getErrorCallback());
      this.log.replaceWithPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
      String[] path = { StringUtil.concat(new String[]{}) };
      this.project.setOutlineCodes(new OutlineCodeDefinitionCollection(new ItemList<OutlineCodeDefinition>(ProjectAttributeHelper.readListOfClass(OutlineCodeDefinition.class, outlineCodesNode.getElementsByTagName(StringDecoder.decode(new byte[]{})), reader, path[0], StringDecoder.decode(new byte[]{}), path))));
      this.log.clear();
      this.log.clear();
   }

   /**
    * errorHandler.onComplete is called between stages. readTasks returns the task index that
    * readResourceAssignments needs to connect assignments to tasks. Resources are normalized and
    * their start and finish recalculated only after assignments are loaded.
    */
   private void readProjectBody() {
      this.errorHandler.onComplete();
      this.readCalendars();
      this.errorHandler.onComplete();
      this.readDefaultCalendar();
      this.errorHandler.onComplete();
      this.readOutlineCodes();
      this.errorHandler.onComplete();
      this.readWbsCodeDefinition();
      this.errorHandler.onComplete();
      this.readExtendedAttributeDefinitions();
      this.readExtendedAttributes(this.project);
      this.readCustomFieldAttributes(this.project);
      this.errorHandler.onComplete();
      TaskUidIndex taskIndex = this.readTasks();
      this.errorHandler.onComplete();
      this.readResources();
      this.errorHandler.onComplete();
      this.readResourceAssignments(taskIndex);
      this.stageTracker.startScope(4, new Object[0]);
      this.project.normalizeResources();
      this.project.recalculateResourceStartFinish();
      this.stageTracker.flush();
      this.stageTracker.flush();
   }

   /**
    * Reads project-level properties from the data root. If no project calendar is set afterwards,
    * a standard calendar with UID 0 is created, added to the collection and made the project
    * calendar. It runs after readCalendars, so that collection already exists to add to.
    */
   private void readDefaultCalendar() {
      this.stageTracker.startScope(16, new Object[0]);
      ProjectPropertiesWriter propertiesReader = new ProjectPropertiesWriter(this.project, this.log);
      this.log.appendLiteral(StringDecoder.decode(new byte[]{}));
      propertiesReader.readItem(this.dataRoot, this.project);
      if (this.project.get(Prj.CALENDAR.Clone()) == null) {
         Calendar calendar = Calendar.makeStandardCalendar(new Calendar(0));
         this.project.getCalendars().add(calendar);
         this.project.set(Prj.CALENDAR.Clone(), calendar);
      }

      this.log.clear();
   }

   /**
    * Skipped when the assignments element is absent, leaving the existing assignments in place;
    * otherwise the task index from readTasks lets the reader find the task for each assignment.
    */
   private void readResourceAssignments(TaskUidIndex taskIndex) {
      this.stageTracker.startScope(7, new Object[0]);
      XmlElement assignmentsNode = TextValueHelper.wrapNode((XmlNode)this.dataRoot, StringDecoder.decode(new byte[]{}));
      if (assignmentsNode == null) {
         return;
      }

      ResourceAssignmentReader5 reader = new ResourceAssignmentReader5(this.project, this.log, taskIndex);
      this.log.replaceWithPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
      ItemList assignments = reader.readList(assignmentsNode, StringDecoder.decode(new byte[]{}), new ResourceAssignmentFactory());
      this.project.setResourceAssignments(new ResourceAssignmentCollection(assignments, this.project));
      this.log.clear();
      this.log.clear();
   }

   private void readResources() {
      this.stageTracker.startScope(19, new Object[0]);
      XmlElement resourcesNode = TextValueHelper.wrapNode((XmlNode)this.dataRoot, StringDecoder.decode(new byte[]{}));
      if (resourcesNode == null) {
         return;
      }

      ResourceReader reader = new ResourceReader(this.project, this.log);
      this.log.replaceWithPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
      ItemList resources = reader.readList(resourcesNode, StringDecoder.decode(new byte[]{}), new ResourceFactory(this.project));
      this.log.clear();
      this.log.clear();
      this.project.setResources(new ResourceCollection(resources, this.project));
      // After the collection is built, every resource has its parent project set to this project.
      Iterator iterator = this.project.getResources().iterator();

      try {
         while(iterator.hasNext()) {
            Resource resource = (Resource)iterator.next();
            resource.setParentProject(this.project);
         }
      } finally {
         if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
            ((ClosableIterator)iterator).dispose();
         }

      }
   }

   /**
    * Returns an empty index when there is no tasks element, so assignment reading still gets a
    * non-null index. Otherwise it reads the tasks, builds the outline hierarchy through the
    * inherited buildHierarchy and indexes them. Links are read last, in a second pass over the
    * same element, because the link reader finds tasks through that index.
    */
   private TaskUidIndex readTasks() {
      this.stageTracker.startScope(22, new Object[0]);
      XmlElement tasksNode = TextValueHelper.wrapNode((XmlNode)this.dataRoot, StringDecoder.decode(new byte[]{}));
      if (tasksNode == null) {
         return new TaskUidIndex();
      }

      TaskReader reader = new TaskReader(this.project, this.log);
      this.log.replaceWithPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
      ItemList tasks = reader.readTasks(TextValueHelper.createChildReader(tasksNode, StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}));
      this.stageTracker.startScope(1, new Object[0]);
      this.buildHierarchy(this.project, tasks);
      TaskUidIndex taskIndex = new TaskUidIndex(tasks);
      this.errorHandler.onComplete();
      TaskLinkReader3 linkReader = new TaskLinkReader3(this.project, this.log, taskIndex);
      this.stageTracker.startScope(24, new Object[0]);
      this.log.replaceWithPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
      linkReader.readChildren(tasksNode, null, StringDecoder.decode(new byte[]{}));
      this.log.clear();
      this.log.clear();
      return taskIndex;
   }

   private void readWbsCodeDefinition() {
      this.stageTracker.startScope(30, new Object[0]);
      XmlElement wbsNode = TextValueHelper.wrapNode((XmlNode)this.dataRoot, StringDecoder.decode(new byte[]{}));
      // A WBS definition is read only when the element exists and is not empty; otherwise the
      // project's current definition is left unchanged.
      if (wbsNode != null && !wbsNode.isEmpty()) {
         this.log.replaceWithPair(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
         WBSCodeDefinition definition = new WBSCodeDefinition();
         WbsCodeDefinitionReader reader = new WbsCodeDefinitionReader(this.project, this.log);
         reader.readItem(wbsNode, definition);
         this.project.setWBSCodeDefinition(definition);
         this.log.clear();
         this.log.clear();
      }
   }

   // Points each derived calendar at its base calendar, creating a standard one when the base is missing.
   private void resolveBaseCalendars(Project project, ItemList<Calendar> calendars) {
      Iterator iterator = calendars.iterator();

      try {
         while(iterator.hasNext()) {
            Calendar calendar = (Calendar)iterator.next();
            // Base calendars are skipped. For a derived calendar the base UID comes from its
            // current base object, which is then replaced by the instance found in the project's
            // collection.
            if (!calendar.isBaseCalendar()) {
               int baseUid = calendar.getBaseCalendar().getUid();
               Calendar baseCalendar = project.getCalendars().getByUid(baseUid);
               // Example: a calendar whose base has UID 5, with no UID 5 in the collection, gets a
               // new standard calendar with UID 5. That calendar is added to the collection, so
               // later calendars with the same base find it.
               if (baseCalendar == null) {
                  Calendar standardCalendar = new Calendar(baseUid);
                  Calendar.makeStandardCalendar(standardCalendar);
                  project.getCalendars().add(standardCalendar);
                  baseCalendar = standardCalendar;
               }

               calendar.setBaseCalendar(baseCalendar);
            }
         }
      } finally {
         if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
            ((ClosableIterator)iterator).dispose();
         }

      }

   }
}
