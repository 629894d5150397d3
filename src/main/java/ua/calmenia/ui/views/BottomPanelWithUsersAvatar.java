/*
 * Builds a horizontal row of equally wide icons: an add-person icon, one avatar per URL in the
 * users list, then a share icon, each group added only when its flag is set. All children are
 * inflated from the same image layout and kept in mImageViews in display order. Each child gets
 * the click listener only if one is set when the row is built. The constructors build the row by
 * calling init.
 */
package ua.calmenia.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import ua.calmenia.R;

public class BottomPanelWithUsersAvatar extends LinearLayout {

    /**
     * Size in pixels, used for both width and height, that Glide decodes each avatar to.
     */
    public static final int PICTURE_SIZE = 100;
    /**
     * Children in the order they were added. getImageViews returns this same list, so callers see
     * it and can change it.
     */
    private final ArrayList<View> mImageViews = new ArrayList<>();
    boolean isAdd = true;
    boolean isShare = true;
    boolean isUsers = true;
    private ArrayList<String> users = new ArrayList<>();
    private OnBottomPanelClickListener mListener;

    public BottomPanelWithUsersAvatar(Context context) {
        super(context);
        init();
    }

    public BottomPanelWithUsersAvatar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BottomPanelWithUsersAvatar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        // Clearing both the layout and the list first keeps them in step and avoids duplicate
        // icons if the row is rebuilt.
        removeAllViews();
        mImageViews.clear();
        if(isAdd) addPerson();
        if(isUsers) addUsers();
        if(isShare) addShare();
    }

    private void addUsers(){
        for (String avatar : users) {
            // Inflating with no parent drops the layout's own layout params, which is why new
            // params are set below.
            ImageView imageView = (ImageView) inflate(getContext(), R.layout.image, null);
            mImageViews.add(imageView);
            if (mListener != null) {
                imageView.setOnClickListener(mListener);
            }
            // Zero width with weight 1 gives every icon an equal share of the row width.
            LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            layoutParams.gravity = Gravity.CENTER;
            // Glide loads the URL asynchronously and decodes it at 100 by 100 pixels before
            // placing it in the view.
            Glide.with(getContext()).load(avatar).override(PICTURE_SIZE,PICTURE_SIZE).into(imageView);
            imageView.setLayoutParams(layoutParams);
            addView(imageView);
        }

    }

    private void addPerson(){
        // This cast requires the root of the image layout to be a CircleImageView; the other two
        // methods treat it as an ImageView.
        CircleImageView imageView = (CircleImageView) inflate(getContext(), R.layout.image, null);
        mImageViews.add(imageView);
        if (mListener != null) {
            imageView.setOnClickListener(mListener);
        }
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        layoutParams.gravity = Gravity.CENTER;
        imageView.setImageResource(R.drawable.ic_person_add_black_24dp);
        imageView.setLayoutParams(layoutParams);
        addView(imageView);
    }

    private void addShare(){
        ImageView imageView = (ImageView) inflate(getContext(), R.layout.image, null);
        mImageViews.add(imageView);
        if (mListener != null) {
            imageView.setOnClickListener(mListener);
        }
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        layoutParams.gravity = Gravity.CENTER;
        imageView.setImageResource(R.drawable.ic_share_black_24dp);
        imageView.setLayoutParams(layoutParams);
        addView(imageView);
    }

    public boolean isAdd() {
        return isAdd;
    }

    /**
     * Only stores the flag; init reads it when it builds the row.
     */
    public void setAdd(boolean add) {
        isAdd = add;
    }

    public boolean isShare() {
        return isShare;
    }

    public void setShare(boolean share) {
        isShare = share;
    }

    public ArrayList<View> getImageViews() {
        return mImageViews;
    }
}
