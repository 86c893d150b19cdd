package tech.selrodor.videoediting.rdSdk;

/**
 * The settings handed to SdkEntry.initialize.
 */
public class SdkConfigBuilder {

    public ConfigData build() {
        return new ConfigData();
    }
}
