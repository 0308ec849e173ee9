package unnamed;

/**
 * The remove service has no members yet.
 */
public class DefaultStructureCache implements StructureCache {
}
