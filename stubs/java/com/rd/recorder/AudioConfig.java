// Stand-in for the video SDK (com.rd): audio recording settings.
package com.rd.recorder;

import java.util.Arrays;

public class AudioConfig {
    private int channels = 1, sampleRate = 44100, bitRate = 64000, bitsPerSample = 16;

    public AudioConfig() {
    }

    public AudioConfig(int[] params) {
        channels = params[0];
        sampleRate = params[1];
        bitRate = params[2];
        bitsPerSample = params[3];
    }

    public int[] getParams() { return new int[]{channels, sampleRate, bitRate, bitsPerSample}; }

    public boolean isSame(AudioConfig o) { return o != null && Arrays.equals(getParams(), o.getParams()); }

    public void reset() {
        channels = 1;
        sampleRate = 44100;
        bitRate = 64000;
        bitsPerSample = 16;
    }

    public int getChannelCount() { return channels; }

    public void setChannels(int n) { channels = n; }

    public int getSampleRate() { return sampleRate; }

    public void setSampleRate(int rate) { sampleRate = rate; }

    public int getBitRate() { return bitRate; }

    public void setBitrate(int bps) { bitRate = bps; }

    public void setBitsPerSample(int bits) { bitsPerSample = bits; }
}
