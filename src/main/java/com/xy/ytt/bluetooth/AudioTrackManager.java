/*
 * Each startPlay builds a new AudioTrack on a fresh thread and streams the file into it buffer by
 * buffer. The playThread field acts as a token: a thread keeps writing, and clears the shared
 * fields, only while playThread still points at it. Both public methods lock the instance, and so
 * do the thread's own checks. stopPlay clears the token and pauses the track, and the thread then
 * releases it.
 */
package com.xy.ytt.bluetooth;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.xy.ytt.utils.LogUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Plays a raw PCM recording of the device (16 kHz, mono, 16 bit) with AudioTrack on its own
 * thread. stopPlay() ends it at any time; a new startPlay() stops the previous one first.
 */
public class AudioTrackManager {
    private static final int RATE = 16000;
    /** The thread now playing; null when stopped. */
    private volatile Thread playThread;
    private AudioTrack audioTrack;

    public synchronized void startPlay(final String path) {
        // Clearing the token first makes any earlier thread leave its loop, so at most one thread
        // writes to the speaker.
        stopPlay();
        playThread = new Thread() {
            @Override
            public void run() {
                int size = AudioTrack.getMinBufferSize(RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
                // getMinBufferSize returns a negative error code when the format is not supported;
                // 4096 bytes is the fallback size then.
                if (size <= 0) {
                    size = 4096;
                }
                AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, RATE, AudioFormat.CHANNEL_OUT_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, size, AudioTrack.MODE_STREAM);
                synchronized (AudioTrackManager.this) {
                    // If stopPlay or a newer startPlay ran while this track was being built, the
                    // track is never published, so stopPlay cannot touch it.
                    if (playThread != this) {
                        track.release();
                        return;
                    }
                    audioTrack = track;
                }
                InputStream in = null;
                try {
                    in = new FileInputStream(path);
                    byte[] buffer = new byte[size];
                    track.play();
                    int len;
                    // The token is checked before each read, so a stop takes effect after at most
                    // one buffer; read gives -1 at the end of the file, which ends the loop.
                    while (playThread == this && (len = in.read(buffer)) > 0) {
                        track.write(buffer, 0, len);
                    }
                } catch (IOException | IllegalStateException e) {
                    LogUtils.e("播放失败 " + e.getMessage());
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException ignored) {
                        }
                    }
                    synchronized (AudioTrackManager.this) {
                        // Only the owning thread clears the fields, so a newer thread's state is
                        // left alone.
                        if (playThread == this) {
                            playThread = null;
                            audioTrack = null;
                        }
                    }
                    // stop throws on a track that never initialised; catching it lets release
                    // always run.
                    try {
                        track.stop();
                    } catch (IllegalStateException ignored) {
                    }
                    track.release();
                }
            }
        };
        playThread.start();
    }

    public synchronized void stopPlay() {
        // A null token tells the playing thread to exit after its current write.
        playThread = null;
        if (audioTrack != null) {
            try {
                // Unblocks a pending write; the playing thread then releases the track.
                audioTrack.pause();
                audioTrack.flush();
            } catch (IllegalStateException ignored) {
            }
            audioTrack = null;
        }
    }
}
