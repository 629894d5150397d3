/*
 * A frame that holds the option row inside a horizontal scroll view, along with an arrow view and
 * a view pager. Each addUsers variant passes the options to the row, records their count, and
 * hides everything when the count is zero. It then resizes the row to fit the count, so the arrow
 * and right padding appear only when the row is at least as wide as the screen.
 */
package ua.calmenia.ui.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import ua.calmenia.R;
import ua.calmenia.api.models.questions.Poll;
import ua.calmenia.api.models.questions.Poll_options;

public class RatingWrapper extends FrameLayout {

    @BindView(R.id.rating_panel)
    RatingView2 ratingView2;

    @BindView(R.id.horizontal_scroll_voting)
    HorizontalScrollView mScrollView;

    @BindView(R.id.next_voise_arrow)
    View mNextView;

    @BindView(R.id.viewpager)
    View mViewpager;

    /**
     * The option count from the last addUsers call. It stays 0 until then, so the frame starts
     * hidden after inflation.
     */
    private int coints;
    public static final int WEIGHT_ICON_VOTE = 59;
    public static final int HEIGHT_ICON_VOTE =65;
    public static final int RATING_RIGHT_PADDING = 10;


    public RatingWrapper(Context context) {
        super(context);
    }

    public RatingWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatingWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The views must be bound before hideorShow touches them.
        ButterKnife.bind(this);
        hideorShow(coints);
    }


    public void addUsers(Poll poll){
        ratingView2.addUsers(poll);
        coints = poll.getPoll_options().size();
        hideorShow(coints);
        updateView();
    }

    public void addUsers(ArrayList<Poll_options> optionsList){
        ratingView2.addUsers(optionsList);
        coints = optionsList.size();
        hideorShow(coints);
        updateView();
    }

    /**
     * Flattens the groups in order, so [[a,b],[c]] shows a, b, c as one row.
     */
    public void addUsersList(ArrayList<ArrayList<Poll_options>> list){
        ArrayList<Poll_options> resultList = new ArrayList<>();
        for (ArrayList<Poll_options> list2 : list) {
            resultList.addAll(list2);
        }
        ratingView2.addUsers(resultList);
        coints = resultList.size();
        hideorShow(coints);
        updateView();
    }

    private void updateView(){
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity)getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthScreen = metrics.widthPixels;

        float height = convertDpToPixel(HEIGHT_ICON_VOTE, getContext());
        // Each option gets 59 dp. Six options at densityDpi 320 give 6 × 59 × 2 = 708 px, which
        // keeps the arrow hidden on a 720 px screen.
        float width = convertDpToPixel(WEIGHT_ICON_VOTE * coints, getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);
        params.width = (int)width;
        params.height = (int)height;
        ratingView2.setLayoutParams(params);

        if (width>=widthScreen) {
            mNextView.setVisibility(VISIBLE);
            int paddingRight = (int) convertDpToPixel(RATING_RIGHT_PADDING, getContext());
            mScrollView.setPadding(0,0,paddingRight,0);
        } else {
            mNextView.setVisibility(GONE);
            mScrollView.setPadding(0,0,0,0);
        }
        OverScrollDecoratorHelper.setUpOverScroll(mScrollView);
    }

    private static float convertDpToPixel(float dp, Context context){
        // Scales by densityDpi / 160, so 10 dp at 480 dpi is 30 px.
        return dp * ((float)context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    private void hideorShow(int coins){
        // A count of zero hides the frame and all three children. Otherwise the arrow is left for
        // updateView to decide.
        if (coins==0) {
            setVisibility(GONE);
            mScrollView.setVisibility(View.GONE);
            mViewpager.setVisibility(View.GONE);
            mNextView.setVisibility(View.GONE);
        }else {
            setVisibility(VISIBLE);
            mScrollView.setVisibility(View.VISIBLE);
            mViewpager.setVisibility(VISIBLE);
        }
    }

}
