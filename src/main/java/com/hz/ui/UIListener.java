package com.hz.ui;

/** What a screen layer tells the code behind it. */
public interface UIListener {
	/**
	 * @param actionType 0 a widget fired (UIHandler.getActionGWidget), 1 close asked, 2/3 left/right
	 *            key; other numbers are the screens' own refresh requests (notifyLayerAction)
	 */
	public void processLayerAction(UIHandler ui, int actionType);

	/** The layer is closed from outside (closeTopUI). */
	public void processLayerClose(UIHandler ui);
}
