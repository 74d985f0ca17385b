package ar.com.weldevio.core.measurable.util;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Representa una tarea medible.
 */
public class TaskInfo {

	/**
	 * Id de la tarea.
	 */
	private String id;

	/**
	 * Inicio.
	 */
	private Long start = -1L;

	/**
	 * Final.
	 */
	private Long end = -1L;

	/**
	 * Nombre del tipo de la tarea.
	 */
	private String type;

	/**
	 * Nombre del metodo de la tarea.
	 */
	private String method;

	/**
	 * Maximo tiempo.
	 */
	private Long maxTime;

	/**
	 * Sub tareas.
	 */
	private List<TaskInfo> subTasks = new ArrayList<TaskInfo>();

	/**
	 * Constructor basico.
	 * 
	 * @param pType
	 *            Tipo.
	 * @param pMethod
	 *            Metodo.
	 * @param pStart
	 *            Inicio de la tarea.
	 * @param pMaxTime
	 *            Maximo tiempo permitido para la tarea.
	 */
	public TaskInfo(final String pType, final String pMethod,
			final Long pStart, final Long pMaxTime) {
		// The id is built the same way as getSignature. A null type or method yields the text
		// "null" in its place.
		id = pType + "." + pMethod;
		type = pType;
		method = pMethod;
		// pStart must not be null, because getStart, getTime and getStartDate unbox it.
		start = pStart;
		maxTime = pMaxTime;
	}

	/**
	 * Obtiene MaxTime.
	 * 
	 * @return MaxTime
	 */
	public Long getMaxTime() {
		return maxTime;
	}

	/**
	 * Obtiene SubTasks.
	 * 
	 * @return SubTasks
	 */
	public List<TaskInfo> getSubTasks() {
		return subTasks;
	}

	/**
	 * Obtiene Id.
	 * 
	 * @return Id
	 */
	public String getId() {
		return id;
	}

	/**
	 * Obtiene Start.
	 * 
	 * @return Start
	 */
	public long getStart() {
		return start;
	}

	/**
	 * Obtiene End.
	 * 
	 * @return End
	 */
	public long getEnd() {
		return end;
	}

	/**
	 * Obtiene Type.
	 * 
	 * @return Type
	 */
	public String getType() {
		return type;
	}

	/**
	 * Obtiene Method.
	 * 
	 * @return Method
	 */
	public String getMethod() {
		return method;
	}

	/**
	 * Obtiene el total del tiempo demorado en milisegundos.
	 * 
	 * @return Tiempo demorado en milisegundos.
	 */
	public double getTimeInMillis() {
		return getTime(TimeUnit.MILLISECONDS);
	}

	/**
	 * Obtiene el total del tiempo demorado en segundos.
	 * 
	 * @return Tiempo demorado en segundos.
	 */
	public double getTimeInSeconds() {
		// The seconds keep their fraction, so 2500 ms gives 2.5.
		return getTime(TimeUnit.MILLISECONDS) / 1000d;
	}

	/**
	 * Obtiene el total del tiempo demorado en la unidad indicada.
	 * 
	 * @param timeUnit
	 *            Unidad de tiempo.
	 * @return Tiempo demorado en la unidad indicada.
	 */
	public long getTime(final TimeUnit timeUnit) {
		// While the task is running, end is still -1, so the result is negative. Check isRunning
		// first, as toString does.
		long time = end - start;
		// convert truncates toward zero. With start 1000 and end 3500 the result is 2500
		// milliseconds, or 2 seconds.
		return timeUnit.convert(time, TimeUnit.MILLISECONDS);
	}

	/**
	 * Detiene el conteo del tiempo de la tarea y la marca como finalizada.
	 */
	public void stop() {
		// Calling stop again overwrites end with the current time.
		end = System.currentTimeMillis();
	}

	/**
	 * Si la tarea posee sub tareas o no.
	 * 
	 * @return si la tarea posee sub tareas o no.
	 */
	public boolean hasSubTasks() {
		return !subTasks.isEmpty();
	}

	/**
	 * Agrega una sub tarea.
	 * 
	 * @param taskInfo
	 *            the task info.
	 */
	public void addSubTask(final TaskInfo taskInfo) {
		// The list is the live field, so anything added here is visible through getSubTasks.
		this.getSubTasks().add(taskInfo);
	}

	/**
	 * If is running in this moment.
	 * 
	 * @return if the task is running or not.
	 */
	public boolean isRunning() {
		// -1 is the marker for "not stopped". The constructor never sets end, so only stop changes
		// it.
		return end == -1L;
	}

	/**
	 * If is stoped.
	 * 
	 * @return if the task is stop or not.
	 */
	public boolean isStop() {
		return !isRunning();
	}

	/**
	 * Gets the date end.
	 * 
	 * @return date end.
	 */
	public Date getEndDate() {
		if (isStop()) {
			return new Date(getEnd());
		}

		return null;
	}

	/**
	 * Gets the date start.
	 * 
	 * @return Date start.
	 */
	public Date getStartDate() {
		return new Date(getStart());
	}

	/**
	 * Gets method signature.
	 * 
	 * @return method signature.
	 */
	public String getSignature() {
		return this.getType() + "." + this.getMethod();
	}

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("Task [Id: ");
		buffer.append(getId());
		buffer.append(" | Signature: ");
		buffer.append(getSignature());
		buffer.append(" | Seconds/Millis: ");
		if (isRunning()) {
			buffer.append("Is running ].");
		} else {
			buffer.append(getTimeInSeconds());
			buffer.append(" / ");
			buffer.append(getTimeInMillis());
			buffer.append(" ].");
		}

		if (hasSubTasks()) {
			buffer.append("\n");
			for (TaskInfo subTask : getSubTasks()) {
				buffer.append("\t");
				// Numbering starts at 1. TaskInfo does not override equals, so indexOf matches by
				// identity.
				buffer.append(getSubTasks().indexOf(subTask) + 1);
				buffer.append("- ");
				// The nested toString places its own lines after a single tab, so deeper levels
				// are not indented further.
				buffer.append(subTask);
				buffer.append("\n");
			}
		}

		return buffer.toString();
	}

	/**
	 * Gets the number of sub tasks.
	 * 
	 * @return number of sub tasks.
	 */
	public int getSubTasksSize() {
		return this.getSubTasks().size();
	}

}
