package unnamed;

import java.io.IOException;
import java.io.Reader;
import java.util.List;
import java.util.Map;
import org.json.simple.parser.ContainerFactory;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * Parses JSON text into {@link Tag} objects and {@link TagList} arrays (json-simple).
 */
public class TagParser {

	private static final ContainerFactory CONTAINERS = new ContainerFactory() {
		@Override
		public Map createObjectContainer() { return new Tag(); }

		@Override
		public List creatArrayContainer() { return new TagList(); }
	};

	public Object parse(@NotNull Reader in) throws IOException, TagParseException {
		try {
			return new JSONParser().parse(in, CONTAINERS);
		} catch (ParseException e) {
			throw new TagParseException(e);
		}
	}

	public Object parse(@NotNull String text) throws TagParseException {
		try {
			return new JSONParser().parse(text, CONTAINERS);
		} catch (ParseException e) {
			throw new TagParseException(e);
		}
	}
}
