package com.talralio.api;

/**
 * The host app's side of the short-video API, given to TalraLio.initialize.
 */
public interface APICallback {
}
