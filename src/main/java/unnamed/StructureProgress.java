/*
 * Counts structures being added in batches and shows the count in a status label; an update button
 * stays hidden until it is revealed. The static methods forward to instance, or queue the call in
 * pendingActions until a constructor runs and replays the queue. A batch starts with the first
 * addStructures while none is running, grows with each further add, and ends when done reaches
 * total. The label then turns okColor and is cleared ten seconds later unless another batch has
 * started. setBounds sizes the panel from which parts are shown.
 */
package unnamed;

import java.awt.Color;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Progress indicator for structures being added, with an optional update button.
 */
public class StructureProgress extends ContentPanel {
	@NotNull
	private static final Color okColor = new Color(40, 140, 0);
	private static final int rowHeight = 35;
	
	// actions requested before the instance exists; run once it is constructed
	@NotNull
	private static final ConcurrentLinkedQueue<Runnable> pendingActions = new ConcurrentLinkedQueue<>();
	private static StructureProgress instance;
	@NotNull
	private final AtomicBoolean running = new AtomicBoolean(false);
	/**
	 * Replaced with fresh counters at each batch start. Both are null until the first
	 * addStructures, so completeOne before any add throws NullPointerException.
	 */
	private AtomicInteger done;
	private AtomicInteger total;
	
	@NotNull private final LayerContainer parent;
	@NotNull private final TextButton updateButton;
	@NotNull private final TextAreaField statusLabel;
	
	private boolean updateShown = false;
	private boolean labelShown = false;
	private int bottomY;
	
	public StructureProgress(LayerContainer parent, @NotNull ComponentAnchor form) {
		super(form, UiTheme.getTextColor());
		this.parent = parent;
		new ContentPanel(ComponentAnchor.create(this, "[[<>m<>,[[<>1<>"), UiTheme.getPanelAltColor());
		
		updateButton = new TextButton(ComponentAnchor.create(this, "[[<>m,]]<>35<15>"))
			               .withActionListener(ControlledPageTrack.createLinkListener("",
			               "", ViewTag.VIEW_UPDATE))
			               .setLiteralText("Update ISM");
		
		statusLabel = new TextAreaField(ComponentAnchor.create(this, "[[m,[[p"));
		
		updateButton.setVisible(false);
		statusLabel.setVisible(false);
		
		// Set before the queue is replayed, because the queued lambdas read instance when they
		// run.
		instance = this;
		
		for(Runnable action : pendingActions) action.run();
	}
	
	public static void addStructures(int quantity) {
		// The lambda reads instance when it runs, not when it is queued.
		if(instance == null) pendingActions.add(() -> instance.addQuantity(quantity));
		else instance.addQuantity(quantity);
	}
	
	public static void completeOne() {
		if(instance == null) pendingActions.add(() -> instance.incrementDone());
		else instance.incrementDone();
	}
	
	public static void showUpdateButton() {
		if(instance == null) pendingActions.add(() -> instance.revealUpdateButton());
		else instance.revealUpdateButton();
	}
	
	private void revealUpdateButton() {
		updateShown = true;
		updateButton.setVisible(true);
		parent.layoutChildren();
	}
	
	private void addQuantity(int quantity) {
		// Zero and negative quantities both throw.
		if(quantity < 1) {
			throw new IllegalArgumentException("can't add negative quantity of structures");
		}
		
		// start a new batch unless one is running
		if(!running.get()) {
			running.set(true);
			done = new AtomicInteger();
			total = new AtomicInteger();
			
			labelShown = true;
			statusLabel.setVisible(true);
			parent.layoutChildren();
		}
		// Example: add 3, complete 1, then add 2 within one batch gives done 1 and total 5.
		total.addAndGet(quantity);
		refreshLabel();
	}
	
	private void incrementDone() {
		done.incrementAndGet();
		refreshLabel();
	}
	
	private void refreshLabel() {
		if(statusLabel != null) {
			statusLabel.setRawText(getStatusText());
			layoutChildren();
		}
		// After add 2, the second completeOne makes done equal total, which ends the batch.
		if (done.get() == total.get()) scheduleClear();
		else if (statusLabel != null) statusLabel.setForeground(UiTheme.getProgressColor());
		layoutChildren();
	}
	
	// marks the batch as finished and clears the label after ten seconds unless a new batch started
	private void scheduleClear() {
		if(statusLabel != null) statusLabel.setForeground(okColor);
		// With running false, the next addQuantity starts new counters.
		running.set(false);
		
		new Thread(() -> {
			try {
				Thread.sleep(10000);
			} catch (InterruptedException ex) {
				ServiceLocator.getCacheManager().logError(ex);
			}
			
			// A batch started during the wait sets running again, so its label is not cleared.
			if (!running.get() && statusLabel != null) {
				statusLabel.setRawText("");
				labelShown = false;
				statusLabel.setVisible(true);
				parent.layoutChildren();
			}
		}).start();
	}
	
	public String getStatusText() {
		// A finished batch reads addedOne for one structure and addedMultiple otherwise. A batch
		// in progress reads addingOne, or addingMultiple with done and total.
		if (done.get() == total.get()) {
			if(total.get()==1) return Translations.translate("addedOne");
			return Translations.translateFormat("addedMultiple", total);
		}
		else if(total.get()==1) return Translations.translate("addingOne");
		return Translations.translateFormat("addingMultiple", done, total);
	}
	
	// height depends on which parts are shown; anchored to bottomY while the parent is at the top
	@Override
	public void setBounds(int x, int y, int width, int height) {
		// With divider thickness t and label view height h, showing both parts gives t + t + (35 +
		// t) + (h + t) = 35 + h + 4t. Showing neither gives 0.
		int preferredHeight = (updateShown || labelShown) ? (int) UiTheme.getDividerThickness() : 0;
		if(updateShown && labelShown) preferredHeight += UiTheme.getDividerThickness();
		
		if(updateShown) preferredHeight +=  rowHeight + UiTheme.getDividerThickness();
		
		if(labelShown && statusLabel.getView() != null)
			preferredHeight +=  statusLabel.getView().getHeight() + UiTheme.getDividerThickness();
		
		// While the parent's y is at most 0, the given y is ignored and the bottom edge is placed
		// at bottomY. For example, bottomY 500, height 80 and parent y -20 give y 440.
		if (parent.getY()<=0)
		y = bottomY - preferredHeight - parent.getY();   
		super.setBounds(x, y, width, preferredHeight);
	}
	
	void setBottomY(int bottomY) {
		// Stays 0 until set, which the anchoring in setBounds uses.
		this.bottomY = bottomY;
	}
}
