/*
 * Repository for click records. The property lookups pass a field name and a value to the
 * inherited findAll. The two date filters build their own typed JPQL query through the inherited
 * entity manager.
 */
package ar.com.weldevio.core.dao.generic.impl;

import ar.com.weldevio.core.bean.impl.ClickUser;
import ar.com.weldevio.core.dao.generic.ClickUserDAO;
import ar.com.weldevio.core.dao.generic.SpringJPADAO;

import java.util.Collection;
import java.util.Date;

import org.springframework.stereotype.Repository;

@Repository("clickUserDAO")
public class ClickUserSpringJPADAO extends SpringJPADAO<ClickUser, String> implements ClickUserDAO {

	/**
	 * Constructor por defecto.
	 */
	public ClickUserSpringJPADAO() {
		// Hands the parent the entity class and the String key type that it needs to build its
		// generic queries.
		super(ClickUser.class, String.class);
	}

	@Override
	public Collection<ClickUser> findAllByRemoteAddress(String remoteAddress) {
		return super.findAll("remoteAddress", remoteAddress);
	}

	@Override
	public Collection<ClickUser> findAllByRemoteHost(String remoteHost) {
		return super.findAll("remoteHost", remoteHost);
	}

	@Override
	public Collection<ClickUser> findAllByRemotePort(int remotePort) {
		return super.findAll("remotePort", remotePort);
	}

	@Override
	public Collection<ClickUser> findAllByLabel(String label) {
		return super.findAll("label", label);
	}

	@Override
	public Collection<ClickUser> findAllByGreaterThanClickDate(Date clickDate) {
		// The comparison is strict, so a record whose clickDate equals the argument is left out
		// here and also by the lower-than query below.
		return getEntityManager().createQuery("select c from ClickUser c where c.clickDate > :clickDate", ClickUser.class)
				.setParameter("clickDate", clickDate).getResultList();
	}

	@Override
	public Collection<ClickUser> findAllByLowerThanClickDate(Date clickDate) {
		return getEntityManager().createQuery("select c from ClickUser c where c.clickDate < :clickDate", ClickUser.class)
				.setParameter("clickDate", clickDate).getResultList();
	}

}
