/*
 * Maps this app's data-binding layouts to the binding classes that bind them. Given a layout
 * resource id and an inflated root view, getDataBinder turns the id into a small local constant
 * through INTERNAL_LAYOUT_ID_LOOKUP, checks the view's tag against the one tag string expected for
 * that layout and constructs the matching binding. getLayoutId goes the other way, from tag string
 * to resource id, through InnerLayoutIdLookup. convertBrIdToString turns a bindable property id
 * into its name through InnerBrLookup. All three tables are filled in static initializers, and
 * collectDependencies adds the library's base adapters mapper.
 */
package app.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding2.ResetFormBindingImpl;
import app.databinding2.ProfileBindingImpl;
import app.databinding2.WalletBindingImpl;
import app.databinding2.FieldEditBindingImpl;
import app.databinding2.ProfileEditBindingImpl;
import app.databinding2.WalletSummaryBindingImpl;
import app.databinding2.WalletDetailsBindingImpl;
import app.databinding2.WalletMenuBindingImpl;
import app.databinding2.ListItemTextBinding;
import app.databinding2.ListItemAudioBindingImpl;
import app.databinding2.ListItemCommentItemBindingImpl;
import app.databinding2.ListItemCommentReplyBindingImpl;
import app.databinding2.ListItemDownloadBindingImpl;
import app.databinding2.RegisterBindingImpl;
import app.databinding2.ListItemFaqBindingImpl;
import app.databinding2.CommentsBindingImpl;
import app.databinding2.FollowItemBindingImpl;
import app.databinding2.CommentsFragmentBindingImpl;
import app.databinding2.NotificationItemBindingImpl;
import app.databinding2.VideoItemBindingImpl;
import app.databinding2.TransactionItemBindingImpl;
import app.databinding2.ListItemVideoSmallBindingImpl;
import app.databinding2.ChangePasswordBindingImpl;
import app.databinding2.ListItemWalletHistoryBindingImpl;
import app.databinding2.ContactFormBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * The constants start at 1 because SparseIntArray.get returns 0 for a missing key, leaving 0 to
   * mean a layout not handled here.
   */
  private static final int LAYOUT_ACTIVITYREGISTRATION = 1;

  private static final int LAYOUT_COMMENTBOTTOMSHEET = 2;

  private static final int LAYOUT_EDITCARTDOWNLOADBOTTOMSHEET = 3;

  private static final int LAYOUT_FRAGMENTAUDIOFROMVIDEO = 4;

  private static final int LAYOUT_FRAGMENTCHANGEPASSWORD = 5;

  private static final int LAYOUT_FRAGMENTCREATORREWARDREGISTRATION = 6;

  private static final int LAYOUT_FRAGMENTNEWPASSWORDSET = 7;

  private static final int LAYOUT_FRAGMENTPROFILE = 8;

  private static final int LAYOUT_FRAGMENTREFERRALHISTORY = 9;

  private static final int LAYOUT_FRAGMENTRESETPASSWORD = 10;

  private static final int LAYOUT_FRAGMENTUPDATEPROFILE = 11;

  private static final int LAYOUT_FRAGMENTWALLETHISTORY = 12;

  private static final int LAYOUT_FRAGMENTWALLETREDEMPTION = 13;

  private static final int LAYOUT_FRAGMENTWALLETSUMMARY = 14;

  private static final int LAYOUT_LISTITEMACCOUNTSETTINGSLABEL = 15;

  private static final int LAYOUT_LISTITEMAUDIO = 16;

  private static final int LAYOUT_LISTITEMCOMMENTITEM = 17;

  private static final int LAYOUT_LISTITEMCOMMENTREPLY = 18;

  private static final int LAYOUT_LISTITEMDOWNLOADS = 19;

  private static final int LAYOUT_LISTITEMFAQ = 20;

  private static final int LAYOUT_LISTITEMFOLLOWERLIST = 21;

  private static final int LAYOUT_LISTITEMNOTIFICATION = 22;

  private static final int LAYOUT_LISTITEMTRANSACTION = 23;

  private static final int LAYOUT_LISTITEMVIDEOSMALL = 24;

  private static final int LAYOUT_LISTITEMWALLETHISTORY = 25;

  /**
   * Keyed by layout resource id and valued by the constants above; sized for the 25 layouts put
   * into it below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(25);

  static {
    // Each resource id maps to one constant, and getDataBinder's switch has a case for each of the
    // 25 constants, so adding a layout needs both a put here and a new case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(tech.selrodor.videoediting.R.layout.activity_registration, LAYOUT_ACTIVITYREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tech.selrodor.videoediting.R.layout.comment_bottom_sheet, LAYOUT_COMMENTBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tech.selrodor.videoediting.R.layout.edit_cart_download_bottom_sheet, LAYOUT_EDITCARTDOWNLOADBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tech.selrodor.videoediting.R.layout.fragment_audio_from_video, LAYOUT_FRAGMENTAUDIOFROMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tech.selrodor.videoediting.R.layout.fragment_change_password, LAYOUT_FRAGMENTCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tech.selrodor.videoediting.R.layout.fragment_creator_reward_registration, LAYOUT_FRAGMENTCREATORREWARDREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tech.selrodor.videoediting.R.layout.fragment_new_password_set, LAYOUT_FRAGMENTNEWPASSWORDSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tech.selrodor.videoediting.R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tech.selrodor.videoediting.R.layout.fragment_referral_history, LAYOUT_FRAGMENTREFERRALHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tech.selrodor.videoediting.R.layout.fragment_reset_password, LAYOUT_FRAGMENTRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tech.selrodor.videoediting.R.layout.fragment_update_profile, LAYOUT_FRAGMENTUPDATEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tech.selrodor.videoediting.R.layout.fragment_wallet_history, LAYOUT_FRAGMENTWALLETHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tech.selrodor.videoediting.R.layout.fragment_wallet_redemption, LAYOUT_FRAGMENTWALLETREDEMPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tech.selrodor.videoediting.R.layout.fragment_wallet_summary, LAYOUT_FRAGMENTWALLETSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tech.selrodor.videoediting.R.layout.list_item_account_settings_label, LAYOUT_LISTITEMACCOUNTSETTINGSLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tech.selrodor.videoediting.R.layout.list_item_audio, LAYOUT_LISTITEMAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tech.selrodor.videoediting.R.layout.list_item_comment_item, LAYOUT_LISTITEMCOMMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tech.selrodor.videoediting.R.layout.list_item_comment_reply, LAYOUT_LISTITEMCOMMENTREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tech.selrodor.videoediting.R.layout.list_item_downloads, LAYOUT_LISTITEMDOWNLOADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tech.selrodor.videoediting.R.layout.list_item_faq, LAYOUT_LISTITEMFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tech.selrodor.videoediting.R.layout.list_item_follower_list, LAYOUT_LISTITEMFOLLOWERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tech.selrodor.videoediting.R.layout.list_item_notification, LAYOUT_LISTITEMNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tech.selrodor.videoediting.R.layout.list_item_transaction, LAYOUT_LISTITEMTRANSACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tech.selrodor.videoediting.R.layout.list_item_video_small, LAYOUT_LISTITEMVIDEOSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(tech.selrodor.videoediting.R.layout.list_item_wallet_history, LAYOUT_LISTITEMWALLETHISTORY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id missing from the table yields 0, which skips to returning null instead of
    // throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read from the root view passed in; a known layout whose view carries no tag
      // cannot be matched, so it fails with a RuntimeException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its layout's tag ending in _0. Any other tag for a known layout
      // throws IllegalArgumentException naming the layout and the tag received, rather than
      // returning null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYREGISTRATION: {
          if("layout/activity_registration_0".equals(tag)) {
            return new RegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_registration is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTBOTTOMSHEET: {
          if("layout/comment_bottom_sheet_0".equals(tag)) {
            // The comment bottom sheet is built by CommentsBindingImpl, a different class from the
            // CommentsFragmentBindingImpl used in the next case.
            return new CommentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comment_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITCARTDOWNLOADBOTTOMSHEET: {
          if("layout/edit_cart_download_bottom_sheet_0".equals(tag)) {
            // edit_cart_download_bottom_sheet is bound by CommentsFragmentBindingImpl, so edits to
            // that layout's views or variables have to stay in step with that class.
            return new CommentsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_cart_download_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUDIOFROMVIDEO: {
          if("layout/fragment_audio_from_video_0".equals(tag)) {
            // fragment_audio_from_video is bound by VideoItemBindingImpl; binding class names here
            // often differ from layout names, so find a layout's binding by its case, not by class
            // name.
            return new VideoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_audio_from_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGEPASSWORD: {
          if("layout/fragment_change_password_0".equals(tag)) {
            // fragment_change_password and fragment_new_password_set, two cases below, are bound
            // by different classes, ChangePasswordBindingImpl and ResetFormBindingImpl.
            return new ChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATORREWARDREGISTRATION: {
          if("layout/fragment_creator_reward_registration_0".equals(tag)) {
            // fragment_creator_reward_registration is bound by ContactFormBindingImpl, the class
            // where that layout's views and variables are bound.
            return new ContactFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_creator_reward_registration is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWPASSWORDSET: {
          if("layout/fragment_new_password_set_0".equals(tag)) {
            return new ResetFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_password_set is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if("layout/fragment_profile_0".equals(tag)) {
            return new ProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREFERRALHISTORY: {
          if("layout/fragment_referral_history_0".equals(tag)) {
            // fragment_referral_history is bound by WalletBindingImpl, one of several wallet-named
            // bindings that serve differently named layouts.
            return new WalletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_referral_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESETPASSWORD: {
          if("layout/fragment_reset_password_0".equals(tag)) {
            // fragment_reset_password uses FieldEditBindingImpl, while ResetFormBindingImpl
            // belongs to fragment_new_password_set above.
            return new FieldEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reset_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPDATEPROFILE: {
          if("layout/fragment_update_profile_0".equals(tag)) {
            return new ProfileEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_update_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLETHISTORY: {
          if("layout/fragment_wallet_history_0".equals(tag)) {
            // fragment_wallet_history is bound by WalletSummaryBindingImpl, whereas
            // fragment_wallet_summary two cases below uses WalletMenuBindingImpl.
            return new WalletSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLETREDEMPTION: {
          if("layout/fragment_wallet_redemption_0".equals(tag)) {
            // fragment_wallet_redemption is bound by WalletDetailsBindingImpl.
            return new WalletDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_redemption is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLETSUMMARY: {
          if("layout/fragment_wallet_summary_0".equals(tag)) {
            return new WalletMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMACCOUNTSETTINGSLABEL: {
          if("layout/list_item_account_settings_label_0".equals(tag)) {
            // ListItemTextBinding is constructed directly with the component and view, like the
            // Impl classes in the other cases.
            return new ListItemTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_account_settings_label is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMAUDIO: {
          if("layout/list_item_audio_0".equals(tag)) {
            return new ListItemAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCOMMENTITEM: {
          if("layout/list_item_comment_item_0".equals(tag)) {
            return new ListItemCommentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_comment_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCOMMENTREPLY: {
          if("layout/list_item_comment_reply_0".equals(tag)) {
            return new ListItemCommentReplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_comment_reply is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMDOWNLOADS: {
          if("layout/list_item_downloads_0".equals(tag)) {
            return new ListItemDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_downloads is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMFAQ: {
          if("layout/list_item_faq_0".equals(tag)) {
            return new ListItemFaqBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_faq is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMFOLLOWERLIST: {
          if("layout/list_item_follower_list_0".equals(tag)) {
            // list_item_follower_list is bound by FollowItemBindingImpl.
            return new FollowItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_follower_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMNOTIFICATION: {
          if("layout/list_item_notification_0".equals(tag)) {
            return new NotificationItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMTRANSACTION: {
          if("layout/list_item_transaction_0".equals(tag)) {
            // list_item_transaction and list_item_wallet_history use separate bindings,
            // TransactionItemBindingImpl and ListItemWalletHistoryBindingImpl.
            return new TransactionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_transaction is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMVIDEOSMALL: {
          if("layout/list_item_video_small_0".equals(tag)) {
            return new ListItemVideoSmallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_video_small is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMWALLETHISTORY: {
          if("layout/list_item_wallet_history_0".equals(tag)) {
            return new ListItemWalletHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_wallet_history is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layout id missing from the lookup table; callers get null rather than an
    // exception.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty view array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout only the first view's tag is checked, and a missing tag throws; no
    // binding is constructed on this path, so every call that does not throw returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Keys are the same _0 tag strings that getDataBinder accepts, one per layout, so this table
    // and the switch there have to be edited together.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id absent from the table, which is what SparseArray.get gives for a
    // missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Reports a single dependency, a new instance of the data binding library's base adapters
    // mapper, in a list sized for that one entry.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Names of the bindable property ids, indexed by id; entry 0, "_all", is the data binding
   * library's id for all properties at once.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(23);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "walletDetails");
      sKeys.put(2, "profile");
      sKeys.put(3, "newPassword");
      sKeys.put(4, "video");
      sKeys.put(5, "followItem");
      sKeys.put(6, "selectedVideo");
      sKeys.put(7, "changePassword");
      sKeys.put(8, "notification");
      sKeys.put(9, "historyItem");
      sKeys.put(10, "download");
      sKeys.put(11, "walletHistory");
      sKeys.put(12, "videoList");
      sKeys.put(13, "faq");
      sKeys.put(14, "reset");
      sKeys.put(15, "registration");
      sKeys.put(16, "comment");
      sKeys.put(17, "audio");
      sKeys.put(18, "walletSummary");
      sKeys.put(19, "walletItem");
      sKeys.put(20, "downloadStatus");
      sKeys.put(21, "account");
    }
  }

  /**
   * The reverse of the tag check in getDataBinder: maps each accepted tag string to its layout
   * resource id, one entry for each of the 25 layouts.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(25);

    static {
      sKeys.put("layout/activity_registration_0", tech.selrodor.videoediting.R.layout.activity_registration);
      sKeys.put("layout/comment_bottom_sheet_0", tech.selrodor.videoediting.R.layout.comment_bottom_sheet);
      sKeys.put("layout/edit_cart_download_bottom_sheet_0", tech.selrodor.videoediting.R.layout.edit_cart_download_bottom_sheet);
      sKeys.put("layout/fragment_audio_from_video_0", tech.selrodor.videoediting.R.layout.fragment_audio_from_video);
      sKeys.put("layout/fragment_change_password_0", tech.selrodor.videoediting.R.layout.fragment_change_password);
      sKeys.put("layout/fragment_creator_reward_registration_0", tech.selrodor.videoediting.R.layout.fragment_creator_reward_registration);
      sKeys.put("layout/fragment_new_password_set_0", tech.selrodor.videoediting.R.layout.fragment_new_password_set);
      sKeys.put("layout/fragment_profile_0", tech.selrodor.videoediting.R.layout.fragment_profile);
      sKeys.put("layout/fragment_referral_history_0", tech.selrodor.videoediting.R.layout.fragment_referral_history);
      sKeys.put("layout/fragment_reset_password_0", tech.selrodor.videoediting.R.layout.fragment_reset_password);
      sKeys.put("layout/fragment_update_profile_0", tech.selrodor.videoediting.R.layout.fragment_update_profile);
      sKeys.put("layout/fragment_wallet_history_0", tech.selrodor.videoediting.R.layout.fragment_wallet_history);
      sKeys.put("layout/fragment_wallet_redemption_0", tech.selrodor.videoediting.R.layout.fragment_wallet_redemption);
      sKeys.put("layout/fragment_wallet_summary_0", tech.selrodor.videoediting.R.layout.fragment_wallet_summary);
      sKeys.put("layout/list_item_account_settings_label_0", tech.selrodor.videoediting.R.layout.list_item_account_settings_label);
      sKeys.put("layout/list_item_audio_0", tech.selrodor.videoediting.R.layout.list_item_audio);
      sKeys.put("layout/list_item_comment_item_0", tech.selrodor.videoediting.R.layout.list_item_comment_item);
      sKeys.put("layout/list_item_comment_reply_0", tech.selrodor.videoediting.R.layout.list_item_comment_reply);
      sKeys.put("layout/list_item_downloads_0", tech.selrodor.videoediting.R.layout.list_item_downloads);
      sKeys.put("layout/list_item_faq_0", tech.selrodor.videoediting.R.layout.list_item_faq);
      sKeys.put("layout/list_item_follower_list_0", tech.selrodor.videoediting.R.layout.list_item_follower_list);
      sKeys.put("layout/list_item_notification_0", tech.selrodor.videoediting.R.layout.list_item_notification);
      sKeys.put("layout/list_item_transaction_0", tech.selrodor.videoediting.R.layout.list_item_transaction);
      sKeys.put("layout/list_item_video_small_0", tech.selrodor.videoediting.R.layout.list_item_video_small);
      sKeys.put("layout/list_item_wallet_history_0", tech.selrodor.videoediting.R.layout.list_item_wallet_history);
    }
  }
}
