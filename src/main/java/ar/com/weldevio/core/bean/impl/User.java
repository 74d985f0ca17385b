/*
 * JPA entity mapped to the table "users", holding the login data and an active flag of one
 * application user. Its roles live in an embedded UserRoles whose columns go into the same table.
 * The two access checks hand their arguments straight to that object, so their result is whatever
 * UserRoles decides.
 */
package ar.com.weldevio.core.bean.impl;

import ar.com.weldevio.core.bean.PersistentEntity;

import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Usuario de la aplicacion con sus roles embebidos.
 */
@Entity
@Table(name = "users")
public class User extends PersistentEntity {

    private static final long serialVersionUID = -5528377372394861390L;

    private String username;

    private String password;

    private String email;

    private boolean active;

    private String rememberMeToken;

    @Embedded
    private UserRoles roles = new UserRoles(this);

    public boolean canAccessService(String[] desiredRoles) {
        // Needs roles to be non-null: after setRoles(null) both checks throw NullPointerException.
        return roles.canAccessService(desiredRoles);
    }

    public boolean canChangeEntity(String[] desiredRoles, PersistentEntity entity) {
        return roles.canChangeEntity(desiredRoles, entity);
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getRememberMeToken() {
        return rememberMeToken;
    }

    public void setRememberMeToken(String rememberMeToken) {
        this.rememberMeToken = rememberMeToken;
    }

    public UserRoles getRoles() {
        return roles;
    }

    public void setRoles(UserRoles roles) {
        this.roles = roles;
    }
}
