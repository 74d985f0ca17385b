package ar.com.weldevio.core.measurable.factory.impl;

import ar.com.weldevio.core.measurable.annotation.Measurable;
import ar.com.weldevio.core.measurable.bean.TaskMeasurable;
import ar.com.weldevio.core.measurable.factory.TaskMeasurableFactory;
import ar.com.weldevio.core.measurable.util.TaskInfo;

/**
 * Implementacion de {@link TaskMeasurableFactory}.
 */
public class TaskMeasurableFactoryImpl implements TaskMeasurableFactory {

    /**
     * {@inheritDoc}.
     */
    @Override
    public <T extends TaskMeasurable> T createTaskMeasurable(
            final TaskInfo taskInfo,
            final Measurable measurable) {
        // The cast is unchecked and the object is always a plain TaskMeasurable, so T must be
        // TaskMeasurable itself or a supertype of it.
        return (T) createMeasurable(taskInfo, measurable);
    }

    /**
     * Crea un {@link TaskMeasurable} a partir de un {@link TaskInfo} para ser
     * persistido.
     * 
     * @param taskInfo
     *            Un task info.
     * @param measurable
     *            La anotacion con la informacion a ser persistida.
     * @return TaskMeasurable generado.
     */
    private TaskMeasurable createMeasurable(
            final TaskInfo taskInfo, final Measurable measurable) {
        TaskMeasurable taskMeasurable = new TaskMeasurable();
        taskMeasurable.setName(taskInfo.getId());
        // getEndDate returns null while the task is running, so a task that was not stopped is
        // stored with a null end.
        taskMeasurable.setEnd(taskInfo.getEndDate());
        taskMeasurable.setOwnerClass(taskInfo.getType());
        taskMeasurable.setOwnerMethod(taskInfo.getMethod());
        taskMeasurable.setStart(taskInfo.getStartDate());
        // Every subtask receives the maxTime of the same annotation. The subtask's own TaskInfo
        // maxTime is not used.
        taskMeasurable.setMaximumTime(measurable.maxTime());
        if (taskInfo.hasSubTasks()) {
            for (TaskInfo ti : taskInfo.getSubTasks()) {
                // Recursion follows the subtask tree, so the result has the same shape and child
                // order as the TaskInfo tree.
                taskMeasurable.addTaskMeasurable(createMeasurable(ti, measurable));
            }
        }
        return taskMeasurable;
    }

}
