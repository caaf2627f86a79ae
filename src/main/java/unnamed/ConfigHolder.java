package unnamed;

final class ConfigHolder
{
	/**
	 * Both fields are fixed at construction.
	 */
	final PostDataBuilder config;
	final JsCommandParser parser;

	ConfigHolder(PostDataBuilder config, JsCommandParser parser)
	{
		this.config = config;
		this.parser = parser;
	}
}
