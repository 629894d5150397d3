/*
 * An ImageView that spins its image by redrawing it rotated by a fixed step on a main-looper
 * handler, with an optional background fill and a centered overlay bitmap. start and stop post a
 * SHOW_SPINNER message; on show the handler makes the view visible and startSpinner sets the image
 * and sends the first HANDLE_SPINNER tick at once. Each tick invalidates, advances mSpinnerIndex
 * and re-posts itself after mMillisecs, and onDraw rotates the canvas by mDegrees times that
 * index. On stop, hide waits 600 ms on a CountDownTimer before making the view invisible. A
 * ReentrantLock guards the index and overlay shared by ticks and drawing.
 */
package com.talbemex.dis.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.talbemex.dis.interfaces.DISReticleOffset;
import com.talbemex.dms.R;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.ReentrantLock;

/**
 * <p>
 *     Spinner view.
 * </p>
 *
 * <p>
 *     It is a simple counter which loops
 *     through a specified number of steps of a specified number of degrees.
 * </p>
 *
 */
public class DISSpinnerView extends ImageView implements DISReticleOffset {

  public static int ONE_SECOND_MILLISECS = 1000;

  /// message codes handled by the spinner handler
  private static final int HANDLE_SPINNER = 100;
  private static final int SHOW_SPINNER = HANDLE_SPINNER + 1;

  private static final String TAG = "SpinnerView";

  protected float mHOffset;
  protected float mVOffset;
  protected int mParentWidth, mParentHeight;

  /**
   * 1000 / 20 = 50 ms per step; with the default 20 steps of 18 degrees a full 360 degree turn
   * takes 20 * 50 = 1000 ms.
   */
  private int CIRCLE_D_MILLISECS = ONE_SECOND_MILLISECS / 20;
  /**
   * Delay between a hide request and the view becoming invisible.
   */
  private int CIRCLE_D_MILLISECS_MIN_DISPLAY_TIME_MS = 600;

  private int mSpinnerIndex = 0;
  /// number of milliseconds per update
  private int mMillisecs = CIRCLE_D_MILLISECS;
  /**
   * Reentrant, so startSpinner can call StopTimer while already holding it.
   */
  private ReentrantLock _lock = new ReentrantLock();
  private SpinnerHandler mHandler = new SpinnerHandler(this);

  private android.graphics.Paint mPaint;
  private Rect mViewRect;
  private Bitmap mOverlayImage = null;

  private int mBackgroundColor = 0;
  private int mBackgroundOpacity = 255;
  /**
   * Image resource, number of steps per loop and degrees per step, used by startSpinner, the tick
   * wrap-around and the rotation in onDraw.
   */
  private int mSingleImage, mSteps, mDegrees;
  private boolean mStopFlag = false;

  private Rect mSrcRect;
  private Rect mDestRect;
  private CountDownTimer mCtimer = null;

  private float mVerticalPercentage = 0;

  /**
   * <p> Constructor.</p>
   * @param context The parent context
   * */
  public DISSpinnerView (Context context) {
    super (context);
    initObjects();
  }

  public DISSpinnerView (Context context, AttributeSet attrs) {
    super(context, attrs);
    initObjects();
  }

  public DISSpinnerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initObjects();
  }

  @Override
  public void setCenterOffset(int verticalPercentage) {
    mVerticalPercentage = verticalPercentage / 100.0f;
    mHOffset = 0;
    // Unlike the reticule, mParentHeight here is twice the view height (height 100 gives 200), and
    // no translation is applied until updateLocation next runs from onLayout or the float
    // overload.
    mVOffset = mParentHeight * mVerticalPercentage;
  }

  private void initObjects() {
    mPaint = new Paint();
    mViewRect = new Rect();
    mSrcRect = new Rect();
    mDestRect = new Rect();
    setSingleImage(R.drawable.spinner, 20, 18);
  }

  /**
   * <p> Sets the view single rotating image</p>
   */
  public void setSingleImage(int resource, int steps, int degree){
    mSingleImage = resource;
    mSteps = steps;
    mDegrees = degree;
  }


  @Override
  protected void onLayout(boolean changed, int left, int top, int right,
                          int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    if (changed) {
      int width = (right - left);
      int height = (bottom - top);
      // A zero size falls back to the top or right coordinate.
      int hCenter = height == 0 ? top : height;
      int vCenter = width == 0 ? right :  width;

      mParentWidth =  vCenter * 2;
      mParentHeight = hCenter * 2;

      if (mVerticalPercentage != 0) {
        mVOffset = mParentHeight * mVerticalPercentage;
      }
      updateLocation();
    }
  }

  public void setCenterOffset(float hOffset, float vOffset) {
    mHOffset = hOffset;
    mVOffset = vOffset;
    updateLocation();
    invalidate();
  }

  private void updateLocation() {
    // The view moves by half the stored offset from its laid-out position.
    this.setTranslationX(mHOffset/2);
    this.setTranslationY(mVOffset/2);
  }

  /**
   * <p>Sets the spinner's background color.</p>
   * @param color A color.
   */
  public void SetBackgroundColor(int color){
    mBackgroundColor = color;
  }

  /**
   * <p>Sets the spinner's background opacity.</p>
   * @param opacity Opacity in range [0-255].
   */
  public void SetBackgroundOpacity(int opacity){
    mBackgroundOpacity = opacity;
  }

  @Override
  public void onDraw(Canvas canvas)
  {
    try {
      _lock.lock();

      // A color of 0 means no fill; setAlpha after setColor replaces the color's own alpha with
      // mBackgroundOpacity.
      if(mBackgroundColor != 0) {
        //fill the background
        mPaint.setColor(mBackgroundColor);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAlpha(mBackgroundOpacity);
        mViewRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRect(mViewRect, mPaint);
      }

      canvas.save();
      // Example: index 5 with 18 degrees per step rotates the image 90 degrees about the view
      // center.
      canvas.rotate(mDegrees * mSpinnerIndex, getWidth()/2, getHeight()/2);
      super.onDraw(canvas);
      canvas.restore();

      //draw overlay
      if(mOverlayImage != null && mSpinnerIndex != -1) {
        int width = mOverlayImage.getWidth();
        int height = mOverlayImage.getHeight();
        if(width > 0 && height > 0) {
          mSrcRect.set(0,0,width, height);
          // The overlay is drawn at its own size, centered, without scaling.
          int x = (canvas.getWidth() - width) / 2;
          int y = (canvas.getHeight() - height) / 2;
          mDestRect.set(x, y, x+width, y+height);
          canvas.drawBitmap(mOverlayImage, mSrcRect, mDestRect, null);
        }
      }
      _lock.unlock();
    } catch (Exception e) {
      Log.d(TAG, "DMSSpinnerView.onDraw", e);
    }
  }

  /**
   * <p>Sets the overlay image.</p>
   * @param bitmap A bitmap.
   */
  public void SetOverlayImage(Bitmap bitmap){
    try {
      _lock.lock();
      mOverlayImage = bitmap;
      _lock.unlock();
      invalidate();
    } catch (Exception e) {
      Log.d(TAG, "DMSSpinnerView.SetOverlayImage", e);
    }
  }


  /**
   * <p> Starts the spinner</p>
   */
  public void start()  {
    activateSpinner(true);
  }

  /**
   * <p> Stops the spinner</p>
   */
  public void stop() {
    activateSpinner(false);
  }

  private void startSpinner() {
    try {
      _lock.lock();
      // Removing queued ticks first keeps a restart from running two tick chains at once.
      StopTimer();
      this.setImageResource(mSingleImage);
      mSpinnerIndex = 0;
      updateSpinner(true);
      _lock.unlock();
    } catch (Exception e) {
      Log.d(TAG, "DMSSpinnerView.Start", e);
    }
  }

  private void stopSpinner() {

    _lock.lock();
    _lock.unlock();
  }

  private void StopTimer() {
    try {
      _lock.lock();
      mHandler.removeMessages(HANDLE_SPINNER);
      mSpinnerIndex = -1;
      _lock.unlock();
    } catch (Exception e) {
      Log.d(TAG, "DMSSpinnerView.StopTimer", e);
    }
  }

  private boolean isOnMainThread() {
    return Looper.myLooper() == Looper.getMainLooper();
  }

  private void updateSpinner(boolean now) {
    // The message targets the handler, which runs on the main looper, so the tick is handled on
    // the UI thread whether sent now or delayed.
    Message msg = mHandler.obtainMessage(HANDLE_SPINNER);
    if(now)
      msg.sendToTarget();
    else
      mHandler.sendMessageDelayed(msg, mMillisecs);
  }

  private void show(){
    // Cancelling a pending hide timer keeps a restart from being hidden when that timer finishes.
    if(mCtimer != null)
      mCtimer.cancel();
    if (!this.isShown()) {
      this.setVisibility(VISIBLE);
    }
  }

  private void hide(){
    if (this.isShown()) {
      if(mCtimer != null)
        mCtimer.cancel();
      final DISSpinnerView spinner = this;
      // Interval equals duration, so the only work happens in onFinish after 600 ms.
      mCtimer = new CountDownTimer(CIRCLE_D_MILLISECS_MIN_DISPLAY_TIME_MS, CIRCLE_D_MILLISECS_MIN_DISPLAY_TIME_MS) {

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
          spinner.setVisibility(INVISIBLE);
        }
      };
      mCtimer.start();
    }
  }

  private void activateSpinner(boolean show)
  {
    // arg1 carries the flag as 1 or 0; posting lets callers on any thread have visibility changed
    // on the main looper.
    mHandler.obtainMessage(SHOW_SPINNER, show?1:0, 0, null).sendToTarget();
  }

  private static class SpinnerHandler extends Handler {
    /**
     * A weak reference lets the view be collected while messages are still queued; handleMessage
     * drops them once it is gone.
     */
    private final WeakReference<DISSpinnerView> mState;

    SpinnerHandler(DISSpinnerView spinner) {
      super(Looper.getMainLooper());
      mState = new WeakReference<>(spinner);
    }

    @Override
    public void handleMessage(Message msg) {
      if (msg == null)
        return;
      DISSpinnerView spinner = mState.get();
      if (spinner == null)
        return;

      switch (msg.what) {
        case HANDLE_SPINNER:
          try {
            spinner._lock.lock();
            if (spinner.mStopFlag) {
              spinner.mStopFlag = false;
              spinner.StopTimer();
            }
            // Wraps the index: with 20 steps, index 20 resets to 0 and then increments to 1.
            // Drawing runs after this handler returns, so it sees the incremented index, giving
            // angles from 18 to 360 degrees.
            if (spinner.mSpinnerIndex <= 0 || spinner.mSpinnerIndex >= spinner.mSteps) {
              spinner.mSpinnerIndex = 0;
            }
            spinner.invalidate();
            spinner.mSpinnerIndex++;
            spinner._lock.unlock();
            // After the increment the index is at least 1, so the tick re-posts itself every
            // mMillisecs.
            if (spinner.mSpinnerIndex != 0) {
              spinner.updateSpinner(false);
            }
          } catch (Exception e) {
            Log.e(TAG, "SpinnerView.UpdateSpinnerRunnable.run", e);
          }
          break;
        case SHOW_SPINNER:
          boolean show = msg.arg1 != 0;
          if (show) {
            spinner.show();
            spinner.startSpinner();
          } else {
            spinner.stopSpinner();
            spinner.hide();
          }
          break;
        default:
          super.dispatchMessage(msg);
          break;
      }
    }
  }
}
