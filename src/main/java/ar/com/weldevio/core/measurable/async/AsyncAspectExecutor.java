/*
 * Saves each measurement handed over by the profiling aspect as a TaskMeasurable, built with the
 * factory that the Measurable annotation names. The Async annotation lets Spring, when async
 * execution is enabled, run asyncPersist off the caller's thread so the timed call need not wait
 * on storage.
 */
package ar.com.weldevio.core.measurable.async;

import ar.com.weldevio.common.helper.ReflectionHelper;
import ar.com.weldevio.core.measurable.annotation.Measurable;
import ar.com.weldevio.core.measurable.bean.TaskMeasurable;
import ar.com.weldevio.core.measurable.dao.TaskMeasurableDAO;
import ar.com.weldevio.core.measurable.factory.TaskMeasurableFactory;
import ar.com.weldevio.core.measurable.factory.impl.TaskMeasurableFactoryImpl;
import ar.com.weldevio.core.measurable.util.TaskInfo;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;

@Component
public class AsyncAspectExecutor {

	private static Logger LOGGER = Logger.getLogger(AsyncAspectExecutor.class);

	/**
	 * This dependency is optional; with no DAO bean present the field stays null and asyncPersist
	 * does nothing.
	 */
	@Autowired(required = false)
	private TaskMeasurableDAO taskMeasurableDAO;

	@Async
	public void asyncPersist(TaskInfo taskInfo, Measurable measurable) {

		if (taskMeasurableDAO != null) {
			TaskMeasurableFactory taskMeasurableFactory = createTaskMeasurableFactory(
					taskInfo, measurable);

			LOGGER.debug("Using [" + taskMeasurableFactory + "] to create task measurable instance with"
					+ " task info [" + taskInfo + "] and measurable [" + measurable + "].");
			TaskMeasurable taskMeasurable = taskMeasurableFactory.createTaskMeasurable(
					taskInfo, measurable);

			taskMeasurableDAO.persist(taskMeasurable);
		}

	}

	private TaskMeasurableFactory createTaskMeasurableFactory(TaskInfo taskInfo,
			Measurable measurable) {
		// The annotation's default value, the TaskMeasurableFactory type itself, selects
		// TaskMeasurableFactoryImpl; any other factory class is created reflectively.
		if (TaskMeasurableFactory.class.equals(measurable.factory())) {
			return new TaskMeasurableFactoryImpl();
		}

		return (TaskMeasurableFactory) ReflectionHelper.createObject(measurable.factory());
	}
}
