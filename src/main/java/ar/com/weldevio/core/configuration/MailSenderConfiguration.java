package ar.com.weldevio.core.configuration;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Holds the mail.sender.* properties; each defaults to empty when its key is unset.
 */
@Component
public class MailSenderConfiguration
{

    @Value("${mail.sender.host:}")
    private String host;

    @Value("${mail.sender.username:}")
    private String username;

    @Value("${mail.sender.password:}")
    private String password;

    @Value("${mail.sender.protocol:}")
    private String protocol;

    @Value("${mail.sender.port:}")
    private String port;

    @Value("${mail.sender.defaultEncoding:}")
    private String defaultEncoding;

    @Value("${mail.sender.smtp.socketFactory.fallback:}")
    private String smtpSocketFactoryFallback;

    @Value("${mail.sender.smtp.socketFactory.class:}")
    private String smtpSocketFactoryClass;

    @Value("${mail.sender.smtp.socketFactory.port:}")
    private String smtpSocketFactoryPort;

    @Value("${mail.sender.smtp.auth:}")
    private String smtpAuth;

    /**
     * @return the host
     */
    public String getHost()
    {
        return host;
    }

    /**
     * @param host the host to set
     */
    public void setHost(String host)
    {
        this.host = host;
    }

    /**
     * @return the username
     */
    public String getUsername()
    {
        return username;
    }

    /**
     * @param username the username to set
     */
    public void setUsername(String username)
    {
        this.username = username;
    }

    /**
     * @return the password
     */
    public String getPassword()
    {
        return password;
    }

    /**
     * @param password the password to set
     */
    public void setPassword(String password)
    {
        this.password = password;
    }

    /**
     * @return the protocol
     */
    public String getProtocol()
    {
        return protocol;
    }

    /**
     * @param protocol the protocol to set
     */
    public void setProtocol(String protocol)
    {
        this.protocol = protocol;
    }

    /**
     * @return the port
     */
    public String getPort()
    {
        return port;
    }

    /**
     * @param port the port to set
     */
    public void setPort(String port)
    {
        this.port = port;
    }

    /**
     * @return the defaultEncoding
     */
    public String getDefaultEncoding()
    {
        return defaultEncoding;
    }

    /**
     * @param defaultEncoding the defaultEncoding to set
     */
    public void setDefaultEncoding(String defaultEncoding)
    {
        this.defaultEncoding = defaultEncoding;
    }

    /**
     * @return the smtpSocketFactoryFallback
     */
    public String getSmtpSocketFactoryFallback()
    {
        return smtpSocketFactoryFallback;
    }

    /**
     * @param smtpSocketFactoryFallback the smtpSocketFactoryFallback to set
     */
    public void setSmtpSocketFactoryFallback(String smtpSocketFactoryFallback)
    {
        this.smtpSocketFactoryFallback = smtpSocketFactoryFallback;
    }

    /**
     * @return the smtpSocketFactoryClass
     */
    public String getSmtpSocketFactoryClass()
    {
        return smtpSocketFactoryClass;
    }

    /**
     * @param smtpSocketFactoryClass the smtpSocketFactoryClass to set
     */
    public void setSmtpSocketFactoryClass(String smtpSocketFactoryClass)
    {
        this.smtpSocketFactoryClass = smtpSocketFactoryClass;
    }

    /**
     * @return the smtpSocketFactoryPort
     */
    public String getSmtpSocketFactoryPort()
    {
        return smtpSocketFactoryPort;
    }

    /**
     * @param smtpSocketFactoryPort the smtpSocketFactoryPort to set
     */
    public void setSmtpSocketFactoryPort(String smtpSocketFactoryPort)
    {
        this.smtpSocketFactoryPort = smtpSocketFactoryPort;
    }

    /**
     * @return the smtpAuth
     */
    public String getSmtpAuth()
    {
        return smtpAuth;
    }

    /**
     * @param smtpAuth the smtpAuth to set
     */
    public void setSmtpAuth(String smtpAuth)
    {
        this.smtpAuth = smtpAuth;
    }

}
