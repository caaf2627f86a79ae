/*
 * Closes the splash activity when the view this listener is attached to is clicked.
 */
package unnamed;

import android.view.View;

import com.alteto.SplashaActivity;

public final class CloseClickListener
	implements View.OnClickListener
{
	private SplashaActivity activity;
	
	public CloseClickListener(SplashaActivity activity)
	{
		this.activity = activity;
	}

	public final void onClick(View v)
	{
		activity.finish();
	}
}
