package com.renrovel.carilion.util;

/**
 * Reports an error with a title and a message. It is given no Context, so it cannot show a
 * dialog: the message goes to the debug log.
 */
public class AlertDialogBox {

	public void alertbox(String title, String message) {
		Debug.out(title + ": " + message);
	}
}
