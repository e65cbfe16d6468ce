/*
 * Splash screen that fades three images in over three seconds while a start sound plays, then
 * opens the login screen and closes itself. Back presses are ignored while it runs.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;

import butterknife.BindView;

public class LoadingScreenActivity extends BaseActivity {

    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.iv_cometo)
    ImageView ivCometo;
    @BindView(R.id.iv_tx)
    ImageView ivTx;

    @Override
    public int getLayout() {
        return R.layout.activity_loading_screen;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        final MediaPlayer mp;
        // The player releases itself when the sound finishes, so nothing else has to free it.
        mp = MediaPlayer.create(getApplicationContext(), R.raw.start);
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                player.release();
            }
        });
        Animation alphaAnimation = new AlphaAnimation(0.0f, 1f);
        alphaAnimation.setDuration(3000);
        // One animation object is shared by all three images, so they fade together and a single
        // listener handles its start and end.
        ivLogo.startAnimation(alphaAnimation);
        ivCometo.startAnimation(alphaAnimation);
        ivTx.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The sound begins when the fade begins.
                mp.start();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Finishing after starting LoginActivity removes the splash from the back stack.
                Intent in = new Intent();
                in.setClass(LoadingScreenActivity.this, LoginActivity.class);
                startActivity(in);
                finish();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }


    /**
     * Left empty so back cannot leave the splash before the fade ends.
     */
    @Override
    public void onBackPressed() {

    }
}
