/*
 * Receives the server's reply to the push acknowledgement sent by
 * MakeItFirebaseMessagingService.sendStatusAck. Both handlers are empty, so neither a success nor
 * an error changes anything.
 */
package tech.selrodor.videoediting.service;

import app.network.api.ResponseCallback;

import tech.selrodor.videoediting.network.response.GenericResponse;
import tech.selrodor.videoediting.network.response.ResponseError;

class FcmAckCallback implements ResponseCallback<GenericResponse>{
    final MakeItFirebaseMessagingService service;

    FcmAckCallback(MakeItFirebaseMessagingService firebaseService) {
        service = firebaseService;
    }

    @Override
    public void onSuccess(GenericResponse response) {

    }

    @Override
    public void onError(ResponseError error) {

    }
}
