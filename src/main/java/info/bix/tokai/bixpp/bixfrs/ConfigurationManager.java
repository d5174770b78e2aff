/*
 * Gives an AbstractManager access to the Controller and locates the configuration mapping resource
 * on the classpath at construction.
 */
package info.bix.tokai.bixpp.bixfrs;

import java.net.URL;

public class ConfigurationManager extends AbstractManager
{
	private static final String CONFIGURATION_MAPPING_FILE = "configuration-mapping.xml";

	private static final String CONFIGURATION_FILE = "config.xml";

	private Controller controller;

	private URL mappingURL;

	public ConfigurationManager(Controller controller)
	{
		this.controller = controller;
		// getResource returns null when the resource is missing, so mappingURL can be null.
		mappingURL = getClass().getClassLoader().getResource(CONFIGURATION_MAPPING_FILE);
	}

	@Override
	public void initialize()
	{
	}

	@Override
	public Controller getController()
	{
		return controller;
	}

	public void saveConfiguration()
	{
	}

	public void loadConfiguration()
	{
	}

}
