// Stand-in for the Facebook Share SDK's dialog (a host share service, not runnable here): starts a plain share intent with the photo and hashtag.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import com.facebook.share.model.ShareContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ShareDialog {

    private ShareDialog() {
    }

    public static void show(Activity activity, ShareContent shareContent) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        if (shareContent.getShareHashtag() != null && shareContent.getShareHashtag().getHashtag() != null) {
            share.putExtra(Intent.EXTRA_TEXT, shareContent.getShareHashtag().getHashtag());
        }
        if (shareContent instanceof SharePhotoContent) {
            for (SharePhoto photo : ((SharePhotoContent) shareContent).getPhotos()) {
                if (photo.getBitmap() != null) {
                    Uri stream = save(activity, photo.getBitmap());
                    if (stream != null) {
                        share.setType("image/png");
                        share.putExtra(Intent.EXTRA_STREAM, stream);
                    }
                    // Only the first photo with a bitmap is attached, and each share reuses one
                    // cache file; the library's dialog shares every photo of the content.
                    break;
                }
            }
        }
        activity.startActivity(Intent.createChooser(share, null));
    }

    private static Uri save(Activity activity, Bitmap bitmap) {
        File dir = new File(activity.getCacheDir(), "facebook_share");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "share_photo.png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return Uri.fromFile(file);
        } catch (IOException e) {
            Log.w("ShareDialog", "photo not saved", e);
            return null;
        }
    }
}
