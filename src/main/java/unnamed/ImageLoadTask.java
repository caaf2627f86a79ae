package unnamed;

import android.graphics.Bitmap;

import com.tapfortap.AdView;

import java.util.Map;

final class ImageLoadTask implements Runnable {

    private ImageHolder holder;
    private Bitmap bitmap;

    ImageLoadTask(ImageHolder holder, Bitmap bitmap) {
        this.holder = holder;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {

    	AdResponse response = (AdResponse) AdView.c(this.holder.view)
				.get(this.holder.key);
		if (response != null) {
			response.image = this.bitmap;
		}

		AdView.a(this.holder.view, 1);

		if (AdView.f(this.holder.view) == AdView
				.c(this.holder.view).size()) {
			if (AdView.e(this.holder.view) != null) {
				AdView.e(this.holder.view)
						.put("images_finish",
								"" + System.currentTimeMillis());
				NetworkUtils.enqueue(
						AdView.e(this.holder.view));
				AdView.a(this.holder.view, (Map) null);
			}

			this.holder.view.invalidate();

			AdView.g(this.holder.view);
		}
    }
}
