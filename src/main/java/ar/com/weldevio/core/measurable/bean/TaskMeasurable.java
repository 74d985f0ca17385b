/*
 * JPA entity recording one measured task: its name, start and end timestamps, the class and method
 * that own it, a maximumTime, and the measurements of its sub tasks. Children are themselves
 * TaskMeasurable rows, so one measurement can hold a tree of nested ones. Every JPA operation on a
 * parent cascades to its children, so persisting the root also stores the whole tree.
 */
package ar.com.weldevio.core.measurable.bean;

import ar.com.weldevio.core.bean.PersistentEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.OneToMany;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Medicion persistida de una tarea, con las mediciones de sus sub tareas.
 */
@Entity
public class TaskMeasurable extends PersistentEntity {

    private static final long serialVersionUID = -4417034185129357014L;

    private String name;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "start_date")
    private Date start;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "end_date")
    private Date end;

    private String ownerClass;

    private String ownerMethod;

    private long maximumTime;

    @OneToMany(cascade = CascadeType.ALL)
    private List<TaskMeasurable> taskMeasurables = new ArrayList<TaskMeasurable>();

    /**
     * Appends with no null or duplicate check, so the same child can be added twice.
     */
    public void addTaskMeasurable(TaskMeasurable taskMeasurable) {
        taskMeasurables.add(taskMeasurable);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getStart() {
        return start;
    }

    public void setStart(Date start) {
        this.start = start;
    }

    public Date getEnd() {
        return end;
    }

    public void setEnd(Date end) {
        this.end = end;
    }

    public String getOwnerClass() {
        return ownerClass;
    }

    public void setOwnerClass(String ownerClass) {
        this.ownerClass = ownerClass;
    }

    public String getOwnerMethod() {
        return ownerMethod;
    }

    public void setOwnerMethod(String ownerMethod) {
        this.ownerMethod = ownerMethod;
    }

    public long getMaximumTime() {
        return maximumTime;
    }

    public void setMaximumTime(long maximumTime) {
        this.maximumTime = maximumTime;
    }

    /**
     * Returns the held list itself, so changes made by the caller go straight into this
     * measurement.
     */
    public List<TaskMeasurable> getTaskMeasurables() {
        return taskMeasurables;
    }
}
