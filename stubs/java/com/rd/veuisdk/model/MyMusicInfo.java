// Stand-in for the video SDK (com.rd): a music list row's data.
package com.rd.veuisdk.model;

public class MyMusicInfo {
}
