/*
 * Split container whose divider position is capped at CategoryPanel's button width: with a width
 * of 120, a request of 300 becomes 120, while 80 is kept.
 */
package unnamed;

class DividerLimitedSplitPane extends SplitContainer {
    final MainWindow owner;


    DividerLimitedSplitPane(MainWindow owner, View view, int orientation) {

        super(view, orientation);
        this.owner = owner;
    }

    @Override
    public void setDividerLocation(int location) {

        // the divider never goes past the button width
        location = Math.min(CategoryPanel.getButtonWidth(), location);
        super.setDividerLocation(location);
    }

}
