// Stand-in for the video SDK (com.rd): the base of on-screen text drawn over a recording.
package com.rd.recorder;

public class OSDBuilder {
}
