/*
 * JPA entity that stores one user click: a label, a description, the time of the click and the
 * address, port, path and session details of its HTTP request, each as a flat column. Its key is
 * the String id inherited from PersistentEntity, which Hibernate generates with the uuid2 strategy
 * when the row is first persisted. It has no logic: callers fill it through the setters before
 * persisting it.
 */
package ar.com.weldevio.core.bean.impl;

import ar.com.weldevio.core.bean.PersistentEntity;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Registro de un click de usuario con los datos de su peticion HTTP.
 */
@Entity
public class ClickUser extends PersistentEntity {

    /**
     * Entity is Serializable, so this value ties serialized instances to this class shape;
     * changing it makes earlier serialized clicks unreadable.
     */
    private static final long serialVersionUID = 8120658826475907521L;

    private String label;
    private String description;
    /**
     * TIMESTAMP maps the Date with both date and time of day, not only the calendar date.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date clickDate;
    private String remoteAddress;
    private String remoteHost;
    /**
     * An int port defaults to 0 when never set, so a stored 0 cannot be told apart from a missing
     * value.
     */
    private int remotePort;
    private String contextPath;
    private String pathInfo;
    private String localAddress;
    private int localPort;
    private String method;
    private String requestURI;
    private String requestURL;
    private String requestedSessionID;
    /**
     * Like the other two ports, this is a primitive with 0 as its default, so it is never stored
     * as null.
     */
    private int serverPort;
    private String serverPath;
    /**
     * The String fields here default to null and are stored as null until set.
     */
    private String serverName;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getClickDate() {
        return clickDate;
    }

    public void setClickDate(Date clickDate) {
        this.clickDate = clickDate;
    }

    public String getRemoteAddress() {
        return remoteAddress;
    }

    public void setRemoteAddress(String remoteAddress) {
        this.remoteAddress = remoteAddress;
    }

    public String getRemoteHost() {
        return remoteHost;
    }

    public void setRemoteHost(String remoteHost) {
        this.remoteHost = remoteHost;
    }

    public int getRemotePort() {
        return remotePort;
    }

    public void setRemotePort(int remotePort) {
        this.remotePort = remotePort;
    }

    public String getContextPath() {
        return contextPath;
    }

    public void setContextPath(String contextPath) {
        this.contextPath = contextPath;
    }

    public String getPathInfo() {
        return pathInfo;
    }

    public void setPathInfo(String pathInfo) {
        this.pathInfo = pathInfo;
    }

    public String getLocalAddress() {
        return localAddress;
    }

    public void setLocalAddress(String localAddress) {
        this.localAddress = localAddress;
    }

    public int getLocalPort() {
        return localPort;
    }

    public void setLocalPort(int localPort) {
        this.localPort = localPort;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getRequestURI() {
        return requestURI;
    }

    public void setRequestURI(String requestURI) {
        this.requestURI = requestURI;
    }

    public String getRequestURL() {
        return requestURL;
    }

    public void setRequestURL(String requestURL) {
        this.requestURL = requestURL;
    }

    public String getRequestedSessionID() {
        return requestedSessionID;
    }

    public void setRequestedSessionID(String requestedSessionID) {
        this.requestedSessionID = requestedSessionID;
    }

    public int getServerPort() {
        return serverPort;
    }

    public void setServerPort(int serverPort) {
        this.serverPort = serverPort;
    }

    public String getServerPath() {
        return serverPath;
    }

    public void setServerPath(String serverPath) {
        this.serverPath = serverPath;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
}
