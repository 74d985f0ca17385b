/*
 * Renders Velocity templates and sends mails through MailService to an in-process GreenMail SMTP
 * server on the host and port the settings name. The server is started once for the class and
 * emptied before each test, so received() always returns the mail that test sent. The tests cover
 * simple, MIME plain and MIME HTML mails with an attachment, the reply-to address, and a send with
 * no recipient.
 */
package ar.com.weldevio.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ar.com.weldevio.core.bean.impl.EmailInfo;
import ar.com.weldevio.core.exception.NonBusinessException;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import java.util.HashMap;
import java.util.Map;

import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * Velocity templates, and mails sent to an SMTP server where the settings point.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class TemplateAndMailServiceTest {

	private static GreenMail smtp;

	@Autowired
	private TemplateService templateService;

	@Autowired
	private MailService mailService;

	@BeforeClass
	public static void startSmtp() {
		// localhost and 2525 match the mail sender settings that FileAndConfigurationServiceTest
		// reads.
		smtp = new GreenMail(new ServerSetup(2525, "localhost", ServerSetup.PROTOCOL_SMTP));
		smtp.start();
	}

	@AfterClass
	public static void stopSmtp() {
		smtp.stop();
	}

	@Before
	public void purge() throws Exception {
		// Emptying the mailboxes first means index 0 in received() is this test's mail.
		smtp.purgeEmailFromAllMailboxes();
	}

	private static Map<String, Object> attributes() {
		Map<String, Object> attributes = new HashMap<String, Object>();
		attributes.put("name", "Ana");
		attributes.put("place", "odra");
		return attributes;
	}

	private MimeMessage received() {
		// Waits up to 5000 ms for at least one mail, failing if none arrives.
		assertTrue(smtp.waitForIncomingEmail(5000, 1));
		return smtp.getReceivedMessages()[0];
	}

	@Test
	public void rendersTemplates() {
		// The rendered template keeps its trailing newline.
		assertEquals("Hello Ana, welcome to odra.\n", templateService.getTemplate("templates/greeting.vm", attributes()));
		assertTrue(templateService.containsTemplate("templates/greeting.vm"));
		assertFalse(templateService.containsTemplate("templates/missing.vm"));
	}

	@Test
	public void sendsSimpleMails() throws Exception {
		mailService.sendSimpleEmail("templates/greeting.vm", "ana@localhost", "odra@localhost", "Welcome", attributes());
		MimeMessage message = received();
		assertEquals("Welcome", message.getSubject());
		assertEquals("odra@localhost", message.getFrom()[0].toString());
		assertEquals("ana@localhost", message.getAllRecipients()[0].toString());
		// The body is trimmed because the mail transport may add line endings.
		assertEquals("Hello Ana, welcome to odra.", GreenMailUtil.getBody(message).trim());
	}

	@Test
	public void simpleAndMimePlainMailsCarryTheReplyTo() throws Exception {
		// The content is left null; the body comes from the template.
		EmailInfo simple = new EmailInfo(null, "Simple", "odra@localhost", "ana@localhost");
		simple.setReplyToEmail("support@localhost");
		mailService.sendSimpleEmail("templates/greeting.vm", simple, attributes());
		assertEquals("support@localhost", received().getReplyTo()[0].toString());

		// The mailboxes are emptied between the two sends, so the second received() returns the
		// MIME plain mail.
		smtp.purgeEmailFromAllMailboxes();
		EmailInfo plain = new EmailInfo(null, "Plain", "odra@localhost", "ana@localhost");
		plain.setReplyToEmail("support@localhost");
		mailService.sendMimePlainEmail("templates/greeting.vm", plain, attributes());
		MimeMessage message = received();
		assertEquals("support@localhost", message.getReplyTo()[0].toString());
		assertEquals("Hello Ana, welcome to odra.", GreenMailUtil.getBody(message).trim());
	}

	@Test
	public void sendsHtmlMailWithAttachment() throws Exception {
		EmailInfo emailInfo = new EmailInfo(null, "Report", "odra@localhost", "ana@localhost");
		emailInfo.setSupportAttachment(true);
		// Attachment support is switched on before the data source is added.
		emailInfo.addDataSource("report.txt", "figures".getBytes("UTF-8"), "text/plain");
		mailService.sendMimeHtmlEmail("templates/greeting.vm", emailInfo, attributes());

		MimeMessage message = received();
		assertEquals("Report", message.getSubject());
		MimeMultipart multipart = (MimeMultipart) message.getContent();
		String raw = GreenMailUtil.getWholeMessage(message);
		// At least two parts are expected: the HTML body and the attachment.
		assertTrue(multipart.getCount() >= 2);
		assertTrue(raw.contains("text/html"));
		assertTrue(raw.contains("Hello Ana, welcome to odra."));
		assertTrue(raw.contains("filename=report.txt"));
	}

	@Test(expected = NonBusinessException.class)
	public void sendEmailWithoutRecipientsFails() {
		// This constructor leaves out the recipient, so sendEmail must raise NonBusinessException.
		EmailInfo emailInfo = new EmailInfo("content", "subject", "odra@localhost");
		mailService.sendEmail(emailInfo);
	}
}
