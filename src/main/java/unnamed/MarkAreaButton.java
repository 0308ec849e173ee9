package unnamed;

/**
 * Button that marks the selected area. It holds an {@link ErrorBubble} that is shown when the saved area differs from the marked one.
 */
public class MarkAreaButton extends TextButton
{
	private final ErrorBubble changeAction;

	private int selX, selY, selZ, sizeX, sizeZ;
	private int savedX, savedY, savedZ, savedSizeX, savedSizeZ;

	/**
	 * Creates the button.
	 *
	 * @param sizeY The area height.
	 */
	public MarkAreaButton(final ComponentAnchor gui, final int sizeY)
	{
		super(gui, null);
		// A click marks the last saved area, using the height fixed at construction. The button
		// then stays disabled until setSavedArea is called again.
		addActionListener(event -> {
			selX = this.savedX;
			selY = this.savedY;
			selZ = this.savedZ;
			sizeX = this.savedSizeX;
			sizeZ = this.savedSizeZ;
			final var pos = new BlockPositionImpl(selX, selY, selZ);
			ServiceLocator.getRenderService().place(pos, new Dimension2(sizeX, sizeY, sizeZ));
			this.disableButton();
			this.updateState();
		});

		setTextKey("markArea");

		changeAction = new ErrorBubble(this).setTranslatedText("changedArea");

		updateState();
	}

	private void disableButton()
	{
		setEnabled(false);
	}

	private void updateState()
	{
		// The bubble shows only while a box is placed and the saved area differs from the marked
		// one.
		if(ServiceLocator.getRenderService().getState()==BoundingBoxState.PLACED && hasChanged())
		{
			changeAction.show();
		}
		else
		{
			changeAction.hide();
		}
	}

	private boolean hasChanged()
	{
		return savedX!=selX || savedY!=selY || savedZ!=selZ || savedSizeX!=sizeX || savedSizeZ!=sizeZ;
	}

	/**
	 * Expects at least five values, in the order x, y, z, size X, size Z. Re-enables the button.
	 */
	public void setSavedArea(final int[] settings)
	{
		savedX = settings[0];
		savedY = settings[1];
		savedZ = settings[2];
		savedSizeX = settings[3];
		savedSizeZ = settings[4];
		updateState();
		setEnabled(true);
	}
}
