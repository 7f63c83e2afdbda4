// Stands in for the portal: does its part of a module install.
import com.novell.forgotpassword.ForgotPasswordInstaller;
import com.novell.nps.authentication.PortalConnection;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

public class InstallModule
{
	public static void main(String[] args) throws IOException
	{
		ForgotPasswordInstaller installer = new ForgotPasswordInstaller();
		installer.init(new PortalConnection());
		installer.setData(513, new File(args[0]));
		installer.setData(514, new File(args[1]));
		installer.preInstall();
		Path classes = new File(args[1], "WEB-INF/classes").toPath();
		if (Files.isDirectory(classes))
		{
			try (Stream<Path> files = Files.walk(classes))
			{
				files.filter(Files::isRegularFile).forEach(System.out::println);
			}
		}
		installer.postInstall();
	}
}
