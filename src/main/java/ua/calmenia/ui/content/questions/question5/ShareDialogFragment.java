/*
 * Shows a dialog with the share image of one poll option and lets the user post it to Facebook,
 * Instagram or Google+. The arguments bundle built by newInstance carries the show, the poll and
 * an option index. onCreateView reads those arguments and resolves the full program that supplies
 * the hashtags, then starts an asynchronous image load. When the bitmap arrives it is kept in
 * mShareBitmap, shown, and saved to a file on external storage, which the Instagram share reads
 * back. The Facebook and Instagram buttons act only once that bitmap exists, and the share paths
 * log events to Firebase Analytics and Answers.
 */
package ua.calmenia.ui.content.questions.question5;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ShareEvent;
import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.plus.PlusShare;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

import ua.calmenia.App;
import ua.calmenia.R;
import ua.calmenia.api.models.questions.Poll;
import ua.calmenia.api.models.questions.Poll_options;
import ua.calmenia.api.models.show.FullProgram;
import ua.calmenia.api.models.show.Show;
import ua.calmenia.login.FbLoginManager;
import ua.calmenia.login.VkLoginManager;
import ua.calmenia.utils.ImageSaver;
import ua.calmenia.utils.ProgramUtils;

public class ShareDialogFragment extends DialogFragment implements View.OnClickListener {
    private static final String BUNDLE_PHOTO = "photo";
    private static final String BUNDLE_POLL = "poll";
    private static final String BUNDLE_SHOW = "show";
    /**
     * Key for the index into the poll's option list; the option at that index supplies the share
     * photo URL.
     */
    private static final String BUNDLE_NUNMER = "number";
    /**
     * Package names looked up through PackageManager; whether the app is present decides between
     * an app-based share and a direct post through ShareApi.
     */
    private static final String FACEBOOK_PACKAGE = "com.facebook.katana";
    private static final String INSTAGRAM_PACKAGE = "com.instagram.android";
    /**
     * The saved bitmap and the Instagram share must use the same file name and directory, or the
     * share stream points at a different file.
     */
    public static final String FILE_NAME = "share_image.png";

    /**
     * Requested width and height in pixels for the Glide target, so the bitmap is delivered at 400
     * by 400.
     */
    public static final int PICTURE_SIZE = 400;
    public static final String SHARE_IMAGES_DIRECTORY = "share_images";

    @BindView(R.id.dialog_share_imageView)
    ImageView mDialogShareImage;
    @BindView(R.id.fb_share_button)
    Button mFbShareButton;
    @BindView(R.id.instagram_share_button)
    View mInstagramShareButton;
    @BindView(R.id.g_plus_share_button)
    Button mGPlusShareButton;
    @BindView(R.id.close)
    Button mButtonClose;
    private final String LOG_TAG = "myLogs";

    /**
     * Stays null when the arguments hold no poll; Google+ then sends no intent but still logs its
     * events.
     */
    String mImageURL;
    /**
     * Null until onResourceReady runs; the Facebook and Instagram shares check it and skip sharing
     * while it is null.
     */
    Bitmap mShareBitmap;
    Poll mPoll;
    @Inject
    VkLoginManager vkLoginManager;
    @Inject
    FbLoginManager fbLoginManager;
    @Inject
    FirebaseAnalytics mFirebaseAnalytics;
    @Inject
    ProgramUtils programUtils;
    private Show mShow;
    /**
     * Looked up once in initData; its Facebook and Google hashtags feed the Facebook and Google+
     * shares.
     */
    private FullProgram fullProgram;

    /**
     * The number is the option index, so passing 2 makes initData use the share photo of the third
     * poll option.
     */
    public static ShareDialogFragment newInstance(Show show, Poll poll, int number) {
        ShareDialogFragment frag = new ShareDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(BUNDLE_POLL, poll);
        args.putParcelable(BUNDLE_SHOW, show);
        args.putInt(BUNDLE_NUNMER, number);
        frag.setArguments(args);
        return frag;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // The order matters: views are bound before initView sets listeners, injection happens
        // before initData uses programUtils, and initData sets mImageURL before setLoadingImage
        // loads it.
        View v = inflater.inflate(R.layout.dialog_share_layout, container, false);
        ButterKnife.bind(this, v);
        App.getComponent().inject(this);
        initData();
        initView();
        setLoadingImage();
        return v;
    }

    private void initData() {
        // getArguments is not null-checked here, so the fragment has to be created through
        // newInstance.
        mPoll = (Poll) this.getArguments().getParcelable(BUNDLE_POLL);
        mShow = (Show) this.getArguments().getParcelable(BUNDLE_SHOW);
        if (mPoll != null) {
            mImageURL = ((Poll_options) mPoll.getPoll_options().get(getArguments().getInt(BUNDLE_NUNMER))).getSharePhoto();
        }

        // mShow is dereferenced without a check, so a show must always be passed even when the
        // poll is null.
        fullProgram = programUtils.findFullProgram(mShow.getProgram());
    }

    private void initView() {
        mButtonClose.setOnClickListener(view -> {
            if (getDialog() != null) {
                getDialog().dismiss();
            }
        });
        mFbShareButton.setOnClickListener(view -> {
            // The button is disabled before sharing to block repeat taps. It is enabled again
            // when no share was started, so the user can tap after logging in or after the
            // image loads.
            mFbShareButton.setEnabled(false);
            sharePhotoToFacebook();
        });
        mInstagramShareButton.setOnClickListener(view -> instagramShare());
        mGPlusShareButton.setOnClickListener(view -> shareToGooglePlus());

    }


    /**
     * Logs the text of the clicked view, cast to Button, then dismisses; the buttons wired in
     * initView use their own lambdas instead of this listener.
     */
    @Override
    public void onClick(View v) {
        Log.d(LOG_TAG, "Dialog 1: " + ((Button) v).getText());
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Log.d(LOG_TAG, "Dialog 1: onDismiss");
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        Log.d(LOG_TAG, "Dialog 1: onCancel");
    }


    private void setLoadingImage() {
        // The load is asynchronous, so a tap on a share button before it completes finds
        // mShareBitmap still null.
        Glide.with(getActivity()).load(mImageURL)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>(PICTURE_SIZE, PICTURE_SIZE) { // Width and height
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                        // If the fragment was detached before the image arrived there is no
                        // context, so the result is dropped and mShareBitmap stays null.
                        if (getContext() == null || getContext().getApplicationContext() == null) {
                            return;
                        }
                        mShareBitmap = resource;
                        mDialogShareImage.setImageBitmap(mShareBitmap);
                        // Writes to the same directory and file name that instagramShare later
                        // reads back with loadAsFile.
                        new ImageSaver(getContext().getApplicationContext())
                                .setDirectoryName(SHARE_IMAGES_DIRECTORY)
                                .setFileName(FILE_NAME)
                                .setExternal(true)
                                .save(mShareBitmap);
                    }
                });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // request a window without the title
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /**
     * Dismisses the dialog first, then opens a Google+ share with the program's Google hashtag as
     * text and the image URL as the link. The share event is logged even when no intent was sent;
     * the poll analytics are logged only when there is a poll.
     */
    private void shareToGooglePlus() {
        if (getDialog() != null) {
            getDialog().dismiss();
        }
        if (mImageURL != null) {
            Intent shareWithPlusIntent = new PlusShare.Builder(getActivity())
                    .setType("text/plain")
                    .setText(fullProgram.getHashG())
                    .setContentUrl(Uri.parse(mImageURL))
                    .getIntent();

            startActivityForResult(shareWithPlusIntent, 0);
        }
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("share_poll_google", bundle);
        Answers.getInstance().logShare(new ShareEvent()
                .putContentName("share_poll_google")
                .putContentType("share_poll_google")
        );

        if (mPoll != null) {
            shareAnalitiks("G", mPoll);
        }
    }

    private void instagramShare() {
        // The install check runs before the bitmap check, so it runs on every tap, even while the
        // image is still loading.
        boolean isInstalled = isInstagramInstalled();
        // A tap before the image has loaded does nothing and shows no message.
        if (mShareBitmap != null) {
            if (isInstalled) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setPackage("com.instagram.android");
                share.setType("image/*");

                // Streams the file saved in onResourceReady rather than the in-memory bitmap.
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new ImageSaver(getContext().getApplicationContext())
                        .setDirectoryName(SHARE_IMAGES_DIRECTORY)
                        .setFileName(FILE_NAME)
                        .setExternal(true)
                        .loadAsFile()));
                // The chooser wraps an intent already limited to the Instagram package.
                startActivity(Intent.createChooser(share, "Share to"));

                Bundle bundle = new Bundle();
                mFirebaseAnalytics.logEvent("share_poll_instagram", bundle);
                Answers.getInstance().logShare(new ShareEvent()
                        .putContentName("share_poll_instagram")
                        .putContentType("share_poll_instagram")
                );

                shareAnalitiks("Instagram", mPoll);
            } else {
                // Without Instagram installed the image is posted to Facebook through ShareApi
                // instead.
                postPhoto();
            }
        }
    }

    private void sharePhotoToFacebook() {
        // A current Facebook access token is required; without one the flow below starts a login,
        // and the user has to tap again afterwards.
        if (AccessToken.getCurrentAccessToken() != null) {
            boolean isInstalled = isFacebookInstalled();
            if (mShareBitmap != null) {
                // With the Facebook app present a ShareDialog is shown; otherwise postPhoto
                // publishes directly.
                if (isInstalled) {
                    SharePhoto photo = new SharePhoto.Builder()
                            .setBitmap(mShareBitmap)
                            .build();
                    SharePhotoContent content = new SharePhotoContent.Builder()
                            .addPhoto(photo)
                            .setShareHashtag(new ShareHashtag.Builder()
                                    .setHashtag(fullProgram.getHashFB())
                                    .build())
                            .setRef("Title")
                            .build();

                    ShareDialog.show(getActivity(), content);
                    if (getDialog() != null) {
                        getDialog().dismiss();
                    }


                    Bundle bundle = new Bundle();
                    mFirebaseAnalytics.logEvent("share_poll_fb", bundle);
                    Answers.getInstance().logShare(new ShareEvent()
                            .putContentName("share_poll_fb")
                            .putContentType("share_poll_fb")
                    );

                    shareAnalitiks("FB", mPoll);
                } else {


                    postPhoto();

                }
            } else {
                // The image is not loaded yet, so the button is re-enabled for a later tap.
                mFbShareButton.setEnabled(true);
            }
        } else {

            mFbShareButton.setEnabled(true);
            // Replaces the injected manager with a new instance and logs out first, so login
            // starts from a cleared session.
            fbLoginManager = new FbLoginManager();
            LoginManager.getInstance().logOut();
            fbLoginManager.doLogin(getActivity());


        }
    }


    /**
     * Returns true when getPackageInfo finds the package; NameNotFoundException is reported to
     * Crashlytics and Timber and gives false.
     */
    private boolean isFacebookInstalled() {
        PackageManager pm = getActivity().getPackageManager();
        try {
            pm.getPackageInfo(FACEBOOK_PACKAGE, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            Crashlytics.logException(e);
            Timber.e(e, "Failed to check Facebook app is installed");
            return false;
        }
        return true;
    }

    private boolean isInstagramInstalled() {
        PackageManager pm = getActivity().getPackageManager();
        try {
            pm.getPackageInfo(INSTAGRAM_PACKAGE, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            Crashlytics.logException(e);
            Timber.e(e, "Failed to check Facebook app is installed");
            return false;
        }
        return true;
    }


    /**
     * Publishes the bitmap with the program's Facebook hashtag through ShareApi, without a dialog;
     * callers check that mShareBitmap is non-null first. Every callback dismisses the dialog, but
     * only onSuccess shows a toast and logs the share events.
     */
    private void postPhoto() {
        SharePhoto photo = new SharePhoto.Builder().setBitmap(mShareBitmap).build();
        List<SharePhoto> photos = new ArrayList<>();
        photos.add(photo);
        SharePhotoContent content = new SharePhotoContent.Builder()
                .setPhotos(photos)
                .setShareHashtag(new ShareHashtag.Builder()
                        .setHashtag(fullProgram.getHashFB())
                        .build())
                .build();
        ShareApi.share(content, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Toast.makeText(getContext(), getString(R.string.success_publishing), Toast.LENGTH_SHORT).show();

                Bundle bundle = new Bundle();
                mFirebaseAnalytics.logEvent("share_poll_fb", bundle);
                Answers.getInstance().logShare(new ShareEvent()
                        .putContentName("share_poll_fb")
                        .putContentType("share_poll_fb")
                );
                if (getDialog() != null) {
                    getDialog().dismiss();
                }
            }

            @Override
            public void onCancel() {
                Timber.d("Failed");
                if (getDialog() != null) {
                    getDialog().dismiss();
                }
            }

            @Override
            public void onError(FacebookException error) {
                Timber.d(error.getMessage());
                if (getDialog() != null) {
                    getDialog().dismiss();
                }
            }
        });
    }

    /**
     * Builds the item name from the type and the poll type name, for example "FB" and "quiz" give
     * "FB-quiz"; it reads the field mPoll, not the poll argument.
     */
    private void shareAnalitiks(String type, Poll poll) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, type + "-" + mPoll.getType_name());
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "POLL");
        mFirebaseAnalytics.logEvent("SHARE", bundle);


        // The same type-hyphen-name string goes to Answers as the content id, with "POLL" as
        // content type.
        Answers.getInstance().logShare(new ShareEvent()
                .putContentId(type + "-" + mPoll.getType_name())
                .putContentType("POLL")
        );
    }
}
