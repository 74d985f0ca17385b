/*
 * Covers @Measurable timing: a measured RoleService call is stored as a TaskMeasurable, and a bean
 * with maxTime = 1 fails with ProfileException when the call runs longer. TimeWatch is driven
 * directly to show that starts nest and stops unwind them. The DAO finders for stored measurements
 * are checked against three rows built with known start times and durations.
 */
package ar.com.weldevio.core.measurable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ar.com.weldevio.core.measurable.bean.TaskMeasurable;
import ar.com.weldevio.core.measurable.dao.TaskMeasurableDAO;
import ar.com.weldevio.core.measurable.exception.ProfileException;
import ar.com.weldevio.core.measurable.util.TaskInfo;
import ar.com.weldevio.core.measurable.util.TimeWatch;
import ar.com.weldevio.core.service.RoleService;
import ar.com.weldevio.core.service.SlowMeasuredService;

import java.util.Collection;
import java.util.Date;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * Timed @Measurable service calls, their limit, and the stored measurements.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class MeasurementTest {

	/**
	 * Measurements of the role finder are stored under the class name plus method name.
	 */
	private static final String FIND_ROLES = "ar.com.weldevio.core.service.RoleService.findAllByDescription";

	@Autowired
	private ApplicationContext context;

	@Autowired
	private RoleService roleService;

	@Autowired
	private TaskMeasurableDAO taskMeasurableDAO;

	@Test
	public void measuredCallIsStored() throws Exception {
		// Counting first lets the check ignore rows left by earlier calls in the shared database.
		int before = taskMeasurableDAO.findAllByName(FIND_ROLES).size();
		roleService.findAllByDescription("measured");

		Collection<TaskMeasurable> stored = taskMeasurableDAO.findAllByName(FIND_ROLES);
		// The measurement may appear after the call returns, so the count is polled up to 100
		// times at 50 ms, about five seconds in all.
		for (int i = 0; i < 100 && stored.size() == before; i++) {
			Thread.sleep(50);
			stored = taskMeasurableDAO.findAllByName(FIND_ROLES);
		}
		assertEquals(before + 1, stored.size());
		TaskMeasurable measurement = stored.iterator().next();
		assertEquals("ar.com.weldevio.core.service.RoleService", measurement.getOwnerClass());
		assertEquals("findAllByDescription", measurement.getOwnerMethod());
		// A maximum time of -1 is what this call is stored with.
		assertEquals(-1, measurement.getMaximumTime());
		assertTrue(!measurement.getEnd().before(measurement.getStart()));
	}

	@Test
	public void callPastItsMaxTimeFails() throws Exception {
		// The bean is built through the context so that the measuring applies to it; a plain new
		// would leave it untimed.
		SlowMeasuredService service = context.getAutowireCapableBeanFactory().createBean(SlowMeasuredService.class);
		try {
			// 1300 ms is past the one-second limit, so ProfileException must be thrown.
			service.sleep(1300);
			fail("1.3 seconds is past a maxTime of 1");
		} catch (ProfileException e) {
			assertTrue(e.getMessage().contains("It allows max time in [1] seconds."));
		}
	}

	@Test
	public void timeWatchNestsStarts() {
		TimeWatch watch = new TimeWatch("nesting");
		// start returns the watch, so the second start runs nested inside the first.
		watch.start("Outer", "run", -1).start("Inner", "step", -1);
		// stop ends the innermost task; its id is class name, a dot, then method name.
		TaskInfo inner = watch.stop();
		assertEquals("Inner.step", inner.getId());
		assertEquals("Outer.run", watch.getCurrentTask().getId());

		TaskInfo outer = watch.stop();
		// The stopped inner task is recorded as the outer task's first subtask.
		assertSame(inner, outer.getSubTasks().get(0));
		assertTrue(outer.isStop());
		// Once the outer task stops, no task remains current.
		assertNull(watch.getCurrentTask());
	}

	private TaskMeasurable measurement(long start, long seconds) {
		TaskMeasurable measurement = new TaskMeasurable();
		measurement.setName("finder");
		measurement.setStart(new Date(start));
		// The end is start plus the given seconds in milliseconds, so each row's duration is
		// exact.
		measurement.setEnd(new Date(start + seconds * 1000));
		return taskMeasurableDAO.persist(measurement);
	}

	private static String seconds(Collection<TaskMeasurable> found) {
		// The durations of the "finder" rows are turned into whole seconds and sorted, so the
		// assertions do not depend on the order rows are returned in.
		return found.stream().filter(t -> "finder".equals(t.getName()))
				.map(t -> (t.getEnd().getTime() - t.getStart().getTime()) / 1000).sorted().collect(Collectors.toList()).toString();
	}

	@Test
	public void findsStoredMeasurements() {
		// The second row starts 100 seconds after the first, and the third far later, at
		// 2_000_000_000_000.
		measurement(1_000_000_000_000L, 1);
		measurement(1_000_000_100_000L, 5);
		measurement(2_000_000_000_000L, 10);

		assertEquals(3, taskMeasurableDAO.findAllByName("finder").size());
		// The second row starts exactly on the upper bound and is still returned, while the third
		// lies far outside.
		assertEquals("[1, 5]", seconds(taskMeasurableDAO.findAllBetweenDates(new Date(999_999_999_999L), new Date(1_000_000_100_000L))));
		// Durations 5 and 10 are returned for a threshold of 4; the 1-second row is not.
		assertEquals("[5, 10]", seconds(taskMeasurableDAO.findAllByDuringMoreThan(4)));
		// A threshold of 5 leaves only the 1-second row, so a duration equal to the threshold is
		// not returned.
		assertEquals("[1]", seconds(taskMeasurableDAO.findAllByDuringLessThan(5)));
	}
}
