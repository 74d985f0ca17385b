package ar.com.weldevio.core.measurable.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple time watch. Cada tarea puede tener subtareas.
 *
 */
public class TimeWatch {

	/**
	 * Id.
	 */
	private String id;

	/**
	 * Current Task.
	 */
	private TaskInfo currentTask;

	/**
	 * Last Task.
	 */
	private List<TaskInfo> lastTasks = new ArrayList<TaskInfo>();

	/**
	 * Constructor param.
	 * 
	 * @param pId
	 *            Id.
	 */
	public TimeWatch(final String pId) {
		id = pId;
	}

	/**
	 * Indica si esta midiendo o no.
	 * 
	 * @return true si esta midiendo o no, false caso contrario.
	 */
	public boolean isRunning() {
		// Running means some task is open at any depth. Child tasks do not reset this.
		return currentTask != null;
	}

	/**
	 * Obtiene el id.
	 * 
	 * @return id.
	 */
	public String getId() {
		return id;
	}

	/**
	 * Empieza una tarea.
	 * 
	 * @param type
	 *            Tipo.
	 * @param method
	 *            Nombre.
	 * @param maxTime
	 *            Tiempo maximo para la tarea.
	 */
	protected void doStart(final String type, final String method,
			final long maxTime) {
		// The timestamp is taken before any bookkeeping, so building the TaskInfo counts toward
		// this task's time.
		long start = System.currentTimeMillis();
		// A start while another task is open nests the new task as a child, and the parent is
		// saved on lastTasks as a stack.
		if (isRunning()) {
			// Si está corriendo quiere decir que va a ser una sub tarea,
			// entonces la agregamos.
			TaskInfo subTaskInfo = createTaskInfo(type, method, start, maxTime);
			currentTask.addSubTask(subTaskInfo);
			lastTasks.add(currentTask);
			// Cambiamos la tarea actual al ultimo de las sub tareas.
			currentTask = subTaskInfo;
		} else {
			currentTask = createTaskInfo(type, method, start, maxTime);
		}
	}

	/**
	 * Ejecuta el detener una medicion de tiempo.
	 * 
	 * @return Una task con la informacion de la task que se acabo de detener.
	 */
	protected TaskInfo doStop() {
		// At least one start must precede each stop. With no open task, currentTask is null and
		// this throws NullPointerException.
		currentTask.stop();
		TaskInfo current = currentTask;

		// Stops are LIFO. Each stop ends the most recently started open task and resumes its
		// parent.
		int index = lastTasks.size() - 1;

		if (index > -1) {
			currentTask = lastTasks.get(index);
			lastTasks.remove(index);
		} else {
			// The root task has finished. The returned TaskInfo holds the whole tree measured
			// since it started.
			currentTask = null;
		}

		return current;

	}

	/**
	 * Crea un {@link TaskInfo}.
	 * 
	 * @param type
	 *            Tipo.
	 * @param method
	 *            Metodo.
	 * @param start
	 *            Inicio del tiempo.
	 * @param maxTime
	 *            Maximo tiempo.
	 * 
	 * @return Una task info a partir de los parametros pasados.
	 */
	protected TaskInfo createTaskInfo(final String type, final String method,
			final long start,
			final long maxTime) {
		return new TaskInfo(type, method, start, maxTime);
	}

	/**
	 * Empieza una medicion de tiempo.
	 * 
	 * @param typeClass
	 *            Clase.
	 * @param method
	 *            Nombre del metodo.
	 * @param maxTime
	 *            Tiempo maximo.
	 * 
	 * @return El mismo TimeWatch.
	 */
	public TimeWatch start(final Class<?> typeClass, final String method,
			final long maxTime) {
		// getCanonicalName is null for anonymous and local classes. The type then becomes null,
		// and the id becomes "null.method".
		return start(typeClass.getCanonicalName(), method, maxTime);
	}

	/**
	 * Empieza una medicion de tiempo.
	 * 
	 * @param type
	 *            Tipo.
	 * @param method
	 *            Nombre del metodo.
	 * @param maxTime
	 *            Tiempo maximo.
	 * 
	 * @return El mismo TimeWatch.
	 */
	public TimeWatch start(final String type, final String method,
			final long maxTime) {
		this.doStart(type, method, maxTime);
		return this;
	}

	/**
	 * Detiene una medicion de tiempo.
	 * 
	 * @return Una task con la informacion de la task que se acabo de detener.
	 */
	public TaskInfo stop() {
		return doStop();
	}

	/**
	 * Obtiene la current task.
	 * 
	 * @return the current task.
	 */
	public TaskInfo getCurrentTask() {
		return currentTask;
	}
}
