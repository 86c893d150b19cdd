/*
 * Holds one enabled flag that starts false and has only a getter.
 */
package app.model;

public class FeatureFlags {

    private boolean enabled = false;

    public boolean isEnabled() {
        return this.enabled;
    }
}
