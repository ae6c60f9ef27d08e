package downloader;

/**
 * Stand-in for the downloader library's status enum (not served): the state of a download by id.
 */
public enum DownloadStatus {
    QUEUED, RUNNING, PAUSED, COMPLETED, CANCELLED, FAILED, UNKNOWN
}
