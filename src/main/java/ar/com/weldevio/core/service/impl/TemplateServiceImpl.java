/*
 * Renders templates through the injected VelocityEngine. The shorter getTemplate overloads fill in
 * an empty attribute map and the ISO-8859-1 encoding, and all of them end in the three-argument
 * version, which merges into a StringWriter and returns its text. containsTemplate asks the engine
 * whether the resource exists.
 */
package ar.com.weldevio.core.service.impl;

import ar.com.weldevio.core.measurable.annotation.Measurable;
import ar.com.weldevio.core.service.TemplateService;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import org.apache.velocity.app.VelocityEngine;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.ui.velocity.VelocityEngineUtils;

/**
 * Implementacion del servicio de procesamiento de templates de la aplicacion.
 * 
 * 
 */
@Measurable(maxTime = 3)
@Service
public class TemplateServiceImpl implements TemplateService {

	/**
	 * Velocity de templates.
	 */
	@Autowired
	private VelocityEngine velocityEngine;

	@Override
	@Transactional(readOnly = true)
	public String getTemplate(final String location, final Map<String, Object> attributes) {
		// Example: getTemplate("mail.vm") becomes getTemplate("mail.vm", {}) and then
		// getTemplate("mail.vm", "ISO-8859-1", {}), so templates in any other encoding need the
		// three-argument call.
		return this.getTemplate(location, "ISO-8859-1", attributes);
	}

	@Override
	@Transactional(readOnly = true)
	public String getTemplate(final String location, final String encoding,
			final Map<String, Object> attributes) {
		final StringWriter writer = new StringWriter();
		VelocityEngineUtils.mergeTemplate(this.velocityEngine, location, encoding, attributes, writer);
		return writer.toString();
	}

	@Override
	@Transactional(readOnly = true)
	public String getTemplate(final String location) {
		return this.getTemplate(location, new HashMap<>());
	}

	@Override
	@Transactional(readOnly = false)
	public boolean containsTemplate(final String templateName) {
		return this.velocityEngine.resourceExists(templateName);
	}
}
