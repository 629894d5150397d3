/*
 * Shows a music clip's image, name and artist, and lets a logged-in user vote on it with one of
 * three emoji buttons. The Poll arrives in the arguments bundle. onCreateView binds the views and
 * injects dependencies, initData reads the poll and the vibrator, and initView then fills the
 * views; each later step relies on the earlier ones. A click vibrates, pulses the button and
 * passes a fixed value string to sendUserVoting, which maps it to the poll option with that value
 * and sends the vote in the background.
 */
package ua.calmenia.ui.content.emoji_vote;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.trello.rxlifecycle.FragmentEvent;

import javax.inject.Inject;

import retrofit2.adapter.rxjava.HttpException;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import ua.calmenia.App;
import ua.calmenia.R;
import ua.calmenia.api.Api;
import ua.calmenia.api.models.questions.Poll;
import ua.calmenia.api.models.questions.Poll_options;
import ua.calmenia.api.models.vote.Votes;
import ua.calmenia.db.SharedPreferencesHelper;
import ua.calmenia.ui.content.FixNestedRxFragment;
import ua.calmenia.ui.login.LoginActivity;
import ua.calmenia.utils.ProgramUtils;

public class EmojiEnabledFragment extends FixNestedRxFragment {
    private static final String BUNDLE_POLL = "extra:poll";

    /**
     * getOptionIdByValue returns this when no option carries the requested value.
     */
    private static final int VALUE_WRONG = -1;

    /**
     * These strings are compared with each poll option's value, so they must match the values in
     * the poll data exactly.
     */
    private static final String VALUE_HAPPY_SMILE = "happy_smile";
    private static final String VALUE_HEART_SMILE = "heart_smile";
    private static final String VALUE_SAD_SMILE = "sad_smile";

    @Inject
    Api api;
    @Inject
    FirebaseAnalytics mFirebaseAnalytics;
    @Inject
    ProgramUtils mProgramUtils;
    @Inject
    SharedPreferencesHelper mSharedPreferencesHelper;

    @BindView(R.id.iv_clip_img)
    ImageView mClipImg;
    @BindView(R.id.tv_clip_name)
    TextView mClipName;
    @BindView(R.id.tv_clip_artist)
    TextView mClipArtist;
    @BindView(R.id.ib_happy_smile)
    ImageButton mHappySmile;
    @BindView(R.id.ib_heart_smile)
    ImageButton mHeartSmile;
    @BindView(R.id.ib_sad_smile)
    ImageButton mSadSmile;

    /**
     * Read from the arguments in initData; initView and every vote use it, so neither can run
     * before initData.
     */
    private Poll mPoll;

    Vibrator v;

    public static EmojiEnabledFragment newInstance(Poll poll) {
        EmojiEnabledFragment fragment = new EmojiEnabledFragment();
        Bundle args = new Bundle();
        args.putParcelable(BUNDLE_POLL, poll);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_emoji_enabled, container, false);
        ButterKnife.bind(this, view);
        App.getComponent().inject(this);
        initData();
        initView();
        return view;
    }

    private void initData() {
        mPoll = getArguments().getParcelable(BUNDLE_POLL);
        v = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
    }

    private void initView() {
        Glide
                .with(this)
                .load(mPoll.getClipImage())
                .centerCrop()
                .into(mClipImg);
        mClipName.setText(mPoll.getClipName());
        mClipArtist.setText(mPoll.getClipArtist());
    }

    @OnClick(R.id.ib_happy_smile)
    public void happySmileClick(){
        vibroPress();
        addAnimationView(mHappySmile);
        sendUserVoting(VALUE_HAPPY_SMILE);
    }
    @OnClick(R.id.ib_heart_smile)
    public void heartSmileClick(){
        vibroPress();
        addAnimationView(mHeartSmile);
        sendUserVoting(VALUE_HEART_SMILE);
    }
    @OnClick(R.id.ib_sad_smile)
    public void sadSmileClick(){
        vibroPress();
        addAnimationView(mSadSmile);
        sendUserVoting(VALUE_SAD_SMILE);
    }

    //region EMOTIONS
    private void sendUserVoting(String value){
        // Without a token there is no session, so the login screen opens and no vote is sent.
        if(mSharedPreferencesHelper.getToken() != null) {
            // If the emoji's value is not among the poll's options, the vote is dropped without a
            // request or a message.
            if(getOptionIdByValue(value) != VALUE_WRONG) {
                api
                        .userVoting(getUserVote(value))
                        .compose(bindUntilEvent(FragmentEvent.DESTROY))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(integerHttpResult -> {
                                    Timber.d("sendUserVoting().success;");
                                },
                                error -> {
                                    Timber.d("sendUserVoting().error = " + error);
                                    // HTTP errors of 500 or above show the not-responding message,
                                    // and other HTTP errors, such as 404, show nothing. Any
                                    // non-HTTP error, for example a network failure, shows its own
                                    // message.
                                    if (error instanceof HttpException) {
                                        if (((HttpException) error).code() >= 500) {
                                            Toast.makeText(getActivity(), getString(R.string.not_response), Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                                    }
                                });
            }
        }else{
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

    /**
     * Builds the request from the stored token, the poll's id and type name, and the option id
     * found for name; sendUserVoting has already checked that this id is not -1.
     */
    private Votes getUserVote(String name){
        Votes vote = new Votes();
        vote.setUuid(mSharedPreferencesHelper.getToken());
        vote.setPollId(mPoll.getId());
        vote.setOptionId(getOptionIdByValue(name));
        vote.setTypeName(mPoll.getType_name());

        Timber.d("\nvote.getPollId()" +  vote.getPollId() +
                "\nvote.getOptionId()" + vote.getOptionId() +
                "\nvote.getTypeName()" + vote.getTypeName());
        return vote;
    }

    /**
     * A linear scan that returns the id of the first option whose value equals valueToFind. For
     * example, with options {id 7, "happy_smile"} and {id 8, "sad_smile"}, "sad_smile" gives 8 and
     * "heart_smile" gives -1.
     */
    private int getOptionIdByValue(String valueToFind){
        for(Poll_options option : mPoll.getPoll_options()){
            if(valueToFind.equals(option.getValue())){
                return option.getId();
            }
        }
        return VALUE_WRONG;
    }

    //endregion EMOTIONS

    //region ANIMATION
    private void vibroPress(){
        // Any exception here, including one from a null vibrator, is printed and ignored, so the
        // vote still goes ahead.
        try {
            v.vibrate(200);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private void addAnimationView(View view){
        // The pulse animation is loaded again on every click and started on the button that was
        // tapped.
        Animation feedbackAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.pulse);
        view.startAnimation(feedbackAnim);
    }
    //endregion ANIMATION
}
