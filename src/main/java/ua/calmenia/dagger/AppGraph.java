/*
 * Lists the members-injection entry points of the app's Dagger graph: each inject overload takes
 * an object that already exists and fills its @Inject-marked fields and methods from the
 * component's bindings. AppComponent extends this interface, so its implementation supplies the
 * bindings declared in AppModule and ViewModelModule. @Singleton bindings are shared by every call
 * made on the same component instance. A caller must hold a built component before injecting, and
 * the overload used is picked at compile time from the argument's static type.
 */
package ua.calmenia.dagger;

import org.jetbrains.annotations.NotNull;

import ua.calmenia.App;
import ua.calmenia.db.ProgramStorage;
import ua.calmenia.ui.allpoll.AllPollActivity;
import ua.calmenia.ui.allpoll.AllPollFragment;
import ua.calmenia.ui.confirm_phone_number.ConfirmationCodeActivity;
import ua.calmenia.ui.confirm_phone_number.ConfirmationPhoneActivity;
import ua.calmenia.ui.content.ContentFragment;
import ua.calmenia.ui.content.ContentPresenter;
import ua.calmenia.ui.content.RootFragment;
import ua.calmenia.ui.content.VotingRootFragment;
import ua.calmenia.ui.content.comment.CommentFragment;
import ua.calmenia.ui.content.emoji_vote.EmojiDisabledFragment;
import ua.calmenia.ui.content.emoji_vote.EmojiEnabledFragment;
import ua.calmenia.ui.content.emoji_vote.EmojiVoteFragment;
import ua.calmenia.ui.content.hotline.HotlineFragment;
import ua.calmenia.ui.content.license_agreement.LicenseAgreementDialog;
import ua.calmenia.ui.content.mypoints.CopyPromoCodeDialog;
import ua.calmenia.ui.content.mypoints.MyPointsDetailedAdapter;
import ua.calmenia.ui.content.mypoints.MyPointsDetailedFragment;
import ua.calmenia.ui.content.news.NewsFragment;
import ua.calmenia.ui.content.participants.ParticipantsFragment;
import ua.calmenia.ui.content.participants.detailinformation.DetailParticipantActivity;
import ua.calmenia.ui.content.participants.moreinformation.MoreInformationParticipantActivity;
import ua.calmenia.ui.content.participants.video.DetailParticipantVideoActivity;
import ua.calmenia.ui.content.participants.video.DetailParticipantVideoViewPagerActivity;
import ua.calmenia.ui.content.participants.video.VideoDescriptionFragment;
import ua.calmenia.ui.content.philips.PhilipsFragment;
import ua.calmenia.ui.content.promoShop.MyOrdersFragment;
import ua.calmenia.ui.content.promoShop.PromoShop2Fragment;
import ua.calmenia.ui.content.promoShop.factory.CalmeNiaFactory;
import ua.calmenia.ui.content.promoShop.logic.OrderProcessor;
import ua.calmenia.ui.content.promoShop.logic.ShopProcessor;
import ua.calmenia.ui.content.promoShop.oneprodukt.OneProduktActivity;
import ua.calmenia.ui.content.promoShop.orderUI.OrderActivity;
import ua.calmenia.ui.content.questions.ARTIST_CHOOSE.QuestionArtistChooseFragment;
import ua.calmenia.ui.content.questions.ARTIST_CHOOSE.ResultArtistChooseFragment;
import ua.calmenia.ui.content.questions.ARTIST_CHOOSE.ResultRigthAnswersFragment;
import ua.calmenia.ui.content.questions.ARTIST_CHOOSE.detailinformation.DetailInfoActivity;
import ua.calmenia.ui.content.questions.ARTIST_VOTE2_CHANGED.QuestionFour2Fragment;
import ua.calmenia.ui.content.questions.ARTIST_VOTE2_MANY_VOTES_CHANGED.QuestionFourManyVotes2Fragment;
import ua.calmenia.ui.content.questions.DefaultFragment;
import ua.calmenia.ui.content.questions.DefaultTabSupporting;
import ua.calmenia.ui.content.questions.DefaultVotingFragment;
import ua.calmenia.ui.content.questions.question.customvote.QuestionCustomVoteFragment;
import ua.calmenia.ui.content.questions.question.customvote.ResultCustomVoteFragment;
import ua.calmenia.ui.content.questions.question1.QuestionOneFragment;
import ua.calmenia.ui.content.questions.question1.ResultQuestionOneFragment;
import ua.calmenia.ui.content.questions.question2.QuestionTwoListFragment;
import ua.calmenia.ui.content.questions.question2.ResultQuestionTwoFragment;
import ua.calmenia.ui.content.questions.question3.votingwhostay.QuestionThreeFragment;
import ua.calmenia.ui.content.questions.question3.votingwhostay.ResultQuestionThreeFragment;
import ua.calmenia.ui.content.questions.question4.QuestionFourFragment;
import ua.calmenia.ui.content.questions.question5.QuestionArtistLeaveFragment;
import ua.calmenia.ui.content.questions.question5.ResultQuestionFiveFragment;
import ua.calmenia.ui.content.questions.question5.ShareDialogFragment;
import ua.calmenia.ui.content.rating.RatingFragment;
import ua.calmenia.ui.content.rating_table.RatingListFragment;
import ua.calmenia.ui.content.rating_table.RatingTableFragment;
import ua.calmenia.ui.detailnews.DetailNewsActivity;
import ua.calmenia.ui.detailnews.DetailNewsFragment;
import ua.calmenia.ui.detailnews.DetailNewsViewPagerActivity;
import ua.calmenia.ui.discounts.DiscountsFragment;
import ua.calmenia.ui.galraVia.GalraViaDialog;
import ua.calmenia.ui.login.ForgotPasswordFragment;
import ua.calmenia.ui.login.LoginActivity;
import ua.calmenia.ui.login.LoginLoginEmailFragment;
import ua.calmenia.ui.login.RegisterFragment;
import ua.calmenia.ui.settings_notification.ProgramSettingViewHolder;
import ua.calmenia.ui.settings_notification.SettingNotificationActivity;
import ua.calmenia.ui.settings_notification.SettingNotificationAdapter;
import ua.calmenia.ui.show_new.NextShowCardAdapter;
import ua.calmenia.ui.show_new.ShowActivity;
import ua.calmenia.ui.show_new.TopicsSubscribeDialog;
import ua.calmenia.ui.splash.SplashActivity;
import ua.calmenia.ui.userprofile.TermsActivity;
import ua.calmenia.utils.AdsActivitiesCounterHelper;
import ua.calmenia.utils.ProgramUtils;
import ua.calmenia.utils.Toasty;

public interface AppGraph {
    /**
     * Building the component takes an AppModule constructed with the App instance, because that
     * module has no no-argument constructor. The App must therefore exist, and the component must
     * be built, before this call can fill the App's own members.
     */
    void inject(App app);

    void inject(ProgramStorage programStorage);

    void inject(AllPollActivity allPollActivity);

    void inject(AllPollFragment allPollFragment);

    void inject(ConfirmationCodeActivity confirmationCodeActivity);

    void inject(ConfirmationPhoneActivity confirmationPhoneActivity);

    /**
     * A fragment and its presenter are injected the same way, by passing the instance in, so the
     * presenter's injected members exist only after it has gone through this interface.
     */
    void inject(ContentFragment contentFragment);

    void inject(ContentPresenter contentPresenter);

    void inject(RootFragment rootFragment);

    void inject(VotingRootFragment votingRootFragment);

    void inject(CommentFragment commentFragment);

    void inject(EmojiDisabledFragment emojiDisabledFragment);

    void inject(EmojiEnabledFragment emojiEnabledFragment);

    void inject(EmojiVoteFragment emojiVoteFragment);

    void inject(HotlineFragment hotlineFragment);

    void inject(LicenseAgreementDialog licenseAgreementDialog);

    void inject(CopyPromoCodeDialog copyPromoCodeDialog);

    void inject(MyPointsDetailedAdapter myPointsDetailedAdapter);

    void inject(MyPointsDetailedFragment myPointsDetailedFragment);

    void inject(NewsFragment newsFragment);

    void inject(ParticipantsFragment participantsFragment);

    void inject(DetailParticipantActivity detailParticipantActivity);

    void inject(MoreInformationParticipantActivity moreInformationParticipantActivity);

    void inject(DetailParticipantVideoActivity detailParticipantVideoActivity);

    void inject(DetailParticipantVideoViewPagerActivity detailParticipantVideoViewPagerActivity);

    void inject(VideoDescriptionFragment videoDescriptionFragment);

    void inject(PhilipsFragment philipsFragment);

    void inject(@NotNull MyOrdersFragment myOrdersFragment);

    void inject(PromoShop2Fragment promoShop2Fragment);

    /**
     * CalmeNiaFactory, OrderProcessor and ShopProcessor are injected like UI classes, by passing
     * the instance in. Each must be constructed first and injected before any of its injected
     * members is used.
     */
    void inject(CalmeNiaFactory calmeNiaFactory);

    void inject(@NotNull OrderProcessor orderProcessor);

    void inject(ShopProcessor shopProcessor);

    void inject(@NotNull OneProduktActivity oneProduktActivity);

    void inject(@NotNull OrderActivity orderActivity);

    void inject(QuestionArtistChooseFragment questionArtistChooseFragment);

    void inject(ResultArtistChooseFragment resultArtistChooseFragment);

    void inject(ResultRigthAnswersFragment resultRigthAnswersFragment);

    void inject(DetailInfoActivity detailInfoActivity);

    void inject(QuestionFour2Fragment questionFour2Fragment);

    void inject(QuestionFourManyVotes2Fragment questionFourManyVotes2Fragment);

    /**
     * DefaultFragment, DefaultTabSupporting and DefaultVotingFragment each have their own
     * overload. If other fragments extend these types, calling through these overloads sets only
     * the members declared on these types and their supertypes.
     */
    void inject(DefaultFragment defaultFragment);

    void inject(DefaultTabSupporting defaultTabSupporting);

    void inject(DefaultVotingFragment defaultVotingFragment);

    void inject(QuestionCustomVoteFragment questionCustomVoteFragment);

    void inject(ResultCustomVoteFragment resultCustomVoteFragment);

    void inject(QuestionOneFragment questionOneFragment);

    void inject(ResultQuestionOneFragment resultQuestionOneFragment);

    void inject(QuestionTwoListFragment questionTwoListFragment);

    void inject(ResultQuestionTwoFragment resultQuestionTwoFragment);

    void inject(QuestionThreeFragment questionThreeFragment);

    void inject(ResultQuestionThreeFragment resultQuestionThreeFragment);

    void inject(QuestionFourFragment questionFourFragment);

    void inject(QuestionArtistLeaveFragment questionArtistLeaveFragment);

    void inject(ResultQuestionFiveFragment resultQuestionFiveFragment);

    void inject(ShareDialogFragment shareDialogFragment);

    void inject(RatingFragment ratingFragment);

    void inject(RatingListFragment ratingListFragment);

    void inject(RatingTableFragment ratingTableFragment);

    void inject(DetailNewsActivity detailNewsActivity);

    void inject(DetailNewsFragment detailNewsFragment);

    /**
     * DetailNewsActivity and DetailNewsViewPagerActivity each need a separate overload, even where
     * their members match, because Dagger binds members injection to the exact declared type
     * rather than searching types at runtime.
     */
    void inject(DetailNewsViewPagerActivity detailNewsViewPagerActivity);

    void inject(DiscountsFragment discountsFragment);

    void inject(@NotNull GalraViaDialog galraViaDialog);

    void inject(ForgotPasswordFragment forgotPasswordFragment);

    void inject(LoginActivity loginActivity);

    void inject(LoginLoginEmailFragment loginLoginEmailFragment);

    void inject(RegisterFragment registerFragment);

    void inject(ProgramSettingViewHolder programSettingViewHolder);

    void inject(SettingNotificationActivity settingNotificationActivity);

    void inject(SettingNotificationAdapter settingNotificationAdapter);

    void inject(NextShowCardAdapter nextShowCardAdapter);

    void inject(ShowActivity showActivity);

    void inject(TopicsSubscribeDialog topicsSubscribeDialog);

    void inject(SplashActivity splashActivity);

    void inject(TermsActivity termsActivity);

    void inject(AdsActivitiesCounterHelper adsActivitiesCounterHelper);

    void inject(ProgramUtils programUtils);

    void inject(Toasty toasty);
}
