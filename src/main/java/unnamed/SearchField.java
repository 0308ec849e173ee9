package unnamed;

class SearchField extends PlaceholderTextField {

    final BrowsePage owner;

    SearchField(final BrowsePage owner, ComponentAnchor layout) {
        super(layout);
        this.owner = owner;
    }

    @Override
    public void setBounds(int x, final int y, final int width, final int height) {
        // shift left by half the search button's width and gap so field and button stay centered together
        if (this.owner.searchButton != null && this.owner.searchButton.getView() != null) {
            // A button width of 80 and a gap of 10 move x left by 45.
            x += (-this.owner.searchButton.getThemeWidth() - ((ComponentAnchor) this.owner.searchButton.getView()).getGapWest()) / 2;
        }
        super.setBounds(x, y, width, height);
    }
}
