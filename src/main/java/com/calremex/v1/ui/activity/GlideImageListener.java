/*
 * Watches the Glide load of the ad image for AdverActivity. A loaded image is reported through the
 * activity's handler. A failed load skips the ad by opening MainActivity and finishing the ad
 * screen.
 */
package com.calremex.v1.ui.activity;

import android.content.Intent;

import com.calremex.v1.util.Logger;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class GlideImageListener implements RequestListener<String, GlideDrawable> {
    final AdverActivity activity;

    GlideImageListener(AdverActivity adverActivity) {
        this.activity = adverActivity;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        Logger.e("onResourceReady");
        // tell the activity that the ad image is shown
        this.activity.handler.sendEmptyMessage(10000);
        // Returning false leaves Glide to put the drawable into the target as usual.
        return false;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        Logger.e("onException");
        this.activity.startActivity(new Intent(this.activity, MainActivity.class));
        this.activity.finish();
        return false;
    }
}
