package com.renrolia.mobbscan.api.result;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * Stores the {@link java.io.FileInputStream} of the processed video
 */
public class MobbScanVideoAcquisitorData {

    private FileInputStream videoStream;

    /**
     * Opens a stream on the given video file
     *
     * @param videoPath Path of the video file on the device
     */
    public MobbScanVideoAcquisitorData(String videoPath) throws FileNotFoundException {
        // The stream is opened at once, so a missing or unreadable file throws
        // FileNotFoundException from the constructor. The caller owns the open stream and must
        // close it.
        File videoFile = new File(videoPath);
        videoStream = new FileInputStream(videoFile);
    }

    /**
     * Gets the stream of the processed video
     *
     * @return stream of the video
     */
    public FileInputStream getVideoStream() {
        return videoStream;
    }

    /**
     * Sets the stream of the video
     *
     * @param videoStream Stream of the video to set
     */
    public void setVideoStream(FileInputStream videoStream) {
        // Replacing the stream does not close the one held before.
        this.videoStream = videoStream;
    }
}
