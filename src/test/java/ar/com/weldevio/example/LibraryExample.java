/*
 * Starts the Spring context from the classpath "applicationContext.xml" and uses three of its
 * services in turn. It persists two roles through the DAO, then reads them back by description and
 * by name. It renders a greeting template with two attributes. Finally it uploads a small UTF-8
 * text file and downloads it again.
 */
package ar.com.weldevio.example;

import ar.com.weldevio.core.bean.impl.Role;
import ar.com.weldevio.core.dao.generic.RoleDAO;
import ar.com.weldevio.core.file.info.FileInformation;
import ar.com.weldevio.core.file.info.impl.FileInformationImpl;
import ar.com.weldevio.core.service.FileService;
import ar.com.weldevio.core.service.RoleService;
import ar.com.weldevio.core.service.TemplateService;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The library's example: starts the shipped context and uses its roles, templates and files.
 */
public class LibraryExample {

	public static void main(String[] args) throws Exception {
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("applicationContext.xml");

		RoleDAO roleDAO = context.getBean(RoleDAO.class);
		roleDAO.persist(new Role("admin", "library example"));
		roleDAO.persist(new Role("editor", "library example"));
		// Both roles were saved with this description, so this lookup is what lists them.
		for (Role role : context.getBean(RoleService.class).findAllByDescription("library example")) {
			System.out.println("Role: " + role.getName() + " (" + role.getDescription() + ")");
		}
		System.out.println("Role by name: " + roleDAO.findUniqueByName("editor").getName());

		Map<String, Object> attributes = new HashMap<String, Object>();
		attributes.put("name", "Ana");
		attributes.put("place", "odra-core");
		System.out.print("Template: " + context.getBean(TemplateService.class).getTemplate("templates/greeting.vm", attributes));

		FileService fileService = context.getBean(FileService.class);
		// Only the content and the path "example/hello.txt" are given here; the internal path and
		// name used below come from this same object.
		FileInformationImpl upload = new FileInformationImpl("Hello files".getBytes(StandardCharsets.UTF_8), "example/hello.txt");
		fileService.uploadFile(upload);
		// The internal values are read after uploadFile returns, from the object that was
		// uploaded, so the download asks for the file just stored.
		FileInformation download = fileService.downloadFile(upload.getInternalPath(), upload.getInternalFileName());
		System.out.println("File: " + download.getFileName() + " [" + download.getContentType() + "] "
				+ new String(download.getContent(), StandardCharsets.UTF_8) + " md5 " + download.md5String());

		// Closing the context shuts down its beans once the example is done.
		context.close();
	}
}
