package com.aspose.tasks;

/*internal */abstract class ProjectTaskProcessor {
    /**
     * Обработка данных проекта
     * 
     * @param project Проект
     */
    public abstract void process(Project project, ByteSlice buf, int taskId);
}
