package com.velnodex.launcher.computerlauncher.callbacks;

/**
 * Used to define the callback to be called when a long operation
 * is cancelled by a user
 *
 */
public interface CancellationCallback {
	/**
	 * Invoked when the user cancels the operation; it receives no result or reason.
	 */
	public void onCancel();
}
