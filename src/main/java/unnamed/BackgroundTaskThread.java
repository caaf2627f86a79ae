package unnamed;

import com.welmelor.lib.YoActivity;

/**
 * バックグランドで実行するための処理
 *
 */
public final class BackgroundTaskThread extends Thread {
	
	private final Sound task;
	
	/**
	 * バックグランドで実行するための処理
	 * @param activity エンジン / Activity
	 * @param task 開始するエンジンタスク
	 */
	public BackgroundTaskThread(final YoActivity activity, final Sound task) {
		// The activity argument is not kept; run only plays the given task.
		this.task = task;
	}
	
	/**
	 * 実行
	 */
	@Override
	public final void run() {
		task.play();
	}
}
