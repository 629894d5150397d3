package com.talbemex.dms.helpers.audiohelper;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.IBinder;
import android.support.annotation.RequiresPermission;
import android.util.Log;

import java.nio.ByteBuffer;

/**
 * Binds to AudioService, configures and starts recording on the first connection, and can draw the
 * signal into a VisualizationView. Subclasses implement onAudioBuffer.
 */
public abstract class AudioHelper {
    private static final String TAG = "AudioHelper";

    //don't mess with this...
    private static final int mDesiredSampleRate = 16000;
    private AudioService.AudioServiceClientBinder mAudioService;
    public static final int Default_Sample_Rate = mDesiredSampleRate;

    public static final int Default_Channel_Count = 1;

    private final int mSampleRate;
    private final int mChannelCount;
    private AudioServiceListener mAudioServiceListener;
    private IAudioVisualizerListener mVisualizerListener;

    //visualization state
    private VisualizationView mVisualizerView = null;
    private int mnScreenwidth = 0;
    private int mnScreenheight = 0;

    private Bitmap mBitmap = null;
    private Canvas mCanvas = null;
    private Paint mPresentPaint = new Paint();
    private boolean mErrorMicInit = false;
    private boolean mServiceBound = false;

    //context required to initialize audio job
    private Context mAppContext;

    ////////////////////////////

    private ServiceConnection mAudioServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.v(TAG, "Service is disconnected");
            mAudioService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mAudioService = (AudioService.AudioServiceClientBinder) service;
            Log.v(TAG, "Service has been connected in state: " + mAudioService.getAudioState());

            // The service reports State_UNINITIALIZED both before any thread exists and after
            // release.
            switch (mAudioService.getAudioState()) {
                case AudioService.State_UNINITIALIZED://0
                    // The configuration is fixed at 16000 Hz, mono and a 1 s buffer, whatever
                    // sample rate and channel count were passed to the constructor. getSampleRate
                    // and getNumChannels report the constructor values, not these.
                    AudioConfiguration configuration = new AudioConfiguration(1, 1);
                    configuration.setSampleRates(new int[]{mDesiredSampleRate});
                    configuration.preferredSampleRate(mDesiredSampleRate);

                    // If validation fails, no listener is added and nothing records.
                    if (mAudioService.initialize(configuration)) {
                        mAudioServiceListener = new AudioServiceListener(configuration, AudioHelper.this);
                        // mVisualizerListener is null until setVisualizer runs. setVisualizer
                        // forwards it later if the listener already exists.
                        mAudioServiceListener.setVisualizer(mVisualizerListener);

                        mAudioService.addListener(mAudioServiceListener );

                        mAudioService.startRecording();
                    }
                    break;
                // The thread is already configured, so recording only resumes here and no new
                // listener is registered.
                case AudioService.State_INITIALIZED://1
                case AudioService.State_STOPPED://5
                    mAudioService.startRecording();
                    break;

                default:
                    break;
            }
        }
    };
    ////////////////////////////

    /**
     * Creates a helper using the default sample rate and channel count.
     */
    @RequiresPermission(Manifest.permission.RECORD_AUDIO)
    public AudioHelper() {
        mAppContext = AudioInitProvider.getAppContext();
        mSampleRate = Default_Sample_Rate;
        mChannelCount = Default_Channel_Count;
    }


    /**
     * @param sampleRate   sample rate reported by {@link #getSampleRate()}
     * @param channelCount channel count reported by {@link #getNumChannels()}
     */
    @RequiresPermission(Manifest.permission.RECORD_AUDIO)
    public AudioHelper(int sampleRate, int channelCount) {
        mAppContext = AudioInitProvider.getAppContext();
        mSampleRate = sampleRate;
        mChannelCount = channelCount;
    }

    /**
     * Use this method inside your activity's {@link android.app.Activity#onResume()} to start capturing audio.
     */
    public void start() {
        // bindService returns at once. Configuration and recording start later in
        // onServiceConnected. A throw here only sets mErrorMicInit.
        Intent serviceIntent;
        try {
            serviceIntent = new Intent(mAppContext, AudioService.class);
            mAppContext.bindService(serviceIntent, mAudioServiceConnection, Context.BIND_AUTO_CREATE);
            mServiceBound = true;
        }
        catch (Throwable e) {
            mErrorMicInit = true;
            Log.e(TAG, "Error opening audio capture", e);
        }
    }

    /**
     * Use this method inside your activity's {@link android.app.Activity#onPause()}
     */
    public void stop() {
        // This unbinds whenever bound, even before the connection arrives. onServiceDisconnected
        // is not called for an unbind, so the reference is cleared below.
        if (mServiceBound) {
            mAppContext.unbindService(mAudioServiceConnection);
            mServiceBound = false;
        }
        if (mAudioService != null) {
            // Releasing the thread lets the next connection resume through startRecording with the
            // configuration the service kept.
            mAudioService.release();
            mAudioService = null;
        }
    }

    /**
     * Use this method inside your activity's {@link android.app.Activity#onDestroy()}
     */
    public void release() {
        stop();
    }


    /**
     * Called when a new buffer of audio data is about to be processed.
     *
     * @param buffer Newest audio input data. The position is set to the end of the buffer of data which is available read.
     */
    public abstract void onAudioBuffer(ByteBuffer buffer);

    /**
     * Gets the sample rate in use, set during construction
     */
    public int getSampleRate() {
        return mSampleRate;
    }

    /**
     * Gets the number of channels in use for audio capture, set during construction
     */
    public int getNumChannels() {
        return mChannelCount;
    }

    /**
     * Use this method to set the visualization view in which to visually display the audio signal each frame.
     * Call this method inside your {@link android.app.Activity#onCreate(android.os.Bundle)}
     *
     * @param view The waveform View to draw on.
     */
    public void setVisualizer(VisualizationView view) {
        // The view must not be null. This may be called before or after start().
        mVisualizerView = view;
        mVisualizerView.setMinimumHeight(100);
        mPresentPaint.setStrokeWidth(3f);
        mPresentPaint.setColor(0xFF33FF00);

        // Before layout the view reports zero size, so the bitmap is created later from
        // updateVisualization.
        initializeScreenParameters();

        mVisualizerListener = new IAudioVisualizerListener() {
            @Override
            public void onAudioData(ByteBuffer audioData, int nFrameSize) {
                updateVisualization(audioData, nFrameSize);
            }
        };

        if(mAudioServiceListener != null){
            mAudioServiceListener.setVisualizer(mVisualizerListener);
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////

    public void updateVisualization(ByteBuffer audioData, int nFrameSize) {
        // The bitmap is created lazily once the view has a non-zero size.
        if (mBitmap == null) {
            this.initializeScreenParameters();
        } else {

            mCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
            // Draws every 10th pixel column.
            AudioVisualizer.standardOscilloscope(audioData, nFrameSize, mCanvas, mPresentPaint, 10, mnScreenwidth, mnScreenheight);

            mVisualizerView.draw(mBitmap);
        }
    }

    /**
     * This needs the canvas, which exists only after the view had a non-zero size during a
     * visualization update.
     */
    public void eraseView() {
        mCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        mVisualizerView.invalidate();
    }

    /**
     * Sizes are read on every call. The bitmap is created once, at the first non-zero size, and is
     * not resized afterwards. Exceptions are logged and swallowed.
     */
    private void initializeScreenParameters() {
        try {
            mnScreenwidth = mVisualizerView.getWidth();
            mnScreenheight = mVisualizerView.getHeight();

            if (mnScreenwidth != 0 && mnScreenheight != 0) {
                if (mBitmap == null) {
                    Log.v(TAG, "initializeScreenParameters - bitmap was null, creating it");
                    mBitmap = Bitmap.createBitmap(mnScreenwidth, mnScreenheight, Bitmap.Config.ARGB_8888);
                }

                if (mCanvas == null) {
                    if (mBitmap != null) mCanvas = new Canvas(mBitmap);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "DMSDemo.initializeScreenParameters", e);
        }
    }
}
