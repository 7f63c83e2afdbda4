/*
 * Tests ForgotPasswordInstaller against a module zip built on the fly: the module holds
 * ForgottenPassword.jar and an inner package that holds the same jar, and the jar holds 21
 * resource bundles. The paths are passed through setData codes 513 (module file) and 514 (webapp
 * directory). After preInstall, each bundle must sit byte-for-byte under WEB-INF/classes, and
 * postInstall must remove them. Other tests check that a non-zip module or a wrong inner package
 * name throws.
 */
package com.novell.forgotpassword;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ForgotPasswordInstallerTest
{
	@Rule
	public TemporaryFolder m_folder = new TemporaryFolder();
	/**
	 * Filled by install and read back by the test for comparison; JUnit creates a new instance for
	 * each test, so each test starts with it empty.
	 */
	private Map<String, byte[]> m_mapBundles = new LinkedHashMap<>();
	private ForgotPasswordInstaller m_installer = new ForgotPasswordInstaller();

	/**
	 * Writes the zip under the temporary root and keeps it there; install relies on the "module"
	 * file staying on disk.
	 */
	private byte[] zip(String sName, Map<String, byte[]> mapEntries) throws IOException
	{
		File f = new File(m_folder.getRoot(), sName);
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(f)))
		{
			for (Map.Entry<String, byte[]> entry : mapEntries.entrySet())
			{
				out.putNextEntry(new ZipEntry(entry.getKey()));
				out.write(entry.getValue());
			}
		}
		return Files.readAllBytes(f.toPath());
	}

	private File install(String sInnerPackage) throws IOException
	{
		for (String sBundle : new String[] {"com/novell/crsetup/crsetupresources", "com/novell/hintsetup/hintsetupresources", "com/novell/forgotpassword/forgottenresources"})
		{
			for (String sSuffix : new String[] {"", "_de", "_es", "_fr", "_it", "_ja", "_pt"})
			{
				// Each bundle's content is its own path without extension, so a file swapped
				// between locales fails the byte comparison.
				m_mapBundles.put(sBundle + sSuffix + ".properties", (sBundle + sSuffix).getBytes());
			}
		}
		Map<String, byte[]> mapEntries = new LinkedHashMap<>();
		mapEntries.put("bin/lib/ForgottenPassword.jar", zip("jar", m_mapBundles));
		// The jar-only map is zipped before the put runs, so the inner package contains just the
		// jar, not itself.
		mapEntries.put(sInnerPackage, zip("npg", mapEntries));
		zip("module", mapEntries);
		m_installer.setData(513, new File(m_folder.getRoot(), "module"));
		File fClasses = new File(m_folder.getRoot(), "webapp/WEB-INF/classes");
		// Two levels up from WEB-INF/classes gives the webapp directory, which the installer must
		// write below.
		m_installer.setData(514, fClasses.getParentFile().getParentFile());
		m_installer.preInstall();
		return fClasses;
	}

	@Test
	public void installExtractsBundlesAndPostInstallDeletesThem() throws IOException
	{
		File fClasses = install("packages/ForgotPassword.npg");
		String sTmpDir = System.getProperty("java.io.tmpdir");
		// preInstall must leave no copies under these names in the system temporary directory.
		assertFalse(new File(sTmpDir, "ForgotPassword.npg").exists());
		assertFalse(new File(sTmpDir, "ForgottenPassword.jar").exists());
		for (Map.Entry<String, byte[]> entry : m_mapBundles.entrySet())
		{
			assertArrayEquals(entry.getValue(), Files.readAllBytes(new File(fClasses, entry.getKey()).toPath()));
		}
		m_installer.postInstall();
		for (String sName : m_mapBundles.keySet())
		{
			assertFalse(new File(fClasses, sName).exists());
		}
	}

	@Test(expected = RuntimeException.class)
	public void packageThatIsNoZipIsRefused() throws IOException
	{
		// An empty file is not a zip, and setData must reject it at once, before preInstall.
		m_installer.setData(513, m_folder.newFile());
	}

	@Test(expected = RuntimeException.class)
	public void packageWithoutInnerPackageFails() throws IOException
	{
		// The module's inner package has a name other than packages/ForgotPassword.npg, so
		// preInstall must throw.
		install("packages/Other.npg");
	}
}
