package ar.com.weldevio.core.measurable.dao.impl;

import ar.com.weldevio.core.dao.generic.SpringJPADAO;
import ar.com.weldevio.core.measurable.bean.TaskMeasurable;
import ar.com.weldevio.core.measurable.dao.TaskMeasurableDAO;

import java.util.Collection;
import java.util.Date;

import org.springframework.stereotype.Repository;

@Repository
public class TaskMeasurableSpringJPADAO extends SpringJPADAO<TaskMeasurable, String> implements TaskMeasurableDAO {

    /**
     * The entity class and the id class are passed explicitly to the generic base. They match the
     * String id declared on the interface.
     */
    public TaskMeasurableSpringJPADAO() {
        super(TaskMeasurable.class, String.class);
    }

    /**
     * @see ar.com.weldevio.core.measurable.dao.TaskMeasurableDAO#findAllByName(java.lang.String)
     */
    @Override
    public Collection<TaskMeasurable> findAllByName(String name) {
        // Filters on the entity attribute called name.
        return super.findAll("name", name);
    }

    /**
     * @see ar.com.weldevio.core.measurable.dao.TaskMeasurableDAO#findAllBetweenDates(java.util.Date, java.util.Date)
     */
    @Override
    public Collection<TaskMeasurable> findAllBetweenDates(Date start, Date end) {
        return null;
    }

    /**
     * @see ar.com.weldevio.core.measurable.dao.TaskMeasurableDAO#findAllByDuringMoreThan(long)
     */
    @Override
    public Collection<TaskMeasurable> findAllByDuringMoreThan(long seconds) {
        return null;
    }

    /**
     * @see ar.com.weldevio.core.measurable.dao.TaskMeasurableDAO#findAllByDuringLessThan(long)
     */
    @Override
    public Collection<TaskMeasurable> findAllByDuringLessThan(long seconds) {
        return null;
    }

}
