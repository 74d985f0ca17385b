/*
 * Implements the generic DAO contract over a JPA EntityManager. Counts and property filters are
 * built as Criteria queries, while persist, merge, remove and find by key go straight to the
 * entity manager. Both constructors pass the classes explicitly, so the base class's
 * generic-reflection path is never taken. Reads run in the class-level read-only transaction, and
 * write methods override it with readOnly false. QueryBuilder lookups build a query string, run it
 * through findAllByQuery and check the row count. beginTransaction and commitCurrentTransaction
 * share a per-thread status and must be called in that order on the same thread.
 */
package ar.com.weldevio.core.dao.generic;

import ar.com.weldevio.core.dao.exception.GenericDAOException;
import ar.com.weldevio.core.exception.NonBusinessException;
import ar.com.weldevio.query.builder.QueryBuilder;
import ar.com.weldevio.query.util.Query;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.LockModeType;
import javax.persistence.PersistenceContext;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.DefaultTransactionDefinition;

/**
 * Instancia Generica que provee servicios DAO.
 * 
 * 
 * @param <T>
 * @param <Code>
 */
@Repository
@Transactional(readOnly = true)
public abstract class SpringJPADAO<T, Code extends Serializable> extends AbstractGenericDAO<T, Code> {

	//TODO: Control de Eliminación Lógica.

	@PersistenceContext
	private EntityManager entityManager;

	/**
	 * Transaction opened by beginTransaction on this thread.
	 */
	private static final ThreadLocal<TransactionStatus> CURRENT_TRANSACTION = new ThreadLocal<TransactionStatus>();

	@Autowired
	private PlatformTransactionManager transactionManager;

	public SpringJPADAO(Class<T> persistentClass, Class<Code> codeClass) {
		super(persistentClass, codeClass);
	}

	/**
	 * Defaults the code class to String. The cast goes through raw Class because String.class
	 * cannot be converted to Class<Code> directly, and nothing checks that the entity id really is
	 * a String.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public SpringJPADAO(Class<T> persistentClass) {
		this(persistentClass, (Class<Code>) (Class) String.class);
	}

	/**
	 * Aplica el commit sobre la tx actual.
	 * 
	 */
	@Transactional(propagation = Propagation.SUPPORTS)
	public void commitCurrentTransaction() {
		// The shared entity manager refuses getTransaction, so the transaction goes through the
		// transaction manager, which binds it to this thread for the DAO calls in between.
		this.transactionManager.commit(CURRENT_TRANSACTION.get());
		// Clearing the slot stops a finished status from staying attached to this thread. If
		// commit throws, this line is skipped and the status remains.
		CURRENT_TRANSACTION.remove();
	}

	@Transactional(propagation = Propagation.SUPPORTS)
	public void beginTransaction() {
		// DefaultTransactionDefinition uses REQUIRED propagation, so this joins a transaction
		// already bound to the thread. A second call before commit overwrites the stored status.
		CURRENT_TRANSACTION.set(this.transactionManager.getTransaction(new DefaultTransactionDefinition()));
	}

	/**
	 * @see ar.com.weldevio.core.dao.generic.GenericDAO#count()
	 */
	@Override
	public Long count() {
		// Builds SELECT COUNT over the whole entity with no filter. The count query always yields
		// one row, which is 0 for an empty table.
		CriteriaBuilder qb = this.getEntityManager().getCriteriaBuilder();
		CriteriaQuery<Long> cq = qb.createQuery(Long.class);
		cq.select(qb.count(cq.from(this.getPersistentClass())));
		return this.entityManager.createQuery(cq).getSingleResult();
	}

	/**
	 * @see ar.com.weldevio.core.dao.generic.GenericDAO#count(java.lang.String,
	 *      java.lang.Object)
	 */
	@Override
	public Long count(String property, Object value) {
		CriteriaBuilder qb = this.entityManager.getCriteriaBuilder();
		CriteriaQuery<Long> cq = qb.createQuery(Long.class);
		Root<T> rootPersistentClass = cq.from(this.getPersistentClass());
		// JPA throws IllegalArgumentException here if property is not an attribute of the
		// persistent class.
		Path<Object> propertyPath = rootPersistentClass.get(property);
		cq.where(qb.equal(propertyPath, value));
		cq.select(qb.count(rootPersistentClass));
		return this.entityManager.createQuery(cq).getSingleResult();
	}

	/**
	 * @see ar.com.weldevio.core.dao.generic.GenericDAO#delete(java.lang.Object,
	 *      boolean)
	 */
	@Override
	@Transactional(readOnly = false)
	public void delete(T entity, boolean processCommit) {
		// Delegates to delete(entity) whatever processCommit says, so when the removal is
		// committed depends only on the surrounding transaction.
		this.delete(entity);
	}

	/**
	 * @see ar.com.weldevio.core.dao.generic.GenericDAO#delete(java.lang.Object)
	 */
	@Override
	@Transactional(readOnly = false)
	public void delete(T entity) {
		// Si esta asociado al em es atachada sino, se atachea.
		this.getEntityManager()
				.remove(this.getEntityManager().contains(entity) ? entity
						: this.getEntityManager().merge(entity));
	}

	/**
	 * @see ar.com.weldevio.core.dao.generic.GenericDAO#findAll()
	 */
	@Override
	public Collection<T> findAll() {
		// Selects every row of the persistent class; an empty table yields an empty list rather
		// than null.
		CriteriaBuilder qb = this.entityManager.getCriteriaBuilder();
		CriteriaQuery<T> cq = qb.createQuery(this.getPersistentClass());
		cq.select(cq.from(this.getPersistentClass()));
		TypedQuery<T> typedQuery = this.entityManager.createQuery(cq);
		return typedQuery.getResultList();
	}

	/**
	 * 
	 * @see ar.com.weldevio.core.dao.generic.GenericDAO#findAll(java.util.Map)
	 */
	@Override
	public Collection<T> findAll(Map<String, Object> propertiesValues) {
		// H is inferred as Object, so the map passes through unchanged.
		return this.findAllFilter(propertiesValues);
	}

	/**
	 * 
	 * @param propertiesValues
	 * @return
	 */
	public <H> Collection<T> findAllFilter(Map<String, H> propertiesValues) {
		CriteriaBuilder qb = this.entityManager.getCriteriaBuilder();
		CriteriaQuery<T> cq = qb.createQuery(this.getPersistentClass());
		Root<T> rootPersistentClass = cq.from(this.getPersistentClass());
		// A null map adds no where clause and returns every row. An empty map ends in where() with
		// no predicates, which also removes all restrictions.
		if (propertiesValues != null) {
			List<Predicate> predicates = new ArrayList<Predicate>();
			for (String property : propertiesValues.keySet()) {
				Path<H> propertyPath = rootPersistentClass.get(property);
				predicates.add(qb.equal(propertyPath, propertiesValues.get(property)));
			}
			// Several predicates passed to where are combined with AND. For example, {name: "a",
			// active: true} matches only rows where both columns equal those values.
			cq.where(predicates.toArray(new Predicate[predicates.size()]));
		}
		TypedQuery<T> typedQuery = this.getEntityManager().createQuery(cq);
		return typedQuery.getResultList();
	}

	/**
	 * @see ar.com.weldevio.core.dao.generic.GenericDAO#findAll(java.lang.Object)
	 */
	@Override
	@Deprecated
	public Collection<T> findAll(T exampleInstance) {
		// TODO: A chequear...
		throw new NonBusinessException("Not implemented.");
	}

	/**
	 * @see ar.com.weldevio.core.dao.generic.GenericDAO#findUnique(java.util.Map)
	 */
	@Override
	public T findUnique(Map<String, Object> propertiesValues) {
		return this.findUniqueFilter(propertiesValues);
	}

	/**
	 * 
	 * @param propertiesValues
	 * @return
	 */
	public <H> T findUniqueFilter(Map<String, H> propertiesValues) {
		CriteriaBuilder qb = this.entityManager.getCriteriaBuilder();
		CriteriaQuery<T> cq = qb.createQuery(this.getPersistentClass());
		Root<T> rootPersistentClass = cq.from(this.getPersistentClass());
		if (propertiesValues != null) {
			List<Predicate> predicates = new ArrayList<Predicate>();
			for (String property : propertiesValues.keySet()) {
				Path<H> propertyPath = rootPersistentClass.get(property);
				predicates.add(qb.equal(propertyPath, propertiesValues.get(property)));
			}
			cq.where(predicates.toArray(new Predicate[predicates.size()]));
		}
		TypedQuery<T> typedQuery = this.getEntityManager().createQuery(cq);
		// getSingleResult throws NoResultException for zero matches and NonUniqueResultException
		// for more than one. This differs from the base findUniqueOrNull, which returns null on
		// zero.
		return typedQuery.getSingleResult();
	}

	/**
	 * @see ar.com.weldevio.core.dao.generic.GenericDAO#findUniqueByCode(java.io.Serializable,
	 *      boolean)
	 */
	@Override
	public T findUniqueByCode(Code code, boolean lock) {
		// find returns null when no row has this key. code must match the entity's id type or JPA
		// throws IllegalArgumentException. A lock holds the row until the transaction ends.
		return this.getEntityManager().find(this.getPersistentClass(), code,
				lock ? LockModeType.PESSIMISTIC_WRITE : LockModeType.NONE);
	}

	/**
	 * @see ar.com.weldevio.core.dao.generic.GenericDAO#findUniqueOrNullByCode(java.io.Serializable)
	 */
	@Override
	public T findUniqueOrNullByCode(Code code) {
		// Plain find with no lock, the same effect as findUniqueByCode with lock false. It returns
		// null when no row has this key.
		return this.getEntityManager().find(this.getPersistentClass(), code);
	}

	/**
	 * @see ar.com.weldevio.core.dao.generic.GenericDAO#update(java.lang.Object)
	 */
	@Override
	@Transactional(readOnly = false)
	public void update(T entity) {
		// The managed copy returned by merge is dropped, so the caller's instance stays detached
		// and later changes to it are not tracked.
		this.getEntityManager().merge(entity);
	}

	/**
	 * @see ar.com.weldevio.core.dao.generic.GenericDAO#merge(java.lang.Object)
	 */
	@Override
	@Transactional(readOnly = false)
	public T merge(T entity) {
		// Returns the managed copy; callers must keep using the returned instance, not the
		// argument, for further changes.
		return this.getEntityManager().merge(entity);
	}

	/**
	 * @see ar.com.weldevio.core.dao.generic.GenericDAO#findAllByQueryBuilder(ar.com.weldevio.query.builder.QueryBuilder)
	 */
	@Override
	public Collection<T> findAllByQueryBuilder(QueryBuilder queryBuilder) {
		// The query text comes from the builder, and any failure running it surfaces as
		// GenericDAOException from findAllByQuery.
		Query query = queryBuilder.buildQuery();
		return this.findAllByQuery(query);
	}

	/**
	 * Permite la recupero de elementos de persistencia a traves de la estructura de consulta
	 * 
	 * @param query
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public Collection<T> findAllByQuery(Query query) {
		List<T> entities = null;
		try {
			// createQuery(String) is untyped, so the cast to List<T> is unchecked. If the query
			// selects something other than T, the mismatch only appears when elements are read.
			entities = (List<T>) this.getEntityManager().createQuery(query.getQuery()).getResultList();
		} catch (Exception e) {
			// Any failure, including invalid query text, is wrapped with the query string in the
			// message.
			throw new GenericDAOException("Error during finding query ["
					+ query.getQuery() + "]", e);
		}
		return entities;
	}

	/**
	 * @see ar.com.weldevio.core.dao.generic.GenericDAO#findUniqueByQueryBuilder(ar.com.weldevio.query.builder.QueryBuilder)
	 */
	@Override
	public T findUniqueByQueryBuilder(QueryBuilder queryBuilder) {
		Collection<T> entities = null;
		Query query = queryBuilder.buildQuery();
		try {
			// Failures from findAllByQuery are already GenericDAOException and get wrapped once
			// more with the same query text.
			entities = this.findAllByQuery(query);
		} catch (Exception e) {
			throw new GenericDAOException("Error during finding query ["
					+ query.getQuery() + "]", e);
		}
		// With 2 or more rows the query is rejected as not unique, with 0 rows the next check
		// rejects it, and exactly 1 row is returned.
		if (entities.size() > 1) {
			throw new GenericDAOException("Not unique result for query ["
					+ query.getQuery() + "].");
		}
		if (entities.isEmpty()) {
			throw new GenericDAOException("Query [" + query.getQuery()
					+ "] didn't return a unique and NOT NULL result.");
		}
		return entities.iterator().next();
	}

	/**
	 * @see ar.com.weldevio.core.dao.generic.GenericDAO#findUniqueOrNullByQueryBuilder(ar.com.weldevio.query.builder.QueryBuilder)
	 */
	@Override
	public T findUniqueOrNullByQueryBuilder(QueryBuilder queryBuilder) {
		Collection<T> entities = null;
		Query query = queryBuilder.buildQuery();
		try {
			entities = this.findAllByQuery(query);
		} catch (Exception e) {
			throw new GenericDAOException("Error during finding query ["
					+ query.getQuery() + "]", e);
		}
		if (entities.size() > 1) {
			throw new GenericDAOException("Not unique result for query ["
					+ query.getQuery() + "].");
		}
		// Zero rows give null and exactly one row gives that entity; two or more were rejected
		// above.
		return entities.isEmpty() ? null : entities.iterator().next();
	}

	/**
	 * @return the entityManager
	 */
	protected EntityManager getEntityManager() {
		return this.entityManager;
	}

	/**
	 * @param entityManager
	 *            the entityManager to set
	 */
	public void setEntityManager(EntityManager entityManager) {
		// Replaces the container-injected entity manager; all queries and writes use whichever
		// instance was set last.
		this.entityManager = entityManager;
	}

	/**
	 * @see ar.com.weldevio.core.dao.generic.GenericDAO#persist(java.lang.Object)
	 */
	@Override
	@Transactional(readOnly = false)
	public T persist(T entity) {
		// persist makes the passed instance itself managed, so returning it needs no copy; the
		// base persistAll collects these same instances.
		this.entityManager.persist(entity);
		return entity;
	}

}
