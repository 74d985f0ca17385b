/*
 * Wires the core module's Spring context: it turns on transactions, scans for JPA repositories and
 * components starting from OdraCore's package, and builds mail and Velocity template beans from
 * @Value placeholders. javaMailSender calls mailSession, and mailSession calls
 * mailSessionProperties and smtpAuthenticator. Because the class is a @Configuration, a call from
 * one @Bean method to another gets back the container's singleton instead of a fresh object. The
 * two Properties builders are not beans, so each call makes a new Properties object.
 */
package ar.com.weldevio.core;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Session;

import org.apache.commons.mail.DefaultAuthenticator;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.mail.javamail.JavaMailSenderImpl;
import org.springframework.transaction.annotation.EnableTransactionManagement;
import org.springframework.ui.velocity.VelocityEngineFactoryBean;

@Configuration
@EnableTransactionManagement
@EnableJpaRepositories(basePackageClasses = {OdraCore.class})
@ComponentScan(basePackageClasses = {OdraCore.class})
public class OdraConfig {

    @Value("${mail.sender.host}")
    private String mailSenderHost;

    @Value("${mail.sender.protocol}")
    private String mailSenderProtocol;

    // The placeholder has to resolve to a whole number, because Spring converts it to int while
    // injecting it, and startup fails if it can't.
    @Value("${mail.sender.port}")
    private int mailSenderPort;

    @Value("${mail.sender.defaultEncoding}")
    private String mailSenderDefaultEncoding;

    @Value("${mail.sender.username}")
    private String mailSenderUsername;

    @Value("${mail.sender.password}")
    private String mailSenderPassword;

    // These flags stay as raw strings and go straight into the JavaMail Session properties, so any
    // text the property file holds is passed through unchanged.
    @Value("${mail.sender.smtp.auth}")
    private String mailSenderSmtpAuth;

    @Value("${mail.sender.smtp.socketFactory.port}")
    private String mailSenderSocketFactoryPort;

    @Value("${mail.sender.smtp.socketFactory.class}")
    private String mailSenderSocketFactoryClass;

    @Value("${mail.sender.smtp.socketFactory.fallback}")
    private String mailSenderSocketFactoryFallback;

    @Value("${mailing.templates.resource.loader}")
    private String mailingTemplatesResourceLoader;

    @Value("${mailing.templates.class.resource.loader.class}")
    private String mailingTemplatesClassResourceLoaderClass;

    // The keys use Velocity's resource-loader property names, which point the engine's template
    // lookup at the configured loader class.
    public Properties velocityEngineProperties() {

        Properties properties = new Properties();
        properties.put("resource.loader", mailingTemplatesResourceLoader);
        properties.put("class.resource.loader.class", mailingTemplatesClassResourceLoaderClass);

        return properties;
    }

    @Bean
    public VelocityEngineFactoryBean velocityEngine() {

        VelocityEngineFactoryBean velocityEngineFactory = new VelocityEngineFactoryBean();
        velocityEngineFactory.setVelocityProperties(velocityEngineProperties());

        return velocityEngineFactory;
    }

    @Bean
    public JavaMailSender javaMailSender() {

        JavaMailSenderImpl javaMailSender = new JavaMailSenderImpl();
        javaMailSender.setHost(mailSenderHost);
        // The Session carries the SMTP auth and socket-factory settings and the credentials, while
        // host, port, protocol and encoding are set on the sender itself.
        javaMailSender.setSession(mailSession());
        javaMailSender.setProtocol(mailSenderProtocol);
        javaMailSender.setPort(mailSenderPort);
        javaMailSender.setDefaultEncoding(mailSenderDefaultEncoding);

        return javaMailSender;
    }

    // Keys follow JavaMail's mail.smtp.* naming, so the socket factory class and port set here
    // control how the SMTP connection is opened.
    public Properties mailSessionProperties() {

        Properties properties = new Properties();
        properties.put("mail.smtp.auth", mailSenderSmtpAuth);
        properties.put("mail.smtp.socketFactory.port", mailSenderSocketFactoryPort);
        properties.put("mail.smtp.socketFactory.class", mailSenderSocketFactoryClass);
        properties.put("mail.smtp.socketFactory.fallback", mailSenderSocketFactoryFallback);

        return properties;
    }

    @Bean
    public Session mailSession() {

        // Session.getInstance builds a new Session instead of the JVM-wide default. The
        // authenticator hands over the username and password only when the server asks for
        // authentication.
        return Session.getInstance(mailSessionProperties(), smtpAuthenticator());
    }

    @Bean
    public Authenticator smtpAuthenticator() {

        return new DefaultAuthenticator(mailSenderUsername, mailSenderPassword);
    }
}
