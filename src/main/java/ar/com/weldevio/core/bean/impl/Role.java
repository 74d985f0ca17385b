package ar.com.weldevio.core.bean.impl;

import ar.com.weldevio.core.bean.PersistentEntity;

import java.util.Arrays;

import javax.persistence.Entity;

/**
 * Rol de la aplicacion, identificado por su nombre.
 */
@Entity
public class Role extends PersistentEntity {

    private static final long serialVersionUID = 2398651720958513846L;

    private String name;

    private String description;

    public Role() {}

    public Role(String name, String description) {
        this.name = name;
        this.description = description;
    }

    /**
     * Whether this role's name is among the desired roles.
     */
    public boolean canAccessService(String[] desiredRoles) {
        return desiredRoles != null && Arrays.asList(desiredRoles).contains(name);
    }

    /**
     * Whether this role's name is among the desired roles; the entity does not change the answer.
     */
    public boolean canChangeEntity(String[] desiredRoles, PersistentEntity entity) {
        return canAccessService(desiredRoles);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
