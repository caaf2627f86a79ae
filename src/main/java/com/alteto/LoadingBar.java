package com.alteto;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Gray vertical box showing a percentage above a "Loading..." label. It starts GONE, so the caller
 * must make it visible.
 */
public class LoadingBar
        extends LinearLayout
{
    private Context context;
    private TextView loadingText;
    private TextView percentText;

    public LoadingBar(Context paramContext)
    {
        super(paramContext);
        this.context = paramContext;
        setBackgroundColor(Color.GRAY);
        setVisibility(View.GONE);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        setPadding(5, 5, 5, 5);
        this.loadingText = new TextView(this.context);
        this.loadingText.setTextSize(24.0F);
        this.percentText = new TextView(this.context);
        this.percentText.setTextSize(24.0F);
        this.percentText.setGravity(Gravity.CENTER);

        addView(this.percentText);
        addView(this.loadingText);
    }

    /**
     * No range check is applied: 42 shows "42%", and values below 0 or above 100 are shown as
     * given.
     */
    public void setPercent(int percent)
    {
        this.percentText.setText(percent + "%");
        this.loadingText.setText("Loading...");
    }
}
