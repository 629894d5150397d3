/*
 * Shows a poll's options as cards in a ViewPager and tracks which ones the user has picked.
 * checkedPollOptionsMap holds picks by page position. checkedPollOptionsBlockTouchMap holds
 * options loaded through checkPollOptions, which are drawn as sent and take no taps. Every method
 * that changes a map calls notifyDataSetChanged. Because getItemPosition returns POSITION_NONE,
 * instantiateItem then rebuilds each page, reading both maps to choose the overlay and to decide
 * whether taps reach the OnVottingListener.
 */
package ua.calmenia.ui.content.questions.ARTIST_VOTE2_CHANGED;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ua.calmenia.R;
import ua.calmenia.api.models.questions.Poll;
import ua.calmenia.api.models.questions.Poll_options;
import ua.calmenia.ui.views.glide.GlideUrlWithToken;
import ua.calmenia.utils.Connectivity;

public class QuestionFourAdapter extends PagerAdapter implements CardAdapter {

	/**
	 * Maps a position to the option picked there. A page shows as picked only when its option
	 * equals the entry at its position.
	 */
	HashMap<Integer, Poll_options> checkedPollOptionsMap = new HashMap<>();
	/**
	 * Positions marked as already sent. These show the shadow without the check and get no click
	 * listeners.
	 */
	HashMap<Integer, Poll_options> checkedPollOptionsBlockTouchMap = new HashMap<>();

	private final List<Poll_options> mData = new ArrayList<>();
	private final List<CardView> mViews = new ArrayList<>();
	private Poll mPoll;
	private ViewPager mViewPager;

	private float mBaseElevation;

	private OnVottingListener mListener;

	/**
	 * A null option list gives an empty adapter. mViews gets one null slot per option so that
	 * instantiateItem and destroyItem can set entries by position.
	 */
	private QuestionFourAdapter(Poll poll) {
		if (poll.getPoll_options() == null)
		mData.addAll(new ArrayList<Poll_options>());
		else
		mData.addAll(poll.getPoll_options());
		for (Poll_options poll_options : mData) {
			mViews.add(null);
		}
		mPoll = poll;
	}

	public QuestionFourAdapter(Poll poll, ViewPager viewPager) {
		this(poll);
		mViewPager = viewPager;
	}

	@Override
	public float getBaseElevation() {
		return mBaseElevation;
	}

	@Override
	public CardView getCardViewAt(int position) {
		return mViews.get(position);
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = LayoutInflater.from(container.getContext())
				.inflate(R.layout.item_viewpager_item_question4, container, false);
		container.addView(view);
		final ViewHolder viewHolder = new ViewHolder(view);
		// The first inflated card's elevation becomes the base value, returned by getBaseElevation
		// and used as every card's max elevation.
		if (mBaseElevation == 0) {
			mBaseElevation = viewHolder.cardView.getCardElevation();
		}

		changeShadow(viewHolder);

		viewHolder.cardView.setMaxCardElevation(mBaseElevation * 1.0f);
		final Poll_options poll_options = mData.get(position);
		viewHolder.title.setText(Html.fromHtml(poll_options.getName()));

		// Picked and sent shows only the shadow, picked but not sent shows shadow and check, and
		// anything else hides both.
		if (poll_options.equals(checkedPollOptionsMap.get(position))) {
			if (checkedPollOptionsBlockTouchMap.get(position) != null)
				showSend(viewHolder);
			else
				showCheck(viewHolder);
		} else {
			hideCheck(viewHolder);
		}

		// A fast connection loads the getMobile1 image, otherwise getMobile2. The key string
		// carries the option id, e.g. "poll_options_42" for id 42.
		if (Connectivity.isConnectedFast(viewHolder.image.getContext())) {
			Glide.with(viewHolder.image.getContext()).load(new GlideUrlWithToken(poll_options.getMobile1(),
					"poll_options_" + poll_options.getId()))
					.into(viewHolder.image);
		} else {
			Glide.with(viewHolder.image.getContext()).load(new GlideUrlWithToken(poll_options.getMobile2(),
					"poll_options_" + poll_options.getId()))
					.into(viewHolder.image);
		}

		// Taps count only on the page currently shown; a tap on any other page's card does
		// nothing.
		View.OnClickListener imageClickListener = v -> {
			if (mListener != null && mViewPager != null && mViewPager.getCurrentItem() == position) {
				mListener.onVote(poll_options, position);
			}
		};
		// Listeners are attached only when the position is not marked sent and the poll status is
		// 1.
		if (checkedPollOptionsBlockTouchMap.get(position) == null && mPoll.getStatus() == 1) {
			viewHolder.image.setOnClickListener(imageClickListener);
			viewHolder.shadow.setOnClickListener(imageClickListener);
		}

		mViews.set(position, viewHolder.cardView);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
		mViews.set(position, null);
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, which is how
		// overlays refresh after a pick changes.
		return POSITION_NONE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}


	public ArrayList<Poll_options> getCheckedPoll_options() {
		ArrayList<Poll_options> arrayList = new ArrayList<>();
		arrayList.addAll(checkedPollOptionsMap.values());
		return arrayList;
	}

	/**
	 * Returns picks minus those marked sent, compared with equals. For example, picks at positions
	 * 0, 2 and 3 with position 2 sent give two options.
	 */
	public ArrayList<Poll_options> getCheckedPoll_optionsWithoutSend() {
		ArrayList<Poll_options> arrayList = new ArrayList<>();
		if(checkedPollOptionsMap.size() != 0) {
			arrayList.addAll(checkedPollOptionsMap.values());
			arrayList.removeAll(checkedPollOptionsBlockTouchMap.values());
		}
		return arrayList;
	}

	public void setVottingListener(OnVottingListener listener) {
		this.mListener = listener;
	}

	public void checkPosution(int position) {

		// For an SMS vote only one pick is allowed. While one is held, choosing another position
		// shows a toast and changes nothing, but tapping the held position still removes it.
		// Otherwise the position toggles.
		if (mPoll.getSms_vote() && checkedPollOptionsMap.size() == 1 && checkedPollOptionsMap.get(position) == null) {
			Toast.makeText(mViewPager.getContext(), "Можна вибрати одного учасника", Toast.LENGTH_SHORT).show();
		} else if (checkedPollOptionsMap.get(position) == null)
			checkedPollOptionsMap.put(position, mData.get(position));
		else {
			checkedPollOptionsMap.remove(position);
		}
		notifyDataSetChanged();
	}

	/**
	 * Marks each option in mData whose id matches an entry in arrayList as both picked and sent.
	 * Nothing already marked is removed.
	 */
	public void checkPollOptions(ArrayList<Poll_options> arrayList) {
		for (int i = 0; i < mData.size(); i++) {
			for (Poll_options poll_options : arrayList) {
				if (poll_options.getId() == mData.get(i).getId()) {
					checkedPollOptionsMap.put(i, mData.get(i));
					checkedPollOptionsBlockTouchMap.put(i, mData.get(i));
					break;
				}
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Clears picks but not the sent map, so sent positions then show no overlay yet still take no
	 * taps.
	 */
	public void uncheckAllPosution() {
		checkedPollOptionsMap.clear();
		notifyDataSetChanged();
	}

	public class ViewHolder {
		@BindView(R.id.cardView)
		CardView cardView;
		@BindView(R.id.image)
		ImageView image;
		@BindView(com.facebook.R.id.title)
		TextView title;
		@BindView(R.id.check)
		View check;
		@BindView(R.id.shadow)
		View shadow;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	public void hideCheck(ViewHolder viewHolder) {
		viewHolder.shadow.setVisibility(View.INVISIBLE);
		viewHolder.check.setVisibility(View.INVISIBLE);
	}

	public int checkedPollOptionswWithoutSendSize() {
		return getCheckedPoll_optionsWithoutSend().size();
	}

	public int checkedPollOptionsSize() {
		return getCheckedPoll_options().size();
	}

	public void showCheck(ViewHolder viewHolder) {
		viewHolder.shadow.setVisibility(View.VISIBLE);
		viewHolder.check.setVisibility(View.VISIBLE);
	}

	public void showSend(ViewHolder viewHolder) {
		viewHolder.shadow.setVisibility(View.VISIBLE);
		viewHolder.check.setVisibility(View.INVISIBLE);
	}

	/**
	 * fillcolor must hold two comma-separated colors, e.g. "#FF0000, #0000FF", which become a
	 * top-left to bottom-right gradient on the shadow. A value without a comma fails at split[1],
	 * and Color.parseColor throws on an unknown color.
	 */
	public void changeShadow(ViewHolder viewHolder) {
		String s = mPoll.getFillcolor();
		if (s != null) {
			String[] split = s.split(",");
			String color1 = split[0].trim();
			String color2 = split[1].trim();
			View vieww = viewHolder.shadow.findViewById(R.id.shadow);
			int[] colors = { Color.parseColor(color1), Color.parseColor(color2) };
			Drawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
			vieww.setBackground(gradientDrawable);
		}
	}
	
}
