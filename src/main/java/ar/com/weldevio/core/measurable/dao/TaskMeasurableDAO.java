/*
 * Declares lookups over stored TaskMeasurable records keyed by String, adding searches by name, by
 * start date range and by how long a measurement lasted.
 */
package ar.com.weldevio.core.measurable.dao;

import ar.com.weldevio.core.dao.generic.GenericDAO;
import ar.com.weldevio.core.measurable.bean.TaskMeasurable;

import java.util.Collection;
import java.util.Date;

public interface TaskMeasurableDAO extends GenericDAO<TaskMeasurable, String> {

    Collection<TaskMeasurable> findAllByName(String name);

    Collection<TaskMeasurable> findAllBetweenDates(Date start, Date end);

    Collection<TaskMeasurable> findAllByDuringMoreThan(long seconds);

    Collection<TaskMeasurable> findAllByDuringLessThan(long seconds);

}
