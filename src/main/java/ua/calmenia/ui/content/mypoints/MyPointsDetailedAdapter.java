/*
 * Backs a RecyclerView with a header row showing the user's points, one row per promo code, and a
 * footer row. Positions run from 0 for the header to promoCodes.size() + 1 for the footer. Callers
 * provide data through setPromoCodes, setPointsUser and setHeaderStrategies; the last two redraw
 * only the header, posted to the main looper. User actions go out through one
 * GetPromoCodeListener. The header button asks it for a new code when a token is stored and opens
 * login otherwise, and each unused code's copy icon passes that code to it.
 */
package ua.calmenia.ui.content.mypoints;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;

import javax.inject.Inject;

import ua.calmenia.App;
import ua.calmenia.R;
import ua.calmenia.api.Api;
import ua.calmenia.api.models.promocodes.PromoCodes;
import ua.calmenia.db.SharedPreferencesHelper;
import ua.calmenia.ui.login.LoginActivity;
import ua.calmenia.utils.Utils;
import ua.calmenia.utils.UtilsKotlinKt;

public class MyPointsDetailedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These view-type ids are returned by getItemViewType and checked in onCreateViewHolder. Any
     * other value produces a promo-code row.
     */
    private final int ITEM_VIEW_TYPE_HEADER = 1;
    private final int ITEM_VIEW_TYPE_ITEM = 2;
    private final int ITEM_VIEW_TYPE_FOOTER = 3;
    /**
     * Starts empty, so getItemCount is 2 before any data arrives. setPromoCodes replaces this
     * reference without copying the list.
     */
    private ArrayList<PromoCodes> promoCodes = new ArrayList<>();

    @Inject
    Api api;
    @Inject
    SharedPreferencesHelper sharedPreferencesHelper;

    private int points;
    Context mContext;
    FirebaseAnalytics mFirebaseAnalytics;
    FragmentManager mFragmentManager;
    /**
     * Applied to the header each time it is bound. Null means no strategies, and the header still
     * shows the points.
     */
    ArrayList<MyPointsDetailedFragment.ShowViewsPromoCodeStrategy> strategies;
    /**
     * The widest measured code, in pixels, which every code TextView uses as its width so the
     * codes line up. It only grows across calls to setPromoCodes.
     */
    private float maxWidth = 0;
    /**
     * Only one listener is kept; addGetPromoCodeListener replaces any earlier one.
     */
    GetPromoCodeListener onGetPromoCodeListener;

    /**
     * Fills api and sharedPreferencesHelper through the app component. The analytics instance
     * passed in is stored as it is.
     */
    public MyPointsDetailedAdapter(Context mContext, FragmentManager mFragmentManager, FirebaseAnalytics mFirebaseAnalytics) {
        this.mContext = mContext;
        this.mFragmentManager = mFragmentManager;
        this.mFirebaseAnalytics = mFirebaseAnalytics;
        App.getComponent().inject(this);
    }

    /**
     * Does not notify the adapter, so the caller must refresh the list afterwards. The list must
     * be non-null, because the width scan and getItemCount both call into it.
     */
    public void setPromoCodes(ArrayList<PromoCodes> promoCodes) {
        this.promoCodes = promoCodes;
        calculateWidthText(promoCodes);
    }

    private void calculateWidthText(ArrayList<PromoCodes> promoCodes) {
        int padding;
        // Measures with a fixed text size of 25 instead of the row's own size and adds 16dp of
        // padding. If codes measure 100, 140 and 120 after padding, maxWidth ends at 140.
        Paint myPaint = new Paint();
        padding = Utils.convertDpToPixel(16, mContext);
        myPaint.setTextSize(25);
        for (PromoCodes promoCode : promoCodes) {
            // The measured float is cut to an int before conversion, so fractional widths are
            // dropped.
            float width =  padding + Utils.convertDpToPixel((int) (myPaint.measureText(promoCode.getCode())), mContext) ;
            if (width > maxWidth) {
                maxWidth = width;
            }
            Log.d("TAG", width + "");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_VIEW_TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_my_points_details_header, parent, false);
            return new ViewHolderHeader(view);
        } else if (viewType == ITEM_VIEW_TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_my_points_details_footer, parent, false);
            return new ViewHolderFooter(view);
        }

        // Any type other than header or footer falls through to a promo-code row.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_points_promo_codes, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The points are drawn first and then each strategy renders onto the same holder, so a
        // strategy can override the default header views.
        if (isHeader(position)) {
            ViewHolderHeader viewHolder = (ViewHolderHeader) holder;
            showUserPoints(viewHolder.userPoints, points);
            if (strategies != null)
                for (MyPointsDetailedFragment.ShowViewsPromoCodeStrategy strategy : strategies) {
                    strategy.render(viewHolder);
                }
            return;
        }
        if (isFooter(position)) {
            return;
        }

        ViewHolder viewHolder = (ViewHolder) holder;
        // Code rows are shifted by one for the header. With three codes, position 1 shows
        // promoCodes.get(0) and position 4 is the footer.
        final int itemPosition = position - 1;
        final PromoCodes promoCode = promoCodes.get(itemPosition);
        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) viewHolder.promoCode.getLayoutParams();
        // Gives every code row the shared maxWidth. The cast requires the code view's parent to be
        // a LinearLayout.
        params.width = (int)maxWidth;
        viewHolder.promoCode.setLayoutParams(params);
        viewHolder.promoCode.setText(Html.fromHtml(promoCode.getCode()));
        // Used codes are greyed out and their copy icon is disabled, while unused codes get the
        // banner style and an active icon. Both branches set every style because rows are recycled
        // between used and unused codes.
        if (promoCode.getIs_used()) {
            viewHolder.promoCode.setBackgroundColor(ContextCompat.getColor(viewHolder.promoCode.getContext(), R.color.promo_code_bagrount_color));
            viewHolder.promoCode.setTextColor(ContextCompat.getColor(viewHolder.promoCode.getContext(), R.color.banner_text_color_light));
            viewHolder.copyPromoCode.setImageResource(R.drawable.ic_content_copy_white);
            viewHolder.copyPromoCode.setEnabled(false);
        } else {
            viewHolder.promoCode.setBackgroundResource(R.drawable.border_banner);
            viewHolder.promoCode.setTextColor(ContextCompat.getColor(viewHolder.promoCode.getContext(), R.color.white));
            viewHolder.copyPromoCode.setImageResource(R.drawable.ic_content_copy_orange);
            viewHolder.copyPromoCode.setEnabled(true);
            // A click sends the code captured in this bind. The listener is checked for null at
            // click time, so a listener set after binding still receives it.
            RxView.clicks(viewHolder.copyPromoCode).subscribe(v -> {
                if (onGetPromoCodeListener != null) {
                    onGetPromoCodeListener.copyPromeCode(promoCode);
                }
            });
        }
    }

    private void showUserPoints(TextView textView, int user_points) {
        // Builds the text from three spans: a white prefix, the points number in the yellow color,
        // and a white suffix, each upper-cased before it is styled.
        SpannableString text = new SpannableString("\u0423 \u0432\u0430\u0441 ".toUpperCase());
        text.setSpan(new ForegroundColorSpan(Color.WHITE), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text);

        // Upper-casing does not change digits, so 150 points appears as 150 between the two white
        // parts.
        text = new SpannableString(String.valueOf(user_points).toUpperCase());
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.civ_yellow)), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(text);

        text = new SpannableString(" \u0431\u0430\u043b\u0456\u0432".toUpperCase());
        text.setSpan(new ForegroundColorSpan(Color.WHITE), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(text);
    }

    @Override
    public int getItemCount() {
        // Adds one row for the header and one for the footer, so an empty list still shows two
        // rows.
        return promoCodes.size() + 1 + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position))
            return ITEM_VIEW_TYPE_HEADER;

        if (isFooter(position))
            return ITEM_VIEW_TYPE_FOOTER;

        return ITEM_VIEW_TYPE_ITEM;
    }

    private boolean isHeader(int position) {
        return position == 0;
    }

    private boolean isFooter(int position) {
        // The footer is the row right after the last code; with two codes it is at position 3.
        return position == promoCodes.size() + 1;
    }

    public void setPointsUser(int points) {
        this.points = points;
        // Only the header row is refreshed. The notification is posted to the main looper, so a
        // caller on another thread still notifies the adapter on the main thread.
        new Handler(mContext.getMainLooper()).post(() -> notifyItemChanged(0));
    }

    public void setHeaderStrategies(ArrayList<MyPointsDetailedFragment.ShowViewsPromoCodeStrategy> strategies) {
        this.strategies = strategies;
        // Posted the same way as in setPointsUser, so the header redraws with the new strategies
        // on the main thread.
        new Handler(mContext.getMainLooper()).post(() -> notifyItemChanged(0));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.promo_code)
        TextView promoCode;

        @BindView(R.id.copy_promo)
        ImageView copyPromoCode;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ViewHolderHeader extends RecyclerView.ViewHolder {
        @BindView(R.id.details)
        TextView mTextDetailed;
        @BindView(R.id.user_points)
        TextView userPoints;
        @BindView(R.id.button_get_promo_code)
        Button getPromoCode;

        public ViewHolderHeader(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Listeners are attached once per holder here, not on every bind. Tapping the details
            // text passes a fixed key to UtilsKotlinKt.getTerms.
            RxView.clicks(mTextDetailed).subscribe(v -> UtilsKotlinKt.getTerms(itemView.getContext(), "rulesLeBoutique"));
            RxView.clicks(getPromoCode).subscribe(aVoid -> {
                // Hands off to the outer adapter, which chooses between the listener and the login
                // screen.
                MyPointsDetailedAdapter.this.getPromoCodeClick(itemView);
            });
        }
    }

    public class ViewHolderFooter extends RecyclerView.ViewHolder {

        public ViewHolderFooter(View itemView) {
            super(itemView);
        }

        private void backToMyPoints() {
            mFragmentManager.popBackStack();
        }
    }


    /**
     * A non-null token counts as signed in, and then the listener, if one is set, is asked for a
     * new code. With no token, LoginActivity is started from the adapter's context.
     */
    private void getPromoCodeClick(View view) {
        if (sharedPreferencesHelper.getToken() != null) {
            if (onGetPromoCodeListener != null) {
                onGetPromoCodeListener.getPromeCode();
            }
        } else {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
        }
    }

    public void addGetPromoCodeListener(GetPromoCodeListener onGetPromoCodeListener) {
        this.onGetPromoCodeListener = onGetPromoCodeListener;
    }


    /**
     * A callback for the two actions the adapter does not handle itself. The header button calls
     * getPromeCode, and the copy icon calls copyPromeCode with the code bound to that row.
     */
    public interface GetPromoCodeListener {
        void getPromeCode();

        void copyPromeCode(PromoCodes promoCode);
    }


    /**
     * Clears the current list in place, so the list last passed to setPromoCodes is emptied as
     * well. It then resets the points to 0 and redraws every row, leaving only the header and the
     * footer.
     */
    public void empty() {
        promoCodes.clear();
        points = 0;
        notifyDataSetChanged();
    }
}
