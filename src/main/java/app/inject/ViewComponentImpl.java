/*
 * Implements ViewComponent by handing one shared EventBus to each inject target through the
 * matching members-injector. builder() returns a Builder whose build() supplies an AppModule when
 * none is set and calls the private constructor. The constructor wraps a RepositoryFactory in
 * DoubleCheck, so the first get() creates the instance and every later get() on this component
 * returns it. Each inject overload either calls an injector directly or forwards to a private
 * helper, whose return value the public method discards.
 */
package app.inject;

import app.inject.module.AppModule;
import app.inject.module.RepositoryFactory;
import app.event.EventBus;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import tech.selrodor.videoediting.ui.adapter.CommentsAdapter;
import tech.selrodor.videoediting.ui.adapter.CommentsAdapterInjector;
import tech.selrodor.videoediting.ui.adapter.FollowerListAdapter;
import tech.selrodor.videoediting.ui.adapter.FollowerListAdapterInjector;
import tech.selrodor.videoediting.ui.adapter.NotificationItemAdapter;
import tech.selrodor.videoediting.ui.adapter.NotificationItemAdapterInjector;
import tech.selrodor.videoediting.ui.base.BaseActivity;
import tech.selrodor.videoediting.ui.base.BaseActivity_MembersInjector;
import tech.selrodor.videoediting.ui.base.BaseBottomSheetFragment;
import tech.selrodor.videoediting.ui.base.BaseBottomSheetFragment_MembersInjector;
import tech.selrodor.videoediting.ui.base.BaseFragment2;
import tech.selrodor.videoediting.ui.base.BaseFragment_MembersInjector;
import tech.selrodor.videoediting.ui.home.CommentsBottomSheetFragment;
import tech.selrodor.videoediting.ui.profile.AccountSettingsFragment;
import tech.selrodor.videoediting.ui.profile.CreatorRewardRegistrationFragment;
import tech.selrodor.videoediting.ui.profile.CreatorRewardRegistrationFragmentMembersInjector;
import tech.selrodor.videoediting.ui.profile.ProfileFragment;
import tech.selrodor.videoediting.ui.wallet.WalletRedemptionFragment;

public final class ViewComponentImpl implements ViewComponent {
  /**
   * Memoizing provider. RepositoryFactory alone would call AppModule.provideRepository, and so
   * build a new RepositoryImpl, on every get(); DoubleCheck keeps the first result.
   */
  private Provider<EventBus> repositoryProvider;

  private ViewComponentImpl(Builder builder) {

    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Runs once per component, so a second ViewComponentImpl gets its own provider and its own
    // instance.
    this.repositoryProvider = DoubleCheck.provider(RepositoryFactory.create(builder.appModule));
  }

  @Override
  public void inject(BaseActivity fragment) {
    injectBaseActivity(fragment);
  }

  @Override
  public void inject(BaseFragment2 fragment) {
    // Targets with static type BaseFragment2 get only the presenter field. No subtype-specific
    // injection runs, even if the object is a subclass handled by another overload.
    BaseFragment_MembersInjector.injectPresenter(fragment, repositoryProvider.get());
  }

  @Override
  public void inject(BaseBottomSheetFragment fragment) {
    BaseBottomSheetFragment_MembersInjector.injectPresenter(fragment, repositoryProvider.get());
  }

  @Override
  public void inject(ProfileFragment fragment) {
    injectProfile(fragment);
  }

  @Override
  public void inject(AccountSettingsFragment fragment) {
    injectAccountSettings(fragment);
  }

  @Override
  public void inject(CreatorRewardRegistrationFragment fragment) {
    injectCreatorReward(fragment);
  }

  @Override
  public void inject(WalletRedemptionFragment fragment) {
    injectWalletRedemption(fragment);
  }

  @Override
  public void inject(CommentsBottomSheetFragment fragment) {
    injectCommentsSheet(fragment);
  }

  @Override
  public void inject(FollowerListAdapter fragment) {
    injectFollowerListAdapter(fragment);
  }

  @Override
  public void inject(NotificationItemAdapter fragment) {
    injectNotificationItemAdapter(fragment);
  }

  @Override
  public void inject(CommentsAdapter fragment) {
    injectCommentsAdapter(fragment);
  }

  private ProfileFragment injectProfile(ProfileFragment instance) {

    BaseFragment_MembersInjector.injectPresenter(instance, repositoryProvider.get());
    return instance;
  }

  private AccountSettingsFragment injectAccountSettings(AccountSettingsFragment instance) {

    BaseFragment_MembersInjector.injectPresenter(instance, repositoryProvider.get());
    return instance;
  }

  private BaseActivity injectBaseActivity(BaseActivity instance) {

    BaseActivity_MembersInjector.injectPresenter(instance, repositoryProvider.get());
    return instance;
  }

  private CommentsBottomSheetFragment injectCommentsSheet(CommentsBottomSheetFragment instance) {

    BaseBottomSheetFragment_MembersInjector.injectPresenter(instance, repositoryProvider.get());
    return instance;
  }

  private WalletRedemptionFragment injectWalletRedemption(WalletRedemptionFragment instance) {

    BaseFragment_MembersInjector.injectPresenter(instance, repositoryProvider.get());
    return instance;
  }

  private CreatorRewardRegistrationFragment injectCreatorReward(CreatorRewardRegistrationFragment instance) {

    BaseFragment_MembersInjector.injectPresenter(instance, repositoryProvider.get());
    // The fragment gets the same instance twice, as presenter and through its own injector,
    // because both calls use the memoized provider.
    CreatorRewardRegistrationFragmentMembersInjector
            .injectFragment(instance, repositoryProvider.get());
    return instance;
  }

  private FollowerListAdapter injectFollowerListAdapter(FollowerListAdapter instance) {

    // Adapters receive the instance as their listener instead of as a presenter.
    FollowerListAdapterInjector.injectListener(instance, repositoryProvider.get());
    return instance;
  }

  private CommentsAdapter injectCommentsAdapter(CommentsAdapter instance) {

    CommentsAdapterInjector.injectListener(instance, repositoryProvider.get());
    return instance;
  }

  private NotificationItemAdapter injectNotificationItemAdapter(NotificationItemAdapter instance) {

    NotificationItemAdapterInjector.injectListener(instance, repositoryProvider.get());
    return instance;
  }

  public static final class Builder {
    private AppModule appModule;

    /**
     * Private so that a Builder can only be obtained through ViewComponentImpl.builder().
     */
    private Builder() {
    }

    public ViewComponent build() {
      // On the first build() the field is still null, so a new AppModule is created. Later build()
      // calls on the same Builder reuse that module, but each one creates a new component with its
      // own provider.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      return new ViewComponentImpl(this);
    }
  }
}
