// Stand-in for Fabric's Kit: a part of the SDK that Fabric.with registers.
package io.fabric.sdk.android;

public abstract class Kit {
}
