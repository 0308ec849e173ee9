/*
 * Refers to a project by PID alone, read from JSON or built from a known PID; two references are
 * equal exactly when their PIDs match.
 */
package unnamed;

import java.util.Objects;
import org.json.simple.JSONObject;

public class ListedProject implements ProjectReference {
    private final int pid;

    /**
     * @param pid PID проекта
     */
    public ListedProject(int pid) {
        this.pid = pid;
    }

    /**
     * Инициализация данных из источника
     * @param src исходник
     * @throws ConvertException если есть ошибки обрадотки исходника
     */
    public ListedProject(@NotNull JSONObject src) throws ConvertException {
        // The project URL string and the PID tag both go to Projects.verifyProjectId, and its
        // result is stored; any ConvertException leaves the constructor, so callers can skip this
        // entry.
        pid = Projects.verifyProjectId(TagReader.getString(src, ListedProjectKey.PROJECT_URL),
                TagReader.getInt(src,  ListedProjectKey.PID));
    }

    @Override
    public String toString() {
        return "MListedProject{" +
                "mPID=" + pid +
                '}';
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ListedProject that = (ListedProject) o;

        return pid == that.pid;
    }

    @Override
    public int hashCode() {
        return Objects.hash(pid);
    }

    @Override
    public int getPid() {
        return pid;
    }
}
