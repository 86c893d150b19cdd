// Stand-in for Firebase Instance ID's result: the token of this app instance.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
