// Stand-in for the video SDK (com.rd): a custom frame source for the recorder.
package com.rd.recorder.api;

public interface IRecorderSourceCustom {
}
