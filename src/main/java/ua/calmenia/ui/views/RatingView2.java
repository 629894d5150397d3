/*
 * A horizontal row of round option images for a poll. addUsers clears the row and then, for each
 * option, inflates an item layout, sizes it from dp values, and loads the option image with Glide.
 * It also marks each item with a coloured border and icon according to its status. addUser appends
 * a single item without any status marking. The image URL depends on whether the connection is
 * judged fast.
 */
package ua.calmenia.ui.views;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import ua.calmenia.R;
import ua.calmenia.api.models.questions.Poll;
import ua.calmenia.api.models.questions.Poll_options;
import ua.calmenia.ui.views.glide.GlideUrlWithToken;
import ua.calmenia.utils.Connectivity;

public class RatingView2 extends LinearLayout {

    public static final int ICON_LAYOUT_WEIGHT = 55;
    public static final int ICON_LAYOUT_HEIGHT = 49;
    private ArrayList<RelativeLayout> mRelativeLayoutList = new ArrayList<>();
    private final ArrayList<GradientCircleImageView> mNewImagesViewsList = new ArrayList<>();
    private ArrayList<GradientCircleImageView> mNewImages = new ArrayList<>();
    public static final int PICTURE_SIZE = 100;

    public RatingView2(Context context) {
        super(context);
    }

    public RatingView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatingView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Multiplies by the display density, so 55 dp at density 2.0 gives 110 px.
     */
    private static float pxFromDp(final Context context, final float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }



    /**
     * Removes every child and empties the two lists, so the next addUsers starts from an empty
     * row.
     */
    public void init(){
        removeAllViews();
        mNewImagesViewsList.clear();
        mRelativeLayoutList.clear();
    }

    /**
     * The poll's options replace whatever the row held.
     */
    public void addUsers(Poll poll){
        addUsers(poll.getPoll_options());
    }

    public void addUsers(List<Poll_options> options){
        init();
        for (int i = 0; i < options.size(); i++) {
            RelativeLayout layout = (RelativeLayout) inflate(getContext(), R.layout.image_question_not_started, null);
            final CircleImageView rightCircleImageView = (CircleImageView) layout.findViewById(R.id.gradien_image_right);
            float height = pxFromDp(getContext(), ICON_LAYOUT_WEIGHT);
            float width = pxFromDp(getContext(), ICON_LAYOUT_HEIGHT);
            // The first argument is the width and the second is the height. At density 2, each
            // item is 110 px wide and 98 px tall.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) height, (int)width);
            layout.setLayoutParams(params);
            // A fast connection loads getMobile1; otherwise getMobile2 is used.
            String url = Connectivity.isConnectedFast(getContext()) ? options.get(i).getMobile1() : options.get(i).getMobile2();
            // The request is built with the string "poll_options_" plus the option id, and the
            // image is resized to 100 by 100 px before it reaches the view.
            Glide
                    .with(getContext())
                    .load(new GlideUrlWithToken(url,"poll_options_"+options.get(i).getId()))
                    .override(PICTURE_SIZE, PICTURE_SIZE)
                    .into(rightCircleImageView);
            CircleImageView statusImage = (CircleImageView) layout.findViewById(R.id.circle_image);
            // The status icon is shown for every option, including those whose status matches no
            // case below.
            statusImage.setVisibility(VISIBLE);
            // Checks image status
            if (options.get(i).getStatus()!=null){
                // Only "bad" (red border and red close icon) and "ok" (green border and green
                // check) change the look. A null or any other status leaves the item as inflated.
                switch (options.get(i).getStatus()){
                    case "bad":
                        rightCircleImageView.setBorderColor(ContextCompat.getColor(getContext(), R.color.red));
                        statusImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_close_red));
                        break;
                    case "ok":
                        rightCircleImageView.setBorderColor(ContextCompat.getColor(getContext(), R.color.green));
                        statusImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_check_green));
                        break;
                }
            }
            addView(layout);
        }
    }

    /**
     * A null option is ignored. Otherwise one item is appended to the current row, built like
     * those in addUsers but with no status icon change.
     */
    public void addUser(Poll_options option){
        if (option == null)
            return;

        RelativeLayout layout = (RelativeLayout) inflate(getContext(), R.layout.image_question_not_started, null);
        final GradientCircleImageView rightCircleImageView = (GradientCircleImageView) layout.findViewById(R.id.gradien_image_right);
        float height = pxFromDp(getContext(), ICON_LAYOUT_WEIGHT);
        float width = pxFromDp(getContext(), ICON_LAYOUT_HEIGHT);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) height, (int)width);
        layout.setLayoutParams(params);

        String url = Connectivity.isConnectedFast(getContext()) ? option.getMobile1() : option.getMobile2();
        Glide
                .with(getContext())
                .load(new GlideUrlWithToken(url,"poll_options_"+option.getId()))
                .override(PICTURE_SIZE, PICTURE_SIZE)
                .into(rightCircleImageView);
        addView(layout);

    }


}
