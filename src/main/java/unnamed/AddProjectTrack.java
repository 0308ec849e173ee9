package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Send tracking events related wit adding projects.
 *
 */
public class AddProjectTrack extends TrackingEvent implements TrackableProject {

    /**
     * The total time adding a project needed.
     */
    @NotNull
    private final AtomicLong totalTime = new AtomicLong();
    /**
     * The project's URL.
     */
    private String projectUrl;
    /**
     * The project's unit.
     */
    private int projectUnit;
    /**
     * The total time downloading a project needs.
     */
    private long timeDownload = -1;
    /**
     * The total time converting a structure needs.
     */
    private long timeConvert = -1;
    /**
     * The total converted structures.
     */
    private int structuresConverted = -1;
    /**
     * The total counted blocks.
     */
    private int countedBlocks = -1;

    /**
     * Creates a new event.
     */
    public AddProjectTrack() {
        // Only the category is set here; action and label stay unset, and the project URL and unit
        // keep their defaults.
        super(TrackType.TRACK_PROJECT);

        request.setCategory(TrackCategory.CATEGORY_WORLD.getName());
    }

    /**
     * Creates a new add project event.
     *
     * @param url  the project's URL.
     * @param unit the project's unit.
     */
    public AddProjectTrack(@NotNull String url, int unit) {
        // Category world, action "Add Project" and the URL as label; the same URL is kept in
        // projectUrl for getProjectUrl.
        super(TrackType.TRACK_PROJECT, TrackCategory.CATEGORY_WORLD, "Add Project", url);
        projectUrl = url;
        projectUnit = unit;
    }

    /**
     * Marks this event as gathered once all values are set.
     */
    private void sendIfComplete() {
        // A value of -1 marks a field as not yet reported, so the event becomes gathered only
        // after every setter has run with zero or more. The total time starts at 0, so it counts
        // as set unless negative amounts bring it below zero. Nothing is sent here; only the state
        // changes.
        if (totalTime.get() > -1
                && timeDownload > -1
                && timeConvert > -1
                && structuresConverted > -1
                && countedBlocks > -1) {

            markGathered();
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TrackAddProject{");
        sb.append("mTimeTotal=").append(totalTime);
        sb.append(", mProjectURL='").append(projectUrl).append('\'');
        sb.append(", mProjectUnit=").append(projectUnit);
        sb.append(", mTimeDownload=").append(timeDownload);
        sb.append(", mTimeConvert=").append(timeConvert);
        sb.append(", mStructuresConverted=").append(structuresConverted);
        sb.append(", mCountedBlocks=").append(countedBlocks);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public void addTotalTime(long millis) {
        // Adds to the total rather than replacing it, so partial durations add up, e.g. 1200 then
        // 300 gives 1500.
        totalTime.addAndGet(millis);
        sendIfComplete();
    }

    @Override
    @NotNull
    public String getProjectUrl() {
        return projectUrl;
    }

    @Override
    public long getTotalTime() {
        return totalTime.get();
    }

    @Override
    public long getTimeDownload() {
        return timeDownload;
    }

    @Override
    public void setTimeDownload(long millis) {
        // Each setter checks completeness again, so the order in which the values arrive does not
        // matter.
        timeDownload = millis;
        sendIfComplete();
    }

    @Override
    public long getTimeConvert() {
        return timeConvert;
    }

    @Override
    public void setTimeConvert(long millis) {
        timeConvert = millis;
        sendIfComplete();
    }

    @Override
    public int getStructuresConverted() {
        return structuresConverted;
    }

    @Override
    public void setStructuresConverted(int n) {
        structuresConverted = n;
        sendIfComplete();
    }

    @Override
    public int getCountedBlocks() {
        return countedBlocks;
    }

    @Override
    public void setCountedBlocks(int n) {
        countedBlocks = n;
        sendIfComplete();
    }

    @Override
    public int getProjectUnit() {
        return projectUnit;
    }
}
