package com.chibde.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.audiofx.Visualizer;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the bar visualizer library (not served): captures the waveform of an audio session
 * with android.media.audiofx.Visualizer and draws it as density bars in the set colour.
 */
public class BarVisualizer extends View {
    private final Paint paint = new Paint();
    private int density = 50;
    private Visualizer visualizer;
    private byte[] waveform;

    public BarVisualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setDensity(int density) {
        this.density = density;
    }

    public void setPlayer(int audioSessionId) {
        if (visualizer != null) {
            visualizer.release();
        }
        visualizer = new Visualizer(audioSessionId);
        visualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
            @Override
            public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
                waveform = bytes;
                invalidate();
            }

            @Override
            public void onFftDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
            }
        }, Visualizer.getMaxCaptureRate() / 2, true, false);
        visualizer.setEnabled(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (waveform == null || waveform.length == 0) {
            return;
        }
        float barWidth = (float) getWidth() / density;
        for (int i = 0; i < density; i++) {
            // Waveform samples are unsigned 8-bit values centred on 128.
            int sample = Math.abs((waveform[i * waveform.length / density] & 0xFF) - 128);
            float top = getHeight() - getHeight() * sample / 128f;
            canvas.drawRect(i * barWidth, top, (i + 1) * barWidth - 1, getHeight(), paint);
        }
    }
}
