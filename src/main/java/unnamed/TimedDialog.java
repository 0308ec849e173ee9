package unnamed;

import java.awt.Frame;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A dialog that measures its loading time and reports a note when dismissed.
 */
public abstract class TimedDialog extends AppDialog {
	@NotNull
	private final AtomicBoolean dismissed = new AtomicBoolean(false);
	private long startTime;
	private long lastTime;
	
	public TimedDialog(@NotNull Frame f, @NotNull DialogSize size) {
		super(f, size);
		addListeners();
	}
	
	/**
	 * Marks the end of loading: records the time taken and brings the dialog to front.
	 */
	protected void finish() {
		// startTime changes from a timestamp to elapsed milliseconds, so finish must follow
		// onCreate and run once: created at 1000, finished at 1450 gives 450.
		startTime = System.currentTimeMillis() - startTime;
		toFront();
	}
	
	@Override
	protected void onCreate() {
		startTime = System.currentTimeMillis();
	}
	
	@NotNull
	protected abstract String getNoteText();
	
	@Override
	public void onInit() {
	}
	
	private void addListeners() {
		addWindowListener(new DialogWindowListener(this));
		addWindowFocusListener(new DialogFocusListener(this));
	}
	
	synchronized void updateTimer(boolean paused) {
		// A pause records its moment; resuming clears it.
		if (paused) lastTime = System.currentTimeMillis();
		else if (lastTime != 0) lastTime = 0;
	}
	
	
	void dismiss() {
		// compareAndSet lets only the first call report, from whatever thread it comes.
		if(!dismissed.compareAndSet(false,true)) return;
		updateTimer(false);
		ViewTrack.send(getNoteText());
	}
	
}
