/*
 * Exercises the JPA DAO through the context's proxied RoleDAO, covering single and batch writes,
 * lookups by code, name, field and query, counts, and the failures for missing or non-unique
 * results. Two tests get the unproxied SpringJPADAO and open a transaction by hand;
 * inAnotherThread then reads or writes from a pool thread to show what that transaction hides or
 * holds locked. Tests share one cached context and database, so each works on rows marked with its
 * own description.
 */
package ar.com.weldevio.core.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import ar.com.weldevio.core.bean.impl.Role;
import ar.com.weldevio.core.dao.exception.GenericDAOException;
import ar.com.weldevio.core.dao.exception.NotFoundUniqueObjectException;
import ar.com.weldevio.core.dao.exception.UniqueExpectedResultException;
import ar.com.weldevio.core.dao.generic.RoleDAO;
import ar.com.weldevio.core.dao.generic.SpringJPADAO;
import ar.com.weldevio.core.service.RoleService;
import ar.com.weldevio.query.util.Query;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.util.AopTestUtils;

/**
 * The generic JPA DAO and the role lookups, through RoleDAO of the shipped context.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class GenericDAOTest {

	@Autowired
	private RoleDAO roleDAO;

	@Autowired
	private RoleService roleService;

	@Test
	public void persistsFindsCountsUpdatesMergesAndDeletes() {
		// persist returns the stored entity, and its generated id is what the later lookups by
		// code use.
		Role first = roleDAO.persist(new Role("dao-first", "dao"));
		roleDAO.persist(new Role("dao-second", "dao"));
		roleDAO.persist(new Role("dao-third", "dao"));
		// The total is taken after the three inserts, so after deleting one row the final count
		// must be exactly total - 1.
		long total = roleDAO.count();

		assertEquals("dao-first", roleDAO.findUniqueByCode(first.getId()).getName());
		// The expected 3 depends on no other test storing a role described "dao" in the shared
		// database.
		assertEquals(3, roleDAO.findAll(Collections.<String, Object> singletonMap("description", "dao")).size());
		assertEquals(Long.valueOf(3), roleDAO.count("description", "dao"));

		first.setDescription("dao-updated");
		// update stores the changed description in place; the re-read by code shows it reached the
		// database.
		roleDAO.update(first);
		assertEquals("dao-updated", roleDAO.findUniqueByCode(first.getId()).getDescription());
		first.setName("dao-merged");
		// merge returns the managed copy, whose name must carry the change made on the detached
		// object.
		assertEquals("dao-merged", roleDAO.merge(first).getName());
		assertEquals("dao-merged", roleDAO.findUniqueByName("dao-merged").getName());

		// The row is fetched again before delete, so delete receives a freshly loaded entity
		// rather than the one passed through update and merge.
		roleDAO.delete(roleDAO.findUniqueByCode(first.getId()));
		assertNull(roleDAO.findUniqueOrNullByCode(first.getId()));
		assertEquals(Long.valueOf(total - 1), roleDAO.count());
	}

	@Test
	public void compoundWritesRunWithoutACallersTransaction() {
		Role first = new Role("batch-first", "batch");
		Role second = new Role("batch-second", "batch");
		// The batch calls are made with no surrounding transaction, and their results must still
		// be visible to the next read.
		roleDAO.persistAll(Arrays.asList(first, second));
		assertEquals(Long.valueOf(2), roleDAO.count("description", "batch"));

		first.setDescription("batch-merged");
		roleDAO.mergeAll(Arrays.asList(first));
		second.setDescription("batch-updated");
		roleDAO.updateAll(Arrays.asList(second));
		assertEquals("batch-merged", roleDAO.findUniqueByCode(first.getId()).getDescription());
		assertEquals("batch-updated", roleDAO.findUniqueByCode(second.getId()).getDescription());

		// deleteBy removes by id, while deleteAll takes entities; both paths are checked by the
		// two null lookups.
		roleDAO.deleteBy(first.getId());
		roleDAO.deleteAll(Arrays.asList(second));
		assertNull(roleDAO.findUniqueOrNullByCode(first.getId()));
		assertNull(roleDAO.findUniqueOrNullByCode(second.getId()));
	}

	private static <R> R inAnotherThread(Supplier<R> work) throws Exception {
		// get() blocks until the pool thread finishes and rethrows its failure wrapped in
		// ExecutionException, which the lock test catches.
		return CompletableFuture.supplyAsync(work).get();
	}

	@Test
	public void beginsAndCommitsTheCurrentTransaction() throws Exception {
		// The target object is needed because beginTransaction and commitCurrentTransaction are
		// called on the DAO itself, not through the proxy.
		SpringJPADAO<?, ?> dao = AopTestUtils.getTargetObject(roleDAO);
		dao.beginTransaction();
		roleDAO.persist(new Role("manual-first", "manual"));
		roleDAO.persist(new Role("manual-second", "manual"));
		// From the pool thread the two uncommitted inserts are not visible, so the count is 0.
		assertEquals(Long.valueOf(0), inAnotherThread(() -> roleDAO.count("description", "manual")));
		dao.commitCurrentTransaction();
		// After the commit the same count from another thread sees both rows: 0 becomes 2.
		assertEquals(Long.valueOf(2), inAnotherThread(() -> roleDAO.count("description", "manual")));
	}

	@Test
	public void lockedLookupHoldsTheRowUntilTheTransactionEnds() throws Exception {
		Role role = roleDAO.persist(new Role("locked", "lock"));
		SpringJPADAO<?, ?> dao = AopTestUtils.getTargetObject(roleDAO);
		dao.beginTransaction();
		try {
			// The true flag asks for a locked read. The row stays held until
			// commitCurrentTransaction in the finally block.
			roleDAO.findUniqueByCode(role.getId(), true);
			role.setDescription("changed elsewhere");
			// If the merge on the pool thread returns, the lock did not block it, and fail is
			// reached.
			inAnotherThread(() -> roleDAO.merge(role));
			fail("the locked row was updated");
		} catch (ExecutionException e) {
			// the other transaction timed out waiting for the lock
		} finally {
			dao.commitCurrentTransaction();
		}
		// The description set locally was never stored, so the row still holds "lock".
		assertEquals("lock", roleDAO.findUniqueByCode(role.getId()).getDescription());
	}

	@Test(expected = NotFoundUniqueObjectException.class)
	public void deleteByUnknownCodeFails() {
		// deleteBy looks the row up first, so an unknown code surfaces as
		// NotFoundUniqueObjectException.
		roleDAO.deleteBy("no-such-code");
	}

	@Test
	public void findUniqueOrNullExpectsAtMostOneMatch() {
		roleDAO.persist(new Role("unique-a", "unique-twice"));
		roleDAO.persist(new Role("unique-b", "unique-twice"));

		// No match gives null, while two matches below throw, so "at most one" is the rule.
		assertNull(roleDAO.findUniqueOrNull("description", "unique-none"));
		try {
			roleDAO.findUniqueOrNull("description", "unique-twice");
			fail("two matches are not unique");
		} catch (UniqueExpectedResultException e) {
			// The message reports the number of matches found, here [2].
			assertEquals("A unique result expected for query. It found as result [2] entities.", e.getMessage());
		}
	}

	@Test
	public void findsByQueryBuilder() {
		roleDAO.persist(new Role("builder-a", "builder"));
		roleDAO.persist(new Role("builder-b", "builder"));

		assertEquals(2, roleDAO.findAllByQueryBuilder(() -> new Query("select r from Role r where r.description = 'builder'")).size());
		assertEquals("builder-a", roleDAO.findUniqueByQueryBuilder(
				() -> new Query("select r from Role r where r.name = 'builder-a'")).getName());
		assertNull(roleDAO.findUniqueOrNullByQueryBuilder(() -> new Query("select r from Role r where r.name = 'builder-none'")));
		// Each call uses findUniqueByQueryBuilder: no row, two rows and an unknown entity each end
		// in a GenericDAOException with a different message.
		expectDAOException("select r from Role r where r.name = 'builder-none'", "didn't return a unique");
		expectDAOException("select r from Role r where r.description = 'builder'", "Not unique result");
		expectDAOException("select r from NoSuchEntity r", "Error during finding query");
	}

	private void expectDAOException(String jpql, String message) {
		try {
			roleDAO.findUniqueByQueryBuilder(() -> new Query(jpql));
			fail("expected a GenericDAOException for " + jpql);
		} catch (GenericDAOException e) {
			// Only a fragment of the message is matched, so any wrapping text around it does not
			// matter.
			assertEquals(true, e.getMessage().contains(message));
		}
	}

	@Test
	public void rolesAreFoundByDescriptionAndName() {
		roleDAO.persist(new Role("roles-admin", "roles-staff"));
		roleDAO.persist(new Role("roles-editor", "roles-staff"));

		// The service finder and the DAO name lookup both read the two roles stored just above.
		assertEquals(2, roleService.findAllByDescription("roles-staff").size());
		assertEquals("roles-staff", roleDAO.findUniqueByName("roles-editor").getDescription());
	}
}
