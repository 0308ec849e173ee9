/*
 * Builds and shows the main frame. The constructor sets size, title and saved bounds and registers
 * the window, resize and focus listeners. build() puts a CategoryPanel and a scroll container into
 * a split pane and hands both to StructureViewManager. onInit then shows the browse page and
 * resets the divider from a background thread. showOrRaise runs its check on the event thread,
 * guarded by a one-permit semaphore.
 */
package unnamed;

import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * The main application window: navigation on the left, content on the right.
 */
public class MainWindow extends BaseFrame {
	
	@NotNull public static final String  TITLE = "MainFrame";
	/**
	 * One permit; showOrRaise holds it around the check and update of shown.
	 */
	@NotNull private final Semaphore     refreshLock = new Semaphore(1);
	/**
	 * Set once by the first showOrRaise run and not reset in the code shown.
	 */
	@NotNull final         AtomicBoolean shown = new AtomicBoolean(false);
	
	private SplitContainer  split;
	private CategoryPanel   content;
	
	public MainWindow() {
		super(new WindowOptions(4).withSize(DialogSize.SIX).withTitle(TITLE).withBoundsSetting(Settings2.mainFrame),true);
		
		addWindowListener(new FrameWindowListener(this));
		ResolutionTrack linkEvent = new ResolutionTrack();
		addComponentListener(new FrameResizeListener(this,linkEvent));
		
		addWindowFocusListener(new FrameFocusListener(this));
		// Swing neither hides nor disposes the frame on close, so closing depends on the
		// registered window listener.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
	}
	
	// shows the window the first time, afterwards only brings it to front
	public void showOrRaise() {
		SwingUtilities.invokeLater(() -> {
			try {
				refreshLock.acquire();
			} catch (InterruptedException e) {
				ServiceLocator.getCacheManager().logError(e);
			}
			
			// getAndSet returns the old value, so only the first run takes the else branch and
			// calls UrlBuilder.init.
			if(shown.getAndSet(true)) toFront();
			else UrlBuilder.init();
			refreshLock.release();
		});
	}
	
	public boolean isShown(){return shown.get();}
	
	@Override
	public void build(@NotNull BaseFrame f) {
		setTitleKey("mainFrame");
		split = new DividerLimitedSplitPane(this, ComponentAnchor.create(
			f, "||<>m<>,||<>m<>"), CategoryPanel.getButtonWidth()).named("split");
		content = new CategoryPanel(split);
		ScrollContainer secondaryPanel = new ScrollContainer(
			ComponentAnchor.create(split, "||<>m<>,||<>m<>")
		).setComponentName("scrollRight");
		
		// Called before setComponentsOriented, so the manager holds both panels by the time onInit
		// asks it to show the browse page.
		StructureViewManager.init(secondaryPanel, content);
		split.setComponentsOriented(content, secondaryPanel,true);
	}
	
	@Override
	public void onInit() {
		
		StructureViewManager.showView(StructureViewManager.browsePage);
		
		// reset the divider a few times with growing delays while the layout settles
		new Thread(() -> {
			for(int i = 0; i < 4; i++) {
				try {
					// The delays are 0, 75, 150 and 225 ms, so the divider is reset four times
					// over about 450 ms. resetToPreferredSizes is called from this thread, not the
					// event thread.
					Thread.sleep(i * 75);
				} catch (InterruptedException e) {
					ServiceLocator.getCacheManager().logError(e);
				}
				split.resetToPreferredSizes();
			}
		}).start();
	}
	
	public CategoryPanel getContent(){ return content; }
}
