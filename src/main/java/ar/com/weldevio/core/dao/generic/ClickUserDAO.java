/*
 * Declares the data access contract for ClickUser entities with String codes. It adds collection
 * lookups by remote host, address, port and label, and by click dates before or after a given
 * date.
 */
package ar.com.weldevio.core.dao.generic;

import ar.com.weldevio.core.bean.impl.ClickUser;

import java.util.Collection;
import java.util.Date;

public interface ClickUserDAO extends GenericDAO<ClickUser, String> {

	Collection<ClickUser> findAllByRemoteHost(String remoteHost);

	Collection<ClickUser> findAllByRemoteAddress(String remoteAddress);

	Collection<ClickUser> findAllByRemotePort(int remotePort);

	Collection<ClickUser> findAllByLabel(String label);

	Collection<ClickUser> findAllByGreaterThanClickDate(Date clickDate);

	Collection<ClickUser> findAllByLowerThanClickDate(Date clickDate);

}
