package unnamed;

public interface LogWriter extends Initializable, LogBackend {
}
