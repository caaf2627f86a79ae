package unnamed;

import android.app.Activity;
import android.graphics.Canvas;

import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.welmelor.lib.YoActivity;

/**
 * AdMobを表示するときに回転
 *
 */
public final class RotatedAdView extends AdView {
	
	/**
	 * 回転広告表示
	 * @param yoActivity 未使用
	 * @param activity Activity
	 * @param size サイズ
	 * @param unitId ユニットid
	 */
	public RotatedAdView(final YoActivity yoActivity, final Activity activity, final AdSize size, final String unitId) {
		super(activity, size, unitId);
	}
	
	@Override
	public final void onDraw(Canvas canvas) {
		// Rotates drawing 90 degrees about the top-left corner. save and restore keep the rotation
		// off later drawing; yoActivity is unused.
		canvas.save();
		canvas.rotate(90, 0, 0);
		super.onDraw(canvas);
		canvas.restore();
	}
}
