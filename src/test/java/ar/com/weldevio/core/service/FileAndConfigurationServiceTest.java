/*
 * Uploads files under the configured attachments directory and downloads them back, checks the
 * stored names, contents and content type, and refuses a path that climbs above that directory. A
 * second part reads the settings through ConfigurationService, and through AppInstance with its
 * static context configuration cleared for the length of one test. All file paths are resolved
 * from the configured upload directory.
 */
package ar.com.weldevio.core.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ar.com.weldevio.core.configuration.Configuration;
import ar.com.weldevio.core.exception.NonBusinessException;
import ar.com.weldevio.core.file.generator.impl.DefaultFileNameGeneratorStrategy;
import ar.com.weldevio.core.file.info.FileInformation;
import ar.com.weldevio.core.file.info.impl.FileInformationImpl;
import ar.com.weldevio.core.util.AppInstance;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.util.DigestUtils;

/**
 * Uploads and downloads under the upload directory, and the configuration services.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class FileAndConfigurationServiceTest {

	@Autowired
	private FileService fileService;

	@Autowired
	private ConfigurationService configurationService;

	private String uploadDirectory() {
		return configurationService.getConfiguration().getApplicationConfiguration().getAttachmentsUploadDirectory();
	}

	@Test
	public void uploadsAndDownloadsFiles() throws Exception {
		// The backslash in the given name is read as a path separator, which gives the internal
		// path "docs/".
		FileInformationImpl report = new FileInformationImpl("quarterly figures".getBytes("UTF-8"), "docs\\report.txt");
		assertTrue(fileService.uploadFile(report));

		FileInformation downloaded = fileService.downloadFile(report.getInternalPath(), report.getInternalFileName());
		assertEquals("docs/", report.getInternalPath());
		// The stored name is a generated prefix, an underscore and the original file name.
		assertTrue(report.getInternalFileName().endsWith("_report.txt"));
		assertEquals(report.getInternalFileName(), downloaded.getFileName());
		assertArrayEquals("quarterly figures".getBytes("UTF-8"), downloaded.getContent());
		// The content type follows from the .txt extension.
		assertEquals("text/plain", downloaded.getContentType());
		assertArrayEquals("quarterly figures".getBytes("UTF-8"), IOUtils.toByteArray(downloaded.getInputStream()));
	}

	@Test
	public void uploadHandsTheStrategyTheSplitNameAndPath() throws Exception {
		// The nanoTime suffix keeps the name unique, so the suffix search finds exactly one file
		// even after earlier runs.
		String name = "logo-" + System.nanoTime() + ".png";
		assertTrue(fileService.uploadFile(name, "bare".getBytes("UTF-8"), new DefaultFileNameGeneratorStrategy()));
		// A folder in the name places the file in that subdirectory of the upload directory.
		assertTrue(fileService.uploadFile("assets/" + name, "in a folder".getBytes("UTF-8"), new DefaultFileNameGeneratorStrategy()));

		assertEquals("bare", stored(new File(uploadDirectory()), name));
		assertEquals("in a folder", stored(new File(uploadDirectory(), "assets"), name));
	}

	private static String stored(File directory, String name) throws Exception {
		// The match is on "_" plus the name, since the stored file carries a generated prefix.
		File[] files = directory.listFiles((dir, file) -> file.endsWith("_" + name));
		assertEquals(1, files.length);
		return new String(Files.readAllBytes(files[0].toPath()), "UTF-8");
	}

	@Test(expected = NonBusinessException.class)
	public void downloadOutsideTheUploadDirectoryFails() throws Exception {
		// The file is written next to the upload directory, so it exists and only the path check
		// can reject the download.
		File outside = new File(new File(uploadDirectory()).getParentFile(), "outside.txt");
		outside.getParentFile().mkdirs();
		Files.write(outside.toPath(), "outside".getBytes("UTF-8"));
		// ".." climbs out of the upload directory, which must raise NonBusinessException.
		fileService.downloadFile("..", "outside.txt");
	}

	@Test
	public void md5TextKeepsLeadingZeros() throws Exception {
		byte[] data = null;
		// Inputs "content-0", "content-1" and so on are tried until one has an MD5 digest whose
		// first byte is zero.
		for (int i = 0; data == null || DigestUtils.md5Digest(data)[0] != 0; i++) {
			data = ("content-" + i).getBytes("UTF-8");
		}
		String md5 = new FileInformationImpl(data, "zero.txt").md5String();
		// With a zero first byte, a hex form that dropped leading zeros would be shorter than 32
		// characters.
		assertEquals(32, md5.length());
		assertEquals(DigestUtils.md5DigestAsHex(data), md5);
	}

	@Test
	public void readsAndFlattensTheSettings() {
		assertEquals("http://localhost:8080/odra", configurationService.getConfiguration().getApplicationConfiguration().getUrl());
		assertEquals("localhost", configurationService.reloadConfiguration().getMailSender().getHost());

		// loadConfiguration flattens the nested settings into dot-separated keys.
		Map<String, String> entries = configurationService.loadConfiguration();
		assertEquals("http://localhost:8080/odra", entries.get("application.url"));
		assertEquals("localhost", entries.get("mail.sender.host"));
		assertEquals("jdbc:h2:mem:odra;DB_CLOSE_DELAY=-1", entries.get("datasource.url"));
		assertEquals("update", entries.get("jpa.hibernate.hbm2ddl.auto"));
	}

	@Test
	public void appInstanceReadsTheSettingsOutsideAContext() {
		Object running = ReflectionTestUtils.getField(AppInstance.class, "contextConfiguration");
		// Clearing the static field makes AppInstance.configuration read the settings itself; the
		// running value is put back in finally.
		ReflectionTestUtils.setField(AppInstance.class, "contextConfiguration", null);
		try {
			Configuration configuration = AppInstance.configuration();
			// The port comes back as a string; it is the port TemplateAndMailServiceTest runs its
			// SMTP server on.
			assertEquals("2525", configuration.getMailSender().getPort());
			assertEquals("org.h2.Driver", configuration.getDatasourceConfiguration().getDriverClassName());
		} finally {
			ReflectionTestUtils.setField(AppInstance.class, "contextConfiguration", running);
		}
	}
}
