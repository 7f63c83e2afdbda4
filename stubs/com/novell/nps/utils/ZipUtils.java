// Stands in for the portal's API: its helper that extracts one entry of a zip to a file.
package com.novell.nps.utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtils
{
	public static void extract(ZipFile zip, String sEntryName, String sDestinationPath) throws IOException
	{
		ZipEntry entry = zip.getEntry(sEntryName);
		if (entry == null)
		{
			throw new FileNotFoundException(sEntryName + " not in " + zip.getName());
		}
		File fDestination = new File(sDestinationPath);
		fDestination.getAbsoluteFile().getParentFile().mkdirs();
		try (InputStream in = zip.getInputStream(entry))
		{
			Files.copy(in, fDestination.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}
}
