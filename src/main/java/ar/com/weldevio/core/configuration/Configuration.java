/*
 * Gathers five configuration components behind one bean, so callers need a single injected
 * dependency to reach the mail, application, datasource, JPA and mailing settings. The container
 * fills each field by type when it creates this bean. Each getter returns the shared instance it
 * received. Each setter replaces only the reference held here, and every other holder of the
 * original component keeps it.
 */
package ar.com.weldevio.core.configuration;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class Configuration
{

    /**
     * Each field is required by default, so this bean fails to start if the context has no bean of
     * the field's type, or more than one without a way to choose between them.
     */
    @Autowired
    private MailSenderConfiguration mailSender;

    @Autowired
    private ApplicationConfiguration applicationConfiguration;

    @Autowired
    private DatasourceConfiguration datasourceConfiguration;

    @Autowired
    private JpaConfiguration jpaConfiguration;

    @Autowired
    private MailingConfiguration mailingConfiguration;
    
    /**
     * @return the datasourceConfiguration
     */
    public DatasourceConfiguration getDatasourceConfiguration()
    {
        // Returns the same instance the container injected elsewhere, so a change made through its
        // own setters is seen by every component that shares it.
        return datasourceConfiguration;
    }

    /**
     * @param datasourceConfiguration the datasourceConfiguration to set
     */
    public void setDatasourceConfiguration(
            DatasourceConfiguration datasourceConfiguration)
    {
        this.datasourceConfiguration = datasourceConfiguration;
    }

    /**
     * @return the mailSender
     */
    public MailSenderConfiguration getMailSender()
    {
        return mailSender;
    }

    /**
     * @param mailSender the mailSender to set
     */
    public void setMailSender(MailSenderConfiguration mailSender)
    {
        this.mailSender = mailSender;
    }

    /**
     * @return the applicationConfiguration
     */
    public ApplicationConfiguration getApplicationConfiguration()
    {
        return applicationConfiguration;
    }

    /**
     * @param applicationConfiguration the applicationConfiguration to set
     */
    public void setApplicationConfiguration(
            ApplicationConfiguration applicationConfiguration)
    {
        this.applicationConfiguration = applicationConfiguration;
    }

    /**
     * @return the jpaConfiguration
     */
    public JpaConfiguration getJpaConfiguration()
    {
        return jpaConfiguration;
    }

    /**
     * @param jpaConfiguration the jpaConfiguration to set
     */
    public void setJpaConfiguration(JpaConfiguration jpaConfiguration)
    {
        this.jpaConfiguration = jpaConfiguration;
    }

    /**
     * @return the mailingConfiguration
     */
    public MailingConfiguration getMailingConfiguration()
    {
        return mailingConfiguration;
    }

    /**
     * @param mailingConfiguration the mailingConfiguration to set
     */
    public void setMailingConfiguration(MailingConfiguration mailingConfiguration)
    {
        this.mailingConfiguration = mailingConfiguration;
    }

}
