package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The mod's blocks with actions; it has none yet.
 */
public final class ToolActionRegistry {

	public static final Collection<ToolActions> actions = new ArrayList<>();

	private ToolActionRegistry() {}
}
