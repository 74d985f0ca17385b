package ar.com.weldevio.core.bean.impl;

import ar.com.weldevio.core.bean.Entity;
import ar.com.weldevio.core.exception.NonBusinessException;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.activation.DataSource;
import javax.activation.URLDataSource;
import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;
import javax.mail.util.ByteArrayDataSource;

import org.springframework.mail.SimpleMailMessage;
import org.springframework.mail.javamail.MimeMessageHelper;
import org.springframework.util.StringUtils;

/**
 * Class that works as a e-mail information container. <br>
 * This class have hold to it e-mail from, to, subject and content plus support for multiple to emails, multiple
 * plus data sources capabilities management.
 * 
 */
public class EmailInfo extends Entity {

    private static final long serialVersionUID = -3068177882046344385L;

    /**
     * From outside, the flag changes only together with the content, through
     * setHtmlContent(String) or setPlainContent(String).
     */
    private boolean htmlContent;
    private boolean supportAttachment;
    private String content;
    private String subject;
    /**
     * Recipient sets are HashSets: an address added twice is kept once, and the order in the
     * message and in the joined text follows hash order, not insertion order.
     */
    private Set<String> toEmails;
    private String replyToEmail;
    private String fromEmail;
    private Date sentDate;
    private Set<String> bccEmails;
    private Set<String> ccEmails;
    /**
     * Both maps are keyed by name; adding a second data source under an existing name replaces the
     * first.
     */
    private Map<String, DataSource> attachmentsDataSources;
    private Map<String, DataSource> inlineDataSources;

    /**
     * Constructs an instance of EmailInfo and initializes collections.
     */
    public EmailInfo() {
        super();
        // Every collection starts empty so the has and get helpers work at once; replacing one
        // with null through a setter makes them throw NullPointerException.
        setBccEmails(new HashSet<String>());
        setToEmails(new HashSet<String>());
        setCcEmails(new HashSet<String>());
        setAttachmentsDataSources(new HashMap<String, DataSource>());
        setInlineDataSources(new HashMap<String, DataSource>());
        // Defaults to the moment of construction, not of sending, unless setSentDate is called
        // later.
        setSentDate(new Date());
    }

    /**
     * Constructs an instance of EmailInfo with specified content, subject, fromEmail.
     * 
     * @param content
     *            Content of mail
     * @param subject
     *            Subject of mail
     * @param fromEmail
     *            Sender's email
     * @param toEmails
     *            Recipient's email
     */
    public EmailInfo(String content, String subject, String fromEmail, String... toEmails) {
        // Must run first so the recipient set exists before addAll; calling with no recipients
        // leaves it empty, which createMimeMessageHelper later rejects.
        this();
        setContent(content);
        setSubject(subject);
        setFromEmail(fromEmail);
        getToEmails().addAll(Arrays.asList(toEmails));
    }

    /**
     * Returns content of mail.
     * 
     * @return Content
     */
    public String getContent() {
        return content;
    }

    /**
     * Sets content of mail.
     * 
     * @param content
     *            Content
     */
    protected void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns subject of mail.
     * 
     * @return Subject
     */
    public String getSubject() {
        return subject;
    }

    /**
     * Returns true when support attachments, false otherwise.
     * 
     * @return True when support attachments, false otherwise
     */
    public boolean isSupportAttachment() {
        return supportAttachment;
    }

    /**
     * Sets support attachments when true, otherwise will be not.
     * 
     * @param supportAttachment
     *            True when support attachments, false otherwise
     */
    public void setSupportAttachment(boolean supportAttachment) {
        this.supportAttachment = supportAttachment;
    }

    /**
     * Sets subject of mail.
     * 
     * @param subject
     *            Subject
     */
    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * Returns list of e-mails that are configured for receives.
     * 
     * @return List of e-mails configured for recipients
     */
    public Set<String> getToEmails() {
        return toEmails;
    }

    /**
     * Sets list of e-mails that will be configured like recipients.
     * 
     * @param toEmails
     *            list of recipients e-mails
     */
    public void setToEmails(Set<String> toEmails) {
        this.toEmails = toEmails;
    }

    /**
     * Returns the configured sender e-mail.
     * 
     * @return the configured sender e-mail
     */
    public String getFromEmail() {
        return fromEmail;
    }

    /**
     * Sets sender e-mail.
     * 
     * @param fromEmail
     *            Sender e-mail
     */
    public void setFromEmail(String fromEmail) {
        this.fromEmail = fromEmail;
    }

    /**
     * Returns date of e-mail was created.
     * 
     * @return Date of e-mail was created
     */
    public Date getSentDate() {
        return sentDate;
    }

    /**
     * Sets date of e-mail was create.
     * 
     * @param sentDate
     *            Date of e-mail was create
     */
    public void setSentDate(Date sentDate) {
        this.sentDate = sentDate;
    }

    /**
     * Returns the configured bcc emails list.
     * 
     * @return BCC e-mails
     */
    public Set<String> getBccEmails() {
        return bccEmails;
    }

    /**
     * Sets a lis of e-mails that will be configured for BCC sending.
     * 
     * @param bccEmails
     *            BCC e-mails
     */
    public void setBccEmails(Set<String> bccEmails) {
        this.bccEmails = bccEmails;
    }

    /**
     * Returns the e-mail that will be configured like replyTo e-mail.
     * 
     * @return e-mail that will be configured like replyTo e-mail
     */
    public String getReplyToEmail() {
        return replyToEmail;
    }

    /**
     * Sets the email that will be used for replyTo e-mail
     * 
     * @param replyToEmail
     *            the email that will be used for replyTo e-mail
     */
    public void setReplyToEmail(String replyToEmail) {
        this.replyToEmail = replyToEmail;
    }

    /**
     * Returns list of e-mails that are configured like copy e-mails (CC).
     * 
     * @return list of e-mails that are configured like copy e-mails (CC).
     */
    public Set<String> getCcEmails() {
        return ccEmails;
    }

    /**
     * Sets list of e-mails that will be configured like copy e-mails (CC).
     * 
     * @param ccEmails
     *            list of e-mails that will be configured like copy e-mails (CC).
     */
    public void setCcEmails(Set<String> ccEmails) {
        this.ccEmails = ccEmails;
    }

    /**
     * Returns list of data sources that will be embedded on mail.
     * 
     * @return list of data sources that will be embedded on mail
     */
    public Map<String, DataSource> getInlineDataSources() {
        return inlineDataSources;
    }

    /**
     * Sets list of data sources that will be embedded on mail.
     * 
     * @param inlineDataSources
     *            list of data sources that will be embedded on mail
     */
    public void setInlineDataSources(Map<String, DataSource> inlineDataSources) {
        this.inlineDataSources = inlineDataSources;
    }

    /**
     * Returns true when content of mail is html format.
     * 
     * @return true when content of mail is html format.
     */
    public boolean isHtmlContent() {
        return htmlContent;
    }

    /**
     * Sets true when content of mail is html format.
     * 
     * @param htmlContent
     *            true when content of mail is html format.
     */
    protected void setHtmlContent(boolean htmlContent) {
        this.htmlContent = htmlContent;
    }

    /**
     * Returns list of data sources that will be attached to e-mail.
     * 
     * @return list of data sources that will be attached to e-mail.
     */
    public Map<String, DataSource> getAttachmentsDataSources() {
        return attachmentsDataSources;
    }

    /**
     * Sets list of data sources that will be attached to mail.
     * 
     * @param attachmentsDataSources
     *            list of data sources that will be attached to mail.
     */
    public void setAttachmentsDataSources(Map<String, DataSource> attachmentsDataSources) {
        this.attachmentsDataSources = attachmentsDataSources;
    }

    /**
     * Adds a new data source to inlineDataSources collection.
     * 
     * @param name
     *            Name of data source
     * @param dataSource
     *            Data source instance
     */
    public void addInlineDataSource(String name, DataSource dataSource) {
        getInlineDataSources().put(name, dataSource);
    }

    /**
     * Adds a new inline data source to inlineDataSources collection, this supports files referenced with an URL.
     * 
     * @param name
     *            File name
     * @param url
     *            File url
     */
    public void addInlineDataSource(String name, String url) {
        try {
            // Only the URL syntax is checked here; URLDataSource opens the stream when the message
            // content is written, so an unreachable address fails at send time.
            addInlineDataSource(name, new URLDataSource(new URL(url)));
        } catch (MalformedURLException e) {
            // The checked exception is rethrown unchecked, so callers of these add methods need no
            // throws clause.
            throw new NonBusinessException("URL [" + url + "] is malformed.", e);
        }
    }

    /**
     * Adds a new inline data source to inlineDataSources collection.
     * 
     * @param name
     *            Name of data source
     * @param inputStream
     *            Data stream
     * @param contentType
     *            Data content type
     */
    public void addInlineDataSource(String name, InputStream inputStream, String contentType) {
        try {
            // The stream is read to its end here and held in memory; an IOException while reading
            // becomes a NonBusinessException.
            addInlineDataSource(name, new ByteArrayDataSource(inputStream, contentType));
        } catch (IOException e) {
            throw new NonBusinessException("Error creating data source.", e);
        }
    }

    /**
     * Adds a new inline data source to inlineDataSources collection from a byte array.
     * 
     * @param name
     *            Name of data source
     * @param data
     *            Data bytes
     * @param contentType
     *            Data content type
     */
    public void addInlineDataSource(String name, byte[] data, String contentType) {
        addInlineDataSource(name, new ByteArrayDataSource(data, contentType));
    }

    /**
     * Adds a new data source to attachmentDataSources collection.
     * 
     * @param name
     *            Name of data source
     * @param dataSource
     *            Data source instance
     */
    public void addAttachmentDataSource(String name, DataSource dataSource) {
        getAttachmentsDataSources().put(name, dataSource);
    }

    /**
     * Adds a new data source to attachmentDataSources collection, this supports files referenced with an URL.
     * 
     * @param name
     *            File name
     * @param url
     *            File url
     */
    public void addAttachmentDataSource(String name, String url) {
        try {
            addAttachmentDataSource(name, new URLDataSource(new URL(url)));
        } catch (MalformedURLException e) {
            throw new NonBusinessException("URL [" + url + "] is malformed.", e);
        }
    }

    /**
     * Adds a new data source to attachmentDataSources collection.
     * 
     * @param name
     *            Name of data source
     * @param inputStream
     *            Data stream
     * @param contentType
     *            Data content type
     */
    public void addDataSource(String name, InputStream inputStream, String contentType) {
        // Despite the name this adds an attachment, not an inline part.
        try {
            addAttachmentDataSource(name, new ByteArrayDataSource(inputStream, contentType));
        } catch (IOException e) {
            throw new NonBusinessException("Error creating data source.", e);
        }
    }

    /**
     * Adds a new data source to attachmentDataSources collection from a byte array.
     * 
     * @param name
     *            Name of data source
     * @param data
     *            Data bytes
     * @param contentType
     *            Data content type
     */
    public void addDataSource(String name, byte[] data, String contentType) {
        addAttachmentDataSource(name, new ByteArrayDataSource(data, contentType));
    }

    /**
     * Sets the content when is an HTML content.
     * 
     * @param content
     *            Is an HTML content
     */
    public void setHtmlContent(String content) {
        // Overloads the protected boolean setter; content and flag are set together.
        setContent(content);
        setHtmlContent(true);
    }

    /**
     * Sets the content when is an Text content.
     * 
     * @param content
     *            Is an Text content
     */
    public void setPlainContent(String content) {
        setContent(content);
        setHtmlContent(false);
    }

    /**
     * Returns a string with destinations emails separated by comma (,) character.<br>
     * This is useful for send mail using Spring MailSenders.
     * 
     * @return Returns String with destinations emails separated by comma
     */
    public String getToEmailsText() {
        // Joined with a bare comma and no space; an empty set yields an empty string.
        return StringUtils.collectionToDelimitedString(getToEmails(), ",");
    }

    /**
     * Returns a string with destinations bcc emails separated by comma (,) character.<br>
     * This is useful for send mail using Spring MailSenders.
     * 
     * @return Returns String with destinations bcc emails separated by comma (,) character
     */
    public String getBccEmailsText() {
        return StringUtils.collectionToDelimitedString(getBccEmails(), ",");
    }

    /**
     * Returns a string with destinations cc emails separated by comma (,) character.<br>
     * This is useful for send mail using Spring MailSenders.
     * 
     * @return Returns String with destinations cc emails separated by comma (,) character
     */
    public String getCcEmailsText() {
        return StringUtils.collectionToDelimitedString(getCcEmails(), ",");
    }

    /**
     * Returns true when to emails list has a least one mail.
     * 
     * @return true when to emails list has a least one mail.
     */
    public boolean hasToEmails() {
        return getToEmails().size() > 0;
    }

    /**
     * Returns true when bcc emails list has a least one mail.
     * 
     * @return true when bcc emails list has a least one mail.
     */
    public boolean hasBccEmails() {
        return getBccEmails().size() > 0;
    }

    /**
     * Returns true when cc emails list has a least one mail.
     * 
     * @return true when cc emails list has a least one mail.
     */
    public boolean hasCcEmails() {
        return getCcEmails().size() > 0;
    }

    /**
     * Returns a new SimpleMailMessage instance initialized with data available in this.
     * 
     * @return Returns SimpleMailMessage
     */
    public SimpleMailMessage createSimpleEmailMessage() {

        // Builds a plain text message: the HTML flag, attachments and inline sources are not
        // carried over, and unlike the MIME path no recipient is required.
        SimpleMailMessage mailMessage = new SimpleMailMessage();
        // Empty sets are skipped so the message fields stay unset rather than holding empty
        // arrays.
        if (hasToEmails()) {
            mailMessage.setTo(getToEmails().toArray(new String[0]));
        }
        if (hasBccEmails()) {
            mailMessage.setBcc(getBccEmails().toArray(new String[0]));
        }
        if (hasCcEmails()) {
            mailMessage.setCc(getCcEmails().toArray(new String[0]));
        }
        if (StringUtils.hasText(getReplyToEmail())) {
            mailMessage.setReplyTo(getReplyToEmail());
        }
        mailMessage.setFrom(getFromEmail());
        mailMessage.setSentDate(getSentDate());
        mailMessage.setSubject(getSubject());
        mailMessage.setText(getContent());

        return mailMessage;
    }

    /**
     * Returns a new prepared MimeMessageHelper for create mime mails.
     * 
     * @param mimeMessage
     *            MimeMessage instance
     * @return MimeMessageHelper prepared to config and send mimemessage
     */
    public MimeMessageHelper createMimeMessageHelper(MimeMessage mimeMessage) {

        MimeMessageHelper mimeMessageHelper = null;

        try {
            // The second argument turns on multipart mode; with supportAttachment false, any
            // attachment or inline source makes MimeMessageHelper throw IllegalStateException,
            // which the catch below does not wrap.
            mimeMessageHelper = new MimeMessageHelper(mimeMessage, isSupportAttachment());
            // At least one To address is required; Cc or Bcc alone is not enough.
            if (getToEmails().size() == 0) {
                throw new NonBusinessException("Mail cannot sent because it has not mail address to send.");
            }
            mimeMessageHelper.setTo(getToEmails().toArray(new String[0]));
            if (hasBccEmails()) {
                mimeMessageHelper.setBcc(getBccEmails().toArray(new String[0]));
            }
            if (hasCcEmails()) {
                mimeMessageHelper.setCc(getCcEmails().toArray(new String[0]));
            }
            if (StringUtils.hasText(getReplyToEmail())) {
                mimeMessageHelper.setReplyTo(getReplyToEmail());
            }
            mimeMessageHelper.setFrom(getFromEmail());
            mimeMessageHelper.setSentDate(getSentDate());
            mimeMessageHelper.setSubject(getSubject());
            // Text is set before any inline part is added, which MimeMessageHelper needs so mail
            // readers can resolve the inline references; keep this order.
            mimeMessageHelper.setText(getContent(), isHtmlContent());

            for (String dataSourceName : getAttachmentsDataSources().keySet()) {
                mimeMessageHelper.addAttachment(dataSourceName, getAttachmentsDataSources().get(dataSourceName));
            }

            // Each name is used as the Content-ID, so HTML content refers to it as cid:name.
            for (String dataSourceName : getInlineDataSources().keySet()) {
                mimeMessageHelper.addInline(dataSourceName, getInlineDataSources().get(dataSourceName));
            }
        } catch (MessagingException e) {
            throw new NonBusinessException("Error on mime message helper creation.", e);
        }

        return mimeMessageHelper;
    }

    /**
     * Adds a new email to addresses list like to recipient.
     * 
     * @param toEmail
     *            Address to add like to recipient
     */
    public void setToEmail(String toEmail) {
        // Despite the name this adds to the existing recipients and never clears them.
        getToEmails().add(toEmail);
    }

}
