/*
 * Declares one inject overload for each screen, base class or adapter that receives the shared
 * instance, and ViewComponentImpl fills each target's fields from a single provider. Java picks
 * the overload from the argument's compile-time type, so passing an object through a base-class
 * reference selects the base-class method.
 */
package app.inject;

import tech.selrodor.videoediting.ui.adapter.CommentsAdapter;
import tech.selrodor.videoediting.ui.adapter.FollowerListAdapter;
import tech.selrodor.videoediting.ui.adapter.NotificationItemAdapter;
import tech.selrodor.videoediting.ui.base.BaseActivity;
import tech.selrodor.videoediting.ui.base.BaseBottomSheetFragment;
import tech.selrodor.videoediting.ui.base.BaseFragment2;
import tech.selrodor.videoediting.ui.home.CommentsBottomSheetFragment;
import tech.selrodor.videoediting.ui.profile.AccountSettingsFragment;
import tech.selrodor.videoediting.ui.profile.CreatorRewardRegistrationFragment;
import tech.selrodor.videoediting.ui.profile.ProfileFragment;
import tech.selrodor.videoediting.ui.wallet.WalletRedemptionFragment;

public interface ViewComponent {
  void inject(BaseActivity fragment);

  void inject(BaseFragment2 fragment);

  void inject(BaseBottomSheetFragment fragment);

  void inject(ProfileFragment viewComponent);

  void inject(AccountSettingsFragment viewComponent);

  void inject(CreatorRewardRegistrationFragment viewComponent);

  void inject(WalletRedemptionFragment viewComponent);

  void inject(CommentsBottomSheetFragment viewComponent);

  void inject(FollowerListAdapter viewComponent);

  void inject(NotificationItemAdapter viewComponent);

  void inject(CommentsAdapter viewComponent);
}
