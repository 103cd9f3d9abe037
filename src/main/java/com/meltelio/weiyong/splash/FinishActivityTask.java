/*
 * Finishes the splash activity referenced by its LaunchMainTask after that task's delay.
 */
package com.meltelio.weiyong.splash;

	class FinishActivityTask implements Runnable {
		final LaunchMainTask task;
		FinishActivityTask(LaunchMainTask launchMainTask) {
			task = launchMainTask;
		}
		@Override
		public void run() {
			task.activity.finish();
		}
	}
