/*
 * Wires the app's dependency graph with Dagger. The Builder takes an AppModule, and the
 * constructor runs initialize and then initialize2. Those two methods turn module factory methods
 * into Provider objects and wrap most shared services in DoubleCheck, so each component instance
 * builds them once, on first use. They also bind those providers into one MembersInjector per
 * injectable screen, adapter, processor or helper. Each inject(...) overload hands its argument to
 * the matching injector, which fills the fields at call time; eight overloads use a no-op injector
 * and leave the argument unchanged. Three view models are also gathered into a class-keyed map
 * behind one memoized ViewModelFactory, which only ShowActivity receives.
 */
package ua.calmenia.dagger;

import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import ua.calmenia.App;
import ua.calmenia.App_MembersInjector;
import ua.calmenia.api.Api;
import ua.calmenia.api.CommentApi;
import ua.calmenia.api.HotlineApi;
import ua.calmenia.api.ShopApi;
import ua.calmenia.db.DBHelper;
import ua.calmenia.db.ProgramStorage;
import ua.calmenia.db.ProgramStorage_MembersInjector;
import ua.calmenia.db.SharedPreferencesHelper;
import ua.calmenia.db.cashe.DbCasheHelper;
import ua.calmenia.db.cashe.GeneralDbHelper;
import ua.calmenia.db.cashe.ObservableDetailParticipantsDb;
import ua.calmenia.db.cashe.ObservableNewsDb;
import ua.calmenia.db.cashe.ObservablePartcipantsDb;
import ua.calmenia.db.cashe.ObservableSecondScreenRepo;
import ua.calmenia.db.cashe.ObservableShowDb;
import ua.calmenia.login.FbLoginManager;
import ua.calmenia.login.GPlusLoginManager;
import ua.calmenia.login.TwitterLoginManager;
import ua.calmenia.login.VkLoginManager;
import ua.calmenia.ui.allpoll.AllPollActivity;
import ua.calmenia.ui.allpoll.AllPollFragment;
import ua.calmenia.ui.allpoll.AllPollFragment_MembersInjector;
import ua.calmenia.ui.confirm_phone_number.ConfirmationCodeActivity;
import ua.calmenia.ui.confirm_phone_number.ConfirmationCodeActivity_MembersInjector;
import ua.calmenia.ui.confirm_phone_number.ConfirmationPhoneActivity;
import ua.calmenia.ui.confirm_phone_number.ConfirmationPhoneActivity_MembersInjector;
import ua.calmenia.ui.content.ContentFragment;
import ua.calmenia.ui.content.ContentFragment_MembersInjector;
import ua.calmenia.ui.content.ContentPresenter;
import ua.calmenia.ui.content.ContentPresenter_MembersInjector;
import ua.calmenia.ui.content.RootFragment;
import ua.calmenia.ui.content.RootFragment_MembersInjector;
import ua.calmenia.ui.content.VotingRootFragment;
import ua.calmenia.ui.content.VotingRootFragment_MembersInjector;
import ua.calmenia.ui.content.comment.CommentFragment;
import ua.calmenia.ui.content.comment.CommentFragment_MembersInjector;
import ua.calmenia.ui.content.emoji_vote.EmojiDisabledFragment;
import ua.calmenia.ui.content.emoji_vote.EmojiEnabledFragment;
import ua.calmenia.ui.content.emoji_vote.EmojiEnabledFragment_MembersInjector;
import ua.calmenia.ui.content.emoji_vote.EmojiVoteFragment;
import ua.calmenia.ui.content.emoji_vote.EmojiVoteFragment_MembersInjector;
import ua.calmenia.ui.content.hotline.HotlineActionProcessorHolder;
import ua.calmenia.ui.content.hotline.HotlineFragment;
import ua.calmenia.ui.content.hotline.HotlineFragment_MembersInjector;
import ua.calmenia.ui.content.hotline.HotlineViewModel;
import ua.calmenia.ui.content.hotline.HotlineViewModel_Factory;
import ua.calmenia.ui.content.license_agreement.LicenseAgreementDialog;
import ua.calmenia.ui.content.license_agreement.LicenseAgreementDialog_MembersInjector;
import ua.calmenia.ui.content.license_agreement.LicenseAgreementViewModel;
import ua.calmenia.ui.content.license_agreement.LicenseAgreementViewModel_Factory;
import ua.calmenia.ui.content.license_agreement.LicenseAgreementsActionProcessorHolder;
import ua.calmenia.ui.content.mypoints.CopyPromoCodeDialog;
import ua.calmenia.ui.content.mypoints.CopyPromoCodeDialog_MembersInjector;
import ua.calmenia.ui.content.mypoints.MyPointsDetailedAdapter;
import ua.calmenia.ui.content.mypoints.MyPointsDetailedAdapter_MembersInjector;
import ua.calmenia.ui.content.mypoints.MyPointsDetailedFragment;
import ua.calmenia.ui.content.mypoints.MyPointsDetailedFragment_MembersInjector;
import ua.calmenia.ui.content.news.NewsFragment;
import ua.calmenia.ui.content.news.NewsFragment_MembersInjector;
import ua.calmenia.ui.content.participants.ParticipantsFragment;
import ua.calmenia.ui.content.participants.ParticipantsFragment_MembersInjector;
import ua.calmenia.ui.content.participants.detailinformation.DetailParticipantActivity;
import ua.calmenia.ui.content.participants.detailinformation.DetailParticipantActivity_MembersInjector;
import ua.calmenia.ui.content.participants.moreinformation.MoreInformationParticipantActivity;
import ua.calmenia.ui.content.participants.moreinformation.MoreInformationParticipantActivity_MembersInjector;
import ua.calmenia.ui.content.participants.video.DetailParticipantVideoActivity;
import ua.calmenia.ui.content.participants.video.DetailParticipantVideoActivity_MembersInjector;
import ua.calmenia.ui.content.participants.video.DetailParticipantVideoViewPagerActivity;
import ua.calmenia.ui.content.participants.video.DetailParticipantVideoViewPagerActivity_MembersInjector;
import ua.calmenia.ui.content.participants.video.VideoDescriptionFragment;
import ua.calmenia.ui.content.participants.video.VideoDescriptionFragment_MembersInjector;
import ua.calmenia.ui.content.philips.PhilipsActionProcessorHolder;
import ua.calmenia.ui.content.philips.PhilipsFragment;
import ua.calmenia.ui.content.philips.PhilipsFragment_MembersInjector;
import ua.calmenia.ui.content.philips.PhilipsViewModel;
import ua.calmenia.ui.content.philips.PhilipsViewModel_Factory;
import ua.calmenia.ui.content.promoShop.MyOrdersFragment;
import ua.calmenia.ui.content.promoShop.MyOrdersFragment_MembersInjector;
import ua.calmenia.ui.content.promoShop.PromoShop2Fragment;
import ua.calmenia.ui.content.promoShop.PromoShop2Fragment_MembersInjector;
import ua.calmenia.ui.content.promoShop.factory.CalmeNiaFactory;
import ua.calmenia.ui.content.promoShop.logic.OrderProcessor;
import ua.calmenia.ui.content.promoShop.logic.OrderProcessor_MembersInjector;
import ua.calmenia.ui.content.promoShop.logic.ShopProcessor;
import ua.calmenia.ui.content.promoShop.logic.ShopProcessor_MembersInjector;
import ua.calmenia.ui.content.promoShop.oneprodukt.OneProduktActivity;
import ua.calmenia.ui.content.promoShop.oneprodukt.OneProduktActivity_MembersInjector;
import ua.calmenia.ui.content.promoShop.orderUI.OrderActivity;
import ua.calmenia.ui.content.promoShop.orderUI.OrderActivity_MembersInjector;
import ua.calmenia.ui.content.questions.ARTIST_CHOOSE.QuestionArtistChooseFragment;
import ua.calmenia.ui.content.questions.ARTIST_CHOOSE.QuestionArtistChooseFragment_MembersInjector;
import ua.calmenia.ui.content.questions.ARTIST_CHOOSE.ResultArtistChooseFragment;
import ua.calmenia.ui.content.questions.ARTIST_CHOOSE.ResultArtistChooseFragment_MembersInjector;
import ua.calmenia.ui.content.questions.ARTIST_CHOOSE.ResultRigthAnswersFragment;
import ua.calmenia.ui.content.questions.ARTIST_CHOOSE.ResultRigthAnswersFragment_MembersInjector;
import ua.calmenia.ui.content.questions.ARTIST_CHOOSE.detailinformation.DetailInfoActivity;
import ua.calmenia.ui.content.questions.ARTIST_CHOOSE.detailinformation.DetailInfoActivity_MembersInjector;
import ua.calmenia.ui.content.questions.ARTIST_VOTE2_CHANGED.QuestionFour2Fragment;
import ua.calmenia.ui.content.questions.ARTIST_VOTE2_CHANGED.QuestionFour2Fragment_MembersInjector;
import ua.calmenia.ui.content.questions.ARTIST_VOTE2_MANY_VOTES_CHANGED.QuestionFourManyVotes2Fragment;
import ua.calmenia.ui.content.questions.ARTIST_VOTE2_MANY_VOTES_CHANGED.QuestionFourManyVotes2Fragment_MembersInjector;
import ua.calmenia.ui.content.questions.DefaultFragment;
import ua.calmenia.ui.content.questions.DefaultTabSupporting;
import ua.calmenia.ui.content.questions.DefaultVotingFragment;
import ua.calmenia.ui.content.questions.question.customvote.QuestionCustomVoteFragment;
import ua.calmenia.ui.content.questions.question.customvote.QuestionCustomVoteFragment_MembersInjector;
import ua.calmenia.ui.content.questions.question.customvote.ResultCustomVoteFragment;
import ua.calmenia.ui.content.questions.question.customvote.ResultCustomVoteFragment_MembersInjector;
import ua.calmenia.ui.content.questions.question1.QuestionOneFragment;
import ua.calmenia.ui.content.questions.question1.QuestionOneFragment_MembersInjector;
import ua.calmenia.ui.content.questions.question1.ResultQuestionOneFragment;
import ua.calmenia.ui.content.questions.question1.ResultQuestionOneFragment_MembersInjector;
import ua.calmenia.ui.content.questions.question2.QuestionTwoListFragment;
import ua.calmenia.ui.content.questions.question2.QuestionTwoListFragment_MembersInjector;
import ua.calmenia.ui.content.questions.question2.ResultQuestionTwoFragment;
import ua.calmenia.ui.content.questions.question2.ResultQuestionTwoFragment_MembersInjector;
import ua.calmenia.ui.content.questions.question3.votingwhostay.QuestionThreeFragment;
import ua.calmenia.ui.content.questions.question3.votingwhostay.QuestionThreeFragment_MembersInjector;
import ua.calmenia.ui.content.questions.question3.votingwhostay.ResultQuestionThreeFragment;
import ua.calmenia.ui.content.questions.question3.votingwhostay.ResultQuestionThreeFragment_MembersInjector;
import ua.calmenia.ui.content.questions.question4.QuestionFourFragment;
import ua.calmenia.ui.content.questions.question5.QuestionArtistLeaveFragment;
import ua.calmenia.ui.content.questions.question5.QuestionArtistLeaveFragment_MembersInjector;
import ua.calmenia.ui.content.questions.question5.ResultQuestionFiveFragment;
import ua.calmenia.ui.content.questions.question5.ResultQuestionFiveFragment_MembersInjector;
import ua.calmenia.ui.content.questions.question5.ShareDialogFragment;
import ua.calmenia.ui.content.questions.question5.ShareDialogFragment_MembersInjector;
import ua.calmenia.ui.content.rating.RatingFragment;
import ua.calmenia.ui.content.rating.RatingFragment_MembersInjector;
import ua.calmenia.ui.content.rating_table.RatingListFragment;
import ua.calmenia.ui.content.rating_table.RatingListFragment_MembersInjector;
import ua.calmenia.ui.content.rating_table.RatingTableFragment;
import ua.calmenia.ui.content.rating_table.RatingTableFragment_MembersInjector;
import ua.calmenia.ui.detailnews.DetailNewsActivity;
import ua.calmenia.ui.detailnews.DetailNewsActivity_MembersInjector;
import ua.calmenia.ui.detailnews.DetailNewsFragment;
import ua.calmenia.ui.detailnews.DetailNewsFragment_MembersInjector;
import ua.calmenia.ui.detailnews.DetailNewsViewPagerActivity;
import ua.calmenia.ui.detailnews.DetailNewsViewPagerActivity_MembersInjector;
import ua.calmenia.ui.discounts.DiscountsFragment;
import ua.calmenia.ui.discounts.DiscountsFragment_MembersInjector;
import ua.calmenia.ui.galraVia.GalraViaActionProcessorHolder;
import ua.calmenia.ui.galraVia.GalraViaDialog;
import ua.calmenia.ui.galraVia.GalraViaDialog_MembersInjector;
import ua.calmenia.ui.login.ForgotPasswordFragment;
import ua.calmenia.ui.login.ForgotPasswordFragment_MembersInjector;
import ua.calmenia.ui.login.LoginActivity;
import ua.calmenia.ui.login.LoginActivity_MembersInjector;
import ua.calmenia.ui.login.LoginLoginEmailFragment;
import ua.calmenia.ui.login.LoginLoginEmailFragment_MembersInjector;
import ua.calmenia.ui.login.RegisterFragment;
import ua.calmenia.ui.login.RegisterFragment_MembersInjector;
import ua.calmenia.ui.settings_notification.ProgramSettingViewHolder;
import ua.calmenia.ui.settings_notification.ProgramSettingViewHolder_MembersInjector;
import ua.calmenia.ui.settings_notification.SettingNotificationActivity;
import ua.calmenia.ui.settings_notification.SettingNotificationActivity_MembersInjector;
import ua.calmenia.ui.settings_notification.SettingNotificationAdapter;
import ua.calmenia.ui.settings_notification.SettingNotificationAdapter_MembersInjector;
import ua.calmenia.ui.show_new.NextShowCardAdapter;
import ua.calmenia.ui.show_new.NextShowCardAdapter_MembersInjector;
import ua.calmenia.ui.show_new.ShowActivity;
import ua.calmenia.ui.show_new.ShowActivity_MembersInjector;
import ua.calmenia.ui.show_new.TopicsSubscribeDialog;
import ua.calmenia.ui.show_new.TopicsSubscribeDialog_MembersInjector;
import ua.calmenia.ui.splash.SplashActivity;
import ua.calmenia.ui.splash.SplashActivity_MembersInjector;
import ua.calmenia.ui.userprofile.TermsActivity;
import ua.calmenia.ui.userprofile.TermsActivity_MembersInjector;
import ua.calmenia.utils.AdsActivitiesCounterHelper;
import ua.calmenia.utils.ProgramUtils;
import ua.calmenia.utils.ProgramUtils_MembersInjector;
import ua.calmenia.utils.Toasty;
import ua.calmenia.utils.Toasty_MembersInjector;

/**
 * Instances come only from Builder.build, because the constructor is private. All state lives in
 * the provider and injector fields below. Only initialize and initialize2 assign them, both from
 * the constructor, and nothing reassigns them later, so the wiring is fixed for the life of a
 * component. Memoized services are cached per component instance: two components built separately
 * each hold their own Api, DBHelper, SharedPreferencesHelper and so on.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Each MembersInjector field serves exactly one target type. The injector keeps the providers
   * passed to its create call and asks them for values only when injectMembers runs, so a memoized
   * service is built lazily by the first injection that needs it, not when the component is built.
   */
  private MembersInjector<DetailNewsActivity> detailNewsActivityMembersInjector;

  /**
   * Memoized with DoubleCheck, so every object injected by one component receives the same Api
   * instance. Besides most screen injectors, it also feeds the second-screen repository, the
   * license-agreement action holder and the GalraVia action holder.
   */
  private Provider<Api> provideApiProvider;

  /**
   * Memoized and built from the module alone, with no other providers passed in. Most screen
   * injectors, Toasty and several dialogs share this one ProgramUtils per component.
   */
  private Provider<ProgramUtils> provideProgramUtilsProvider;

  /**
   * Memoized. Its factory takes the Context and SharedPreferencesHelper providers, so the first
   * get here can also trigger the first creation of the preferences helper.
   */
  private Provider<DBHelper> provideDBHelperProvider;

  /**
   * Not memoized, so each get goes back to the factory. Its only consumer in this component is the
   * memoized SharedPreferencesHelper provider, which asks for a Gson while building its single
   * instance.
   */
  private Provider<Gson> provideGsonProvider;

  private MembersInjector<ResultQuestionTwoFragment> resultQuestionTwoFragmentMembersInjector;

  private MembersInjector<NewsFragment> newsFragmentMembersInjector;

  private MembersInjector<QuestionTwoListFragment> questionTwoListFragmentMembersInjector;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private MembersInjector<ContentFragment> contentFragmentMembersInjector;

  /**
   * Not wrapped in DoubleCheck, so this component caches nothing for it. Its consumers here are
   * the factories for the ads helper, FirebaseAnalytics, SharedPreferencesHelper, DBHelper,
   * DbCasheHelper and GeneralDbHelper. All of those are memoized, so each asks for a Context while
   * building its own single instance.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Holds the ProgramStorage instance under the name provideShowStorage. It is memoized and its
   * factory receives only the module, so no other provider is passed into its construction by this
   * component.
   */
  private Provider<ProgramStorage> provideShowStorageProvider;

  /**
   * Memoized helper built from the Context and ProgramStorage providers. The detail-news,
   * detail-news pager, video pager, content fragment and ShowActivity injectors all share the one
   * instance.
   */
  private Provider<AdsActivitiesCounterHelper> provideAdsActivitiesCounterHelperProvider;

  /**
   * Memoized FirebaseAnalytics built from the Context provider. It is the most common injector
   * argument after the Api and preferences providers.
   */
  private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

  /**
   * The most widely shared service in the graph. It is memoized and built from Context and Gson,
   * and DBHelper, the second-screen repository and four of the action holders depend on it in
   * turn.
   */
  private Provider<SharedPreferencesHelper> provideSharedPreferencesHelperProvider;

  private MembersInjector<App> appMembersInjector;

  private MembersInjector<ParticipantsFragment> participantsFragmentMembersInjector;

  private MembersInjector<DetailParticipantActivity> detailParticipantActivityMembersInjector;

  private MembersInjector<DetailParticipantVideoActivity>
      detailParticipantVideoActivityMembersInjector;

  private MembersInjector<QuestionThreeFragment> questionThreeFragmentMembersInjector;

  private MembersInjector<ResultQuestionThreeFragment> resultQuestionThreeFragmentMembersInjector;

  private MembersInjector<LoginLoginEmailFragment> loginLoginEmailFragmentMembersInjector;

  private MembersInjector<ForgotPasswordFragment> forgotPasswordFragmentMembersInjector;

  private MembersInjector<RegisterFragment> registerFragmentMembersInjector;

  private MembersInjector<QuestionOneFragment> questionOneFragmentMembersInjector;

  private MembersInjector<ResultQuestionOneFragment> resultQuestionOneFragmentMembersInjector;

  private MembersInjector<AllPollFragment> allPollFragmentMembersInjector;

  private MembersInjector<MoreInformationParticipantActivity>
      moreInformationParticipantActivityMembersInjector;

  private MembersInjector<ShowActivity> showActivityMembersInjector;

  private MembersInjector<VotingRootFragment> votingRootFragmentMembersInjector;

  private MembersInjector<VideoDescriptionFragment> videoDescriptionFragmentMembersInjector;

  private MembersInjector<RootFragment> rootFragmentMembersInjector;

  private MembersInjector<QuestionArtistLeaveFragment> questionArtistLeaveFragmentMembersInjector;

  private MembersInjector<ResultQuestionFiveFragment> resultQuestionFiveFragmentMembersInjector;

  private MembersInjector<ShareDialogFragment> shareDialogFragmentMembersInjector;

  private MembersInjector<QuestionCustomVoteFragment> questionCustomVoteFragmentMembersInjector;

  private MembersInjector<ResultCustomVoteFragment> resultCustomVoteFragmentMembersInjector;

  private MembersInjector<ContentPresenter> contentPresenterMembersInjector;

  /**
   * Used by inject(ProgramStorage). The ProgramStorage returned by provideShowStorageProvider is
   * not passed through this injector anywhere in this component.
   */
  private MembersInjector<ProgramStorage> programStorageMembersInjector;

  private MembersInjector<QuestionArtistChooseFragment> questionArtistChooseFragmentMembersInjector;

  private MembersInjector<ResultArtistChooseFragment> resultArtistChooseFragmentMembersInjector;

  private MembersInjector<ResultRigthAnswersFragment> resultRigthAnswersFragmentMembersInjector;

  private MembersInjector<DetailInfoActivity> detailInfoActivityMembersInjector;

  private MembersInjector<RatingFragment> ratingFragmentMembersInjector;

  private MembersInjector<TopicsSubscribeDialog> topicsSubscribeDialogMembersInjector;

  private MembersInjector<SettingNotificationAdapter> settingNotificationAdapterMembersInjector;

  private MembersInjector<TermsActivity> termsActivityMembersInjector;

  private MembersInjector<SettingNotificationActivity> settingNotificationActivityMembersInjector;

  private MembersInjector<ConfirmationPhoneActivity> confirmationPhoneActivityMembersInjector;

  private MembersInjector<QuestionFour2Fragment> questionFour2FragmentMembersInjector;

  private MembersInjector<ConfirmationCodeActivity> confirmationCodeActivityMembersInjector;

  private MembersInjector<NextShowCardAdapter> nextShowCardAdapterMembersInjector;

  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  private MembersInjector<ProgramSettingViewHolder> programSettingViewHolderMembersInjector;

  /**
   * A separate memoized API object from provideApiProvider. Only the CommentFragment injector
   * consumes it.
   */
  private Provider<CommentApi> provideCommentApiProvider;

  private MembersInjector<CommentFragment> commentFragmentMembersInjector;

  /**
   * Used by inject(ProgramUtils). As with ProgramStorage, the instance from
   * provideProgramUtilsProvider is not run through this injector anywhere in this component.
   */
  private MembersInjector<ProgramUtils> programUtilsMembersInjector;

  private MembersInjector<DetailNewsViewPagerActivity> detailNewsViewPagerActivityMembersInjector;

  private MembersInjector<DetailNewsFragment> detailNewsFragmentMembersInjector;

  private MembersInjector<DetailParticipantVideoViewPagerActivity>
      detailParticipantVideoViewPagerActivityMembersInjector;

  private MembersInjector<RatingTableFragment> ratingTableFragmentMembersInjector;

  /**
   * Memoized and built from the module alone. Both the Hotline and the Philips action holder
   * factories take this same provider.
   */
  private Provider<HotlineApi> provideHotlineApiProvider;

  /**
   * Not memoized. Every HotlineFragment injection and every HotlineViewModel creation asks the
   * factory for a holder, and this component keeps no shared copy between them.
   */
  private Provider<HotlineActionProcessorHolder> provideHotlineActionProcessorHolderProvider;

  /**
   * Written with its full package name, but it is the same HotlineFragment type that is imported
   * above and used by inject(HotlineFragment).
   */
  private MembersInjector<ua.calmenia.ui.content.hotline.HotlineFragment>
      hotlineFragmentMembersInjector;

  /**
   * Not memoized, like the Hotline holder. It is consumed by both PhilipsFragment injection and
   * PhilipsViewModel creation.
   */
  private Provider<PhilipsActionProcessorHolder> providePhilipsActionProcessorHolderProvider;

  private MembersInjector<PhilipsFragment> philipsFragmentMembersInjector;

  /**
   * Not memoized. Each LicenseAgreementDialog injection and each LicenseAgreementViewModel
   * creation takes a holder straight from the factory.
   */
  private Provider<LicenseAgreementsActionProcessorHolder>
      provideLicenseAgreementsActionProcessorHolderProvider;

  private MembersInjector<LicenseAgreementDialog> licenseAgreementDialogMembersInjector;

  private MembersInjector<RatingListFragment> ratingListFragmentMembersInjector;

  private MembersInjector<QuestionFourManyVotes2Fragment> questionFourManyVotes2FragmentMembersInjector;

  private MembersInjector<MyPointsDetailedFragment> myPointsDetailedFragmentMembersInjector;

  private MembersInjector<MyPointsDetailedAdapter> myPointsDetailedAdapterMembersInjector;

  private MembersInjector<CopyPromoCodeDialog> copyPromoCodeDialogMembersInjector;

  private MembersInjector<Toasty> toastyMembersInjector;

  private MembersInjector<PromoShop2Fragment> promoShop2FragmentMembersInjector;

  /**
   * Memoized shop API, separate from provideApiProvider. It is consumed by the ShopProcessor,
   * OrderActivity and OrderProcessor injectors, and the last of these is created in initialize2.
   */
  private Provider<ShopApi> provideShopApiProvider;

  private MembersInjector<ShopProcessor> shopProcessorMembersInjector;

  private MembersInjector<OrderActivity> orderActivityMembersInjector;

  private MembersInjector<MyOrdersFragment> myOrdersFragmentMembersInjector;

  private MembersInjector<OrderProcessor> orderProcessorMembersInjector;

  private MembersInjector<OneProduktActivity> oneProduktActivityMembersInjector;

  private MembersInjector<EmojiVoteFragment> emojiVoteFragmentMembersInjector;

  private MembersInjector<EmojiEnabledFragment> emojiEnabledFragmentMembersInjector;

  private Provider<GalraViaActionProcessorHolder> provideGalraViaActionProcessorHolderProvider;

  private MembersInjector<GalraViaDialog> galraViaDialogMembersInjector;

  private MembersInjector<DiscountsFragment> discountsFragmentMembersInjector;

  /**
   * Not memoized. The second-screen repository is its only consumer in this component.
   */
  private Provider<Application> provideApplicationProvider;

  /**
   * First link of the cache chain. DbCasheHelper is built from Context, and GeneralDbHelper is
   * built from Context plus DbCasheHelper.
   */
  private Provider<DbCasheHelper> provideDbCasheHelperProvider;

  private Provider<GeneralDbHelper> provideGeneralDbHelperProvider;

  /**
   * The four Observable*Db providers are each memoized and built from the single GeneralDbHelper,
   * so all four share one GeneralDbHelper per component.
   */
  private Provider<ObservableShowDb> provideObservableShowDbProvider;

  private Provider<ObservableNewsDb> provideObservableNewsDbProvider;

  private Provider<ObservablePartcipantsDb> provideObservablePartcipantsDbProvider;

  private Provider<ObservableDetailParticipantsDb> provideObservableDetailParticipantsDbProvider;

  /**
   * Memoized repository on top of the cache chain. It combines Application, Api,
   * SharedPreferencesHelper and all four Observable*Db providers, and the news, participants,
   * detail and pager screens plus ShowActivity share the one instance.
   */
  private Provider<ObservableSecondScreenRepo> provideObservableSecondScreenRepoProvider;

  /**
   * The four login-manager providers are each memoized from the module alone. LoginActivity and
   * ShowActivity take all four, ShareDialogFragment takes the Vk and Fb ones, and the App injector
   * takes the Twitter one.
   */
  private Provider<FbLoginManager> provideFbLoginManagerProvider;

  private Provider<TwitterLoginManager> provideTwLoginManagerProvider;

  private Provider<VkLoginManager> provideVkLoginManagerProvider;

  private Provider<GPlusLoginManager> provideGPlusLoginManagerProvider;

  /**
   * The three view-model providers are not memoized, so this component caches no view model. Any
   * reuse of view model instances has to come from the Android ViewModel machinery that calls the
   * factory.
   */
  private Provider<HotlineViewModel> hotlineViewModelProvider;

  private Provider<PhilipsViewModel> philipsViewModelProvider;

  private Provider<LicenseAgreementViewModel> licenseAgreementViewModelProvider;

  /**
   * Each of these three Provider<ViewModel> fields holds the same object as the matching typed
   * view-model provider. The raw cast only changes the static type so that the object fits the
   * map's Provider<ViewModel> value type.
   */
  private Provider<ViewModel> mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<ViewModel> mapOfClassOfAndProviderOfViewModelProvider2;

  private Provider<ViewModel> mapOfClassOfAndProviderOfViewModelProvider3;

  /**
   * On get, returns a map from view-model class to that class's provider. The values are still
   * providers, so no view model is constructed until the consumer of the map calls get on one of
   * them.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      mapOfClassOfAndProviderOfViewModelProvider4;

  /**
   * Memoized, so one component holds one ViewModelFactory, built around the class-keyed map
   * provider.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * The same object as viewModelFactoryProvider, seen through a raw cast as a Provider<ViewModel
   * Provider.Factory>. ShowActivity's injector is its only consumer, so ShowActivity gets the
   * memoized factory instance.
   */
  private Provider<ViewModelProvider.Factory> factoryProvider;

  /**
   * Runs once per build. The order matters: initialize2 reads provideShopApiProvider,
   * provideApiProvider, provideDBHelperProvider and other fields that only initialize assigns, so
   * swapping the two calls would hand null providers to those create calls.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
    initialize2(builder);
  }

  /**
   * Each call returns a fresh, empty Builder. appModule(...) must be called on it before build(),
   * or build throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The suppression covers the raw (Provider) casts used for the view-model map and the factory.
   * The method only assembles provider and injector objects: DoubleCheck.provider wraps its
   * delegate without calling get, so no AppModule method runs until something is injected or
   * requested.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck calls the factory on the first get and returns the cached Api on every later
    // get. It keeps to a single instance even when several threads make the first call at the same
    // time.
    this.provideApiProvider = DoubleCheck.provider(AppModule_ProvideApiFactory.create(builder.appModule));

    this.provideProgramUtilsProvider =
        DoubleCheck.provider(AppModule_ProvideProgramUtilsFactory.create(builder.appModule));

    // Left unwrapped, so each get reaches the module again. It has to be assigned before the ads
    // helper, FirebaseAnalytics and preferences providers below, because their create calls
    // capture this field's current value.
    this.provideContextProvider = AppModule_ProvideContextFactory.create(builder.appModule);

    this.provideShowStorageProvider =
        DoubleCheck.provider(AppModule_ProvideShowStorageFactory.create(builder.appModule));

    // Reads provideContextProvider and provideShowStorageProvider, both assigned just above. If
    // either assignment moved below this point, the factory would capture null.
    this.provideAdsActivitiesCounterHelperProvider =
        DoubleCheck.provider(
            AppModule_ProvideAdsActivitiesCounterHelperFactory.create(
                builder.appModule, provideContextProvider, provideShowStorageProvider));

    this.provideFirebaseAnalyticsProvider =
        DoubleCheck.provider(
            AppModule_ProvideFirebaseAnalyticsFactory.create(
                builder.appModule, provideContextProvider));

    // This injector takes five providers and asks each of them for a value only when
    // inject(DetailNewsActivity) runs. The first such call therefore builds the Api, ProgramUtils,
    // the ads helper (with Context and ProgramStorage), FirebaseAnalytics and ProgramStorage,
    // unless earlier injections already did.
    this.detailNewsActivityMembersInjector =
        DetailNewsActivity_MembersInjector.create(
            provideApiProvider,
            provideProgramUtilsProvider,
            provideAdsActivitiesCounterHelperProvider,
            provideFirebaseAnalyticsProvider,
            provideShowStorageProvider);

    // Assigned before the preferences helper, whose factory captures this field. Its only consumer
    // is that helper.
    this.provideGsonProvider = AppModule_ProvideGsonFactory.create(builder.appModule);

    // Both inputs are in place here: Context from earlier in this method and Gson just above.
    // Because the result is memoized, Gson and Context are requested for it only once per
    // component.
    this.provideSharedPreferencesHelperProvider =
        DoubleCheck.provider(
            AppModule_ProvideSharedPreferencesHelperFactory.create(
                builder.appModule, provideContextProvider, provideGsonProvider));

    // Must come after the preferences helper, since its factory captures
    // provideSharedPreferencesHelperProvider. On the first get, DBHelper is built and, if needed,
    // the preferences helper chain is built too.
    this.provideDBHelperProvider =
        DoubleCheck.provider(
            AppModule_ProvideDBHelperFactory.create(
                builder.appModule, provideContextProvider, provideSharedPreferencesHelperProvider));

    this.resultQuestionTwoFragmentMembersInjector =
        ResultQuestionTwoFragment_MembersInjector.create(this.provideApiProvider, provideDBHelperProvider);

    // Assigned before the second-screen repository, which is its only consumer.
    this.provideApplicationProvider = AppModule_ProvideApplicationFactory.create(builder.appModule);

    // DbCasheHelper needs only Context, which is already assigned. It must exist before
    // GeneralDbHelper below captures this field.
    this.provideDbCasheHelperProvider =
        DoubleCheck.provider(
            AppModule_ProvideDbCasheHelperFactory.create(builder.appModule, provideContextProvider));

    // GeneralDbHelper is memoized, so the four Observable*Db providers that follow all receive the
    // same instance.
    this.provideGeneralDbHelperProvider =
        DoubleCheck.provider(
            AppModule_ProvideGeneralDbHelperFactory.create(builder.appModule, provideContextProvider, provideDbCasheHelperProvider));

    // This provider and the three after it must all be assigned before the second-screen
    // repository, which captures each of them.
    this.provideObservableShowDbProvider =
        DoubleCheck.provider(
            AppModule_ProvideObservableShowDbFactory.create(builder.appModule, provideGeneralDbHelperProvider));

    this.provideObservableNewsDbProvider =
        DoubleCheck.provider(
            AppModule_ProvideObservableNewsDbFactory.create(builder.appModule, provideGeneralDbHelperProvider));

    this.provideObservablePartcipantsDbProvider =
        DoubleCheck.provider(
            AppModule_ProvideObservablePartcipantsDbFactory.create(
                builder.appModule, provideGeneralDbHelperProvider));

    this.provideObservableDetailParticipantsDbProvider =
        DoubleCheck.provider(
            AppModule_ProvideObservableDetailParticipantsDbFactory.create(
                builder.appModule, provideGeneralDbHelperProvider));

    // Assigned only after its seven inputs exist. Example: if the first injection on a fresh
    // component is inject(NewsFragment), getting this repository builds Application, Api,
    // SharedPreferencesHelper (with Context and Gson), then GeneralDbHelper (with Context and
    // DbCasheHelper) and the four Observable*Db objects. Later consumers reuse all of these.
    this.provideObservableSecondScreenRepoProvider =
        DoubleCheck.provider(
            AppModule_ProvideObservableSecondScreenRepoFactory.create(
                builder.appModule,
                provideApplicationProvider,
                provideApiProvider,
                provideSharedPreferencesHelperProvider,
                provideObservableShowDbProvider,
                provideObservableNewsDbProvider,
                provideObservablePartcipantsDbProvider,
                provideObservableDetailParticipantsDbProvider));

    // Assigned after the repository because it captures provideObservableSecondScreenRepoProvider.
    // An earlier position would hand null to NewsFragment_MembersInjector.create.
    this.newsFragmentMembersInjector = NewsFragment_MembersInjector
        .create(this.provideApiProvider, provideFirebaseAnalyticsProvider, provideShowStorageProvider,
            provideSharedPreferencesHelperProvider, provideProgramUtilsProvider,
            provideObservableSecondScreenRepoProvider);

    // Shares provideDBHelperProvider with the other question and result fragment injectors, so all
    // of them see the same DBHelper within one component.
    this.questionTwoListFragmentMembersInjector =
        QuestionTwoListFragment_MembersInjector.create(this.provideApiProvider, provideDBHelperProvider,
            provideSharedPreferencesHelperProvider);

    // The four login managers are built from the module alone. They are assigned here, before
    // LoginActivity's injector, which takes all four.
    this.provideFbLoginManagerProvider =
        DoubleCheck.provider(AppModule_ProvideFbLoginManagerFactory.create(builder.appModule));

    this.provideTwLoginManagerProvider =
        DoubleCheck.provider(AppModule_ProvideTwLoginManagerFactory.create(builder.appModule));

    this.provideVkLoginManagerProvider =
        DoubleCheck.provider(AppModule_ProvideVkLoginManagerFactory.create(builder.appModule));

    this.provideGPlusLoginManagerProvider =
        DoubleCheck.provider(AppModule_ProvideGPlusLoginManagerFactory.create(builder.appModule));

    // Seven providers: the four login managers, Api, FirebaseAnalytics and
    // SharedPreferencesHelper. Each inject(LoginActivity) call fetches all seven, but only the
    // memoized instances come back, so no new manager is created after the first call.
    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(
            provideFbLoginManagerProvider,
            provideTwLoginManagerProvider,
            provideVkLoginManagerProvider,
            provideGPlusLoginManagerProvider,
            provideApiProvider,
            provideFirebaseAnalyticsProvider,
            provideSharedPreferencesHelperProvider);

    this.contentFragmentMembersInjector =
        ContentFragment_MembersInjector.create(
            provideApiProvider,
            provideAdsActivitiesCounterHelperProvider,
            provideSharedPreferencesHelperProvider,
            provideFirebaseAnalyticsProvider);

    // The application object receives the preferences helper and the Twitter login manager. The
    // first inject(App) therefore creates both, along with Context and Gson for the helper.
    this.appMembersInjector =
        App_MembersInjector.create(
            provideSharedPreferencesHelperProvider, provideTwLoginManagerProvider);

    // Uses the same six providers, in the same order, as the DetailParticipantActivity injector
    // below, so both screens see identical shared instances.
    this.participantsFragmentMembersInjector =
        ParticipantsFragment_MembersInjector.create(
            provideApiProvider,
            provideFirebaseAnalyticsProvider,
            provideShowStorageProvider,
            provideSharedPreferencesHelperProvider,
            provideObservableSecondScreenRepoProvider,
            provideProgramUtilsProvider);

    this.detailParticipantActivityMembersInjector =
        DetailParticipantActivity_MembersInjector.create(
            provideApiProvider,
            provideFirebaseAnalyticsProvider,
            provideShowStorageProvider,
            provideSharedPreferencesHelperProvider,
            provideObservableSecondScreenRepoProvider,
            provideProgramUtilsProvider);

    this.detailParticipantVideoActivityMembersInjector =
        DetailParticipantVideoActivity_MembersInjector.create(
            provideApiProvider, provideFirebaseAnalyticsProvider, provideProgramUtilsProvider);

    this.questionThreeFragmentMembersInjector =
        QuestionThreeFragment_MembersInjector.create(
            provideApiProvider,
            provideDBHelperProvider,
            provideFirebaseAnalyticsProvider,
            provideSharedPreferencesHelperProvider,
            provideProgramUtilsProvider);

    this.resultQuestionThreeFragmentMembersInjector =
        ResultQuestionThreeFragment_MembersInjector.create(provideDBHelperProvider, provideApiProvider);

    this.loginLoginEmailFragmentMembersInjector =
        LoginLoginEmailFragment_MembersInjector.create(provideApiProvider);

    this.forgotPasswordFragmentMembersInjector =
        ForgotPasswordFragment_MembersInjector.create(provideApiProvider);

    this.registerFragmentMembersInjector = RegisterFragment_MembersInjector.create(provideApiProvider);

    this.questionOneFragmentMembersInjector = QuestionOneFragment_MembersInjector
        .create(this.provideApiProvider, provideDBHelperProvider,
            provideSharedPreferencesHelperProvider);

    this.resultQuestionOneFragmentMembersInjector = ResultQuestionOneFragment_MembersInjector
        .create(this.provideDBHelperProvider, this.provideApiProvider);

    this.allPollFragmentMembersInjector = AllPollFragment_MembersInjector.create(provideApiProvider);

    this.moreInformationParticipantActivityMembersInjector =
        MoreInformationParticipantActivity_MembersInjector.create(
            provideFirebaseAnalyticsProvider, provideApiProvider, provideProgramUtilsProvider);

    // Memoized and assigned before the two action-holder factories that capture it.
    this.provideHotlineApiProvider =
        DoubleCheck.provider(AppModule_ProvideHotlineApiFactory.create(builder.appModule));

    // Not wrapped in DoubleCheck. HotlineFragment injection and HotlineViewModel creation each
    // pull their own holder through this provider.
    this.provideHotlineActionProcessorHolderProvider =
        AppModule_ProvideHotlineActionProcessorHolderFactory.create(
            builder.appModule, provideHotlineApiProvider, provideSharedPreferencesHelperProvider);

    // The no-op members injector means a HotlineViewModel receives only what its factory passes at
    // construction, here the action holder, and no field injection follows.
    this.hotlineViewModelProvider =
        HotlineViewModel_Factory.create(
            MembersInjectors.<HotlineViewModel>noOp(), provideHotlineActionProcessorHolderProvider);

    // A raw cast: the runtime object is still the HotlineViewModel factory. The map below needs
    // Provider<ViewModel> values, and the unchecked warning is suppressed at method level.
    this.mapOfClassOfAndProviderOfViewModelProvider =
        (Provider) hotlineViewModelProvider;

    // Takes provideHotlineApiProvider as its API input, the same memoized API object the Hotline
    // holder uses.
    this.providePhilipsActionProcessorHolderProvider =
        AppModule_ProvidePhilipsActionProcessorHolderFactory.create(
            builder.appModule, provideHotlineApiProvider, provideSharedPreferencesHelperProvider);

    // Built like the Hotline view model: the no-op injector and a fresh holder from the unmemoized
    // holder provider on each creation.
    this.philipsViewModelProvider =
        PhilipsViewModel_Factory.create(
            MembersInjectors.<PhilipsViewModel>noOp(), providePhilipsActionProcessorHolderProvider);

    this.mapOfClassOfAndProviderOfViewModelProvider2 =
        (Provider) philipsViewModelProvider;

    // Needs Api, DBHelper and SharedPreferencesHelper, all assigned earlier in this method.
    this.provideLicenseAgreementsActionProcessorHolderProvider =
        AppModule_ProvideLicenseAgreementsActionProcessorHolderFactory.create(
            builder.appModule, provideApiProvider, provideDBHelperProvider, provideSharedPreferencesHelperProvider);

    this.licenseAgreementViewModelProvider =
        LicenseAgreementViewModel_Factory.create(
            MembersInjectors.<LicenseAgreementViewModel>noOp(),
            provideLicenseAgreementsActionProcessorHolderProvider);

    // Same cast as for the other two view models; it does not change the object.
    this.mapOfClassOfAndProviderOfViewModelProvider3 =
        (Provider) licenseAgreementViewModelProvider;

    // Expected size 3 matches the three put calls. Keys are class literals, so a lookup has to use
    // exactly HotlineViewModel.class, PhilipsViewModel.class or LicenseAgreementViewModel.class. A
    // subclass or another view model class has no entry in this map.
    this.mapOfClassOfAndProviderOfViewModelProvider4 =
        MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(3)
            .put(HotlineViewModel.class, mapOfClassOfAndProviderOfViewModelProvider)
            .put(PhilipsViewModel.class, mapOfClassOfAndProviderOfViewModelProvider2)
            .put(LicenseAgreementViewModel.class, mapOfClassOfAndProviderOfViewModelProvider3)
            .build();

    // Memoized, so every request within one component returns the same ViewModelFactory, and that
    // factory always sees the same map provider.
    this.viewModelFactoryProvider =
        DoubleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider4));

    // Assigned after viewModelFactoryProvider because it aliases that field's value at this
    // moment. Moving it earlier would store null.
    this.factoryProvider = (Provider) viewModelFactoryProvider;

    // The widest injector in the component, with thirteen providers including factoryProvider. It
    // is the only injector here that gets the ViewModelFactory. Each inject(ShowActivity) call
    // pulls every one of the thirteen providers, and all except the factory's own view-model
    // creation return memoized instances.
    this.showActivityMembersInjector =
        ShowActivity_MembersInjector.create(
            provideFbLoginManagerProvider,
            provideTwLoginManagerProvider,
            provideVkLoginManagerProvider,
            provideGPlusLoginManagerProvider,
            factoryProvider,
            provideFirebaseAnalyticsProvider,
            provideApiProvider,
            provideAdsActivitiesCounterHelperProvider,
            provideSharedPreferencesHelperProvider,
            provideDBHelperProvider,
            provideObservableSecondScreenRepoProvider,
            provideProgramUtilsProvider,
            provideShowStorageProvider);

    this.votingRootFragmentMembersInjector =
        VotingRootFragment_MembersInjector.create(
            provideApiProvider, provideFirebaseAnalyticsProvider, provideProgramUtilsProvider);

    this.videoDescriptionFragmentMembersInjector =
        VideoDescriptionFragment_MembersInjector.create(
            provideFirebaseAnalyticsProvider, provideProgramUtilsProvider);

    this.rootFragmentMembersInjector =
        RootFragment_MembersInjector.create(
            provideApiProvider,
            provideFirebaseAnalyticsProvider,
            provideProgramUtilsProvider,
            provideDBHelperProvider);

    // Shares Api, DBHelper, preferences and ProgramUtils with the custom-vote and artist-choose
    // question injectors, so these screens read and write through the same helper objects.
    this.questionArtistLeaveFragmentMembersInjector =
        QuestionArtistLeaveFragment_MembersInjector.create(
            provideApiProvider,
            provideDBHelperProvider,
            provideSharedPreferencesHelperProvider,
            provideProgramUtilsProvider);

    this.resultQuestionFiveFragmentMembersInjector =
        ResultQuestionFiveFragment_MembersInjector.create(
            provideApiProvider, provideDBHelperProvider);

    // Takes the Vk and Fb login managers in that order, the reverse of their order in the
    // LoginActivity and ShowActivity injectors. Each position must match the parameter order of
    // ShareDialogFragment_MembersInjector.create.
    this.shareDialogFragmentMembersInjector =
        ShareDialogFragment_MembersInjector.create(provideVkLoginManagerProvider, provideFbLoginManagerProvider,
            provideFirebaseAnalyticsProvider, provideProgramUtilsProvider);

    this.questionCustomVoteFragmentMembersInjector =
        QuestionCustomVoteFragment_MembersInjector.create(
            provideApiProvider,
            provideDBHelperProvider,
            provideSharedPreferencesHelperProvider,
            provideProgramUtilsProvider);

    this.resultCustomVoteFragmentMembersInjector =
        ResultCustomVoteFragment_MembersInjector.create(
            provideApiProvider, provideDBHelperProvider, provideSharedPreferencesHelperProvider);

    // The only non-view class among the screen-style injectors here. Its four providers are all
    // memoized, so repeated inject(ContentPresenter) calls hand it the same instances.
    this.contentPresenterMembersInjector =
        ContentPresenter_MembersInjector.create(
            provideApiProvider,
            provideShowStorageProvider,
            provideFirebaseAnalyticsProvider,
            provideSharedPreferencesHelperProvider);

    // Gives ProgramStorage its SharedPreferencesHelper. The ProgramStorage that
    // provideShowStorageProvider serves to other objects is built by the module and is not passed
    // through this injector by this component.
    this.programStorageMembersInjector =
        ProgramStorage_MembersInjector.create(provideSharedPreferencesHelperProvider);

    this.questionArtistChooseFragmentMembersInjector =
        QuestionArtistChooseFragment_MembersInjector.create(
            provideApiProvider, provideDBHelperProvider, provideSharedPreferencesHelperProvider,
            provideProgramUtilsProvider);

    this.resultArtistChooseFragmentMembersInjector =
        ResultArtistChooseFragment_MembersInjector.create(
            provideApiProvider, provideDBHelperProvider);

    this.resultRigthAnswersFragmentMembersInjector =
        ResultRigthAnswersFragment_MembersInjector.create(
            provideApiProvider, provideDBHelperProvider);

    this.detailInfoActivityMembersInjector =
        DetailInfoActivity_MembersInjector.create(
            provideApiProvider, provideFirebaseAnalyticsProvider, provideShowStorageProvider);

    this.ratingFragmentMembersInjector =
        RatingFragment_MembersInjector.create(
            provideApiProvider,
            provideFirebaseAnalyticsProvider,
            provideSharedPreferencesHelperProvider,
            provideProgramUtilsProvider);

    this.topicsSubscribeDialogMembersInjector =
        TopicsSubscribeDialog_MembersInjector.create(
            provideFirebaseAnalyticsProvider, provideSharedPreferencesHelperProvider,
            provideProgramUtilsProvider);

    // Adapters and view holders are injected through the same graph. This one receives only the
    // shared preferences helper.
    this.settingNotificationAdapterMembersInjector =
        SettingNotificationAdapter_MembersInjector.create(provideSharedPreferencesHelperProvider);

    this.termsActivityMembersInjector =
        TermsActivity_MembersInjector.create(provideApiProvider, provideFirebaseAnalyticsProvider);

    this.settingNotificationActivityMembersInjector =
        SettingNotificationActivity_MembersInjector.create(
            provideApiProvider,
            provideShowStorageProvider,
            provideSharedPreferencesHelperProvider);

    this.confirmationPhoneActivityMembersInjector =
        ConfirmationPhoneActivity_MembersInjector.create(
            provideSharedPreferencesHelperProvider, provideApiProvider);

    this.questionFour2FragmentMembersInjector =
        QuestionFour2Fragment_MembersInjector.create(
            provideApiProvider,
            provideSharedPreferencesHelperProvider,
            provideDBHelperProvider,
            provideFirebaseAnalyticsProvider);

    this.confirmationCodeActivityMembersInjector =
        ConfirmationCodeActivity_MembersInjector.create(
            provideSharedPreferencesHelperProvider, provideApiProvider);

    this.nextShowCardAdapterMembersInjector =
        NextShowCardAdapter_MembersInjector.create(provideSharedPreferencesHelperProvider);

    this.splashActivityMembersInjector =
        SplashActivity_MembersInjector.create(provideFirebaseAnalyticsProvider);

    this.programSettingViewHolderMembersInjector =
        ProgramSettingViewHolder_MembersInjector.create(provideFirebaseAnalyticsProvider);

    // Separate memoized API for comments. It is assigned here, just before its only consumer.
    this.provideCommentApiProvider =
        DoubleCheck.provider(AppModule_ProvideCommentApiFactory.create(builder.appModule));

    // Receives CommentApi, not the general Api, alongside preferences, DBHelper, FirebaseAnalytics
    // and ProgramUtils.
    this.commentFragmentMembersInjector =
        CommentFragment_MembersInjector.create(
            provideCommentApiProvider,
            provideSharedPreferencesHelperProvider,
            provideDBHelperProvider,
            provideFirebaseAnalyticsProvider,
            provideProgramUtilsProvider);

    // Gives a ProgramUtils its ProgramStorage when inject(ProgramUtils) is called. The
    // ProgramUtils served by provideProgramUtilsProvider is not run through this injector here.
    this.programUtilsMembersInjector =
        ProgramUtils_MembersInjector.create(provideShowStorageProvider);

    // Six providers, including the repository and the ads helper, which are the two inputs the
    // plain DetailNewsFragment injector below does not take.
    this.detailNewsViewPagerActivityMembersInjector = DetailNewsViewPagerActivity_MembersInjector
        .create(provideApiProvider, provideProgramUtilsProvider,
            provideShowStorageProvider, provideFirebaseAnalyticsProvider,
            provideObservableSecondScreenRepoProvider, provideAdsActivitiesCounterHelperProvider);

    this.detailNewsFragmentMembersInjector =
        DetailNewsFragment_MembersInjector.create(provideApiProvider, provideProgramUtilsProvider,
            provideFirebaseAnalyticsProvider);

    this.detailParticipantVideoViewPagerActivityMembersInjector =
        DetailParticipantVideoViewPagerActivity_MembersInjector.create(
            provideApiProvider,
            provideFirebaseAnalyticsProvider,
            provideProgramUtilsProvider,
            provideObservableSecondScreenRepoProvider,
            provideAdsActivitiesCounterHelperProvider);

    this.ratingTableFragmentMembersInjector =
        RatingTableFragment_MembersInjector.create(
            provideApiProvider,
            provideFirebaseAnalyticsProvider,
            provideSharedPreferencesHelperProvider,
            provideProgramUtilsProvider);

    // Takes the unmemoized holder provider, so the holder a HotlineFragment receives is a
    // different object from any holder given to a HotlineViewModel by this component.
    this.hotlineFragmentMembersInjector =
        ua.calmenia.ui.content.hotline.HotlineFragment_MembersInjector.create(
            provideHotlineActionProcessorHolderProvider,
            provideSharedPreferencesHelperProvider);

    // Mirrors the Hotline fragment wiring: an unmemoized holder and the shared preferences helper.
    this.philipsFragmentMembersInjector =
        PhilipsFragment_MembersInjector.create(
            providePhilipsActionProcessorHolderProvider,
            provideSharedPreferencesHelperProvider);

    // The dialog receives its own holder from the unmemoized provider on each injection.
    this.licenseAgreementDialogMembersInjector =
        LicenseAgreementDialog_MembersInjector.create(provideLicenseAgreementsActionProcessorHolderProvider);

    this.ratingListFragmentMembersInjector =
        RatingListFragment_MembersInjector.create(provideApiProvider);

    // Same four providers as QuestionFour2Fragment, but passed in a different order (Api,
    // preferences, DBHelper, FirebaseAnalytics). The order has to match this injector's create
    // parameters.
    this.questionFourManyVotes2FragmentMembersInjector = QuestionFourManyVotes2Fragment_MembersInjector
        .create(this.provideApiProvider, this.provideSharedPreferencesHelperProvider,
            this.provideDBHelperProvider, this.provideFirebaseAnalyticsProvider);

    this.myPointsDetailedFragmentMembersInjector = MyPointsDetailedFragment_MembersInjector
        .create(this.provideApiProvider, this.provideSharedPreferencesHelperProvider,
            this.provideProgramUtilsProvider, this.provideFirebaseAnalyticsProvider);

    this.myPointsDetailedAdapterMembersInjector = MyPointsDetailedAdapter_MembersInjector
        .create(this.provideApiProvider, this.provideSharedPreferencesHelperProvider);

    this.copyPromoCodeDialogMembersInjector =
        CopyPromoCodeDialog_MembersInjector.create(provideFirebaseAnalyticsProvider);

    // Toasty gets only ProgramUtils, the memoized one, so every injected Toasty shares it.
    this.toastyMembersInjector = Toasty_MembersInjector.create(provideProgramUtilsProvider);

    this.promoShop2FragmentMembersInjector =
        PromoShop2Fragment_MembersInjector.create(provideFirebaseAnalyticsProvider);

    // Assigned before the shop injectors below and before OrderProcessor's injector in
    // initialize2, all of which capture this field.
    this.provideShopApiProvider =
        DoubleCheck.provider(AppModule_ProvideShopApiFactory.create(builder.appModule));

    // ShopProcessor and OrderProcessor both receive only the shop API, which is the same memoized
    // instance for both.
    this.shopProcessorMembersInjector = ShopProcessor_MembersInjector.create(provideShopApiProvider);

    // OrderActivity combines the shop API with the shared preferences helper.
    this.orderActivityMembersInjector =
        OrderActivity_MembersInjector.create(
            provideShopApiProvider, provideSharedPreferencesHelperProvider);

    this.myOrdersFragmentMembersInjector =
        MyOrdersFragment_MembersInjector.create(provideSharedPreferencesHelperProvider);
  }

  /**
   * Continues the wiring after initialize. Every provider it reads was assigned there, and it adds
   * no new memoized service of its own.
   */
  private void initialize2(final Builder builder) {

    // Reads provideShopApiProvider from initialize. If this line ran before that assignment, it
    // would capture null.
    this.orderProcessorMembersInjector = OrderProcessor_MembersInjector.create(provideShopApiProvider);

    this.oneProduktActivityMembersInjector =
        OneProduktActivity_MembersInjector.create(provideSharedPreferencesHelperProvider);

    // Uses the same three providers as the VotingRootFragment and DetailParticipantVideoActivity
    // injectors.
    this.emojiVoteFragmentMembersInjector =
        EmojiVoteFragment_MembersInjector.create(
            provideApiProvider, provideFirebaseAnalyticsProvider, provideProgramUtilsProvider);

    // Identical to the EmojiVoteFragment inputs plus the shared preferences helper.
    this.emojiEnabledFragmentMembersInjector =
        EmojiEnabledFragment_MembersInjector.create(
            provideApiProvider,
            provideFirebaseAnalyticsProvider,
            provideProgramUtilsProvider,
            provideSharedPreferencesHelperProvider);

    // Not memoized: each GalraViaDialog injection calls the module again. It depends on
    // provideApiProvider, provideDBHelperProvider and provideSharedPreferencesHelperProvider, all
    // assigned in initialize, which runs first.
    this.provideGalraViaActionProcessorHolderProvider =
        AppModule_ProvideGalraViaActionProcessorHolderFactory.create(
            builder.appModule, provideApiProvider, provideDBHelperProvider, provideSharedPreferencesHelperProvider);

    // Each injection pulls a fresh holder through the unmemoized GalraVia provider above.
    this.galraViaDialogMembersInjector =
        GalraViaDialog_MembersInjector.create(provideGalraViaActionProcessorHolderProvider);

    // The last field assignment. From here on, every field used by an inject overload holds a
    // non-null value.
    this.discountsFragmentMembersInjector =
        DiscountsFragment_MembersInjector.create(provideSharedPreferencesHelperProvider);
  }

  /**
   * Each overload below is a single delegation to the matching field. Injecting the same object
   * twice simply sets its fields again, with the same memoized instances as the first time.
   */
  @Override
  public void inject(DetailNewsActivity detailNewsActivity) {
    detailNewsActivityMembersInjector.injectMembers(detailNewsActivity);
  }

  @Override
  public void inject(ResultQuestionTwoFragment resultQuestionTwoFragment) {
    resultQuestionTwoFragmentMembersInjector.injectMembers(resultQuestionTwoFragment);
  }

  @Override
  public void inject(NewsFragment newsFragment) {
    newsFragmentMembersInjector.injectMembers(newsFragment);
  }

  @Override
  public void inject(QuestionTwoListFragment questionTwoListFragment) {
    questionTwoListFragmentMembersInjector.injectMembers(questionTwoListFragment);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    loginActivityMembersInjector.injectMembers(loginActivity);
  }

  @Override
  public void inject(ContentFragment contentFragment) {
    contentFragmentMembersInjector.injectMembers(contentFragment);
  }

  /**
   * For the application object. This call is what first creates the shared preferences helper and
   * the Twitter login manager if nothing else has asked for them yet.
   */
  @Override
  public void inject(App app) {
    appMembersInjector.injectMembers(app);
  }

  @Override
  public void inject(ParticipantsFragment participantsFragment) {
    participantsFragmentMembersInjector.injectMembers(participantsFragment);
  }

  @Override
  public void inject(DetailParticipantActivity detailParticipantActivity) {
    detailParticipantActivityMembersInjector.injectMembers(detailParticipantActivity);
  }

  @Override
  public void inject(DetailParticipantVideoActivity detailParticipantVideoActivity) {
    detailParticipantVideoActivityMembersInjector.injectMembers(detailParticipantVideoActivity);
  }

  @Override
  public void inject(QuestionThreeFragment questionThreeFragment) {
    questionThreeFragmentMembersInjector.injectMembers(questionThreeFragment);
  }

  @Override
  public void inject(ResultQuestionThreeFragment resultQuestionThreeFragment) {
    resultQuestionThreeFragmentMembersInjector.injectMembers(resultQuestionThreeFragment);
  }

  @Override
  public void inject(LoginLoginEmailFragment loginLoginEmailFragment) {
    loginLoginEmailFragmentMembersInjector.injectMembers(loginLoginEmailFragment);
  }

  @Override
  public void inject(ForgotPasswordFragment forgotPasswordFragment) {
    forgotPasswordFragmentMembersInjector.injectMembers(forgotPasswordFragment);
  }

  @Override
  public void inject(CalmeNiaFactory calmeNiaFactory) {
    MembersInjectors.<CalmeNiaFactory>noOp().injectMembers(calmeNiaFactory);
  }

  @Override
  public void inject(RegisterFragment registerFragment) {
    registerFragmentMembersInjector.injectMembers(registerFragment);
  }

  @Override
  public void inject(AllPollFragment allPollFragment) {
    allPollFragmentMembersInjector.injectMembers(allPollFragment);
  }

  @Override
  public void inject(QuestionOneFragment questionOneFragment) {
    questionOneFragmentMembersInjector.injectMembers(questionOneFragment);
  }

  @Override
  public void inject(ResultQuestionOneFragment resultQuestionOneFragment) {
    resultQuestionOneFragmentMembersInjector.injectMembers(resultQuestionOneFragment);
  }

  /**
   * Unlike AllPollFragment, which gets the Api, AllPollActivity passes through a no-op injector
   * and receives nothing.
   */
  @Override
  public void inject(AllPollActivity allPollActivity) {
    MembersInjectors.<AllPollActivity>noOp().injectMembers(allPollActivity);
  }

  /**
   * A no-op, unlike QuestionFour2Fragment and QuestionFourManyVotes2Fragment, which both have real
   * injectors.
   */
  @Override
  public void inject(QuestionFourFragment questionFourFragment) {
    MembersInjectors.<QuestionFourFragment>noOp().injectMembers(questionFourFragment);
  }

  @Override
  public void inject(MoreInformationParticipantActivity moreInformationParticipantActivity) {
    moreInformationParticipantActivityMembersInjector.injectMembers(moreInformationParticipantActivity);
  }

  /**
   * The first call on a component typically builds a large part of the graph, because the injector
   * pulls thirteen providers, including the ViewModelFactory and the full repository chain.
   */
  @Override
  public void inject(ShowActivity showActivity) {
    showActivityMembersInjector.injectMembers(showActivity);
  }

  @Override
  public void inject(VotingRootFragment votingRootFragment) {
    votingRootFragmentMembersInjector.injectMembers(votingRootFragment);
  }

  @Override
  public void inject(VideoDescriptionFragment videoDescriptionFragment) {
    videoDescriptionFragmentMembersInjector.injectMembers(videoDescriptionFragment);
  }

  @Override
  public void inject(RootFragment rootFragment) {
    rootFragmentMembersInjector.injectMembers(rootFragment);
  }

  @Override
  public void inject(QuestionArtistLeaveFragment questionArtistLeaveFragment) {
    questionArtistLeaveFragmentMembersInjector.injectMembers(questionArtistLeaveFragment);
  }

  @Override
  public void inject(ResultQuestionFiveFragment resultQuestionFiveFragment) {
    resultQuestionFiveFragmentMembersInjector.injectMembers(resultQuestionFiveFragment);
  }

  @Override
  public void inject(ShareDialogFragment shareDialogFragment) {
    shareDialogFragmentMembersInjector.injectMembers(shareDialogFragment);
  }

  @Override
  public void inject(QuestionCustomVoteFragment questionCustomVoteFragment) {
    questionCustomVoteFragmentMembersInjector.injectMembers(questionCustomVoteFragment);
  }

  @Override
  public void inject(ResultCustomVoteFragment resultCustomVoteFragment) {
    resultCustomVoteFragmentMembersInjector.injectMembers(resultCustomVoteFragment);
  }

  @Override
  public void inject(ContentPresenter contentPresenter) {
    contentPresenterMembersInjector.injectMembers(contentPresenter);
  }

  /**
   * Sets the preferences helper on the given ProgramStorage. It can be called on any instance,
   * including one obtained elsewhere.
   */
  @Override
  public void inject(ProgramStorage programStorage) {
    programStorageMembersInjector.injectMembers(programStorage);
  }

  @Override
  public void inject(QuestionArtistChooseFragment questionArtistChooseFragment) {
    questionArtistChooseFragmentMembersInjector.injectMembers(questionArtistChooseFragment);
  }

  @Override
  public void inject(ResultArtistChooseFragment resultArtistChooseFragment) {
    resultArtistChooseFragmentMembersInjector.injectMembers(resultArtistChooseFragment);
  }

  @Override
  public void inject(ResultRigthAnswersFragment resultRigthAnswersFragment) {
    resultRigthAnswersFragmentMembersInjector.injectMembers(resultRigthAnswersFragment);
  }

  @Override
  public void inject(DetailInfoActivity detailInfoActivity) {
    detailInfoActivityMembersInjector.injectMembers(detailInfoActivity);
  }

  @Override
  public void inject(RatingFragment ratingFragment) {
    ratingFragmentMembersInjector.injectMembers(ratingFragment);
  }

  @Override
  public void inject(TopicsSubscribeDialog topicsSubscribeDialog) {
    topicsSubscribeDialogMembersInjector.injectMembers(topicsSubscribeDialog);
  }

  @Override
  public void inject(SettingNotificationAdapter settingNotificationAdapter) {
    settingNotificationAdapterMembersInjector.injectMembers(settingNotificationAdapter);
  }

  @Override
  public void inject(TermsActivity termsActivity) {
    termsActivityMembersInjector.injectMembers(termsActivity);
  }

  @Override
  public void inject(SettingNotificationActivity settingNotificationActivity) {
    settingNotificationActivityMembersInjector.injectMembers(settingNotificationActivity);
  }

  /**
   * This overload and the next two are no-ops. The argument passes through untouched.
   */
  @Override
  public void inject(DefaultFragment defaultFragment) {
    MembersInjectors.<DefaultFragment>noOp().injectMembers(defaultFragment);
  }

  @Override
  public void inject(DefaultVotingFragment defaultVotingFragment) {
    MembersInjectors.<DefaultVotingFragment>noOp().injectMembers(defaultVotingFragment);
  }

  @Override
  public void inject(DefaultTabSupporting defaultTabSupporting) {
    MembersInjectors.<DefaultTabSupporting>noOp().injectMembers(defaultTabSupporting);
  }

  @Override
  public void inject(ConfirmationPhoneActivity confirmationPhoneActivity) {
    confirmationPhoneActivityMembersInjector.injectMembers(confirmationPhoneActivity);
  }

  @Override
  public void inject(QuestionFour2Fragment questionFour2Fragment) {
    questionFour2FragmentMembersInjector.injectMembers(questionFour2Fragment);
  }

  @Override
  public void inject(ConfirmationCodeActivity confirmationCodeActivity) {
    confirmationCodeActivityMembersInjector.injectMembers(confirmationCodeActivity);
  }

  @Override
  public void inject(NextShowCardAdapter nextShowCardAdapter) {
    nextShowCardAdapterMembersInjector.injectMembers(nextShowCardAdapter);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    splashActivityMembersInjector.injectMembers(splashActivity);
  }

  @Override
  public void inject(ProgramSettingViewHolder programSettingViewHolder) {
    programSettingViewHolderMembersInjector.injectMembers(programSettingViewHolder);
  }

  @Override
  public void inject(CommentFragment commentFragment) {
    commentFragmentMembersInjector.injectMembers(commentFragment);
  }

  /**
   * Sets the ProgramStorage field on the given ProgramUtils through programUtilsMembersInjector.
   */
  @Override
  public void inject(ProgramUtils programUtils) {
    programUtilsMembersInjector.injectMembers(programUtils);
  }

  @Override
  public void inject(DetailNewsViewPagerActivity detailNewsViewPagerActivity) {
    detailNewsViewPagerActivityMembersInjector.injectMembers(detailNewsViewPagerActivity);
  }

  @Override
  public void inject(DetailNewsFragment detailNewsFragment) {
    detailNewsFragmentMembersInjector.injectMembers(detailNewsFragment);
  }

  @Override
  public void inject(DetailParticipantVideoViewPagerActivity detailParticipantVideoViewPagerActivity) {
    detailParticipantVideoViewPagerActivityMembersInjector.injectMembers(detailParticipantVideoViewPagerActivity);
  }

  @Override
  public void inject(RatingTableFragment ratingTableFragment) {
    ratingTableFragmentMembersInjector.injectMembers(ratingTableFragment);
  }

  /**
   * Gives the fragment its own action holder from the unmemoized provider, plus the shared
   * preferences helper.
   */
  @Override
  public void inject(HotlineFragment hotlineFragment) {
    hotlineFragmentMembersInjector.injectMembers(hotlineFragment);
  }

  @Override
  public void inject(PhilipsFragment philipsFragment) {
    philipsFragmentMembersInjector.injectMembers(philipsFragment);
  }

  @Override
  public void inject(LicenseAgreementDialog licenseAgreementDialog) {
    licenseAgreementDialogMembersInjector.injectMembers(licenseAgreementDialog);
  }

  @Override
  public void inject(RatingListFragment ratingListFragment) {
    ratingListFragmentMembersInjector.injectMembers(ratingListFragment);
  }

  @Override
  public void inject(QuestionFourManyVotes2Fragment questionFourManyVotes2Fragment) {
    questionFourManyVotes2FragmentMembersInjector.injectMembers(questionFourManyVotes2Fragment);
  }

  @Override
  public void inject(MyPointsDetailedFragment myPointsDetailedFragment) {
    myPointsDetailedFragmentMembersInjector.injectMembers(myPointsDetailedFragment);
  }

  /**
   * A no-op here, even though the component also builds an AdsActivitiesCounterHelper through the
   * module. Calling this leaves the given instance as it was.
   */
  @Override
  public void inject(AdsActivitiesCounterHelper adsActivitiesCounterHelper) {
    MembersInjectors.<AdsActivitiesCounterHelper>noOp().injectMembers(adsActivitiesCounterHelper);
  }

  @Override
  public void inject(MyPointsDetailedAdapter myPointsDetailedAdapter) {
    myPointsDetailedAdapterMembersInjector.injectMembers(myPointsDetailedAdapter);
  }

  @Override
  public void inject(CopyPromoCodeDialog copyPromoCodeDialog) {
    copyPromoCodeDialogMembersInjector.injectMembers(copyPromoCodeDialog);
  }

  @Override
  public void inject(Toasty toasty) {
    toastyMembersInjector.injectMembers(toasty);
  }

  @Override
  public void inject(PromoShop2Fragment promoShop2Fragment) {
    promoShop2FragmentMembersInjector.injectMembers(promoShop2Fragment);
  }

  @Override
  public void inject(ShopProcessor shopProcessor) {
    shopProcessorMembersInjector.injectMembers(shopProcessor);
  }

  @Override
  public void inject(OrderActivity orderActivity) {
    orderActivityMembersInjector.injectMembers(orderActivity);
  }

  @Override
  public void inject(MyOrdersFragment myOrdersFragment) {
    myOrdersFragmentMembersInjector.injectMembers(myOrdersFragment);
  }

  @Override
  public void inject(OrderProcessor orderProcessor) {
    orderProcessorMembersInjector.injectMembers(orderProcessor);
  }

  @Override
  public void inject(OneProduktActivity oneProduktActivity) {
    oneProduktActivityMembersInjector.injectMembers(oneProduktActivity);
  }

  @Override
  public void inject(EmojiVoteFragment emojiVoteFragment) {
    emojiVoteFragmentMembersInjector.injectMembers(emojiVoteFragment);
  }

  @Override
  public void inject(EmojiEnabledFragment emojiEnabledFragment) {
    emojiEnabledFragmentMembersInjector.injectMembers(emojiEnabledFragment);
  }

  /**
   * A no-op, while EmojiEnabledFragment and EmojiVoteFragment above get real injectors.
   */
  @Override
  public void inject(EmojiDisabledFragment emojiDisabledFragment) {
    MembersInjectors.<EmojiDisabledFragment>noOp().injectMembers(emojiDisabledFragment);
  }

  @Override
  public void inject(GalraViaDialog galraViaDialog) {
    galraViaDialogMembersInjector.injectMembers(galraViaDialog);
  }

  @Override
  public void inject(DiscountsFragment discountsFragment) {
    discountsFragmentMembersInjector.injectMembers(discountsFragment);
  }

  /**
   * Collects the single required module. A builder can be used more than once: each build()
   * creates a new component with its own memoized instances but the same AppModule object.
   */
  public static final class Builder {
    private AppModule appModule;

    /**
     * Private, so a Builder comes only from DaggerAppComponent.builder().
     */
    private Builder() {}

    /**
     * Returns the AppComponent interface type, not the concrete class.
     */
    public AppComponent build() {
      // Fails early, before any wiring. For example, calling build() without appModule(...) throws
      // IllegalStateException with the message "ua.calmenia.dagger.AppModule must be set".
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // The constructor reads only builder.appModule, which the check above has already confirmed
      // to be non-null.
      return new DaggerAppComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException for a null module, so a null is never
     * stored. Calling this twice keeps the last module, and returning this allows chaining with
     * build().
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
