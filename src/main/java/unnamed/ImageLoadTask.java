/*
 * Stores one downloaded bitmap in its ad's slot and finishes the batch once the last image
 * arrives. holder.view and holder.index pick the AdResponse. When the loaded count reaches the
 * number of ads, the timing map gets an images_finish timestamp, is queued with NetworkUtils and
 * cleared; then the view is redrawn and the first ad is shown.
 */
package unnamed;

import android.graphics.Bitmap;

import com.tapfortap.AdView;

final class ImageLoadTask implements Runnable {

    private ImageCallback holder;
    private Bitmap bitmap;

    ImageLoadTask(ImageCallback holder, Bitmap bitmap) {
        this.holder = holder;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {

    	AdResponse response = AdView.getAds(this.holder.view)
				.get(this.holder.index);
		if (response != null) {
			response.image = this.bitmap;
		}

		AdView.addLoadedImages(this.holder.view, 1);

		// Example: with 3 ads, the third finished task sees 3 == 3 and completes the batch. A null
		// response still counts as loaded.
		if (AdView.getImagesLoaded(this.holder.view) == AdView
				.getAds(this.holder.view).size()) {
			if (AdView.getTimings(this.holder.view) != null) {
				AdView.getTimings(this.holder.view)
						.put("images_finish",
								"" + System.currentTimeMillis());
				NetworkUtils.enqueue(
						AdView.getTimings(this.holder.view));
				AdView.setTimings(this.holder.view, null);
			}

			this.holder.view.invalidate();

			AdView.showFirstAd(this.holder.view);
		}
    }
}
