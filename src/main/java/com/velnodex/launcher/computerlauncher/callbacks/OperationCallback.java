package com.velnodex.launcher.computerlauncher.callbacks;

/**
 * Used to define the callback to be called when a long running
 * background task completes successfully or in failure
 *
 */
public interface OperationCallback<Result> {
	/**
	 * Receives the cause of failure, while the success path returns a Result instead.
	 */
	public void onFailure(Throwable e);
	public Result onSuccess();
}
