package ar.com.weldevio.core.measurable.factory;

import ar.com.weldevio.core.measurable.annotation.Measurable;
import ar.com.weldevio.core.measurable.bean.TaskMeasurable;
import ar.com.weldevio.core.measurable.util.TaskInfo;

/**
 * Representa una factoria de los objetos de tareas medibles.
 */
public interface TaskMeasurableFactory {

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
    <T extends TaskMeasurable> T createTaskMeasurable(TaskInfo taskInfo,
            Measurable measurable);
}
