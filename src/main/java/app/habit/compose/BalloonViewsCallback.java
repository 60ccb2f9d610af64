/*
 * Single-method callback that gives its listener a container view, a BalloonAnimView, a
 * LottieAnimationView, a TextView and one more view.
 */
package app.habit.compose;

import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.lanleno.database.habit.anim.BalloonAnimView;

public interface BalloonViewsCallback {
    void onBalloonBound(
            View container,
            BalloonAnimView balloonAnimView,
            LottieAnimationView lottieView,
            TextView zeroText,
            View dotView
    );
}
