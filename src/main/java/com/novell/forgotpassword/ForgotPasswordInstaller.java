/*
 * Copies the localized resource bundles of three modules out of a nested module package into the
 * web application's WEB-INF/classes before install, and deletes them after install. setData must
 * first supply the package archive (513) and the destination folder (514), since preInstall reads
 * both fields. preInstall extracts the inner package to the temp directory, then the jar inside
 * it, then every bundle and language file, removing each temporary copy. The other lifecycle hooks
 * do nothing.
 */
package com.novell.forgotpassword;

import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.serviceProviders.PortalModuleInstaller;
import com.novell.nps.utils.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.zip.ZipFile;

/**
 * Installer for the Forgot Password portal module.
 */
public class ForgotPasswordInstaller implements PortalModuleInstaller 
{
	private ZipFile 							m_zip;
	private String								m_sDestinationFolder;
	
	/**
	 * Each suffix is appended to each bundle name, so 3 bundles times 7 suffixes gives 21 files;
	 * the bare ".properties" is the default bundle.
	 */
	private String[] 							m_arLanguageExtensions = {".properties", "_de.properties", "_es.properties", "_fr.properties", "_it.properties", "_ja.properties", "_pt.properties"};
	//these bundles get localized properties files out of the zip
	private String[] m_arBundleNames = {"com/novell/crsetup/crsetupresources",
								 		"com/novell/hintsetup/hintsetupresources",
								 		"com/novell/forgotpassword/forgottenresources"};
	
	public void init(PortalConnection portal_conn) 
	{
	}

	public Object getData(int data_item, Locale locale) 
	{
		return null;
	}

	public void setData(int data_item, Object obj) 
	{
		switch(data_item) {
		case 513: // module package file
			
			try	{
				// The archive opened here stays open until preInstall closes it; an IOException is
				// rethrown unchecked.
				m_zip = new ZipFile((File) obj);	
			} 
			catch (IOException e) {
				throw new RuntimeException(e);
			}
			break;
						
		case 514: // destination folder for the module files
			
			// Stored as an absolute path so the later string concatenation yields full file paths.
			m_sDestinationFolder = ((File)obj).getAbsolutePath();
			break;
	
		default: 
			break;
		}	
		
	}

	public void preInstall() 
	{
		try {
			String sTmpDir = System.getProperty("java.io.tmpdir");
			
			ZipUtils.extract(m_zip, "packages/ForgotPassword.npg", sTmpDir +"/ForgotPassword.npg");
			m_zip.close();
			// m_zip is reused for each archive in turn, and each one is closed before the field is
			// reassigned.
			m_zip = new ZipFile(sTmpDir +"/ForgotPassword.npg");
			ZipUtils.extract(m_zip, "bin/lib/ForgottenPassword.jar", sTmpDir +"/ForgottenPassword.jar");
			m_zip.close();
			File fDelete = new File(sTmpDir + "/" + "ForgotPassword.npg");
			fDelete.delete();			
			m_zip = new ZipFile(sTmpDir +"/ForgottenPassword.jar");
			
			for(int i = 0; i< m_arBundleNames.length; i++ )
			{
				for(int j = 0; j< m_arLanguageExtensions.length; j++ )
				{
					// For example, "com/novell/hintsetup/hintsetupresources" plus "_de.properties"
					// is read from that entry in the jar and written to the destination under
					// WEB-INF/classes/com/novell/hintsetup/hintsetupresources_de.properties.
					ZipUtils.extract(m_zip, m_arBundleNames[i] + m_arLanguageExtensions[j], m_sDestinationFolder + "/WEB-INF/classes/" + m_arBundleNames[i] + m_arLanguageExtensions[j]);
				}				
			}
			
			m_zip.close();
			fDelete = new File(sTmpDir + "/" + "ForgottenPassword.jar");
			fDelete.delete();			
		}
		catch(IOException e1) {
			try {
				// This closes whichever archive m_zip holds at the failure; a close error is
				// attached as suppressed so the original cause is kept.
				m_zip.close();
			}
			catch(IOException e2) {
				e1.addSuppressed(e2);
			}
			throw new RuntimeException(e1);
		}	
	}
	
	public void postInstall() 
	{
		for(int i = 0; i< m_arBundleNames.length; i++ )
		{
			for(int j = 0; j< m_arLanguageExtensions.length; j++ )
			{
				// This rebuilds the same paths preInstall wrote; the delete result is ignored, so
				// a missing file is skipped silently.
				File fDelete = new File( m_sDestinationFolder + "/WEB-INF/classes/" + m_arBundleNames[i] + m_arLanguageExtensions[j]);
				fDelete.delete();
			}				
		}
	}

	public void errorInstall(Exception e) 
	{
	}	
	
	public void preGadgetInstall(File fGadgetPackage,	String sServletContextPath, String sGadgetDN) 
	{
	}

	public void postGadgetInstall(File fGadgetPackage, String sServletContextPath, String sGadgetDN) 
	{
	}

	public void errorGadgetInstall(Exception e, File fGadgetPackage, String sServletContextPath, String sGadgetDN) 
	{
	}

	public void preUninstall() 
	{
	}

	public void postUninstall() 
	{
	}

	public void errorUninstall(Exception e) 
	{
	}

	public void preGadgetUninstall(File fGadgetPackage,	String sServletContextPath, String sGadgetDN) 
	{
	}

	public void postGadgetUninstall(File fGadgetPackage, String sServletContextPath, String sGadgetDN) 
	{
	}

	public void errorGadgetUninstall(Exception e, File fGadgetPackage, String sServletContextPath, String sGadgetDN) 
	{
	}
	
	public void preFilesInstall() 
	{
	}
	
	public void postFilesInstall() 
	{
	}

	public void errorFilesInstall(Exception e) 
	{
	}

	public void preFilesUninstall() 
	{
	}
	
	public void postFilesUninstall() 
	{
	}

	public void errorFilesUninstall(Exception e) 
	{
	}
}
