package com.talbemex.dms.helpers.audiohelper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.nio.ByteBuffer;

/**
 * Static methods to draw basic guages for an audio signal.
 *
 */
class AudioVisualizer {

    private static Matrix mCircleMatrix = new Matrix();
    private static final int mnvMaxDeviation = 8;
    private static float mfSlope = 0.00003051851f;
    private static float mfvDegPerValue;
    private static float lastY = 0f;
    private static float lastX = 0f;
    private static float y = 0f;
    private static int length = 0;
    private static float linearScale = 0;

    //draws a single 'scaling' pulse
    public static void bitmapPulse(float[] fSamples, Canvas c, Paint p, int width, int height,
                                   Bitmap bmp, int nStartPos, int nEndPos) {
        if (fSamples != null) {
            float fMaxY = 0;

            for (int i = nStartPos; i < nEndPos; ++i) {
                if (Math.abs(fSamples[i]) > fMaxY) {
                    fMaxY = Math.abs(fSamples[i]);
                }
            }
            //give the pulse 2 scaling sizes
            float nScaledSize = (float) (fMaxY * 0.5 + 1.0);

            mCircleMatrix.setScale(nScaledSize, nScaledSize);
            // The scaled bitmap is centered: half the view size minus half the scaled bitmap size.
            mCircleMatrix.postTranslate(
                    ((width / 2) - ((bmp.getWidth() / 2) * (nScaledSize))),
                    ((height / 2) - ((bmp.getHeight() / 2) * (nScaledSize))));

            c.drawBitmap(bmp, mCircleMatrix, p);
        } else {
            mCircleMatrix.setScale(1, 1);
            mCircleMatrix.postTranslate(
                    ((width / 2) - (bmp.getWidth() / 2)),
                    ((height / 2) - ((bmp.getHeight() / 2))));

            c.drawBitmap(bmp, mCircleMatrix, p);
        }
    }

    /***
     * Draw an FFT spectrum that is represented by a circle.
     * @param fData The spectrum magnitudes.
     * @param nFrameSize The number of buffer frames per drawing update.
     * @param c The canvas to draw into.
     * @param P1 The color and stroke width for the main effect.
     * @param P2 The color and stroke width for the first point.
     * @param P3 Unused.
     * @param nMipGain Step between the spectrum values that are drawn.
     * @param nVisualWidth Width of the visualizer view.
     * @param nVisualHeight Height of the visualizer view.
     * @param nRadius The radius of the circle to draw for no magnitude spectrum.
     * @param nLineLength Twice this value is subtracted from the vertical center of the circle.
     */
    public static void frequencyCircle(float[] fData, int nFrameSize, Canvas c,
                                       Paint P1, Paint P2, Paint P3, int nMipGain, int nVisualWidth, int nVisualHeight,
                                       int nRadius, int nLineLength) {
        int nPtStartX = 0;
        int nPrevPtX = 0;
        int nPtStartY = 0;
        int nPrevPtY = 0;
        boolean bFirst = true;

        // Half of fData is drawn. For example, 512 values give 256 points at 1.40625 degrees each.
        // With fewer than 2 values the division gives Infinity and only the closing line is drawn,
        // from (0,0) to itself.
        mfvDegPerValue = 360.0f / (fData.length / 2);
        for (int i = 0; i < (fData.length / 2); i += nMipGain) {
            //angle around the circle in radians
            float fAngle = (float) (i * mfvDegPerValue * Math.PI / 180);
            //radius plus the magnitude-scaled deviation
            double dDistance = nRadius + (fData[i] * mnvMaxDeviation);
            //add 1/4 circle to the angle
            int nPtX = (int) ((nVisualWidth / 2) - Math.cos(fAngle + (Math.PI / 2)) * dDistance);
            int nPtY = (int) ((nVisualHeight / 2 - nLineLength * 2) - dDistance * Math.sin(fAngle + (Math.PI / 2)));

            if (bFirst) {
                bFirst = false;
                c.drawLine(nPtX, nPtY, nPtX, nPtY, P2);
                nPtStartX = nPtX;
                nPtStartY = nPtY;
            } else {
                c.drawLine(nPrevPtX, nPrevPtY, nPtX, nPtY, P1);
            }
            nPrevPtX = nPtX;
            nPrevPtY = nPtY;
        }
        // Closes the outline back to the first point.
        c.drawLine(nPrevPtX, nPrevPtY, nPtStartX, nPtStartY, P1);
    }

    /**
     * A general oscilloscope graph.
     * @param buffer Audio buffer, paused at its final fill position
     * @param nFrameSize Number of specific signal data samples that have changed
     * @param c The canvas to draw into.
     * @param p The color and stroke width for drawing.
     * @param pWhite Unused.
     * @param pBlack Unused.
     * @param nMipGain Used to clean up data, 1 is the smallest, 2 tosses lots of data.
     * @param width Width of the draw canvas.
     * @param height Height of the draw canvas.
     */
    public static void oscilloscope(ByteBuffer buffer, int nFrameSize, Canvas c, Paint p, Paint pWhite,
                                    Paint pBlack, int nMipGain, int width, int height) {
        // This is the length in 16-bit samples, for example 2000 for a 4000-byte buffer.
        length = buffer.capacity() / 2; //length=#frame samples

        linearScale = ((float) length) / width;

        lastX = 0f;

        // ±22000 maps to half the height.
        mfSlope = height / 2.0f / 22000.0f;

        // The first point uses the same slope as the rest of the trace.
        float fBit = buffer.getShort(0);
        float fBitVar = mfSlope * fBit;
        lastY = (height / 2) - fBitVar;

        Paint pRed = new Paint(p);
        pRed.setAlpha(127);

        for (int i = 1; i < width; i += nMipGain) {

            float index = (i * linearScale);

            // Doubling the sample index gives its even byte offset, so getShort reads whole samples.
            y = (height / 2) - (mfSlope * (float) buffer.getShort(((int) index) * 2));
            c.drawLine(lastX, lastY, i, y, pRed);
            lastX = i;
            lastY = y;
        }
    }

    public static void standardOscilloscope(ByteBuffer audioData, int nFrameSize, Canvas c, Paint p, int nMipGain, int width, int height) {
        // Full scale maps to a quarter of the height, so the trace spans the middle half. With
        // height 400, a sample of 32767 lands about 100 px from the middle.
        mfSlope = height / 4.0f / 32768.0f;
        float middle = height / 2f;
        int short_idx;
        float step = 1.0f;
        float yval;
        float val;

        // nFrameSize is spread over the width as a byte span. For example, 4000 bytes across 800
        // px is 5 bytes per pixel.
        linearScale = ((float) nFrameSize) / width;

        lastX = 0f;

        float fBit = audioData.getShort(0);
        lastY = mfSlope * fBit + middle;

        // Starts at x = 2 from lastX 0 and steps nMipGain pixels.
        for (float ii = 2; ii < width; ii+=nMipGain) {
            if(ii <= width) {
                // even byte offset of the sample for this pixel
                short_idx =  (int) Math.floor(0+(ii * linearScale));
                // Odd byte offsets round up to the next even one, so 7 becomes 8.
                short_idx = short_idx + (short_idx & 1);
                val = step * (float) audioData.getShort(short_idx);
                yval = val*(mfSlope) + middle;
                c.drawLine(lastX, lastY, ii, yval, p);
                lastX = ii;
                lastY = yval;
            }
        }
    }
}
