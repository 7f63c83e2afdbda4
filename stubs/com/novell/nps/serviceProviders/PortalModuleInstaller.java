// Stands in for the portal's API: what the portal calls on a module's installer.
package com.novell.nps.serviceProviders;

import com.novell.nps.authentication.PortalConnection;

import java.io.File;
import java.util.Locale;

public interface PortalModuleInstaller
{
	void init(PortalConnection portal_conn);
	Object getData(int data_item, Locale locale);
	void setData(int data_item, Object obj);
	void preInstall();
	void postInstall();
	void errorInstall(Exception e);
	void preGadgetInstall(File fGadgetPackage, String sServletContextPath, String sGadgetDN);
	void postGadgetInstall(File fGadgetPackage, String sServletContextPath, String sGadgetDN);
	void errorGadgetInstall(Exception e, File fGadgetPackage, String sServletContextPath, String sGadgetDN);
	void preUninstall();
	void postUninstall();
	void errorUninstall(Exception e);
	void preGadgetUninstall(File fGadgetPackage, String sServletContextPath, String sGadgetDN);
	void postGadgetUninstall(File fGadgetPackage, String sServletContextPath, String sGadgetDN);
	void errorGadgetUninstall(Exception e, File fGadgetPackage, String sServletContextPath, String sGadgetDN);
	void preFilesInstall();
	void postFilesInstall();
	void errorFilesInstall(Exception e);
	void preFilesUninstall();
	void postFilesUninstall();
	void errorFilesUninstall(Exception e);
}
