package tech.selrodor.videoediting.utils;

/**
 * Data-binding variable of a download row: how far the download is.
 */
public class DownloadProgressState {
}
