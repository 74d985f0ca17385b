package ar.com.weldevio.core.configuration;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Every property here has an empty default, so a missing key never stops startup. String fields
 * then hold "" rather than null, the Boolean field holds null, and the array is empty. This is a
 * singleton, so a setter call changes the value for every bean that shares it.
 */
@Component
public class ApplicationConfiguration
{

    /*** Profile active */
    @Value("${application.profiles.active:}")
    private String profileActive;

    @Value("${application.url:}")
    private String url;

    @Value("${application.email:}")
    private String email;

    /**
     * A comma-separated value is split into separate entries. An empty value gives a zero-length
     * array, not null.
     */
    @Value("${application.springContexts:}")
    private String[] springContexts;

    @Value("${application.basePackage:}")
    private String basePackage;

    @Value("${application.beansPackage:}")
    private String beansPackage;

    @Value("${application.daosPackage:}")
    private String daosPackage;

    @Value("${application.servicesPackage:}")
    private String servicesPackage;
    
    
    @Value("${application.factoriesPackage:}")
    private String factoriesPackage;    

    @Value("${application.generatorsPackage:}")
    private String generatorsPackage;

    @Value("${application.bundlesDirectory:}")
    private String bundlesDirectory;

    /*** Utilizado para generar el TrackSite de google.com*/
    @Value("${application.google.trackSiteID:}")
    private String googleTrackSiteID;

    /*** Directorio base para subir archivos */
    @Value("${application.attachments.uploadDirectory:}")
    private String attachmentsUploadDirectory;

    /**
     * An empty or missing value converts to null rather than false, so callers must handle a null
     * Boolean.
     */
    @Value("${application.generatorEnabled:}")
    private Boolean generatorEnabled;

    /**
     * @return the generatorEnabled
     */
    public Boolean getGeneratorEnabled()
    {
        return generatorEnabled;
    }

    /**
     * @param generatorEnabled the generatorEnabled to set
     */
    public void setGeneratorEnabled(Boolean generatorEnabled)
    {
        this.generatorEnabled = generatorEnabled;
    }

    /**
     * @return the url
     */
    public String getUrl()
    {
        return url;
    }

    /**
     * @param url the url to set
     */
    public void setUrl(String url)
    {
        this.url = url;
    }

    /**
     * @return the email
     */
    public String getEmail()
    {
        return email;
    }

    /**
     * @param email the email to set
     */
    public void setEmail(String email)
    {
        this.email = email;
    }

    /**
     * @return the springContexts
     */
    public String[] getSpringContexts()
    {
        return springContexts;
    }

    /**
     * @param springContexts the springContexts to set
     */
    public void setSpringContexts(String[] springContexts)
    {
        this.springContexts = springContexts;
    }

    /**
     * @return the basePackage
     */
    public String getBasePackage()
    {
        return basePackage;
    }

    /**
     * @param basePackage the basePackage to set
     */
    public void setBasePackage(String basePackage)
    {
        this.basePackage = basePackage;
    }

    /**
     * @return the beansPackage
     */
    public String getBeansPackage()
    {
        return beansPackage;
    }

    /**
     * @param beansPackage the beansPackage to set
     */
    public void setBeansPackage(String beansPackage)
    {
        this.beansPackage = beansPackage;
    }

    /**
     * @return the daosPackage
     */
    public String getDaosPackage()
    {
        return daosPackage;
    }

    /**
     * @param daosPackage the daosPackage to set
     */
    public void setDaosPackage(String daosPackage)
    {
        this.daosPackage = daosPackage;
    }

    /**
     * @return the servicesPackage
     */
    public String getServicesPackage()
    {
        return servicesPackage;
    }

    /**
     * @param servicesPackage the servicesPackage to set
     */
    public void setServicesPackage(String servicesPackage)
    {
        this.servicesPackage = servicesPackage;
    }

    
    /**
     * @return the factoriesPackage
     */
    public String getFactoriesPackage()
    {
        return factoriesPackage;
    }

    
    /**
     * @param factoriesPackage the factoriesPackage to set
     */
    public void setFactoriesPackage(String factoriesPackage)
    {
        this.factoriesPackage = factoriesPackage;
    }


    /**
     * @return the generatorsPackage
     */
    public String getGeneratorsPackage()
    {
        return generatorsPackage;
    }

    /**
     * @param generatorsPackage the generatorsPackage to set
     */
    public void setGeneratorsPackage(String generatorsPackage)
    {
        this.generatorsPackage = generatorsPackage;
    }

    /**
     * @return the bundlesDirectory
     */
    public String getBundlesDirectory()
    {
        return bundlesDirectory;
    }

    /**
     * @param bundlesDirectory the bundlesDirectory to set
     */
    public void setBundlesDirectory(String bundlesDirectory)
    {
        this.bundlesDirectory = bundlesDirectory;
    }

    /**
     * @return the googleTrackSiteID
     */
    public String getGoogleTrackSiteID()
    {
        return googleTrackSiteID;
    }

    /**
     * @param googleTrackSiteID the googleTrackSiteID to set
     */
    public void setGoogleTrackSiteID(String googleTrackSiteID)
    {
        this.googleTrackSiteID = googleTrackSiteID;
    }

    /**
     * @return the attachmentsUploadDirectory
     */
    public String getAttachmentsUploadDirectory()
    {
        return attachmentsUploadDirectory;
    }

    /**
     * @param attachmentsUploadDirectory the attachmentsUploadDirectory to set
     */
    public void setAttachmentsUploadDirectory(String attachmentsUploadDirectory)
    {
        this.attachmentsUploadDirectory = attachmentsUploadDirectory;
    }

    /** Base package plus the beans sub-package, if one is set. */
    public String getFullBeansPackage()
    {
        // The sub-package is trimmed before the check, so it must not be null. The property
        // default never makes it null, but the setter can. Only the check uses the trimmed text;
        // the appended part is the sub-package as stored. Base "a.b" with sub-package "m" gives
        // "a.b.m"; a blank sub-package gives just "a.b".
        String basePackage = getBasePackage();
        String beansPackage = getBeansPackage();

        return basePackage
                + (!"".equals(beansPackage.trim()) ? "." + beansPackage
                        : "");
    }

    /** Base package plus the DAOs sub-package, if one is set. */
    public String getFullDAOsPackage()
    {
        String basePackage = getBasePackage();
        String daosPackage = getDaosPackage();

        // Same rule as getFullBeansPackage: a null DAOs package throws, and a blank one yields the
        // base package alone.
        return basePackage
                + (!"".equals(daosPackage.trim()) ? "." + daosPackage
                        : "");
    }

    /** Base package plus the services sub-package, if one is set. */
    public String getFullServicesPackage()
    {
        String basePackage = getBasePackage();
        String servicesPackage = getServicesPackage();

        // Same rule as getFullBeansPackage: a null services package throws, and a blank one yields
        // the base package alone.
        return basePackage
                + (!"".equals(servicesPackage.trim()) ? "." + servicesPackage
                        : "");
    }

    /**
     * @return the profileActive
     */
    public String getProfileActive()
    {
        return profileActive;
    }

    /**
     * @param profileActive
     *            the profileActive to set
     */
    public void setProfileActive(String profileActive)
    {
        this.profileActive = profileActive;
    }

}
