/*
 * Renders a named template through TemplateService, stores the text in the caller's EmailInfo as
 * plain or HTML content, and sends it with JavaMailSender. The simple path turns EmailInfo into a
 * SimpleMailMessage and only logs a MailException, so callers see no failure. The MIME paths go
 * through sendEmail, which lets send errors propagate. Overloads without attributes pass an empty
 * HashMap, and the address-based overloads build their own EmailInfo.
 */
package ar.com.weldevio.core.service.impl;

import ar.com.weldevio.core.annotation.Log;
import ar.com.weldevio.core.bean.impl.EmailInfo;
import ar.com.weldevio.core.service.MailService;
import ar.com.weldevio.core.service.TemplateService;

import java.util.HashMap;
import java.util.Map;

import javax.mail.internet.MimeMessage;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mail.MailException;
import org.springframework.mail.SimpleMailMessage;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Implementacion del servicio de administracion de todas las operaciones para
 * mails que permitira enviar mails a clientes.
 * 
 * 
 */
@Service
public class MailServiceImpl implements MailService {

	/**
	 * Logger de la clase.
	 */
	@Log
	private static Logger LOGGER;

	@Autowired
	private JavaMailSender javaMailSender;

	@Autowired
	private TemplateService templateService;

	@Override
	@Transactional(readOnly = true)
	public void sendSimpleEmail(final String templateName, final EmailInfo emailInfo,
			final Map<String, Object> attributes) {
		final String templateContent = this.templateService.getTemplate(templateName, attributes);
		// Content must be set before createSimpleEmailMessage, because the message is built from
		// the EmailInfo as it stands at that moment. The caller's EmailInfo is changed in place.
		emailInfo.setPlainContent(templateContent);
		final SimpleMailMessage mailMessage = emailInfo.createSimpleEmailMessage();
		try {
			MailServiceImpl.LOGGER.info("Sending basic email message to [" + emailInfo.getToEmailsText() + "].");
			this.javaMailSender.send(mailMessage);
		} catch (final MailException e) {
			MailServiceImpl.LOGGER
					.error("Mail error sending email to [" + emailInfo.getToEmailsText() + "]", e);
		}
	}

	@Override
	@Transactional(readOnly = true)
	public void sendSimpleEmail(final String templateName, final String toEmail, final String fromEmail,
			final String subject, final Map<String, Object> attributes) {
		// The first EmailInfo constructor argument is left null, and subject, sender and recipient
		// fill the other three in that order.
		this.sendSimpleEmail(templateName, new EmailInfo(null, subject, fromEmail, toEmail), attributes);
	}

	@Override
	@Transactional(readOnly = true)
	public void sendSimpleEmail(final String templateName, final String toEmail, final String fromEmail,
			final String subject) {
		this.sendSimpleEmail(templateName, toEmail, fromEmail, subject, new HashMap<>());
	}

	@Override
	@Transactional(readOnly = true)
	public void sendMimePlainEmail(final String templateName, final EmailInfo emailInfo) {
		this.sendMimePlainEmail(templateName, emailInfo, new HashMap<>());
	}

	@Override
	@Transactional(readOnly = true)
	public void sendMimePlainEmail(final String templateName, final EmailInfo emailInfo,
			final Map<String, Object> attributes) {
		final String templateContent = this.templateService.getTemplate(templateName, attributes);
		emailInfo.setPlainContent(templateContent);
		this.sendEmail(emailInfo);
	}

	@Override
	@Transactional(readOnly = true)
	public void sendMimeHtmlEmail(final String templateName, final EmailInfo emailInfo,
			final Map<String, Object> attributes) {
		final String templateContent = this.templateService.getTemplate(templateName, attributes);
		// Same flow as the plain MIME variant, except that the rendered text goes into the HTML
		// content.
		emailInfo.setHtmlContent(templateContent);
		this.sendEmail(emailInfo);
	}

	@Override
	@Transactional(readOnly = true)
	public void sendMimeHtmlEmail(final String templateName, final EmailInfo emailInfo) {
		this.sendMimeHtmlEmail(templateName, emailInfo, new HashMap<>());
	}

	@Override
	@Transactional(readOnly = true)
	public void sendEmail(final EmailInfo emailInfo) {
		final MimeMessage mimeMessage = this.javaMailSender.createMimeMessage();

		// The helper's return value is discarded, so the message carries only what
		// createMimeMessageHelper writes into mimeMessage. Nothing here catches a send failure.
		emailInfo.createMimeMessageHelper(mimeMessage);
		this.javaMailSender.send(mimeMessage);
	}
}
