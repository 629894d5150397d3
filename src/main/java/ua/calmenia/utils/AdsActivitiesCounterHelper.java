package ua.calmenia.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import ua.calmenia.api.models.show.FullProgram;
import ua.calmenia.db.ProgramStorage;
import ua.calmenia.managers.AdsManager;

/**
 * Counts the detail pages the user opens (news and participant posts) and brings up the
 * program's full-screen ad on every third one. Also animates the bottom margin that makes room
 * for a banner.
 */
public class AdsActivitiesCounterHelper {

    /**
     * Every third page opened gets the interstitial.
     */
    private static final int INTERSTITIAL_EVERY_PAGES = 3;
    private static final long MARGIN_ANIMATION_DURATION = 300L;

    private final Context context;
    private final ProgramStorage programStorage;
    private int pagesOpened;

    public AdsActivitiesCounterHelper(Context context, ProgramStorage programStorage) {
        this.context = context;
        this.programStorage = programStorage;
    }

    /**
     * Counts one opened page of the given program. Only programs with an Android full-screen unit
     * count. On every third page the interstitial of that unit is shown if one has loaded, and
     * otherwise requested for a later page.
     */
    public void newInterstitial(long programId) {
        FullProgram program = findProgram(programId);
        if (program == null || TextUtils.isEmpty(program.getDfpFullScreenAndroid())) {
            return;
        }
        AdsManager adsManager = AdsManager.getInstance(context);
        adsManager.setDfpInterstitialUnitId(program.getDfpFullScreenAndroid());
        pagesOpened++;
        if (pagesOpened % INTERSTITIAL_EVERY_PAGES == 0) {
            adsManager.prepareInterstitialAds();
        }
    }

    private FullProgram findProgram(long programId) {
        for (FullProgram program : programStorage.getPrograms()) {
            if (program.getId() == programId) {
                return program;
            }
        }
        return null;
    }

    /**
     * Animates the bottom margin in params from its current value to heightDp (converted to
     * pixels), laying out view on every step. An animation still running in animator is cancelled
     * first. Returns the running animator, for the caller to pass in next time.
     */
    public static ValueAnimator setMargin(final View view, final ViewGroup.MarginLayoutParams params, int heightDp,
                                 ValueAnimator animator, Context context) {
        if (animator != null) {
            animator.cancel();
        }
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp,
                context.getResources().getDisplayMetrics());
        ValueAnimator marginAnimator = ValueAnimator.ofInt(params.bottomMargin, px);
        marginAnimator.setDuration(MARGIN_ANIMATION_DURATION);
        marginAnimator.addUpdateListener(animation -> {
            params.bottomMargin = (int) animation.getAnimatedValue();
            view.requestLayout();
        });
        marginAnimator.start();
        return marginAnimator;
    }
}
