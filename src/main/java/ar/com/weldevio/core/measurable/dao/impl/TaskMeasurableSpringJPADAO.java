/*
 * Implements the TaskMeasurable lookups on top of SpringJPADAO and its EntityManager. The name
 * search uses the inherited findAll by property, and the date search is a JPQL query on start.
 * Both duration searches share findAllByDuring, which loads every stopped measurement and filters
 * by duration in memory.
 */
package ar.com.weldevio.core.measurable.dao.impl;

import ar.com.weldevio.core.dao.generic.SpringJPADAO;
import ar.com.weldevio.core.measurable.bean.TaskMeasurable;
import ar.com.weldevio.core.measurable.dao.TaskMeasurableDAO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class TaskMeasurableSpringJPADAO extends SpringJPADAO<TaskMeasurable, String> implements TaskMeasurableDAO {

    public TaskMeasurableSpringJPADAO() {
        super(TaskMeasurable.class, String.class);
    }

    /**
     * @see ar.com.weldevio.core.measurable.dao.TaskMeasurableDAO#findAllByName(java.lang.String)
     */
    @Override
    public Collection<TaskMeasurable> findAllByName(String name) {
        // Delegates to the inherited search that matches the name property against the given
        // value.
        return super.findAll("name", name);
    }

    /**
     * @see ar.com.weldevio.core.measurable.dao.TaskMeasurableDAO#findAllBetweenDates(java.util.Date, java.util.Date)
     */
    @Override
    public Collection<TaskMeasurable> findAllBetweenDates(Date start, Date end) {
        // The measurements that started between the two dates.
        return getEntityManager()
                .createQuery("select t from TaskMeasurable t where t.start between :start and :end", TaskMeasurable.class)
                .setParameter("start", start).setParameter("end", end).getResultList();
    }

    /**
     * @see ar.com.weldevio.core.measurable.dao.TaskMeasurableDAO#findAllByDuringMoreThan(long)
     */
    @Override
    public Collection<TaskMeasurable> findAllByDuringMoreThan(long seconds) {
        return findAllByDuring(seconds, true);
    }

    /**
     * @see ar.com.weldevio.core.measurable.dao.TaskMeasurableDAO#findAllByDuringLessThan(long)
     */
    @Override
    public Collection<TaskMeasurable> findAllByDuringLessThan(long seconds) {
        return findAllByDuring(seconds, false);
    }

    /**
     * JPQL has no portable date arithmetic, so the duration of each stopped measurement is
     * compared here.
     */
    private Collection<TaskMeasurable> findAllByDuring(long seconds, boolean moreThan) {
        List<TaskMeasurable> found = new ArrayList<TaskMeasurable>();
        // Only rows with an end are loaded, since a duration needs both timestamps.
        for (TaskMeasurable taskMeasurable : getEntityManager()
                .createQuery("select t from TaskMeasurable t where t.end is not null", TaskMeasurable.class).getResultList()) {
            long millis = taskMeasurable.getEnd().getTime() - taskMeasurable.getStart().getTime();
            // Both bounds are strict and the limit is converted to milliseconds. With seconds 3, a
            // 3000 ms run matches neither search, 3001 ms matches more-than and 2999 ms matches
            // less-than.
            if (moreThan ? millis > seconds * 1000 : millis < seconds * 1000) {
                found.add(taskMeasurable);
            }
        }
        return found;
    }

}
