// The left-out part of app.location.LocationTaskHandler (androidx.core's InputConnectionCompat commit listener inlined); not compiled.
package app.location;

import app.input.InputContent;
import app.support.ContentBuilder;
import app.support.ContentBuilderCompat;
import app.support.ContentCompat;
import app.support.ContentPayload;
import app.support.ViewContent;
import app.widget.InputView;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

    /**
     * Accepts content committed by an input method and hands it to the target view. It returns
     * false if permission cannot be granted.
     */
    public boolean onCommitContent(ContentCompat input, int flags, Bundle bundle) {
        // The SDK level is read once and reused for both the API 25 permission check and the API
        // 31 builder choice below.
        int i = Build.VERSION.SDK_INT;
        // Before API 25 this step is skipped, and the flag bit is ignored.
        if (i >= 25 && (flags & 1) != 0) {
            // Only bit 0 of flags leads into this step; no other bit of flags is ever tested.
            try {
                ((InputContent) input.impl).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                // When the permission request fails, the content is refused instead of being
                // passed on without access.
                return false;
            }
            // The unwrapped object reaches the extras only on this path, so on other calls the
            // caller's bundle goes to setExtras unchanged, possibly null.
            Parcelable parcelable = (Parcelable) ((InputContent) input.impl).unwrap();
            // The caller's bundle is copied, not modified. A null bundle gets a new empty one.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            // This key lets the receiver recover the original input content info.
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        // This runs on every API level, even when the permission step above was skipped.
        InputContent content = (InputContent) input.impl;
        // The clip holds exactly one item, the content URI, labelled with the content's
        // description.
        ClipData clip = new ClipData(content.getDescription(), new ClipData.Item(content.getContentUri()));
        ContentBuilder builder;
        // API 31 and later use the platform-backed builder. Older releases fill the compat fields
        // directly.
        if (i >= 31) {
            // Both branches use source 2, so the payload is tagged the same whatever the API
            // level.
            builder = new ContentCompat(clip, 2);
        } else {
            ContentBuilderCompat compat = new ContentBuilderCompat();
            builder = compat;
            compat.clip = clip;
            compat.source = 2;
        }
        // The link URI and extras are set through the common ContentBuilder type, so the same two
        // calls serve both builder kinds.
        builder.setLinkUri(content.getLinkUri());
        builder.setExtras(bundle);
        // build runs only after the link URI and extras are set, so the payload carries both.
        ContentPayload payload = builder.build();
        // Returns true only when receiveContent returns null.
        return ViewContent.receiveContent((InputView) target, payload) == null;
    }
