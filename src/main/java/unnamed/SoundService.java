package unnamed;

/**
 * The ISM side's client of the Minecraft side's remove service ("removeStructure").
 */
public interface SoundService extends Initializable {
}
