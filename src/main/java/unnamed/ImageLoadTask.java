package unnamed;

import android.graphics.Bitmap;

import com.tapfortap.AdView;

import java.util.Map;

final class ImageLoadTask implements Runnable {

    private ImageCallback holder;
    private Bitmap bitmap;

    ImageLoadTask(ImageCallback holder, Bitmap bitmap) {
        this.holder = holder;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {

    	AdResponse response = (AdResponse) AdView.c(this.holder.view)
				.get(this.holder.index);
		if (response != null) {
			response.image = this.bitmap;
		}

		AdView.a(this.holder.view, 1);

		if (AdView.f(this.holder.view) == AdView
				.c(this.holder.view).size()) {
			if (AdView.getTimings(this.holder.view) != null) {
				AdView.getTimings(this.holder.view)
						.put("images_finish",
								"" + System.currentTimeMillis());
				NetworkUtils.enqueue(
						AdView.getTimings(this.holder.view));
				AdView.a(this.holder.view, (Map) null);
			}

			this.holder.view.invalidate();

			AdView.g(this.holder.view);
		}
    }
}
