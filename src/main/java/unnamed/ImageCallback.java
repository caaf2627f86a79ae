/*
 * Receives a downloaded image for one slot of an ad view and passes it to an ImageLoadTask, run on
 * the activity's UI thread when there is one and on the current thread otherwise; failures are
 * reported to the view.
 */
package unnamed;

import android.graphics.Bitmap;

import com.tapfortap.AdView;

public class ImageCallback {
    final int index;
    final AdView view;

    public ImageCallback(AdView adView, int index) {
        this.view = adView;
        this.index = index;
    }

    public void onSuccess(Bitmap bitmap) {
        // The index must fall inside the view's image URL list: index 2 needs at least three URLs,
        // otherwise the bitmap is dropped.
        if (AdView.getImageUrls(this.view) != null && AdView.getImageUrls(this.view).size() >= this.index + 1) {
            if (AdView.getTimings(this.view) != null) {
                AdView.getTimings(this.view).put("image_" + this.index + "_finish", "" + System.currentTimeMillis());
            }
            Runnable imageLoadTask = new ImageLoadTask(this, bitmap);
            if (AdView.getActivity(this.view) != null) {
                AdView.getActivity(this.view).runOnUiThread(imageLoadTask);
            } else {
                imageLoadTask.run();
            }
        }
    }

    public void onFailure() {
        AdView.notifyFailure(this.view, "failed to fetch image");
    }
}
