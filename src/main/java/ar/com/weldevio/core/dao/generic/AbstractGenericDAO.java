package ar.com.weldevio.core.dao.generic;

import ar.com.weldevio.core.dao.exception.NotFoundUniqueObjectException;
import ar.com.weldevio.core.dao.exception.NotGenericClassesDefinedException;
import ar.com.weldevio.core.dao.exception.UniqueExpectedResultException;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.transaction.annotation.Transactional;

/**
 * Clase abstracta que implementa los comportamientos de lectura, actualizacion,
 * insercion y eliminacion de base de datos permitiendo la extension de la misma
 * a diferentes infraestructuras de persistencia.
 * 
 * 
 * @param <T>
 * @param <Code>
 */
public abstract class AbstractGenericDAO<T, Code extends Serializable> implements
		GenericDAO<T, Code> {

	/**
	 * May stay null; getPersistentName then yields "" and isForPersistentClass yields false.
	 */
	private Class<T> persistentClass;

	private Class<Code> codeClass;

	/**
	 * Constructor que captura mediante reflectora la clase persistente y el
	 * ID de la misma de la clase genericamente definida en el DAO.
	 */
	@SuppressWarnings("unchecked")
	public AbstractGenericDAO() {
		// Type arguments are read from the concrete class's direct superclass. For "class X
		// extends AbstractGenericDAO<Role, String>" this gives Role.class and String.class.
		this.persistentClass = this.buildGenericPersistentClass();
		this.codeClass = this.buildGenericCodeClass();
	}

	/**
	 * Constructor con clases genericas determinadas por parametro.
	 * 
	 * @param persistentClass
	 * @param codeClass
	 */
	public AbstractGenericDAO(Class<T> persistentClass, Class<Code> codeClass) {
		this.persistentClass = persistentClass;
		this.codeClass = codeClass;
	}

	/**
	 * Recupera la clase generica del DAO como defincion del ID de las Clases
	 * Persistentes.
	 * 
	 * @return
	 */
	@SuppressWarnings("unchecked")
	protected Class<Code> buildGenericCodeClass() {
		// Get the generic params...
		Type[] types = ((ParameterizedType) this.getClass()
				.getGenericSuperclass()).getActualTypeArguments();
		// Throws unless at least two type arguments exist, because types[1] is read as the code
		// class. The arguments must be plain classes for the Class cast to hold.
		if (types == null || types.length < 2) {
			throw new NotGenericClassesDefinedException(
					"Cannot define Generic Code Class with Generic reflection.");
		}
		return (Class<Code>) types[1];
	}

	/**
	 * Recupera la clase generica del DAO como definicion de las clases
	 * persistentes.
	 * 
	 * @return
	 */
	@SuppressWarnings("unchecked")
	protected Class<T> buildGenericPersistentClass() {
		// Get the generic params...
		Type[] types = ((ParameterizedType) this.getClass()
				.getGenericSuperclass()).getActualTypeArguments();
		// Needs only one type argument, because just types[0] is read as the persistent class.
		if (types == null || types.length == 0) {
			throw new NotGenericClassesDefinedException(
					"Cannot define Generic Persistent Class with Generic reflection.");
		}
		return (Class<T>) types[0];
	}

	/**
	 * Clase persistente como generica definida para el DAO.
	 * 
	 * @return
	 */
	protected Class<T> getPersistentClass() {
		return this.persistentClass;
	}

	/**
	 * Nombre canonico de la clase persistente definida como parametro generico
	 * del DAO.
	 * 
	 * @return
	 */
	protected String getPersistentName() {
		// Returns an empty string instead of failing when no persistent class is set.
		return this.getPersistentClass() != null ? this.getPersistentClass()
				.getCanonicalName() : "";
	}

	/**
	 * Obtiene la clase codigo del DAO como parametro generico.
	 * 
	 * @return
	 */
	protected Class<Code> getCodeClass() {
		return this.codeClass;
	}

	/**
	 * Define la clase principal del DAO.
	 * 
	 * @param persistentClass
	 */
	protected void setPersistentClass(Class<T> persistentClass) {
		this.persistentClass = persistentClass;
	}

	/**
	 * @param codeClass
	 */
	protected void setCodeClass(Class<Code> codeClass) {
		this.codeClass = codeClass;
	}

	/**
	 * @see ar.com.weldevio.core.dao.generic.GenericDAO#delete(java.lang.Object)
	 */
	@Override
	public void delete(T entity) {
		// Deletes with the commit flag set; deleteWithoutCommit passes false instead.
		this.delete(entity, Boolean.TRUE);
	}

	/**
	 * Elimina de manera logica o fisica una entidad especifica.
	 */
	final public void deleteWithoutCommit(T entity) {
		this.delete(entity, Boolean.FALSE);
	}

	/**
	 * @see ar.com.weldevio.core.dao.generic.GenericDAO#findUniqueByCode(Serializable)
	 */
	@Override
	public T findUniqueByCode(Code code) {
		// Reads without a database lock.
		return this.findUniqueByCode(code, Boolean.FALSE);
	}

	/**
	 * @see ar.com.weldevio.core.dao.generic.GenericDAO#deleteBy(Serializable)
	 */
	@Override
	@Transactional(readOnly = false)
	public void deleteBy(Code code) {
		// A missing entity makes this throw NotFoundUniqueObjectException rather than silently
		// doing nothing.
		T persistent = this.findUniqueByCode(code);
		if (persistent != null) {
			this.delete(persistent);
		} else {
			throw new NotFoundUniqueObjectException("Object not found [Code: "
					+ code + " - PersistenceClass: "
					+ this.getPersistentClass()
					+ "]to delete.");
		}
	}

	/**
	 * @see ar.com.weldevio.core.dao.generic.GenericDAO#deleteAll(java.util.Collection)
	 */
	@Override
	@Transactional(readOnly = false)
	public void deleteAll(Collection<T> entities) {
		// A null collection fails here; an empty collection deletes nothing.
		Iterator<T> iterTdto = entities.iterator();
		while (iterTdto.hasNext()) {
			T t = iterTdto.next();
			this.delete(t);
		}

	}

	/**
	 * @see ar.com.weldevio.core.dao.generic.GenericDAO#deleteAllBy(java.lang.Object)
	 */
	@Override
	public void deleteAllBy(T exampleInstance) {
		// Depends on findAll(T), so it only works where a subclass implements that query.
		Collection<T> persistentInstances = this.findAll(exampleInstance);
		Iterator<T> iterTdto = persistentInstances.iterator();
		while (iterTdto.hasNext()) {
			T t = iterTdto.next();
			this.delete(t);
		}
	}

	/**
	 * @see ar.com.weldevio.core.dao.generic.GenericDAO#deleteAll()
	 */
	@Override
	@Transactional(readOnly = false)
	final public void deleteAll() {
		// Loads every entity and deletes them one at a time, issuing one delete per row and not a
		// bulk statement.
		Collection<T> persistentInstances = this.findAll();
		this.deleteAll(persistentInstances);
	}

	/**
	 * 
	 * @param collection
	 * @return
	 */
	protected Long getCollectionSize(Collection<T> collection) {
		// Null counts as 0; otherwise the result equals size(), e.g. 3 elements give 3L.
		return collection != null ? Long.valueOf(collection.size()) : 0L;
	}

	/**
	 * @see ar.com.weldevio.core.dao.generic.GenericDAO#count(java.lang.Object)
	 */
	@Override
	public Long count(T exampleInstance) {
		// Counts by loading every match into memory, not with a count query.
		Collection<T> persistentInstances = this.findAll(exampleInstance);
		return this.getCollectionSize(persistentInstances);
	}

	/**
	 * @see ar.com.weldevio.core.dao.generic.GenericDAO#persistAll(java.util.Collection)
	 */
	@Override
	@Transactional(readOnly = false)
	public Collection<T> persistAll(Collection<T> entities) {
		// The result keeps the input's iteration order and holds whatever persist returned for
		// each element.
		List<T> entitiesPersisted = new ArrayList<T>();
		for (T t : entities) {
			entitiesPersisted.add(this.persist(t));
		}
		return entitiesPersisted;
	}

	/**
	 * 
	 * @see ar.com.weldevio.core.dao.generic.GenericDAO#findUnique(java.lang.String,
	 *      java.lang.Object)
	 */
	@Override
	public T findUnique(String property, Object value) {
		// Wraps the single pair in a one-entry map so the Map overload applies the same uniqueness
		// rules.
		Map<String, Object> propertiesValues = new HashMap<String, Object>();
		propertiesValues.put(property, value);
		return this.findUnique(propertiesValues);
	}

	/**
	 * @see ar.com.weldevio.core.dao.generic.GenericDAO#findUniqueOrNull(java.lang.String,
	 *      java.lang.Object)
	 */
	@Override
	public T findUniqueOrNull(String property, Object value) {
		Map<String, Object> propertiesValues = new HashMap<String, Object>();
		propertiesValues.put(property, value);
		return this.findUniqueOrNull(propertiesValues);
	}

	/**
	 * @see ar.com.weldevio.core.dao.generic.GenericDAO#findUniqueOrNull(java.util.Map)
	 */
	@Override
	public T findUniqueOrNull(Map<String, Object> propertiesValues) {
		Collection<T> persistentCollection = this.findAll(propertiesValues);
		// More than one match is an error, even for the "OrNull" variant.
		if (persistentCollection != null && persistentCollection.size() > 1) {
			throw new UniqueExpectedResultException(
					"A unique result expected for query. It found as result ["
							+ persistentCollection.size() + "] entities.");
		}
		// Zero matches or a null collection both give null; exactly one gives that entity.
		return persistentCollection != null && persistentCollection.size() == 1 ? persistentCollection
				.iterator().next() : null;
	}

	/**
	 * Boolean que informa si la persistencia definida para el DAO es la misma
	 * que la recibida por parametro
	 * 
	 * @param tClass
	 *            : Clase de persistencia para la consulta.
	 * @return
	 */
	protected final boolean isForPersistentClass(
			Class<? extends Object> tClass) {
		// False when no persistent class is set, even if tClass is also null.
		return this.getPersistentClass() != null
				&& this.getPersistentClass().equals(tClass);
	}

	/**
	 * Boolean que informa si la clase codigo definida para el DAO es la misma
	 * que la recibida por parametro
	 * 
	 * @param codeClass
	 *            : Clase codigo para la consulta.
	 * @return
	 */
	protected final boolean isForCodeClass(Class<? extends Serializable> codeClass) {
		// False when no code class is set, even if codeClass is also null.
		return this.getCodeClass() != null
				&& this.getCodeClass().equals(codeClass);
	}

	/**
	 * @see ar.com.weldevio.core.dao.generic.GenericDAO#findAll(java.lang.String,
	 *      java.lang.Object)
	 */
	@Override
	public Collection<T> findAll(String property, Object value) {
		Map<String, Object> propertiesValues = new HashMap<String, Object>();
		propertiesValues.put(property, value);
		return this.findAll(propertiesValues);
	}

	/**
	 * @see ar.com.weldevio.core.dao.generic.GenericDAO#mergeAll(java.util.Collection)
	 */
	@Override
	@Transactional(readOnly = false)
	public Collection<T> mergeAll(Collection<T> entities) {
		// Returns the argument collection itself; the managed instances returned by merge are not
		// collected.
		for (T t : entities) {
			this.merge(t);
		}
		return entities;
	}

	/**
	 * @see ar.com.weldevio.core.dao.generic.GenericDAO#updateAll(java.util.Collection)
	 */
	@Override
	@Transactional(readOnly = false)
	public void updateAll(Collection<T> entities) {
		// Each element goes through update in iteration order; a null collection fails.
		for (T t : entities) {
			this.update(t);
		}
	}

}
