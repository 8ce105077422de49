package brivolin.nij.com.hdvidoe.homepage.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.core.content.ContextCompat;

import com.github.clans.fab.FloatingActionButton;

import brivolin.nij.com.hdvideo.R;

/**
 * The download button. show/hide light it up (something was found) or unlight it; a click when
 * lit goes to the OnClickListener, a click when unlit to the OnClickListenerDesable.
 * showscale/hidescale make it appear and disappear.
 */
public class Fab extends FloatingActionButton {

    public interface OnClickListenerDesable {
        void onClickDisable(View v);
    }

    /**
     * Keep the button away: true while a tab other than the browser is shown.
     */
    public boolean mustHide = true;
    private boolean lit;
    private View.OnClickListener onClickListener;
    private OnClickListenerDesable onClickListenerDisable;

    public Fab(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lit) {
                    if (onClickListener != null) onClickListener.onClick(v);
                } else if (onClickListenerDisable != null) {
                    onClickListenerDisable.onClickDisable(v);
                }
            }
        });
        paint();
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        onClickListener = listener;
    }

    public void setOnClickListenerDisable(OnClickListenerDesable listener) {
        onClickListenerDisable = listener;
    }

    @Override
    public void show(boolean animate) {
        lit = true;
        paint();
    }

    @Override
    public void hide(boolean animate) {
        lit = false;
        paint();
    }

    private void paint() {
        int colour = ContextCompat.getColor(getContext(), lit ? R.color.theme_accent : R.color.fab_unlit);
        setColorNormal(colour);
        setColorPressed(colour);
    }

    public void showscale() {
        super.show(true);
    }

    public void hidescale(boolean animate) {
        super.hide(animate);
    }

    /**
     * Shakes the button for ms milliseconds.
     */
    public void Shake(int ms) {
        TranslateAnimation shake = new TranslateAnimation(0, 12, 0, 0);
        shake.setDuration(ms);
        shake.setInterpolator(new CycleInterpolator(ms / 100f));
        startAnimation(shake);
    }
}
