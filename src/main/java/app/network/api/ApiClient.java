/*
 * Wraps each backend endpoint of ApiService in a method that enqueues the Retrofit call and routes
 * its outcome through RetrofitCallback to the caller's ResponseCallback. One lazily created
 * instance holds two ApiService proxies. The first, api, is built on the 60-second client that
 * adds the Authorization header; the second, downloadApi, is built on the 120-second client
 * without it. The multipart helpers turn local files and strings into form parts before
 * enqueueing. Apart from downloadFileSync, which blocks and returns the body or null, results
 * reach callers only through onSuccess or onError.
 */
package app.network.api;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.IOException;

import retrofit2.Call;

import tech.selrodor.videoediting.network.request.CommentsRequest;
import tech.selrodor.videoediting.network.request.CrpRegistrationRequest;
import tech.selrodor.videoediting.network.request.DeeplinkUrlRequest;
import tech.selrodor.videoediting.network.request.DeviceRegisterRequest;
import tech.selrodor.videoediting.network.request.FaqRequest;
import tech.selrodor.videoediting.network.request.FcmStatusAckRequest;
import tech.selrodor.videoediting.network.request.FollowRequest;
import tech.selrodor.videoediting.network.request.FollowerListRequest;
import tech.selrodor.videoediting.network.request.HomeVideoRequest;
import tech.selrodor.videoediting.network.request.LoginRequest;
import tech.selrodor.videoediting.network.request.NotifincationByGroupRequest;
import tech.selrodor.videoediting.network.request.PaginateVideoRequest;
import tech.selrodor.videoediting.network.request.ProfileByIdRequest;
import tech.selrodor.videoediting.network.request.ReceiveIdentifierRequest;
import tech.selrodor.videoediting.network.request.RegistrationRequest;
import tech.selrodor.videoediting.network.request.ReportVideoRequest;
import tech.selrodor.videoediting.network.request.ResetPasswordRequest;
import tech.selrodor.videoediting.network.request.SetNewPasswordRequest;
import tech.selrodor.videoediting.network.request.ShareContestUrlRequest;
import tech.selrodor.videoediting.network.request.ShareLinkRequest;
import tech.selrodor.videoediting.network.request.SocialLogin;
import tech.selrodor.videoediting.network.request.UpdatePasswordRequest;
import tech.selrodor.videoediting.network.request.UpdateProfileRequest;
import tech.selrodor.videoediting.network.request.UserListRequest;
import tech.selrodor.videoediting.network.request.VerifyEmailRequest;
import tech.selrodor.videoediting.network.request.VideoOperationRequest;
import tech.selrodor.videoediting.network.request.VideosFromAudioRequest;
import tech.selrodor.videoediting.network.request.WalletHistoryRequest;
import tech.selrodor.videoediting.network.request.WalletRedeemRequest;
import tech.selrodor.videoediting.network.response.AddCommentResponse;
import tech.selrodor.videoediting.network.response.AudioListRespponse;
import tech.selrodor.videoediting.network.response.CRConditionDataResponse;
import tech.selrodor.videoediting.network.response.CommentListResponseWrapper;
import tech.selrodor.videoediting.network.response.ConfigurationResponse;
import tech.selrodor.videoediting.network.response.DeviceIdResponse;
import tech.selrodor.videoediting.network.response.FaqListResponse;
import tech.selrodor.videoediting.network.response.FollowersListResponse;
import tech.selrodor.videoediting.network.response.GeneralVideoResponse;
import tech.selrodor.videoediting.network.response.GenericResponse;
import tech.selrodor.videoediting.network.response.HomeVideoResponse;
import tech.selrodor.videoediting.network.response.LoginResponse;
import tech.selrodor.videoediting.network.response.NotificationCategoryResponse;
import tech.selrodor.videoediting.network.response.ProfilePicUploadResponse;
import tech.selrodor.videoediting.network.response.ProfileResponse;
import tech.selrodor.videoediting.network.response.PushNotificationListResponse;
import tech.selrodor.videoediting.network.response.ReferralHistoryResponse;
import tech.selrodor.videoediting.network.response.ShareLinkResponse;
import tech.selrodor.videoediting.network.response.UrlDeepLinkResponse;
import tech.selrodor.videoediting.network.response.UserListResponse;
import tech.selrodor.videoediting.network.response.VideoResponse;
import tech.selrodor.videoediting.network.response.VideoUploadResponse;
import tech.selrodor.videoediting.network.response.WalletHistoryResponse;
import tech.selrodor.videoediting.network.response.WalletSummaryResponse;
import tech.selrodor.videoediting.utils.StringUtils;

public class ApiClient {

  /**
   * Proxy for every method here except the two downloads; its client adds OS, Version and
   * Authorization headers and gives up after 60 seconds per connect, read or write.
   */
  private ApiService api;
  /**
   * Used only by downloadFile and downloadFileSync; its client sends OS and Version but no
   * Authorization header and allows 120 seconds.
   */
  private ApiService downloadApi;

  /**
   * Set by the first getInstance call and held in a static field from then on.
   */
  private static ApiClient instance;

  /**
   * Private, so getInstance is the only way to get an ApiClient; the first construction also makes
   * RetrofitProvider build both OkHttp clients and both Retrofit instances.
   */
  private ApiClient() {
    api = RetrofitProvider.getApiRetrofit().create(ApiService.class);
    downloadApi = RetrofitProvider.getDownloadRetrofit().create(ApiService.class);
  }

  /**
   * Creates the instance on the first call; every later call returns that same object and its two
   * proxies.
   */
  public static ApiClient getInstance() {
    if (instance == null) {
      instance = new ApiClient();
    }
    return instance;
  }

  /**
   * Sends the request to filterVideos; fetchVideoFeed sends the same HomeVideoRequest to
   * searchVideos. Both parse GeneralVideoResponse, so the method chosen decides the endpoint.
   */
  public void fetchHomeVideos(HomeVideoRequest request, ResponseCallback<GeneralVideoResponse> callback) {
    api.filterVideos(request).enqueue(new RetrofitCallback<>(callback));
  }

  public void fetchComments(CommentsRequest request, ResponseCallback<CommentListResponseWrapper> callback) {
    api.getComments(request).enqueue(new RetrofitCallback<>(callback));
  }

  /**
   * Sends the request to likeVideo. Several methods below take the same VideoOperationRequest and
   * differ only in the endpoint: unlikeVideo, updateVideoView, deleteVideo, hideVideo,
   * getVideoById and unhideVideo.
   */
  public void performVideoOperation(VideoOperationRequest request, ResponseCallback<GenericResponse> callback) {
    api.likeVideo(request).enqueue(new RetrofitCallback<>(callback));
  }

  /**
   * Has no request body, so the call carries only what AuthInterceptor adds, such as
   * Authorization; fetchWalletSummary, fetchReferralHistory and logout are built the same way.
   */
  public void fetchProfile(ResponseCallback<ProfileResponse> callback) {
    api.getUserProfile().enqueue(new RetrofitCallback<>(callback));
  }

  public void sendVideoOperation(VideoOperationRequest request, ResponseCallback<GenericResponse> callback) {
    api.unlikeVideo(request).enqueue(new RetrofitCallback<>(callback));
  }

  public void fetchWalletSummary(ResponseCallback<WalletSummaryResponse> callback) {
    api.getTotalRewardPoints().enqueue(new RetrofitCallback<>(callback));
  }


  /**
   * Enqueues sendVerificationCode with no arguments; the caller learns only the GenericResponse
   * success flag and message.
   */
  public void fetchStatus(ResponseCallback<GenericResponse> callback) {
    api.sendVerificationCode().enqueue(new RetrofitCallback<>(callback));
  }

  /**
   * Wraps the whole file as one part named "file" and uses the file's own name as the filename.
   * OkHttp reads the file only when it writes the body, after this method returns, so the file
   * must stay in place until the callback fires.
   */
  public void uploadProfilePicture(File file, ResponseCallback<ProfilePicUploadResponse> callback) {
    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
    MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
    api.updateProfile(part).enqueue(new RetrofitCallback<>(callback));
  }

  /**
   * Sends the request to favouriteAudio; createVideoFromAudio sends the same
   * VideosFromAudioRequest to unfavouriteAudio, and fetchVideosFromAudio sends it to
   * getAudioDetails.
   */
  public void createVideosFromAudio(VideosFromAudioRequest request, ResponseCallback<GenericResponse> callback) {
    api.favouriteAudio(request).enqueue(new RetrofitCallback<>(callback));
  }

  public void fetchVideoFeed(HomeVideoRequest request, ResponseCallback<GeneralVideoResponse> callback) {
    api.searchVideos(request).enqueue(new RetrofitCallback<>(callback));
  }

  /**
   * Sends the CommentsRequest to unlikeComment; postComment sends the same type to likeComment,
   * and fetchComments, fetchReplies and addComment use it as well.
   */
  public void deleteComment(CommentsRequest request, ResponseCallback<GenericResponse> callback) {
    api.unlikeComment(request).enqueue(new RetrofitCallback<>(callback));
  }

  public void fetchReferralHistory(ResponseCallback<ReferralHistoryResponse> callback) {
    api.getTransactionHistory().enqueue(new RetrofitCallback<>(callback));
  }

  public void changeVideoStatus(VideoOperationRequest request, ResponseCallback<GenericResponse> callback) {
    api.updateVideoView(request).enqueue(new RetrofitCallback<>(callback));
  }

  /**
   * Nothing here stores the returned token; AuthInterceptor sends whatever
   * VideoEditApp.getAuthToken returns at the moment each request is made.
   */
  public void login(LoginRequest request, ResponseCallback<LoginResponse> callback) {
    api.login(request).enqueue(new RetrofitCallback<>(callback));
  }

  /**
   * Takes the same HomeVideoRequest as fetchHomeVideos but calls getHomeVideoFeed and parses the
   * reply as HomeVideoResponse instead.
   */
  public void fetchHomeVideoDetails(HomeVideoRequest request, ResponseCallback<HomeVideoResponse> callback) {
    api.getHomeVideoFeed(request).enqueue(new RetrofitCallback<>(callback));
  }

  public void fetchNotificationCategories(ResponseCallback<NotificationCategoryResponse> callback) {
    api.listNotificationGroups().enqueue(new RetrofitCallback<>(callback));
  }


  public void deleteVideo(VideoOperationRequest request, ResponseCallback<GenericResponse> callback) {
    api.deleteVideo(request).enqueue(new RetrofitCallback<>(callback));
  }

  /**
   * Builds one part per field and passes them to api.uploadVideo. Title, description and tags are
   * always wrapped, while location, locationId and the audio part may be null.
   */
  public void uploadVideo(String videoPath, String videoTitle, String videoDescription,
      String audioId, String tags, String location, String locationId, int duration,
      ResponseCallback<VideoUploadResponse> callback) {
    // videoPath is read as a local file path, and the part is labelled video/mp4 whatever the file
    // actually contains.
    File file = new File(videoPath);
    RequestBody requestBody = RequestBody.create(MediaType.parse("video/mp4"), file);
    MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
    RequestBody requestBody2 = RequestBody.create(MediaType.parse("text/plain"), videoTitle);
    RequestBody requestBody3 = null;
    // An empty or null locationId leaves requestBody3 null rather than sending an empty text
    // field; location is handled the same way below.
    if (!StringUtils.isEmpty(locationId)) {
      requestBody3 = RequestBody.create(MediaType.parse("text/plain"), locationId);
    }
    RequestBody requestBody4 = RequestBody.create(MediaType.parse("text/plain"), videoDescription);
    // The audio track is only attached when its file is present on disk
    MultipartBody.Part requestBody5 = null;
    if (audioId != null) {
      // audioId is used as a filesystem path, not a server id; the part is named "audio" and
      // labelled audio/m4a.
      File audioFile = new File(audioId);
      if (audioFile.exists()) {
        RequestBody requestBody6 = RequestBody.create(MediaType.parse("audio/m4a"), audioFile);
        requestBody5 = MultipartBody.Part.createFormData("audio", audioFile.getName(), requestBody6);
      }
    }
    // This requestBody6 carries the tags; the earlier variable of the same name lived only inside
    // the audio block.
    RequestBody requestBody6 = RequestBody.create(MediaType.parse("text/plain"), tags);
    RequestBody requestBody7 = null;
    if (!StringUtils.isEmpty(location)) {
      requestBody7 = RequestBody.create(MediaType.parse("text/plain"), location);
    }
    // duration is sent as its decimal text, so 45 becomes "45".
    RequestBody requestBody8 = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(duration));
    // The variable numbers do not follow the argument order: description (requestBody4) precedes
    // audio (requestBody5), and location (requestBody7) precedes locationId (requestBody3). Any
    // reordering must follow the parameter list of ApiService.uploadVideo.
    api.uploadVideo(part, requestBody2, requestBody4, requestBody5, requestBody6, requestBody7, requestBody3,
        requestBody8).enqueue(new RetrofitCallback<>(callback));
  }

  /**
   * followUser and unfollowUser take the same FollowRequest; only the endpoint, follow or
   * unfollow, differs.
   */
  public void followUser(FollowRequest request, ResponseCallback<GenericResponse> callback) {
    api.follow(request).enqueue(new RetrofitCallback<>(callback));
  }

  public void fetchConfiguration(ResponseCallback<ConfigurationResponse> callback) {
    api.getConfiguration().enqueue(new RetrofitCallback<>(callback));
  }


  public void postComment(CommentsRequest request, ResponseCallback<GenericResponse> callback) {
    api.likeComment(request).enqueue(new RetrofitCallback<>(callback));
  }

  /**
   * Sends the page request to getVideosByUserId; searchVideos sends the same PaginateVideoRequest
   * to getUserVideos.
   */
  public void fetchPaginatedVideos(PaginateVideoRequest request,
      ResponseCallback<GeneralVideoResponse> callback) {
    api.getVideosByUserId(request).enqueue(new RetrofitCallback<>(callback));
  }

  public void removeVideoOperation(VideoOperationRequest request,
      ResponseCallback<GenericResponse> callback) {
    api.hideVideo(request).enqueue(new RetrofitCallback<>(callback));
  }

  public void fetchVideosFromAudio(VideosFromAudioRequest request, ResponseCallback<VideoResponse> callback) {
    api.getAudioDetails(request).enqueue(new RetrofitCallback<>(callback));
  }

  public void fetchVideo(VideoOperationRequest request, ResponseCallback<VideoResponse> callback) {
    api.getVideoById(request).enqueue(new RetrofitCallback<>(callback));
  }

  /**
   * fetchFollowing sends the same FollowerListRequest to getFollowingList and parses the same
   * FollowersListResponse.
   */
  public void fetchFollowers(FollowerListRequest request,
      ResponseCallback<FollowersListResponse> callback) {
    api.getFollowersList(request).enqueue(new RetrofitCallback<>(callback));
  }


  public void fetchReplies(CommentsRequest request,
      ResponseCallback<CommentListResponseWrapper> callback) {
    api.getAllReplies(request).enqueue(new RetrofitCallback<>(callback));
  }

  public void fetchCrConditions(ResponseCallback<CRConditionDataResponse> callback) {
    api.getCreatorRewardGuidelines().enqueue(new RetrofitCallback<>(callback));
  }

  /**
   * Goes through downloadApi, so the 120-second client is used and no auth token is attached.
   * ResponseBody is no GenericResponse: the raw RetrofitCallback hands the body to onSuccess
   * through its catch.
   */
  @SuppressWarnings({"rawtypes", "unchecked"})
  public void downloadFile(String url, ResponseCallback<ResponseBody> callback) {
    downloadApi.downloadFromUrl(url).enqueue(new RetrofitCallback(callback));
  }

  /**
   * Reuses HomeVideoRequest to list audios; the reply is parsed as AudioListRespponse.
   */
  public void fetchAudioList(HomeVideoRequest request, ResponseCallback<AudioListRespponse> callback) {
    api.listAudios(request).enqueue(new RetrofitCallback<>(callback));
  }

  public void addComment(CommentsRequest request, ResponseCallback<AddCommentResponse> callback) {
    api.addComment(request).enqueue(new RetrofitCallback<>(callback));
  }

  /**
   * Enqueues addUser and returns only a GenericResponse, so registering yields no token here.
   */
  public void register(RegistrationRequest request, ResponseCallback<GenericResponse> callback) {
    api.addUser(request).enqueue(new RetrofitCallback<>(callback));
  }

  public void searchVideos(PaginateVideoRequest request, ResponseCallback<GeneralVideoResponse> callback) {
    api.getUserVideos(request).enqueue(new RetrofitCallback<>(callback));
  }

  /**
   * Blocks the calling thread, so it must not run on Android's main thread. A 2xx reply returns
   * its body, which the caller owns and must close. A non-2xx reply, for which Retrofit gives no
   * body, returns null, and so does an IOException.
   */
  public ResponseBody downloadFileSync(String url) {
    Call<ResponseBody> call = downloadApi.downloadFromUrlStream(url);
    try {
      return call.execute().body();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Unlike every other method here, the callback comes first and the request second.
   */
  public void reportVideo(ResponseCallback<GenericResponse> callback,
      ReportVideoRequest request) {
    api.reportVideo(request).enqueue(new RetrofitCallback<>(callback));
  }

  /**
   * Both this and createContestShareLink parse a ShareLinkResponse, this one from getShareUrl and
   * the other from generateBranchLink.
   */
  public void createShareLink(ShareLinkRequest request,
      ResponseCallback<ShareLinkResponse> callback) {
    api.getShareUrl(request).enqueue(new RetrofitCallback<>(callback));
  }

  public void registerDevice(DeviceRegisterRequest request,
      ResponseCallback<GenericResponse> callback) {
    api.addDeviceData(request).enqueue(new RetrofitCallback<>(callback));
  }

  public void socialLogin(SocialLogin socialLogin, ResponseCallback<LoginResponse> callback) {
    api.socialLogin(socialLogin).enqueue(new RetrofitCallback<>(callback));
  }

  public void unfollowUser(FollowRequest request, ResponseCallback<GenericResponse> callback) {
    api.unfollow(request).enqueue(new RetrofitCallback<>(callback));
  }

  public void fetchProfileById(ProfileByIdRequest request, ResponseCallback<ProfileResponse> callback) {
    api.getProfileById(request).enqueue(new RetrofitCallback<>(callback));
  }

  /**
   * Sends the profile fields as a request object to updateProfileDetails; pictures go instead as
   * multipart through uploadProfilePicture and uploadFile.
   */
  public void updateProfile(UpdateProfileRequest request, ResponseCallback<GenericResponse> callback) {
    api.updateProfileDetails(request).enqueue(new RetrofitCallback<>(callback));
  }

  public void resetPassword(ResetPasswordRequest request, ResponseCallback<GenericResponse> callback) {
    api.resetPassword(request).enqueue(new RetrofitCallback<>(callback));
  }


  /**
   * setNewPassword enqueues changePassword; resetPassword and updatePassword each take their own
   * request type, and all three return only a GenericResponse.
   */
  public void setNewPassword(SetNewPasswordRequest request, ResponseCallback<GenericResponse> callback) {
    api.changePassword(request).enqueue(new RetrofitCallback<>(callback));
  }


  public void updatePassword(UpdatePasswordRequest request, ResponseCallback<GenericResponse> callback) {
    api.updatePassword(request).enqueue(new RetrofitCallback<>(callback));
  }

  /**
   * Same multipart wrapping as uploadProfilePicture, but the part goes to updateProfileBanner; the
   * file must likewise stay readable until the upload finishes.
   */
  public void uploadFile(File file, ResponseCallback<ProfilePicUploadResponse> callback) {
    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
    MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
    api.updateProfileBanner(part).enqueue(new RetrofitCallback<>(callback));
  }

  public void redeemWallet(WalletRedeemRequest request, ResponseCallback<GenericResponse> callback) {
    api.redeemRewards(request).enqueue(new RetrofitCallback<>(callback));
  }

  public void fetchNotificationsByGroup(NotifincationByGroupRequest request, ResponseCallback<PushNotificationListResponse> callback) {
    api.getNotificationsByGroup(request).enqueue(new RetrofitCallback<>(callback));
  }

  public void fetchFaqs(FaqRequest request, ResponseCallback<FaqListResponse> callback) {
    api.listFaqs(request).enqueue(new RetrofitCallback<>(callback));
  }

  public void updateVideo(VideoOperationRequest request, ResponseCallback<GenericResponse> callback) {
    api.unhideVideo(request).enqueue(new RetrofitCallback<>(callback));
  }

  public void createVideoFromAudio(VideosFromAudioRequest request, ResponseCallback<GenericResponse> callback) {
    api.unfavouriteAudio(request).enqueue(new RetrofitCallback<>(callback));
  }

  public void fetchFollowing(FollowerListRequest request, ResponseCallback<FollowersListResponse> callback) {
    api.getFollowingList(request).enqueue(new RetrofitCallback<>(callback));
  }

  /**
   * Fetches an id from generateDeviceId as a DeviceIdResponse, while registerDevice posts device
   * data separately through addDeviceData.
   */
  public void fetchDeviceId(ReceiveIdentifierRequest request, ResponseCallback<DeviceIdResponse> callback) {
    api.generateDeviceId(request).enqueue(new RetrofitCallback<>(callback));
  }

  public void createContestShareLink(ShareContestUrlRequest request, ResponseCallback<ShareLinkResponse> callback) {
    api.generateBranchLink(request).enqueue(new RetrofitCallback<>(callback));
  }

  public void fetchUserList(UserListRequest request, ResponseCallback<UserListResponse> callback) {
    api.searchUsers(request).enqueue(new RetrofitCallback<>(callback));
  }

  /**
   * Only informs the server; this method does not clear the token that AuthInterceptor reads.
   */
  public void logout(ResponseCallback<GenericResponse> callback) {
    api.logout().enqueue(new RetrofitCallback<>(callback));
  }

  public void verifyEmail(VerifyEmailRequest request, ResponseCallback<GenericResponse> callback) {
    api.verifyEmail(request).enqueue(new RetrofitCallback<>(callback));
  }

  /**
   * Takes a WalletHistoryRequest, unlike fetchWalletSummary, which sends no body.
   */
  public void fetchWalletHistory(WalletHistoryRequest request, ResponseCallback<WalletHistoryResponse> callback) {
    api.getWalletHistory(request).enqueue(new RetrofitCallback<>(callback));
  }

  public void acknowledgeFcmStatus(FcmStatusAckRequest request, ResponseCallback<GenericResponse> callback) {
    api.updateNotificationStatus(request).enqueue(new RetrofitCallback<>(callback));
  }

  /**
   * Enqueues getCrpList with the registration request and reads only the GenericResponse status.
   */
  public void registerCrp(CrpRegistrationRequest request, ResponseCallback<GenericResponse> callback) {
    api.getCrpList(request).enqueue(new RetrofitCallback<>(callback));
  }

  /**
   * Resolves the request through getDeeplinkInfo and delivers a UrlDeepLinkResponse.
   */
  public void fetchDeeplinkUrl(DeeplinkUrlRequest request, ResponseCallback<UrlDeepLinkResponse> callback) {
    api.getDeeplinkInfo(request).enqueue(new RetrofitCallback<>(callback));
  }
}
