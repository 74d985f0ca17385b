/*
 * Records and queries click entries. The three lookups pass their argument straight to
 * ClickUserDAO inside read-only transactions. createClick gets a fresh ClickUser from the factory
 * bean named httpRequestClickUserFactory, fills in label, description and date, and persists it in
 * a writable transaction.
 */
package ar.com.weldevio.core.service.impl;

import ar.com.weldevio.core.bean.impl.ClickUser;
import ar.com.weldevio.core.dao.generic.ClickUserDAO;
import ar.com.weldevio.core.factory.ClickUserFactory;
import ar.com.weldevio.core.measurable.annotation.Measurable;
import ar.com.weldevio.core.service.ClickUserService;

import java.util.Collection;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Implementacion del servicio de operaciones de registro de clicks.
 * 
 * 
 */
@Measurable
@Service
public class ClickUserServiceImpl implements ClickUserService {

    @Autowired
    private ClickUserDAO clickUserDAO;

    /**
     * The qualifier picks one ClickUserFactory bean by name. Unlike the DAO, this field has no
     * setter, so it can only be set by injection.
     */
    @Autowired
    @Qualifier("httpRequestClickUserFactory")
    private ClickUserFactory clickUserFactory;

    @Override
    @Transactional(readOnly = true)
    public Collection<ClickUser> buscarTodosPorRemoteAddress(final String remoteAddress) {
        return clickUserDAO.findAllByRemoteAddress(remoteAddress);
    }

    @Override
    @Transactional(readOnly = true)
    public Collection<ClickUser> buscarTodosPorRemoteHost(final String remoteHost) {
        return clickUserDAO.findAllByRemoteHost(remoteHost);
    }

    @Override
    @Transactional(readOnly = true)
    public Collection<ClickUser> buscarTodosPorRemotePort(final int remotePort) {
        return clickUserDAO.findAllByRemotePort(remotePort);
    }

    @Override
    @Transactional(readOnly = false)
    public ClickUser createClick(String label, String description, Date date) {
        // The factory supplies the base object and only label, description and click date are set
        // here, so every other field keeps what the factory put in it.
        ClickUser clickUser = clickUserFactory.buildClickUser();
        clickUser.setLabel(label);
        clickUser.setDescription(description);
        clickUser.setClickDate(date);
        // The caller receives the value that persist returns, not the local variable itself.
        return clickUserDAO.persist(clickUser);
    }

    public ClickUserDAO getClickUserDAO() {
        return clickUserDAO;
    }

    public void setClickUserDAO(final ClickUserDAO clickUserDAO) {
        this.clickUserDAO = clickUserDAO;
    }
}
