package ar.com.weldevio.core.service;

import ar.com.weldevio.core.bean.impl.EmailInfo;

import java.util.Map;

/**
 * Administra todas las operaciones sobre los mails que la aplicacion puede
 * enviar.
 * 
 * 
 */
public interface MailService {

	/**
	 * Envia un mail simple de acuerdo al template proporcionado, informacion
	 * para enviar y los atributos generales de conifguracion del mail.
	 * 
	 * @param templateName
	 *            Template de mail.
	 * @param emailInfo
	 *            Informacion del mail a enviar.
	 * @param extraAttributes
	 *            Atributos extras del mail a enviar.
	 */
	public void sendSimpleEmail(String templateName, EmailInfo emailInfo, Map<String, Object> extraAttributes);

	/**
	 * Envia un mail simple de acuerdo al template proporcionado, informacion
	 * para enviar y los atributos generales de conifguracion del mail.
	 * 
	 * @param templateName
	 *            Template de mail.
	 * @param toEmail
	 *            Direccion destino del mail.
	 * @param fromEmail
	 *            Direccion de salida del mail.
	 * @param attributes
	 *            Atributos extras del mail.
	 * @param subject
	 *            Titulo del mail.
	 */
	public void sendSimpleEmail(String templateName, String toEmail, String fromEmail, String subject,
			Map<String, Object> attributes);

	/**
	 * Envia un mail simple plano (texto plano).
	 * 
	 * @param subject
	 *            Titulo del mail.
	 * @param fromEmail
	 *            Direccion de salida del mail.
	 * @param toEmail
	 *            Direccion destino del mail.
	 * @param templateName
	 *            Nombre del template a utilizar.
	 */
	public void sendSimpleEmail(String templateName, String toEmail, String fromEmail, String subject);

	/**
	 * Envia un mail personalizado conteniendo texto plano plano.
	 * 
	 * @param templateName
	 *            Template del mail a ser enviado.
	 * @param emailInfo
	 *            Informacion del mail a enviar.
	 */
	public void sendMimePlainEmail(String templateName, EmailInfo emailInfo);

	/**
	 * Envia un mail personalizado conteniendo texto plano plano.
	 * 
	 * @param templateName
	 *            Template del mail a ser enviado.
	 * @param emailInfo
	 *            Informacion del mail a enviar.
	 * @param attributes
	 *            Atributos o campos parametrizados del template del mail.
	 */
	public void sendMimePlainEmail(String templateName, EmailInfo emailInfo, Map<String, Object> attributes);

	/**
	 * Envia un mail personalizado conteniendo de acuerdo al template del mail.
	 * 
	 * @param templateName
	 *            Template del mail.
	 * @param emailInfo
	 *            Informacion del mail a enviar.
	 * @param attributes
	 *            Atributos o campos parametrizados del template del mail.
	 */
	public void sendMimeHtmlEmail(String templateName, EmailInfo emailInfo, Map<String, Object> attributes);

	/**
	 * Envia un mail personalizado conteniendo de acuerdo al template del mail.
	 * 
	 * @param templateName
	 *            Template del mail.
	 * @param emailInfo
	 *            Informacion del mail a enviar.
	 */
	public void sendMimeHtmlEmail(String templateName, EmailInfo emailInfo);

	/**
	 * Envia un mail personalizado conteniendo de acuerdo al template del mail.
	 * 
	 * @param emailInfo
	 *            Informacion del mail a enviar.
	 */
	public void sendEmail(EmailInfo emailInfo);

}
