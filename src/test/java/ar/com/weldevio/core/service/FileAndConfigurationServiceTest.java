package ar.com.weldevio.core.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ar.com.weldevio.core.configuration.Configuration;
import ar.com.weldevio.core.exception.NonBusinessException;
import ar.com.weldevio.core.file.generator.FileNameGeneratorStrategy;
import ar.com.weldevio.core.file.info.FileInformation;
import ar.com.weldevio.core.file.info.impl.FileInformationImpl;
import ar.com.weldevio.core.util.AppInstance;

import java.io.File;
import java.util.Map;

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
		FileInformationImpl report = new FileInformationImpl("quarterly figures".getBytes("UTF-8"), "docs\\report.txt");
		assertTrue(fileService.uploadFile(report));
		assertTrue(fileService.uploadFile("notes.txt", "notes".getBytes("UTF-8"), new FileNameGeneratorStrategy() {
			public String generateName(String originalFileName, byte[] data) {
				return "stored-" + originalFileName;
			}

			public String generatePath(String originalFilePath, byte[] data) {
				return "strategy";
			}
		}));
		assertTrue(new File(uploadDirectory() + "/strategy/stored-notes.txt").isFile());

		FileInformation downloaded = fileService.downloadFile(report.getInternalPath(), report.getInternalFileName());
		assertEquals("docs/", report.getInternalPath());
		assertTrue(report.getInternalFileName().endsWith("_report.txt"));
		assertEquals(report.getInternalFileName(), downloaded.getFileName());
		assertArrayEquals("quarterly figures".getBytes("UTF-8"), downloaded.getContent());
		assertEquals("text/plain", downloaded.getContentType());
	}

	@Test(expected = NonBusinessException.class)
	public void downloadOutsideTheUploadDirectoryFails() {
		fileService.downloadFile("../..", "passwd");
	}

	@Test
	public void md5TextKeepsLeadingZeros() throws Exception {
		byte[] data = null;
		for (int i = 0; data == null || DigestUtils.md5Digest(data)[0] != 0; i++) {
			data = ("content-" + i).getBytes("UTF-8");
		}
		String md5 = new FileInformationImpl(data, "zero.txt").md5String();
		assertEquals(32, md5.length());
		assertEquals(DigestUtils.md5DigestAsHex(data), md5);
	}

	@Test
	public void readsAndFlattensTheSettings() {
		assertEquals("http://localhost:8080/odra", configurationService.getConfiguration().getApplicationConfiguration().getUrl());
		assertEquals("localhost", configurationService.reloadConfiguration().getMailSender().getHost());

		Map<String, String> entries = configurationService.loadConfiguration();
		assertEquals("http://localhost:8080/odra", entries.get("application.url"));
		assertEquals("localhost", entries.get("mail.sender.host"));
		assertEquals("jdbc:h2:mem:odra;DB_CLOSE_DELAY=-1", entries.get("datasource.url"));
		assertEquals("update", entries.get("jpa.hibernate.hbm2ddl.auto"));
	}

	@Test
	public void appInstanceReadsTheSettingsOutsideAContext() {
		Object running = ReflectionTestUtils.getField(AppInstance.class, "contextConfiguration");
		ReflectionTestUtils.setField(AppInstance.class, "contextConfiguration", null);
		try {
			Configuration configuration = AppInstance.configuration();
			assertEquals("2525", configuration.getMailSender().getPort());
			assertEquals("org.h2.Driver", configuration.getDatasourceConfiguration().getDriverClassName());
		} finally {
			ReflectionTestUtils.setField(AppInstance.class, "contextConfiguration", running);
		}
	}
}
