package ar.com.weldevio.core.runner;

import ar.com.weldevio.common.type.Executable;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Representa una clase para la ejecucion de procesos independientes encolados.
 *
 */
@Component
@Transactional(readOnly = false, propagation = Propagation.REQUIRED)
public class StandaloneProcessRunner {

	/**
	 * Processes.
	 */
	private List<Executable> executables;

	/**
	 * Constructor por defecto.
	 */
	public StandaloneProcessRunner() {
		// The queue starts empty, so run() with nothing added does nothing.
		setExecutables(new ArrayList<Executable>());
	}

	/**
	 * Add executable.
	 * @param executable executable.
	 */
	public void addExecutable(final Executable executable) {
		executables.add(executable);
	}

	/**
	 * Ejecuta todos los procesos actualmente encolados.
	 */
	@Transactional(readOnly = false)
	public void run() {
		// All queued executables share one transaction. An exception stops the remaining ones. The
		// queue is not cleared, so another run repeats all of them.
		for (Executable e : getExecutables()) {
			e.execute();
		}
	}

	/**
	 * Ejecuta el executable.
	 * @param executable executable.
	 */
	@Transactional(readOnly = false)
	public void run(final Executable executable) {
		// With REQUIRED propagation this joins a surrounding transaction if one exists, and
		// otherwise starts its own.
		executable.execute();
	}

	/**
	 * Gets executables.
	 * @return executables.
	 */
	public List<Executable> getExecutables() {
		return executables;
	}

	/**
	 * Sets executables.
	 * @param executables executables.
	 */
	public void setExecutables(final List<Executable> executables) {
		// The list is used as given. A null list makes addExecutable and run throw
		// NullPointerException.
		this.executables = executables;
	}
}
