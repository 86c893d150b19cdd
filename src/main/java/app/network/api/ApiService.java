/*
 * Declares the app's HTTP endpoints as a Retrofit interface, whose implementation Retrofit builds
 * at runtime. Each method maps to one path, resolved against the base URL set on the Retrofit
 * instance, and returns an unexecuted Call that the caller runs with execute or enqueue. All but
 * two methods are POSTs. A @Body argument is serialized by the instance's converter, and the reply
 * is parsed into the declared response type. Multipart methods send files as parts, and the two
 * streaming GETs take a full URL and return the raw body.
 */
package app.network.api;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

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

/*
    Api service interface for Retrofit client.
 */


public interface ApiService {
    // Authentication endpoints
    @POST("auth/login")
    Call<LoginResponse> login(@Body LoginRequest request);

    /**
     * Returns the same LoginResponse as login, so both sign-in paths can share one piece of
     * response handling.
     */
    @POST("auth/social_login")
    Call<LoginResponse> socialLogin(@Body SocialLogin request);

    /**
     * Sends a POST with no body, so nothing about the session is passed from this method itself.
     */
    @POST("auth/logout")
    Call<GenericResponse> logout();

    /**
     * The three password endpoints each take a distinct request type, so a body built for one
     * cannot be passed to another at compile time.
     */
    @POST("auth/reset_password")
    Call<GenericResponse> resetPassword(@Body ResetPasswordRequest request);

    @POST("auth/update_password")
    Call<GenericResponse> updatePassword(@Body UpdatePasswordRequest request);

    @POST("auth/change_password")
    Call<GenericResponse> changePassword(@Body SetNewPasswordRequest request);

    // Registration and verification endpoints
    @POST("registration/add_user")
    Call<GenericResponse> addUser(@Body RegistrationRequest request);

    /**
     * Reuses GenericResponse, so success or failure is read from the shared generic fields rather
     * than from a verification-specific type.
     */
    @POST("user/verify_email")
    Call<GenericResponse> verifyEmail(@Body VerifyEmailRequest request);

    // User profile endpoints
    @POST("user/profile_details")
    Call<ProfileResponse> getUserProfile();

    /**
     * Parses the same ProfileResponse as getUserProfile; here the id in the request body selects
     * the user, while getUserProfile sends no body at all.
     */
    @POST("user/profile_details_on_userid")
    Call<ProfileResponse> getProfileById(@Body ProfileByIdRequest request);

    @Multipart
    @POST("user/update_profile")
    Call<ProfilePicUploadResponse> updateProfile(@Part MultipartBody.Part image);

    /**
     * Same shape as updateProfile: the part's name and content type come from how the caller
     * builds the banner part.
     */
    @Multipart
    @POST("user/update_profile_banner")
    Call<ProfilePicUploadResponse> updateProfileBanner(@Part MultipartBody.Part banner);

    @POST("user/update_profile_details")
    Call<GenericResponse> updateProfileDetails(@Body UpdateProfileRequest request);

    /**
     * Takes the same request and response types as getFollowingList; only the path decides which
     * direction of the relationship is returned.
     */
    @POST("user/get_followers_list_on_userid")
    Call<FollowersListResponse> getFollowersList(@Body FollowerListRequest request);

    @POST("user/get_following_list_on_userid")
    Call<FollowersListResponse> getFollowingList(@Body FollowerListRequest request);

    @POST("user/search")
    Call<UserListResponse> searchUsers(@Body UserListRequest request);

    /**
     * follow and unfollow share FollowRequest, so one built body can be sent to either endpoint.
     */
    @POST("user/follow")
    Call<GenericResponse> follow(@Body FollowRequest request);

    @POST("user/unfollow")
    Call<GenericResponse> unfollow(@Body FollowRequest request);

    // Verification endpoints
    @POST("user/verification_code")
    Call<GenericResponse> sendVerificationCode();


    // Video related endpoints
    @Multipart
    @POST("video/upload_video_file")
    Call<VideoUploadResponse> uploadVideo(
            @Part MultipartBody.Part videofile,
            @Part("title") RequestBody title,
            @Part("uploader_ip") RequestBody uploader_ip,
            @Part MultipartBody.Part thumbnail,
            @Part("audio_title") RequestBody audio_title,
            @Part("audio_id") RequestBody audio_id,
            @Part("linked_video_id") RequestBody linked_video_id,
            @Part("privacy") RequestBody privacy
    );

    /**
     * HomeVideoRequest also drives searchVideos, getHomeVideoFeed and listAudios, so a change to
     * that class alters the payload of all four endpoints.
     */
    @POST("video/filter_videos_paginate")
    Call<GeneralVideoResponse> filterVideos(@Body HomeVideoRequest request);

    /**
     * Both this and getVideosByUserId take PaginateVideoRequest and return GeneralVideoResponse;
     * only the path differs.
     */
    @POST("video/user_videos_list_paginate")
    Call<GeneralVideoResponse> getUserVideos(@Body PaginateVideoRequest request);

    @POST("video/list_videos_on_userid_paginate")
    Call<GeneralVideoResponse> getVideosByUserId(@Body PaginateVideoRequest request);

    /**
     * Returns a single VideoResponse rather than a paginated GeneralVideoResponse.
     */
    @POST("video/list_video_on_id")
    Call<VideoResponse> getVideoById(@Body VideoOperationRequest request);

    /**
     * Posts to an audio path but parses the reply as VideoResponse, the same type getVideoById
     * uses.
     */
    @POST("audio/details")
    Call<VideoResponse> getAudioDetails(@Body VideosFromAudioRequest request);

    @POST("video/search_video_paginate")
    Call<GeneralVideoResponse> searchVideos(@Body HomeVideoRequest request);

    /**
     * Takes the same VideoOperationRequest as likeVideo, hide, unhide, view update and delete;
     * which fields the server reads depends on the path.
     */
    @POST("video/action/unlike")
    Call<GenericResponse> unlikeVideo(@Body VideoOperationRequest request);

    /**
     * Parses into HomeVideoResponse, unlike the other video list endpoints, which all use
     * GeneralVideoResponse.
     */
    @POST("video/get_home_video_feed")
    Call<HomeVideoResponse> getHomeVideoFeed(@Body HomeVideoRequest request);

    /**
     * hideVideo and unhideVideo differ only by path, and both report through GenericResponse.
     */
    @POST("video/hide_video")
    Call<GenericResponse> hideVideo(@Body VideoOperationRequest request);

    @POST("video/unhide_video")
    Call<GenericResponse> unhideVideo(@Body VideoOperationRequest request);

    /**
     * Shares VideoOperationRequest with the like and delete calls, so one body built for a video
     * can be reused across these operations.
     */
    @POST("video/update_video_view")
    Call<GenericResponse> updateVideoView(@Body VideoOperationRequest request);

    @POST("video/action/like")
    Call<GenericResponse> likeVideo(@Body VideoOperationRequest request);

    /**
     * Returns only GenericResponse, so callers get no deleted-item data back and must update any
     * local lists themselves.
     */
    @POST("video/delete")
    Call<GenericResponse> deleteVideo(@Body VideoOperationRequest request);

    // Audio related endpoints
    @POST("audio/all_audios_list")
    Call<AudioListRespponse> listAudios(@Body HomeVideoRequest request);

    /**
     * favouriteAudio and unfavouriteAudio reuse VideosFromAudioRequest, the same body
     * getAudioDetails sends.
     */
    @POST("audio/favourite")
    Call<GenericResponse> favouriteAudio(@Body VideosFromAudioRequest request);

    @POST("audio/unfavourite")
    Call<GenericResponse> unfavouriteAudio(@Body VideosFromAudioRequest request);

    // Comments and replies endpoints
    @POST("video/get_all_comments_pagination")
    Call<CommentListResponseWrapper> getComments(@Body CommentsRequest request);

    /**
     * All five comment endpoints take CommentsRequest. Only adding a comment returns a dedicated
     * type, AddCommentResponse; liking and unliking return GenericResponse.
     */
    @POST("video/comment/add")
    Call<AddCommentResponse> addComment(@Body CommentsRequest request);

    /**
     * Parses into the same CommentListResponseWrapper as getComments, so top-level comments and
     * replies go through one parsing path.
     */
    @POST("video/get_all_replies")
    Call<CommentListResponseWrapper> getAllReplies(@Body CommentsRequest request);

    @POST("video/comment/like")
    Call<GenericResponse> likeComment(@Body CommentsRequest request);

    @POST("video/comment/unlike")
    Call<GenericResponse> unlikeComment(@Body CommentsRequest request);

    // Sharing endpoints
    @POST("video/get_share_url")
    Call<ShareLinkResponse> getShareUrl(@Body ShareLinkRequest request);

    /**
     * Returns the same ShareLinkResponse as getShareUrl, but is built from its own
     * ShareContestUrlRequest.
     */
    @POST("app/generate_branchlinkpromo")
    Call<ShareLinkResponse> generateBranchLink(@Body ShareContestUrlRequest request);


    // Wallet and referral endpoints
    @POST("referral/get_total_reward_point")
    Call<WalletSummaryResponse> getTotalRewardPoints();

    /**
     * Sends no body, like getTotalRewardPoints, whereas getWalletHistory below posts a
     * WalletHistoryRequest.
     */
    @POST("referral/get_transaction_history")
    Call<ReferralHistoryResponse> getTransactionHistory();

    @POST("user/wallet_history")
    Call<WalletHistoryResponse> getWalletHistory(@Body WalletHistoryRequest request);

    /**
     * Takes WalletRedeemRequest and returns GenericResponse, so any updated balance must be
     * fetched separately, for example with getTotalRewardPoints.
     */
    @POST("referral/redeem_rewards")
    Call<GenericResponse> redeemRewards(@Body WalletRedeemRequest request);

    // File download endpoints
    @Streaming
    @GET
    Call<okhttp3.ResponseBody> downloadFromUrl(@Url String url);

    // Device and configuration endpoints
    @POST("app/generate_internal_device_id")
    Call<DeviceIdResponse> generateDeviceId(@Body ReceiveIdentifierRequest request);

    /**
     * Sends no body; the parsed ConfigurationResponse is whatever the server returns for this
     * path.
     */
    @POST("app/configuration")
    Call<ConfigurationResponse> getConfiguration();

    /**
     * Takes CrpRegistrationRequest and reports through GenericResponse, so no typed list is parsed
     * here.
     */
    @POST("registration/crp_list")
    Call<GenericResponse> getCrpList(@Body CrpRegistrationRequest request);

    /**
     * Posts a DeeplinkUrlRequest and parses the reply into UrlDeepLinkResponse.
     */
    @POST("app/get_scodeInfo")
    Call<UrlDeepLinkResponse> getDeeplinkInfo(@Body DeeplinkUrlRequest request);

    @POST("app/creator_reward_guidelines")
    Call<CRConditionDataResponse> getCreatorRewardGuidelines();

    /**
     * Works with listNotificationGroups, which sends no body and returns the groups, and
     * updateNotificationStatus, which posts FcmStatusAckRequest.
     */
    @POST("app/get_notification_by_group")
    Call<PushNotificationListResponse> getNotificationsByGroup(@Body NotifincationByGroupRequest request);

    @POST("app/list_notification_groups")
    Call<NotificationCategoryResponse> listNotificationGroups();

    @POST("app/update_notification_status")
    Call<GenericResponse> updateNotificationStatus(@Body FcmStatusAckRequest request);

    /**
     * Posts DeviceRegisterRequest; only a GenericResponse comes back, unlike generateDeviceId,
     * which returns a DeviceIdResponse.
     */
    @POST("app/data/add")
    Call<GenericResponse> addDeviceData(@Body DeviceRegisterRequest request);


    /**
     * Reports through GenericResponse, so only the shared generic fields are available to the
     * caller.
     */
    @POST("video/report_abuse")
    Call<GenericResponse> reportVideo(@Body ReportVideoRequest request);

    /**
     * Posts a FaqRequest body and parses the reply into FaqListResponse.
     */
    @POST("app/list_faqs")
    Call<FaqListResponse> listFaqs(@Body FaqRequest request);

    @Streaming
    @GET
    Call<ResponseBody> downloadFromUrlStream(@Url String url);
}
