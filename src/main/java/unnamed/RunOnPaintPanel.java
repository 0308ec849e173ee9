package unnamed;

import java.awt.Graphics;

/**
 * A {@link unnamed.ContentPanel} whose paintComponent method is overridden to run a {@link Runnable}
 * may be instantiated from a {@link View} and {@link BundleSource} that owns it
 */
final class RunOnPaintPanel extends ContentPanel {
  final boolean enabled;
  final Runnable painter;
  final BundleSource owner;

  RunOnPaintPanel(View anchor, Runnable paintTask, BundleSource owner) {
    super(anchor);
    this.enabled = false;
    this.painter = paintTask;
    this.owner = owner;
  }

  @Override
  protected void paintComponent(Graphics g) {
    // Runs the task on the first paint and then detaches, so it runs at most once. No default
    // painting is done.
    painter.run();
    owner.removeChild(this);
  }
}
