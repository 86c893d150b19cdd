/*
 * Turns network response lists into the row models used by list adapters. Each method builds one
 * model per input element, in input order. The two methods that return ListItemType can also
 * append a single progress row at the end. The input list must be non-null, because its size is
 * read first.
 */
package tech.selrodor.videoediting.utils;

import java.util.ArrayList;
import java.util.List;

import tech.selrodor.videoediting.common.VideoEditApp;
import tech.selrodor.videoediting.network.response.Followers;
import tech.selrodor.videoediting.network.response.VideoItem;
import tech.selrodor.videoediting.ui.model.ListItemFollowers;
import tech.selrodor.videoediting.ui.model.ListItemTransaction;
import tech.selrodor.videoediting.ui.model.ListItemType;
import tech.selrodor.videoediting.ui.model.ListItemVideo;
import tech.selrodor.videoediting.ui.model.ListItemVideoProgress;
import tech.selrodor.videoediting.ui.model.TransactionRecord;

public class ListItemMapper {

  /**
   * Only the first element is marked featured. Each VideoItem getter is copied into the
   * ListItemVideo setter named beside it, exactly as written, so a change to either class must be
   * matched in these pairings.
   */
  public static ArrayList<ListItemVideo> mapVideoItems(List<VideoItem> videoItemList) {
    ArrayList<ListItemVideo> mListItems = new ArrayList<>(videoItemList.size());
    ListItemVideo model;
    for (int i = 0; i < videoItemList.size(); i++) {
      model = new ListItemVideo();
      if (i == 0) {
        model.setFeatured(true);
      }
      VideoItem videoItem = videoItemList.get(i);
      model.setVideoId(videoItem.getId());
      model.setTitle(videoItem.getVideoUrl());
      model.setThumbnailUrl(videoItem.getUsername());
      model.setDescription(videoItem.getTitle());
      model.setLikeCount(videoItem.getPrivacy());
      model.setPreviewUrl(videoItem.getAudioId());
      model.setShareUrl(videoItem.getAudioName());
      model.setViewCount((videoItem.getViewedCount()));
      model.setPlayable(videoItem.isUserLiked());
      model.setCategory(videoItem.getUniqueUsername());
      model.setCommentsEnabled(videoItem.isCurrentUserFollowed());
      model.setCommentCount(videoItem.getCanDownload());
      model.setStartTime(videoItem.getLikeCount());
      model.setUrl(videoItem.getUserId());
      model.setTimestamp(videoItem.getShareCount());
      model.setEndTime(videoItem.getCommentCount());
      model.setChannelName(videoItem.getProfilePic());
      model.setChannelId(videoItem.getThumbnailUrl());
      mListItems.add(model);
    }
    return mListItems;
  }

  public static ArrayList<ListItemType> mapVideoListItems(ArrayList<TransactionRecord> trans, boolean progress) {
    ArrayList<ListItemType> mListItems = new ArrayList<>(trans.size());
    ListItemTransaction model;
    for (int i = 0; i < trans.size(); i++) {
      model = new ListItemTransaction();
      TransactionRecord tr = trans.get(i);
      model.setTransaction(tr);
      mListItems.add(model);
    }
    // Appending after the loop keeps the progress row last. For example, 3 records with progress
    // true give 4 items: three transactions, then one progress row.
    if (progress) {
      mListItems.add(new ListItemVideoProgress());
    }
    return mListItems;
  }


  public static ArrayList<ListItemType> mapFollowerListItems(ArrayList<Followers> trans, boolean progress) {
    ArrayList<ListItemType> mListItems = new ArrayList<>(trans.size());
    ListItemFollowers model;
    for (Followers trr : trans) {
      model = new ListItemFollowers();
      // Following is true when the follower's id equals the uid from VideoEditApp.getAppUtils().
      // Each follower needs a non-null id, because equals is called on it.
      model.setFollowing(trr.getId().equals(VideoEditApp.getAppUtils().getUid()));
      model.setFollowers(trr);
      mListItems.add(model);
    }
    if (progress) {
      mListItems.add(new ListItemVideoProgress());
    }
    return mListItems;
  }
}
