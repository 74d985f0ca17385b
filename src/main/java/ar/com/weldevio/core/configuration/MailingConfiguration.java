package ar.com.weldevio.core.configuration;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * All mailing.* properties default to empty, so every getter returns "" rather than null when a
 * key is unset. The setters change this shared singleton for every bean that uses it.
 */
@Component
public class MailingConfiguration
{

    /**
     * The property key is mailing.google, with no user suffix, even though the field is
     * googleUser.
     */
    @Value("${mailing.google:}")
    private String googleUser;

    @Value("${mailing.password:}")
    private String googlePassword;

    @Value("${mailing.templateDirectory:}")
    private String templateDirectory;

    @Value("${mailing.templates.class.resource.loader.class:}")
    private String templatesClassResourceLoaderClass;
    
    @Value("${mailing.templates.resource.loader:}")
    private String templatesResourceLoader;

    /**
     * @return the googleUser
     */
    public String getGoogleUser()
    {
        return googleUser;
    }

    /**
     * @param googleUser the googleUser to set
     */
    public void setGoogleUser(String googleUser)
    {
        this.googleUser = googleUser;
    }

    /**
     * @return the googlePassword
     */
    public String getGooglePassword()
    {
        return googlePassword;
    }

    /**
     * @param googlePassword the googlePassword to set
     */
    public void setGooglePassword(String googlePassword)
    {
        this.googlePassword = googlePassword;
    }

    /**
     * @return the templateDirectory
     */
    public String getTemplateDirectory()
    {
        return templateDirectory;
    }

    /**
     * @param templateDirectory the templateDirectory to set
     */
    public void setTemplateDirectory(String templateDirectory)
    {
        this.templateDirectory = templateDirectory;
    }

    /**
     * @return the templatesClassResourceLoaderClass
     */
    public String getTemplatesClassResourceLoaderClass()
    {
        return templatesClassResourceLoaderClass;
    }

    /**
     * @param templatesClassResourceLoaderClass the templatesClassResourceLoaderClass to set
     */
    public void setTemplatesClassResourceLoaderClass(
            String templatesClassResourceLoaderClass)
    {
        this.templatesClassResourceLoaderClass = templatesClassResourceLoaderClass;
    }

    /**
     * @return the templatesResourceLoader
     */
    public String getTemplatesResourceLoader()
    {
        return templatesResourceLoader;
    }

    /**
     * @param templatesResourceLoader the templatesResourceLoader to set
     */
    public void setTemplatesResourceLoader(String templatesResourceLoader)
    {
        this.templatesResourceLoader = templatesResourceLoader;
    }

}
