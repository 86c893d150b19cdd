/*
 * Callback interface with a single no-argument method, onReverseSuccessed.
 */
package com.talralio.trim;

public interface ReverseCallback {
    void onReverseSuccessed();
}
