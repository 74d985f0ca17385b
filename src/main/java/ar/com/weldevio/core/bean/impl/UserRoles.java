/*
 * A JPA embeddable that holds a user's roles and a back-reference to its owning User through
 * @Parent. Roles load eagerly and cascade on save and update. Both access checks ask each Role in
 * turn and return true as soon as any one grants access.
 */
package ar.com.weldevio.core.bean.impl;

import ar.com.weldevio.core.bean.PersistentEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import javax.persistence.Embeddable;
import javax.persistence.FetchType;
import javax.persistence.ManyToMany;

import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;
import org.hibernate.annotations.Parent;

@Embeddable
public class UserRoles implements Serializable {

    private static final long serialVersionUID = -8529969759205246292L;

    @Parent
    private User user;

    /**
     * Created empty here so that addRole and rolesQty work on a new instance before anything is
     * loaded.
     */
    @ManyToMany(fetch = FetchType.EAGER)
    @Cascade(CascadeType.SAVE_UPDATE)
    private Collection<Role> roles = new ArrayList<Role>();

    public UserRoles() {}

    public UserRoles(User parent) {
        setUser(parent);
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * When no roles are asked for, whether null or an empty array, access is granted without
     * looking at the user's roles.
     */
    protected boolean canAccessService(String[] desiredRoles) {

        if (desiredRoles == null || desiredRoles.length == 0) {
            return true;
        }

        for (Role role : roles) {
            if (role.canAccessService(desiredRoles)) {
                return true;
            }
        }

        return false;
    }

    /**
     * There is no shortcut for empty input here, unlike canAccessService, so a user with no roles
     * always gets false.
     */
    protected boolean canChangeEntity(String[] desiredRoles, PersistentEntity entity) {

        for (Role role : roles) {
            if (role.canChangeEntity(desiredRoles, entity)) {
                return true;
            }
        }

        return false;
    }

    public void addRole(Role role) {
        roles.add(role);
    }

    public int rolesQty() {
        return roles.size();
    }

    public Collection<Role> getRoles() {
        return roles;
    }
}
